/*
 * Connects UpdateZhangHaoActivity's annotated fields to views found under a root view, and routes
 * clicks on the back, save and reset views to its single onClick. Each lookup fails immediately if
 * a required view is missing or has the wrong type. The three clickable views are kept in fields
 * so unbind can remove their listeners. unbind then clears every field it set, so the activity no
 * longer holds its views.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class UpdateZhangHaoActivity_ViewBinding implements Unbinder {
    private UpdateZhangHaoActivity target;

    private View llCommonBackClickView;
    private View tvSaveClickView;
    private View tvChushihuaClickView;

    public UpdateZhangHaoActivity_ViewBinding(UpdateZhangHaoActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateZhangHaoActivity_ViewBinding(final UpdateZhangHaoActivity target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first, because the same view is both cast into a field and given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
        target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
        llCommonBackClickView = view;
        // The debouncing listener ignores rapid repeated clicks and forwards the rest to the
        // activity's onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextView.class);
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chushihua, "field 'tv_chushihua' and method 'onClick'");
        target.tv_chushihua = Utils.castView(view, R.id.tv_chushihua, "field 'tv_chushihua'", TextView.class);
        tvChushihuaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateZhangHaoActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCommonBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.etAccount = null;
        target.etPwd = null;
        target.linearLayout2 = null;
        target.spinner = null;
        target.linearLayout = null;
        target.tvDes = null;
        target.tvSave = null;
        target.tv_chushihua = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        llCommonBackClickView.setOnClickListener(null);
        llCommonBackClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
        tvChushihuaClickView.setOnClickListener(null);
        tvChushihuaClickView = null;
    }
}
