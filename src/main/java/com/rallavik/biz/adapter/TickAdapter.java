/*
 * Fills each row of a coupon list from an Items object and handles the row's two actions. getView
 * reuses or inflates the row, writes the amount, sku, usage threshold and dates, and enables
 * deletion only while picked is zero. Delete calls reuqestDelete, which posts the coupon id as
 * JSON, shows a progress dialog for the duration of the call, and on success broadcasts a
 * RefreshEvent. Edit opens AddTickActivity in repair mode with the row's Items.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddTickActivity;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TickAdapter extends BaseAdp {
    public TickAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is stored as the row's tag, so a recycled convertView skips both inflation
        // and the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_ticket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The data list is assumed to hold Items objects only; any other type fails here.
        final Items items = getDatas().get(position);

        holder.tvMoney.setText(context.getResources().getString(R.string.钱) + items.coupon_amount);
        holder.tvStockNum.setText(items.sku);
        holder.tvUseTerm.setText(context.getString(R.string.满) + items.order_amount +context.getString(R.string.元) + context.getString(R.string.可用));
        String startTime = Utils.convertDate(items.stime, "yyyy-MM-dd");
        holder.tvStartTime.setText(startTime);
        String endTime = Utils.convertDate(items.ltime, "yyyy-MM-dd");
        holder.tvEndTime.setText(endTime);

        // 已被领取的券不可删除
        if (Integer.parseInt(items.picked) > 0) {
            holder.tvTickStatus.setVisibility(View.VISIBLE);
            holder.tvDelete.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.tvDelete.setEnabled(false);
        } else {
            holder.tvTickStatus.setVisibility(View.GONE);
            holder.tvDelete.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
            holder.tvDelete.setEnabled(true);
        }

        // Listeners are set on every call, not only at inflation, because a recycled row must act
        // on the Items captured for its current position.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reuqestDelete(items.coupon_id);
            }
        });

        holder.tvRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AddTickActivity.class);
                // The opened activity receives the mode string under type and the whole Items
                // under items, so Items has to be Serializable for putSerializable.
                intent.putExtra("type", "repair");
                Bundle bundle = new Bundle();
                bundle.putSerializable("items", items);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public void reuqestDelete(final String coupon_id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("coupon_id", coupon_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = obj.toString();
        // This progress dialog is dismissed in both callbacks, so every completed call closes it.
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData("biz/shopcoupon/delete", jsonString).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse data = response.body();
                // A null body, which Retrofit gives for non-2xx responses, is routed to onFailure
                // so the user sees the network-error toast, with the HTTP code carried in the
                // exception.
                if (data == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error value of "0" means success, and data.error must be non-null here. The
                // adapter does not remove the row itself; it only posts a ticket_ok RefreshEvent
                // for subscribers.
                if (data.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("ticket_ok"));
                    MyToast.getInstance().showToast(R.string.删除成功, SuperToast.Background.GRAY);
                } else {
                    MyToast.getInstance().showToast(data.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Holds the eight views of one row. The constructor fills the fields through ButterKnife's
     * annotation binding, so every annotated id must exist in the inflated adapter_ticket layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_stock_num)
        TextView tvStockNum;
        @BindView(R.id.tv_use_term)
        TextView tvUseTerm;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_repair)
        TextView tvRepair;
        @BindView(R.id.tv_ticket_status)
        TextView tvTickStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
