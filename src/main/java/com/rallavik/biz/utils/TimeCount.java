/*
 * Drives a countdown on a verification button. Each tick disables it and shows the seconds left,
 * and finishing re-enables it with retry text and narrower padding.
 */
package com.rallavik.biz.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.rallavik.biz.R;

public class TimeCount extends CountDownTimer {
    Button getValidate;
    Context context;

    public TimeCount(long millisInFuture, long countDownInterval,Button button, Context context) {
        super(millisInFuture, countDownInterval);
        getValidate = button;
        this.context = context;
    }

    @Override
    public void onFinish() {
        getValidate.setText(R.string.重新获取);
        getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
        getValidate.setPadding(40,23,40,23);
        getValidate.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows 59 followed by the seconds string.
        getValidate.setText(millisUntilFinished / 1000 + context.getString(R.string.秒));
        getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
        getValidate.setPadding(70,23,70,23);
        getValidate.setEnabled(false);
    }


}
