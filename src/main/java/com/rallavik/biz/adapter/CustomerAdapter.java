/*
 * Draws each customer row from the held Items: a round head image loaded from Api.BASE_PIC_URL
 * plus face, the nickname, the mobile, and the dateline as yyyy-MM-dd. A ViewHolder stored in the
 * row's tag keeps the four view lookups from being repeated when a row is reused.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.Utils;

/**
 * 客户列表 (fans and customers who ordered): head, nickname, mobile and time.
 */
public class CustomerAdapter extends BaseAdp {

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_customer, null);
            holder = new ViewHolder(convertView);
            // The holder is stored only on newly inflated rows and reused rows read it back, so
            // every row this adapter makes carries a ViewHolder tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Items item = getDatas().get(position);
        MyGlideUtils.setRoundImg(context, holder.ivHead, Api.BASE_PIC_URL + item.face);
        holder.tvName.setText(item.nickname);
        holder.tvMobile.setText(item.mobile);
        holder.tvTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd"));
        return convertView;
    }

    /**
     * Holds the four child views of one inflated row.
     */
    static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvMobile;
        TextView tvTime;

        ViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
