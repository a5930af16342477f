package com.rallavik.biz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallavik.biz.R;

/**
 * Where a customer or a rider is. The map renderer is not rebuilt here: the screen shows the
 * location it is given in the "lat" and "lng" extras.
 */
public class ShopMapActivity extends BaseActivity {

    /**
     * A missing "lat" or "lng" extra shows as the text "null", since getStringExtra returns null
     * for it and string joining prints that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.位置);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_location)).setText(getString(R.string.纬度) + getIntent().getStringExtra("lat")
                + "\n" + getString(R.string.经度) + getIntent().getStringExtra("lng"));
    }
}
