/*
 * Collects a place name, an optional address, and a latitude and longitude from text fields, and
 * returns them as a PoiItem with RESULT_OK. confirm rejects a blank name, an unparsable coordinate
 * or one out of range. On rejection it shows a toast and leaves the screen open.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.utils.MyToast;

/**
 * 选择店铺位置: the map itself is not drawn here; the user sets the place (name, address and
 * coordinates) and it goes back as the PoiItem "item" that the caller reads.
 */
public class MapActivity extends BaseActivity {

    private EditText etTitle;
    private EditText etSnippet;
    private EditText etLat;
    private EditText etLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.mat_map);
        etTitle = (EditText) findViewById(R.id.et_map_title);
        etSnippet = (EditText) findViewById(R.id.et_map_snippet);
        etLat = (EditText) findViewById(R.id.et_map_lat);
        etLng = (EditText) findViewById(R.id.et_map_lng);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_map_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        String title = etTitle.getText().toString().trim();
        String snippet = etSnippet.getText().toString().trim();
        double lat, lng;
        try {
            lat = Double.parseDouble(etLat.getText().toString().trim());
            lng = Double.parseDouble(etLng.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Either parse failing sets both to NaN, so checking lat alone also catches a bad lng.
            lat = lng = Double.NaN;
        }
        // The isNaN test is needed because Math.abs(NaN) > 90 is false. The ranges are inclusive:
        // lat 90 and lng -180 pass, lat 90.1 fails. The snippet may be empty.
        if (TextUtils.isEmpty(title) || Double.isNaN(lat) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            MyToast.getInstance().showToast(R.string.mat_map_incomplete, SuperToast.Background.BLUE);
            return;
        }
        // The id is left empty; the caller receives the point, the name and the address.
        PoiItem item = new PoiItem("", new LatLonPoint(lat, lng), title, snippet);
        Intent intent = new Intent();
        intent.putExtra("item", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
