/*
 * Draws each money log entry from the held Items: its intro, its dateline formatted as yyyy-MM-dd
 * HH:mm, and its money field as given.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.Utils;

/**
 * 资金明细: one row per money log entry, with its note, time and amount.
 */
public class CapitalAdapter extends BaseAdp {
    public CapitalAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating without a parent means the row root's layout parameters from the XML are
            // not applied.
            convertView = mInflater.inflate(R.layout.adapter_capital, null);
        }
        Items items = getDatas().get(position);
        ((TextView) convertView.findViewById(R.id.tv_intro)).setText(items.intro);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm"));
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(items.money);
        return convertView;
    }
}
