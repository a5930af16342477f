/*
 * Shows a list of evaluations, one Items per row from getDatas(). Each row shows the member's face
 * and nickname, two ratings, the content and time, pei_time, and photos in a nested grid. A row
 * with no reply shows an enabled button that opens EvaluateReplyActivity with the item. A row with
 * a reply shows the reply block and a disabled button. An exception while filling a row is
 * printed, and the row is returned as far as it was filled.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavik.biz.R;
import com.rallavik.biz.activity.EvaluateReplyActivity;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.MemberInfo;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.NoScrollGridView;

public class OrderEvaluateAdapter extends BaseAdp {

    /**
     * Holds only the PhotoAdapter of the row drawn last, since each getView makes a new one for
     * its own grid.
     */
    private PhotoAdapter adapter;

    public OrderEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_eva, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The try covers all binding. A null member, a score that is not a number, or a bad
        // position stops filling at that point, and the rest of the row keeps whatever a recycled
        // view showed.
        try {
            final Items item = getDatas().get(position);
            MemberInfo memberInfo=item.member;
            MyGlideUtils.setImg(context,holder.ivHead,Api.BASE_PIC_URL+memberInfo.face);
            holder.tvMobile.setText(memberInfo.nickname);
            // An empty or null score_fuwu shows 0. Otherwise the text is parsed, so "4.5" gives a
            // rating of 4.5; score_kouwei below follows the same rule.
            if(TextUtils.isEmpty(item.score_fuwu)){
                holder.fu.setRating(0);
            }else {
                holder.fu.setRating(Float.parseFloat(item.score_fuwu));
            }
            if(TextUtils.isEmpty(item.score_kouwei)){
                holder.wei.setRating(0);
            }else {
                holder.wei.setRating(Float.parseFloat(item.score_kouwei));
            }
            holder.tvEvaContent.setText(item.content);
            String evaTime = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
            holder.tvEvaTime.setText(evaTime);
            holder.peiTime.setText(item.pei_time+"分钟");
            // Each branch sets the background, text and enabled state, so a recycled row never
            // keeps the other branch's look.
            if (TextUtils.isEmpty(item.reply)) {
                holder.llReply.setVisibility(View.GONE);
                // Re-enabled here because the replied branch disables the view, and recycling may
                // hand over such a row.
                holder.tvReply.setEnabled(true);
                holder.tvReply.setBackgroundResource(R.drawable.orange_btn_bg);
                holder.tvReply.setText(R.string.回复);
                holder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EvaluateReplyActivity.class);
                        intent.putExtra("type","eva");
                        Bundle bundle = new Bundle();
                        // The whole Items is passed serialized under "item", with "type" set to
                        // "eva".
                        bundle.putSerializable("item", item);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                // No listener is set in this branch; one left on a recycled row stays, but
                // setEnabled(false) below keeps it from firing.
                holder.llReply.setVisibility(View.VISIBLE);
                holder.tvReplyContent.setText(item.reply);
                String replyTime = Utils.convertDate(item.reply_time, "yyyy-MM-dd HH:mm");
                holder.tvReplyTime.setText(replyTime);
                holder.tvReply.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReply.setText(R.string.已回复);
                holder.tvReply.setEnabled(false);
            }
            // A new PhotoAdapter per bind ties the grid to this row's photo_list. setDatas comes
            // after setAdapter, so notifyDataSetChanged makes the grid redraw with the list.
            adapter=new PhotoAdapter(context);
            holder.gvPhoto.setAdapter(adapter);
            adapter.setDatas(item.photo_list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Holds a row's twelve views, assigned through the ids below; the fields are package-private
     * so the binder class can set them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.fu)
        RatingBar fu;
        @BindView(R.id.wei)
        RatingBar wei;
        @BindView(R.id.pei_time)
        TextView peiTime;
        @BindView(R.id.tv_eva_content)
        TextView tvEvaContent;
        @BindView(R.id.gv_photo)
        NoScrollGridView gvPhoto;
        @BindView(R.id.tv_eva_time)
        TextView tvEvaTime;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        /**
         * Binds once per inflated row; later rows reuse this holder from the view tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
