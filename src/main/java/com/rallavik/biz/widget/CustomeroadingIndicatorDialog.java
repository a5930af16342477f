/*
 * Shows and hides one full-screen loading dialog through static methods that share a single Dialog
 * field.
 */
package com.rallavik.biz.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rallavik.biz.R;

/**
 * Loading动画的缓存页面dialog
 */
public class CustomeroadingIndicatorDialog {

    private static Dialog dialog;

    public static void showProgressDialog(Context mContext) {
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.progress_avld, null);
        // Each call builds a new dialog and overwrites the field, so dismiss() reaches only the
        // most recent one.
        dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        dialog.show();
    }

    public static void dismiss() {
        // Clearing the field after dismissing makes a repeated dismiss() call do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
