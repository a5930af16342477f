/*
 * show builds a new dialog each time from two NumberPicker wheels labelled with String.valueOf of
 * the items, adding the second wheel only when second-level lists exist. With linkage, moving the
 * first wheel refills the second from the matching sub-list and resets it to position 0.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library's OptionsPickerView: a dialog with one wheel
 * (framework NumberPicker) for the first option list and one for the second; with linkage the
 * second wheel shows the sub-list of the first wheel's choice, without it the first sub-list.
 * "确定" hands the chosen positions to OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context mContext;
    private ArrayList<T> mOptions1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> mOptions2;
    private boolean mLinkage;
    private boolean mCyclic;
    private boolean mCancelable = true;
    private String mTitle;
    private OnOptionsSelectListener mListener;
    private AlertDialog mDialog;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mLinkage = linkage;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /**
     * cyclic2 and cyclic3 are ignored and cyclic1 sets wrapping for both wheels, unlike the
     * library, which sets each wheel's cyclic state on its own.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic = cyclic1;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = new NumberPicker(mContext);
        final NumberPicker wheel2 = new NumberPicker(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(wheel1, lp);
        if (mOptions2 != null && !mOptions2.isEmpty()) {
            row.addView(wheel2, new LinearLayout.LayoutParams(lp));
        }
        fill(wheel1, mOptions1);
        fill(wheel2, subList(0));
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinkage) {
                    fill(wheel2, subList(newVal));
                }
            }
        });
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(row)
                .setCancelable(mCancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (mListener != null) {
                        mListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0);
                    }
                })
                .create();
        mDialog.show();
    }

    private List<T> subList(int option1) {
        if (mOptions2 == null || mOptions2.isEmpty()) {
            return new ArrayList<>();
        }
        return mOptions2.get(mLinkage && option1 < mOptions2.size() ? option1 : 0);
    }

    private void fill(NumberPicker wheel, List<T> items) {
        String[] names = new String[Math.max(1, items.size())];
        for (int i = 0; i < names.length; i++) {
            names[i] = i < items.size() ? String.valueOf(items.get(i)) : "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(mCyclic);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
