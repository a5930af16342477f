/*
 * show builds the dialog from the framework's pickers, opened at mTime. If only the time is
 * picked, the date stays that of mTime. If only the date is picked, the time becomes 00:00.
 * Seconds and milliseconds are always zeroed.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the Android-PickerView library's TimePickerView: a dialog with the framework's
 * DatePicker and/or TimePicker (24-hour) as the Type asks, opened on the time given by setTime;
 * "确定" hands the chosen Date to OnTimeSelectListener.
 */
public class TimePickerView {

    public enum Type {ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private final Type mType;
    private final Calendar mTime = Calendar.getInstance();
    private boolean mCancelable = true;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        mType = type;
    }

    public void setTime(Date date) {
        mTime.setTime(date == null ? new Date() : date);
    }

    /**
     * This method does nothing here, so the pickers never wrap, unlike the library, where it makes
     * the wheels cyclic.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(mContext);
        datePicker.init(mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(mContext);
        timePicker.setIs24HourView(true);
        timePicker.setHour(mTime.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(mTime.get(Calendar.MINUTE));
        // YEAR_MONTH still shows the day in the DatePicker, unlike the library, which hides that
        // wheel.
        final boolean withDate = mType != Type.HOURS_MINS;
        final boolean withTime = mType == Type.ALL || mType == Type.HOURS_MINS || mType == Type.MONTH_DAY_HOUR_MIN;
        if (withDate) {
            box.addView(datePicker);
        }
        if (withTime) {
            box.addView(timePicker);
        }
        new AlertDialog.Builder(mContext)
                .setView(box)
                .setCancelable(mCancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar c = (Calendar) mTime.clone();
                    if (withDate) {
                        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }
                    if (withTime) {
                        c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        c.set(Calendar.MINUTE, timePicker.getMinute());
                    } else {
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                    }
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    if (mListener != null) {
                        mListener.onTimeSelect(c.getTime());
                    }
                })
                .show();
    }
}
