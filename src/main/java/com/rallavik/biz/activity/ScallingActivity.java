/*
 * Reads a pickup code from a text field, posts it to "biz/order/ziti_get" and, when the server
 * answers with an order, opens WaimaiResumeActivity with the returned Data and closes itself.
 * Empty input is refused with a toast before any request is made. Server errors show the server's
 * own message, and network or HTTP failures show a generic network toast.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pickup code scanner. Stand-in for the camera scanner (a device not rebuilt here): the code the
 * camera would read is typed into the field, and confirming hands it over as a scan would, to
 * "biz/order/ziti_get", then opens WaimaiResumeActivity with the order found.
 */
public class ScallingActivity extends BaseActivity {

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scalling);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.扫一扫);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces around the code are trimmed, so input of only spaces counts as empty and
                // sends no request.
                String code = etCode.getText().toString().trim();
                if (Utils.isEmpty(code)) {
                    MyToast.getInstance().showToast(getString(R.string.密码不能为空), SuperToast.Background.BLUE);
                } else {
                    requestCodeGet(code);
                }
            }
        });
    }

    /**
     * The request body is a JSON object with one field, spend_number, holding the code; the call
     * runs asynchronously and its callback does all the UI work.
     */
    public void requestCodeGet(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("spend_number", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.requestData("biz/order/ziti_get", object.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                // A missing body, such as Retrofit gives for a non-2xx answer, is routed to
                // onFailure, so the user sees the same network toast as for a lost connection.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // With error "0" but no waimai in the data, nothing is opened and no toast is
                    // shown, so the screen stays open for another try.
                    if (bizResponse.data.waimai != null) {
                        Intent intent = new Intent(ScallingActivity.this, WaimaiResumeActivity.class);
                        intent.putExtra("data", bizResponse.data);
                        startActivity(intent);
                        // Finishing here means going back from the order screen skips the scanner.
                        finish();
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}
