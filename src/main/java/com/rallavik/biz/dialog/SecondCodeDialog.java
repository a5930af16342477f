/*
 * Shows a code-entry dialog whose confirm, cancel and scan views each get their click handler from
 * the caller. getcode returns the entry trimmed, and nothing here dismisses the dialog.
 */
package com.rallavik.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavik.biz.R;

/**
 * Pickup code dialog: the code typed in, confirm, cancel and the scan button, inflated from
 * R.layout.dialog_second_code.
 */
public class SecondCodeDialog extends Dialog {

    private EditText etCode;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView tvScan;

    public SecondCodeDialog(Context context) {
        super(context, R.style.DialogTheme);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_second_code, null);
        etCode = (EditText) mView.findViewById(R.id.et_code);
        positiveButton = (TextView) mView.findViewById(R.id.positiveButton);
        negativeButton = (TextView) mView.findViewById(R.id.negativeButton);
        tvScan = (TextView) mView.findViewById(R.id.tv_scan);
        super.setContentView(mView);
    }

    /**
     * trim() drops spaces and line breaks around a typed or pasted code, so a blank entry gives ""
     * for callers to check.
     */
    public String getcode() {
        return etCode.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * Only wires the tap; starting a scan and handling its result is up to the listener.
     */
    public void setScanListener(View.OnClickListener listener) {
        tvScan.setOnClickListener(listener);
    }
}
