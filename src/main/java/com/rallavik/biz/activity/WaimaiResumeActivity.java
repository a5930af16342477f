/*
 * Fills the pickup-order screen from the Data in the "data" extra, which must be present and carry
 * a waimai order. Each field goes into its TextView through the text helper. The products go into
 * a non-scrolling list through CommonAdapter, and a RefreshEvent is posted at the end.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.adapter.CommonAdapter;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Order;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.NoScrollListView;
import com.rallavik.biz.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The pickup order whose code was just checked ("biz/order/ziti_get"), from the Data in the
 * "data" extra: code, customer, goods and amounts.
 */
public class WaimaiResumeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_resume);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.自提核销);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Data data = (Data) getIntent().getSerializableExtra("data");
        Order order = data.waimai.order;
        text(R.id.tv_spend_number, order.spend_number);
        text(R.id.tv_order_id, order.order_id);
        text(R.id.tv_customer, order.contact + "  " + order.mobile);
        text(R.id.tv_order_time, Utils.convertDate(order.dateline, "yyyy-MM-dd HH:mm"));
        // An empty note shows the 无 string instead of a blank line.
        text(R.id.note, Utils.isEmpty(order.intro) ? getString(R.string.无) : order.intro);
        text(R.id.tv_total_amount, getString(R.string.钱) + order.total_price);
        // The discount shown is the sum of three fields: for example first_youhui "2",
        // order_youhui "3.5" and hongbao "1" give 6.5, shown as 6.50 after the 负钱 prefix.
        float youhui = Utils.toFloat(order.first_youhui) + Utils.toFloat(order.order_youhui) + Utils.toFloat(order.hongbao);
        text(R.id.tv_youhui, getString(R.string.负钱) + String.format("%.2f", youhui));
        text(R.id.tv_actual_amount, getString(R.string.钱) + order.amount);
        CommonAdapter adapter = new CommonAdapter(this, "product");
        adapter.setProducts(data.products);
        ((NoScrollListView) findViewById(R.id.lv_products)).setAdapter(adapter);
        // The code is used up and the order is done, so the order lists reload.
        EventBus.getDefault().post(new RefreshEvent("order_ok"));
    }

    /**
     * Sets the text of the view with the given id; the id must point to a TextView in this layout.
     */
    private void text(int id, String s) {
        ((TextView) findViewById(id)).setText(s);
    }
}
