/*
 * Edits the shop's delivery settings in one form. request fills the form from "biz/info" on open.
 * save checks that all four text fields are filled and posts them with the chosen type to
 * "biz/shop/pei_set". On success it broadcasts "material_ok" and closes. Both calls show a
 * progress dialog that each callback dismisses, and errors leave the screen open with a toast.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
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
 * 配送管理: delivery type (0 商家送, 1 平台送), minimum order, delivery fee, delivery time and
 * range, loaded from "biz/info" and saved together to "biz/shop/pei_set".
 */
public class PeiSongManagerActivityUp extends BaseActivity {

    private RadioButton rbPeiShop;
    private RadioButton rbPeiPlatform;
    private EditText etMinAmount;
    private EditText etPeiAmount;
    private EditText etPeiTime;
    private EditText etPeiDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pei_song_manager_up);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.mat_delivery);
        rbPeiShop = (RadioButton) findViewById(R.id.rb_pei_shop);
        rbPeiPlatform = (RadioButton) findViewById(R.id.rb_pei_platform);
        etMinAmount = (EditText) findViewById(R.id.et_min_amount);
        etPeiAmount = (EditText) findViewById(R.id.et_pei_amount);
        etPeiTime = (EditText) findViewById(R.id.et_pei_time);
        etPeiDistance = (EditText) findViewById(R.id.et_pei_distance);
        // One listener serves both buttons: back closes, and any other view it is attached to
        // saves.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.title_back)
                    finish();
                else
                    save();
            }
        };
        findViewById(R.id.title_back).setOnClickListener(listener);
        findViewById(R.id.bt_keep).setOnClickListener(listener);
        // Loads the current settings so the form opens filled; until the reply arrives, the fields
        // stay empty.
        request();
    }

    public void request() {
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        // An empty JSON object, "{}", is posted as the body.
        HttpUtils.requestData("biz/info", new JSONObject().toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A missing body, as on a non-2xx status, goes through onFailure and gets the same
                // network-error toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    // Only "1" selects platform delivery; "0", any other value or null selects
                    // shop delivery.
                    if ("1".equals(data.pei_type))
                        rbPeiPlatform.setChecked(true);
                    else
                        rbPeiShop.setChecked(true);
                    // The four values are shown exactly as the server sends them, with no
                    // formatting or unit added.
                    etMinAmount.setText(data.min_amount);
                    etPeiAmount.setText(data.pei_amount);
                    etPeiTime.setText(data.pei_time);
                    etPeiDistance.setText(data.pei_distance);
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    private void save() {
        String minAmount = etMinAmount.getText().toString().trim();
        String peiAmount = etPeiAmount.getText().toString().trim();
        String peiTime = etPeiTime.getText().toString().trim();
        String peiDistance = etPeiDistance.getText().toString().trim();
        // A field that is blank after trimming stops the save before any request is made.
        if (TextUtils.isEmpty(minAmount) || TextUtils.isEmpty(peiAmount)
                || TextUtils.isEmpty(peiTime) || TextUtils.isEmpty(peiDistance)) {
            MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // The type is sent as a number: 1 when platform delivery is checked, 0 otherwise. The
            // amounts, time and distance go as the typed strings, e.g. "20", "5", "30".
            object.put("pei_type", rbPeiPlatform.isChecked() ? 1 : 0);
            object.put("min_amount", minAmount);
            object.put("pei_amount", peiAmount);
            object.put("pei_time", peiTime);
            object.put("pei_distance", peiDistance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown again for the save; both callbacks dismiss it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/pei_set", object.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // Tells listening screens that the shop's settings changed, before this screen
                    // closes.
                    EventBus.getDefault().post(new RefreshEvent("material_ok"));
                    MyToast.getInstance().showToast(R.string.保存成功, SuperToast.Background.BLUE);
                    // Closes only on success; on an error reply the user's input stays in place
                    // for a retry.
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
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
