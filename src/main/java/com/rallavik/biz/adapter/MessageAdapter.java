/*
 * Draws each message row from the held Items: title, content, dateline as yyyy-MM-dd HH:mm, and an
 * unread dot. Rows reuse a ViewHolder kept in the view tag to skip repeated lookups.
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
 * 消息列表: title, content and time of each message, with a dot while it is unread.
 */
public class MessageAdapter extends BaseAdp {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Items item = getDatas().get(position);
        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.content);
        holder.tvTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        // Only is_read equal to "0" shows the dot. Any other value, null included, hides it as
        // INVISIBLE, so the row keeps the dot's space and its layout does not shift.
        holder.ivUnread.setVisibility("0".equals(item.is_read) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        /**
         * Held as a plain View, since only its visibility is changed.
         */
        View ivUnread;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_msg_title);
            tvContent = (TextView) view.findViewById(R.id.tv_msg_content);
            tvTime = (TextView) view.findViewById(R.id.tv_msg_time);
            ivUnread = view.findViewById(R.id.iv_unread);
        }
    }
}
