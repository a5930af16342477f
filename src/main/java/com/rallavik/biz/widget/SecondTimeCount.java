/*
 * Counts down on a button: while running it shows the remaining seconds and stays disabled, and on
 * finish it is enabled again with a retry label.
 */
package com.rallavik.biz.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.rallavik.biz.R;

public class SecondTimeCount extends CountDownTimer
{

	Button getValidate;
	Context context;

	public SecondTimeCount(long millisInFuture, long countDownInterval, Button startcount, Context context)
	{
		super(millisInFuture, countDownInterval);
		getValidate = startcount;
		this.context = context;
	}

	@Override
	public void onFinish()
	{
		getValidate.setText("重新获取");
		getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn_press));
		getValidate.setPadding(40, 30, 40, 30);
		getValidate.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// Integer division drops the fraction, e.g. 59,500 ms left shows 59.
		getValidate.setText(millisUntilFinished / 1000 + "秒");
		getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn_press));
		// Padding is set again on every tick and at the finish, 70 on the sides here against 40 at
		// the end.
		getValidate.setPadding(70, 30, 70, 30);
		getValidate.setEnabled(false);
	}

}
