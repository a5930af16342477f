/*
 * Draws the held order log entries, each read through getItem as OrderLogs, with its text and its
 * dateline as yyyy-MM-dd HH:mm.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.OrderLogs;
import com.rallavik.biz.utils.Utils;

/**
 * The order's log in the detail screen: what happened and when.
 */
public class OrderLogsAdapter extends BaseAdp {

    public OrderLogsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_logs, null);
        }
        // The rows must be OrderLogs objects; any other type makes this cast throw.
        OrderLogs log = (OrderLogs) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_log)).setText(log.log);
        ((TextView) convertView.findViewById(R.id.tv_log_time)).setText(Utils.convertDate(log.dateline, "yyyy-MM-dd HH:mm"));
        return convertView;
    }
}
