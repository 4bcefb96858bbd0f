// Stand-in for the SpeedDialog library's listener (not served).
package com.example.SpeedDialog.listener;

import android.app.Dialog;

public interface OnSelectClickListener {
    void onClick(Dialog dialog);
}
