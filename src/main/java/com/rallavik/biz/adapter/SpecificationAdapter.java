/*
 * Lists a product's specifications, one row per Items entry with name, price, stock, sales count
 * and photo, and lets each row delete its specification or open it for editing. getView recycles
 * rows through the ViewHolder stored in the view tag, then rebinds all widgets and listeners for
 * the current position. request sends the spec id to the server for deletion. On success it posts
 * a RefreshEvent on EventBus so a subscriber can reload the list; the adapter never removes the
 * row itself.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddSpecificationActivity;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 管理规格的适配器
 */
public class SpecificationAdapter extends BaseAdp {

    public SpecificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        if (null == convertView) {
            view = mInflater.inflate(R.layout.adapter_specification, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Both listeners capture this item. Because they are reset on every call, a recycled row
        // always acts on its current item.
        final Items data = getDatas().get(position);
        holder.tvProductName.setText(data.spec_name);
        holder.tvActualPrice.setText(context.getResources().getString(R.string.钱)+data.price);
        holder.tvStock.setText(data.sale_sku);
        holder.tvSalesNum.setText(data.sale_count);
        // When isQiniu is "1", spec_photo goes unchanged to setQiNiuImg. Any other value,
        // including null, treats it as a path under Api.BASE_PIC_URL. TextUtils.equals handles
        // null without throwing.
        if (TextUtils.equals("1",data.isQiniu)) {
            MyGlideUtils.setQiNiuImg(context, holder.ivGroupPhoto, data.spec_photo);
        } else {
            MyGlideUtils.setImg(context, holder.ivGroupPhoto, Api.BASE_PIC_URL + data.spec_photo);
        }
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(data.spec_id);
            }
        });
        holder.tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen gets the whole item as a Serializable under "item", and the mode
                // "repair" under the key "type".
                Intent i = new Intent(context, AddSpecificationActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("item", data);
                i.putExtras(b);
                i.putExtra("type", "repair");
                context.startActivity(i);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;
        @BindView(R.id.ll_group_desc)
        LinearLayout llGroupDesc;
        @BindView(R.id.tv_two)
        TextView tvTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 删除规格
    public void request(String spec_id) {
        // The body is a one-member JSON object; for example, spec_id "42" gives {"spec_id":"42"}.
        // With Android's JSONObject, a null spec_id removes the key and leaves {}.
        JSONObject jb = new JSONObject();
        try {
            jb.put("spec_id", spec_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jb.toString();
        // This progress dialog is dismissed on every outcome: in onResponse before the result is
        // handled, and in onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData("biz/productspec/delete ", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bd = response.body();
                CustomeroadingIndicatorDialog.dismiss();
                // Retrofit gives a null body for a non-2xx response. For example, an HTTP 500 is
                // routed to onFailure and shows the same network-error toast as a dropped
                // connection.
                if (bd == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // error "0" is treated as success, and the RefreshEvent tagged "spe_ok" lets
                // subscribers reload the list. Any other code shows the server's message.
                if(bd.error.equals("0")){
                    EventBus.getDefault().post((new RefreshEvent("spe_ok")));
                    MyToast.getInstance().showToast("删除成功", SuperToast.Background.BLUE);
                }else{
                    MyToast.getInstance().showToast(bd.message,SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}
