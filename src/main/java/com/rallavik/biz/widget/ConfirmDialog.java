/*
 * Builds a confirmation dialog with up to two buttons. Chainable setters only store values in
 * fields, and onCreate, which Dialog runs on the first show, reads them to fill or hide each part,
 * so the setters must be called before show() to have any effect. Each button runs its optional
 * listener and then dismisses the dialog.
 */
package com.rallavik.biz.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.utils.Utils;

public class ConfirmDialog extends Dialog {
	private Context context;

	private LinearLayout titleLayout, msgLayout;
	private TextView title, message;
	private CharSequence titleStr, msgStr;
	private View line;
	private TextView negative, positive;
	private boolean bNo, bYes;
	private CharSequence negativeStr, positiveStr;
	private View.OnClickListener negativeListener, positiveListener;

	public ConfirmDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		// Width is the screen width from Utils.getScreenW less 60 pixels, e.g. 1080 gives 1020,
		// and height wraps the content.
		getWindow().setLayout(Utils.getScreenW(context) - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		msgLayout = (LinearLayout) findViewById(R.id.msgLayout);

		title = (TextView) findViewById(R.id.title);
		// A null or empty title hides the whole title row instead of leaving a blank TextView, and
		// the message below follows the same rule.
		if (titleStr != null && !Utils.isEmpty(titleStr.toString())) {
			title.setText(titleStr);
		} else {
			titleLayout.setVisibility(View.GONE);
		}

		message = (TextView) findViewById(R.id.message);
		if (msgStr != null && !Utils.isEmpty(msgStr.toString())) {
			message.setText(msgStr);
		} else {
			msgLayout.setVisibility(View.GONE);
		}

		line = findViewById(R.id.line);

		negative = (TextView) findViewById(R.id.negative);
		negative.setText(negativeStr == null ? "" : negativeStr);
		negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (negativeListener != null) {
					negativeListener.onClick(v);
				}
				// The caller's listener runs before dismiss, so it still sees the dialog open.
				dismiss();
			}
		});

		positive = (TextView) findViewById(R.id.positive);
		positive.setText(positiveStr == null ? "" : positiveStr);
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (positiveListener != null) {
					positiveListener.onClick(v);
				}
				dismiss();
			}
		});

		// The divider is hidden as soon as either button is missing, since it only separates the
		// two, and with neither setter called no button shows.
		if (!bYes) {
			positive.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}

		if (!bNo) {
			negative.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}

	public ConfirmDialog setCaption(CharSequence str) {
		titleStr = str;
		return this;
	}

	public ConfirmDialog setMessage(CharSequence str) {
		msgStr = str;
		return this;
	}

	public ConfirmDialog setPositiveButton(CharSequence text,
			View.OnClickListener l) {
		// Calling this, even with null text or a null listener, is what makes the button visible.
		bYes = true;
		positiveStr = text;
		positiveListener = l;
		return this;
	}

	public ConfirmDialog setNegativeButton(CharSequence text,
			View.OnClickListener l) {
		bNo = true;
		negativeStr = text;
		negativeListener = l;
		return this;
	}
}
