/*
 * Supplies the rows of a drag-and-drop tile grid of goods, each showing an Items entry's photo,
 * title, price, sales and creation time. getView reuses a row's holder through its tag, gives
 * TileView rows the shared selected listener and the entry, fills the fields, and wires two text
 * views to open other screens with the item. In checkbox mode, switched by setCheckboxStatus, each
 * row shows a checkbox whose state lives in the Items' isCheckd. The checkbox's change listener
 * updates the select-all icon and flag on the GoodsArrayActivity context. setAllCheck sets
 * isCheckd on every Items entry and redraws.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddOutDeliverProductActivity;
import com.rallavik.biz.activity.GoodsArrayActivity;
import com.rallavik.biz.activity.SpecificationActivity;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.dragdrop.IDragEntity;
import com.rallavik.biz.widget.dragdrop.TileView;
import com.rallavik.biz.widget.dragdrop.adapter.AbsTileAdapter;

/**
 * Entries come from AbsTileAdapter's mDragEntries and are read as IDragEntity; only Items entries
 * get their fields filled and are counted for select-all.
 */
public class GoodsAdapter extends AbsTileAdapter {


    /**
     * Read for every row in getView: false hides the checkbox with GONE, and true shows it.
     */
    private boolean checkboxStatus = false;
    public LayoutInflater mInflater;
    protected Context context;
    protected int status;
    /**
     * Passed to every TileView row in getView, so all tiles report selection to the same listener.
     */
    private TileView.OnSelectedListener mListener;

    public GoodsAdapter(Context aContext, DragDropListener aDragDropListener,TileView.OnSelectedListener listener) {
        super(aContext, aDragDropListener);
        context = aContext;
        mListener=listener;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder is stored as the tag,
        // so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_product_manager_up, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a row whose root view is a TileView gets the listener and the entry; getDragEntity
        // below also relies on that type.
        if (convertView instanceof TileView) {
            ((TileView) convertView).setListener(mListener);
            ((TileView) convertView).renderData(getItem(position));
        }
        IDragEntity entity = getItem(position);
        if (entity instanceof Items) {
            final Items items = (Items) entity;

            // An isQiniu equal to "1" loads photo through setQiNiuImg as is. Any other value, null
            // included, prefixes photo with Api.BASE_PIC_URL.
            if(TextUtils.equals("1", items.isQiniu)) {
                MyGlideUtils.setQiNiuImg(context,holder.ivGroupPhoto, items.photo);
            } else {
                MyGlideUtils.setImg(context,holder.ivGroupPhoto, Api.BASE_PIC_URL + items.photo);
            }

            holder.tvProductName.setText(items.title);
            // The price is the R.string.钱 text with items.price appended as it stands, with no
            // number formatting.
            holder.tvActualPrice.setText(context.getResources().getString(R.string.钱) + items.price);
            holder.tvSale.setText(items.sales);
            // dateline is shown through Utils.convertDate with a minute-precision pattern.
            String time = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
            holder.tvCreateTime.setText(time);
            // Listeners are replaced on each bind, and the captured final items is this position's
            // entry, so a recycled row opens the right item.
            holder.tvThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, AddOutDeliverProductActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole Items is passed serialized under "item", together with "types" set
                    // to "repair".
                    bundle.putSerializable("item", items);
                    intent.putExtras(bundle);
                    intent.putExtra("types", "repair");
                    context.startActivity(intent);
                }
            });
            holder.tvOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only product_id is passed here, not the whole item.
                    Intent intent = new Intent(context, SpecificationActivity.class);
                    intent.putExtra("product_id", items.product_id);
                    context.startActivity(intent);
                }
            });

            if (checkboxStatus) {
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }
            // The new listener is attached before setChecked, so a recycled row's change reaches
            // this row's item and not the item the row showed before.
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writing the state back to the entry keeps it across recycling, since
                    // setChecked below restores the box from isCheckd.
                    items.isCheckd = isChecked;
                    // Unchecking any row turns the select-all icon off and clears isAllselected at
                    // once; no count is needed.
                    if(!isChecked) {
                        ((GoodsArrayActivity)context).ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                        ((GoodsArrayActivity) context).isAllselected = false;
                    }else{
                        // Checking a row counts the checked Items entries. For example, with 3
                        // entries of which 2 were already checked, this one makes checknums 3,
                        // equal to the list size, so the select-all icon is switched on.
                        int checknums=0;
                        for(IDragEntity entity:mDragEntries){
                            if (entity instanceof Items) {
                                final Items data = (Items) entity;
                                if(data.isCheckd==isChecked)
                                checknums += 1;
                            }
                        }
                        if(checknums==mDragEntries.size() && context instanceof GoodsArrayActivity && isChecked){
                            ((GoodsArrayActivity)context).ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                        }
                    }
                }
            });
            holder.checkbox.setChecked(items.isCheckd);

        }
        return convertView;
    }

    @Override
    protected IDragEntity getDragEntity(View view) {
        // The view must be a TileView; the entity is read from the tile itself, not from the
        // adapter's list.
        return ((TileView) view).getDragEntity();
    }

    /**
     * Does not redraw; rows already on screen show or hide their checkbox only after the next
     * getView, for example after notifyDataSetChanged.
     */
    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    /**
     * Non-Items entries are skipped. On the redraw, setChecked fires each row's listener when its
     * state differs, and that listener updates the host's select-all icon.
     */
    public void setAllCheck(boolean allState) {
        for(IDragEntity entity : mDragEntries) {
            if (entity instanceof Items) {
                final Items data = (Items) entity;
                data.isCheckd = allState;
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Holds a row's views, which ButterKnife binds from the ids below. The fields are
     * package-private so that the binder class can assign them.
     */
    static class ViewHolder {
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
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_three)
        TextView tvThree;

        ViewHolder(View view) {
            // Binds all nine views once per inflated row; recycled rows reuse this holder through
            // the view tag.
            ButterKnife.bind(this, view);
        }
    }
}
