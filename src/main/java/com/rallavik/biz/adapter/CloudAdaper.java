/*
 * Lists the cloud printers held as Items and keeps Hawk "cloudStatus" in step with them: each
 * setDatas recomputes whether any row has status "1" and stores that flag. Each row shows title,
 * machine code, copies and on/off text. Its edit button opens CloudPrintSetActivity with type
 * "repair" and the row's Items in "print_items".
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.CloudPrintSetActivity;
import com.rallavik.biz.model.Items;

import java.util.List;

/**
 * Lists the shop's cloud printers (name, terminal number, copies, state); tapping "修改" opens
 * CloudPrintSetActivity in edit mode. Whether any listed printer is on is kept in Hawk
 * "cloudStatus", which cloud printing checks.
 */
public class CloudAdaper extends BaseAdp {

    public CloudAdaper(Context context) {
        super(context);
    }

    @Override
    public void setDatas(List datas) {
        super.setDatas(datas);
        boolean on = false;
        // The flag is an OR over all rows: statuses "0", "1", "0" store true, and an empty or null
        // list stores false.
        for (Items item : getDatas()) {
            on |= "1".equals(item.status);
        }
        Hawk.put("cloudStatus", on);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cloud_printer, parent, false);
        }
        // Final so that the click listener below keeps this position's item; a recycled view gets
        // a new listener the next time it is drawn.
        final Items item = getDatas().get(position);
        ((TextView) convertView.findViewById(R.id.tv_cloud_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_cloud_code)).setText(item.machine_code);
        ((TextView) convertView.findViewById(R.id.tv_cloud_num)).setText(context.getString(R.string.print_copies) + item.num);
        ((TextView) convertView.findViewById(R.id.tv_cloud_status)).setText("1".equals(item.status) ? R.string.print_on : R.string.print_off);
        convertView.findViewById(R.id.tv_cloud_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CloudPrintSetActivity.class);
                intent.putExtra("type", "repair");
                intent.putExtra("print_items", item);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
