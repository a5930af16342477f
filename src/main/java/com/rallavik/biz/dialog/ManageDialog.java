/*
 * Wraps an inflated layout in a dialog with DialogTheme, sets its title on construction, and
 * exposes its two input fields and the click handlers of its two buttons. For an edit, callers
 * prefill the fields with setTextContent, read them through the getters when the positive button
 * is tapped, and decide when to dismiss, since neither button closes the dialog here.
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
 * Category dialog with a title, a name field, a sort field and two buttons, inflated from
 * R.layout.manage_dialog.
 */
public class ManageDialog extends Dialog {

    private TextView tvTitle;
    private EditText etName;
    private EditText etSort;
    private TextView positiveButton;
    private TextView negativeButton;

    public ManageDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        // Inflated with a null parent, so the layout's root layout params are not applied;
        // setContentView then places the view in the dialog's window.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.manage_dialog, null);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        etName = (EditText) mView.findViewById(R.id.et_name);
        etSort = (EditText) mView.findViewById(R.id.et_sort);
        positiveButton = (TextView) mView.findViewById(R.id.positiveButton);
        negativeButton = (TextView) mView.findViewById(R.id.negativeButton);
        tvTitle.setText(title);
        super.setContentView(mView);
    }

    /**
     * 填入分类名称和排序
     */
    public void setTextContent(String title, String orderby) {
        etName.setText(title);
        etSort.setText(orderby);
    }

    /**
     * 分类名称输入框
     */
    public EditText getNameEditText() {
        return etName;
    }

    /**
     * 排序输入框
     */
    public EditText getSortEditText() {
        return etSort;
    }

    /**
     * The listener replaces the button's click handling; the dialog stays open unless it calls
     * dismiss.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
