// Stand-in for the SpeedDialog library's dialog (not served), over android.app.AlertDialog: type 3 has the sure button alone.
package com.example.SpeedDialog.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.example.SpeedDialog.listener.OnSelectClickListener;

public class SpeedDialog extends AlertDialog {
    private OnSelectClickListener sureListener;

    public SpeedDialog(Context context) {
        this(context, 0);
    }

    public SpeedDialog(Context context, int type) {
        super(context);
        if (type != 3) setButton(BUTTON_NEGATIVE, "取消", (d, which) -> dismiss());
    }

    public SpeedDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public SpeedDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public SpeedDialog setSureText(String sureText) {
        setButton(BUTTON_POSITIVE, sureText, (d, which) -> sureListener.onClick(this));
        return this;
    }

    public SpeedDialog setSureClickListener(OnSelectClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }
}
