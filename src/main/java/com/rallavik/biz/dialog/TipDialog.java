/*
 * Builds a tip dialog from the tip_dialog layout in the constructor and keeps references to its
 * text, title, button and input views. Callers can then set the message, reveal the input field
 * with a hint and caption, and attach click listeners to the two buttons. Neither button has a
 * listener until its setter is called.
 */
package com.rallavik.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallavik.biz.R;

public class TipDialog extends Dialog {

    private TextView tvTip;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView tvTitle;
    private TextView tvEdit, tvEditTip;

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
        setCustomDialog();
    }

    /**
     * 初始化界面控件
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog, null);
        tvTip = (TextView) mView.findViewById(R.id.tv_tip);
        positiveButton = (TextView) mView.findViewById(R.id.positiveButton);
        negativeButton = (TextView) mView.findViewById(R.id.negativeButton);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvEdit = (TextView) mView.findViewById(R.id.tv_edit);
        tvEditTip = (TextView) mView.findViewById(R.id.tv_edit_tip);
        // Views are looked up on the inflated mView rather than through the dialog, so the lookups
        // work before the content view is set, and every setter relies on these fields.
        super.setContentView(mView);
    }

    /**
     * 设置提示
     *
     * @param tip 提示的文字
     */
    public void setText(String tip) {
        tvTip.setText(tip);
    }

    /**
     * 显示输入框并设置其提示
     */
    public void setEdit(String editHit, String editTip) {
        tvEdit.setHint(editHit);
        tvEditTip.setText(editTip);
        tvEdit.setVisibility(View.VISIBLE);
        tvEditTip.setVisibility(View.VISIBLE);
    }


    /**
     * 设置确定
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * 只隐藏标题, 不隐藏对话框
     */
    @Override
    public void hide() {
        // Dialog.hide is not called, so the window stays on screen and callers must use dismiss to
        // close it.
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * 设置取消
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
