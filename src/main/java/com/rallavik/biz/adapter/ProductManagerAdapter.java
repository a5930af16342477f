/*
 * Shows one list row per Items entry from BaseAdp's data list, with photo, title, price, sales and
 * creation time, and gives each row two buttons that open other screens. When the list passes back
 * a recycled view, getView reuses the ViewHolder kept in its tag and rebinds every widget and
 * listener to the current position. setCheckboxStatus flips a flag that all rows share, and a row
 * shows the change only when getView next draws it.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddOutDeliverProductActivity;
import com.rallavik.biz.activity.SpecificationActivity;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.Utils;

/**
 * 商品管理列表
 */
public class ProductManagerAdapter extends BaseAdp {
    /**
     * Controls whether row checkboxes are shown. getView reads it for every row.
     */
    private boolean checkboxStatus = false;

    public ProductManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        if (null == convertView) {
            view = mInflater.inflate(R.layout.adapter_product_manager, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Both branches are needed because a recycled row keeps whatever visibility it had for its
        // previous item.
        if (checkboxStatus) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        final Items items = getDatas().get(position);
        // items.photo is used as a path under Api.BASE_PIC_URL.
        MyGlideUtils.setImg(context, holder.ivGroupPhoto, Api.BASE_PIC_URL + items.photo);
        holder.tvProductName.setText(items.title);
        holder.tvActualPrice.setText(context.getResources().getString(R.string.钱)+items.price);
        holder.tvSale.setText(items.sales);
        String time = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
        holder.tvCreateTime.setText(time);

        // Listeners are replaced on every call, so a recycled row acts on the item now at its
        // position, captured through the final items. This screen receives the whole Items object
        // as a Serializable under "item", and the mode "repair" under the key "types".
        holder.tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(context, AddOutDeliverProductActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("item", items);
                i.putExtras(b);
                i.putExtra("types", "repair");
                context.startActivity(i);
            }
        });

        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the product_id string goes to the specification screen, not the whole item.
                Intent intent = new Intent(context, SpecificationActivity.class);
                intent.putExtra("product_id", items.product_id);
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_three)
        TextView tvThree;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.ll_group_desc)
        LinearLayout llGroupDesc;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 复选框显示或者隐藏
    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }
}
