/*
 * Base screen whose onCreate sets the layout from initContentView, then calls initView,
 * initListener and initData in that order. Listeners can therefore use views that are already
 * found, and data loading can use both.
 */
package com.example.tata_shop.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        initView();
        initListener();
        initData();
    }

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
