/*
 * Draws a customer's orders from the held Items, one row each: the order id after the 消费订单号
 * prefix, the dateline as yyyy-MM-dd HH:mm, the amount after the 钱 prefix, and the status label as
 * sent. Unlike the base class, setDatas here also redraws the list, and rows reuse a ViewHolder
 * kept in the view tag.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.Utils;

import java.util.List;

/**
 * 客户详情的订单列表: order number, time, amount and status of each of the customer's orders.
 */
public class DetailAdapter extends BaseAdp {

    public DetailAdapter(Context context) {
        super(context);
    }

    /**
     * The details screen hands over the orders without notifying, so the list is redrawn here.
     */
    @Override
    public void setDatas(List datas) {
        super.setDatas(datas);
        // Without this call the list would keep showing the old rows until something else asks it
        // to redraw.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_customer_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Items item = getDatas().get(position);
        holder.tvOrderId.setText(context.getString(R.string.消费订单号) + item.order_id);
        holder.tvTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        holder.tvAmount.setText(context.getString(R.string.钱) + item.amount);
        holder.tvStatus.setText(item.order_status_label);
        return convertView;
    }

    /**
     * Caches the four TextViews of a row so that reused rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvOrderId;
        TextView tvTime;
        TextView tvAmount;
        TextView tvStatus;

        ViewHolder(View view) {
            tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
