/*
 * Screen with two switches, tbTuan and tbMicroShop, loaded from and saved to the server. After
 * binding the views and setting the title, it calls requestData, which posts an empty JSON object
 * to "biz/shop/opend" and checks each switch unless the reply's matching detail field is "0". A
 * failed request shows the no-network panel, and tv_refresh reruns requestData. bt_keep reads both
 * switches as 1 or 0 and passes them to requestSet, which posts them to "biz/shop/opend_set" and
 * closes the screen on success.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Detail;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ShopSetActivity extends BaseActivity {


    @BindView(R.id.tb_tuan)
    ToggleButton tbTuan;
    @BindView(R.id.tb_micro_shop)
    ToggleButton tbMicroShop;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.no_net)
    FrameLayout noNet;

    /**
     * Holds 1 or 0 from tbMicroShop, set on each bt_keep click just before requestSet.
     */
    private int weidianStatus = 0;
    @BindView(R.id.bt_keep)
    TextView btKeep;

    /**
     * Holds 1 or 0 from tbTuan, set the same way.
     */
    private
    int pintuanStauts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_set);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.拼团微店设置);
        // The switches keep their layout state until this asynchronous reply arrives.
        requestData();
    }

    /**
     * Sends a body such as {"pintuan":1,"weidian":0}. A JSONException is only printed, so the
     * request still goes out with whatever fields were added.
     */
    public void requestSet(int pintuan, int weidian) {
        JSONObject object = new JSONObject();
        try {
            object.put("pintuan", pintuan);
            object.put("weidian", weidian);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = object.toString();
        // Retrofit's enqueue runs asynchronously and, on Android, delivers the callbacks on the
        // main thread, so they can touch views directly.
        HttpUtils.requestData("biz/shop/opend_set", json).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                // A reply without a parsed body, for example a non-2xx status, takes the same path
                // as a network failure.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error value of "0" means the server accepted the change; any other value
                // shows the server's message and leaves the screen open.
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast(R.string.设置成功, SuperToast.Background.BLUE);
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // The same message covers transport errors and body-less replies; nothing is
                // retried.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    public void requestData() {
        JSONObject object = new JSONObject();


        // The request body is the empty object "{}".
        String json = object.toString();
        HttpUtils.requestData("biz/shop/opend", json).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The loading views are hidden first, whatever the outcome.
                hideProgress();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // onFailure calls hideProgress again, which is harmless because it only sets
                    // visibility to GONE.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Any reply with a body hides the no-network panel, even an error reply.
                noNet.setVisibility(View.GONE);
                if (bizResponse.error.equals("0")) {

                    Data data = bizResponse.data;
                    Detail detail = data.detail;
                    // Only an exact "0" unchecks a switch; any other value, including null, checks
                    // it.
                    if ("0".equals(detail.pintuan)) {
                        tbTuan.setChecked(false);
                    } else {
                        tbTuan.setChecked(true);
                    }
                    if ("0".equals(detail.weidian)) {
                        tbMicroShop.setChecked(false);
                    } else {
                        tbMicroShop.setChecked(true);
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                noNet.setVisibility(View.VISIBLE);
            }
        });
    }


    @OnClick({R.id.title_back, R.id.tv_refresh, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_refresh:
                requestData();
                break;
            case R.id.bt_keep:
                // Maps the switch states to the server's integers. For example, tbTuan on and
                // tbMicroShop off gives requestSet(1, 0).
                if (tbTuan.isChecked()) {
                    pintuanStauts = 1;
                } else {
                    pintuanStauts = 0;
                }
                if (tbMicroShop.isChecked()) {
                    weidianStatus = 1;
                } else {
                    weidianStatus = 0;
                }
                requestSet(pintuanStauts, weidianStatus);
                break;
        }

    }

    /**
     * Hides both the spinner and the frame that holds it.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

}
