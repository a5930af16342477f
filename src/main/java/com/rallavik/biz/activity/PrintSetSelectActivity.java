/*
 * Shows the printer settings menu and routes each tap: back closes the screen, the Bluetooth row
 * opens BluPrintSetActivity and the cloud row opens CloudPrintSetActivity.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallavik.biz.R;

/**
 * Printer settings menu opened from SelectPrintSetActivity: the Bluetooth printer's copies, or
 * adding a cloud printer.
 */
public class PrintSetSelectActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_set_select);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.print_setting);
        // The activity itself is the one listener for all three views, so onClick tells them apart
        // by view id.
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.ll_blu_print).setOnClickListener(this);
        findViewById(R.id.ll_cloud_print).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_blu_print:
                // This menu stays on the back stack under the opened settings screen, so going
                // back from there returns here.
                startActivity(new Intent(this, BluPrintSetActivity.class));
                break;
            case R.id.ll_cloud_print:
                startActivity(new Intent(this, CloudPrintSetActivity.class));
                break;
        }
    }
}
