/*
 * Shows each held row as a plain TextView holding the row's String.valueOf text.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Drop-down list of plain texts (the banks of BankActivity).
 */
public class DropAdapter extends BaseAdp {
    public DropAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view is cast to TextView, which holds because this adapter only ever returns
        // TextViews.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        tv.setText(String.valueOf(getItem(position)));
        return tv;
    }
}
