/*
 * Shows one customer's details. The customer passed in the launching Intent under "item" supplies
 * the avatar, nickname and phone. A request to "biz/member/detail" with that customer's uid fills
 * the order totals, the order list and its count. The request runs on create, on swipe-to-refresh
 * and on tapping the refresh text. Each reply first stops the swipe spinner, dismisses the
 * progress dialog and hides the loading overlay, then shows either the data or the no-network
 * panel with a toast.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.DetailAdapter;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Custom;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.NoScrollListView;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.total_order)
    TextView totalOrder;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.ll_send_msg)
    LinearLayout llSendMsg;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.no_net)
    FrameLayout noNet;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    /**
     * Holds the order list; each successful response replaces its data in full.
     */
    private DetailAdapter adapter;
    /**
     * Customer read from the Intent; initData only fills the header and sends the first request
     * when it is non-null.
     */
    private Items items;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        // Binding must follow setContentView, because it looks up views in the inflated layout,
        // and must precede initData, which uses the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.客户详情);
        items = (Items) getIntent().getSerializableExtra("item");
        listView.setFocusable(false);
        adapter = new DetailAdapter(this);
        listView.setAdapter(adapter);
        if (items != null) {
            // The first load passes show=false, so no progress dialog opens; hideProgress later
            // hides the iv_loading and fl_loading views once a reply arrives.
            requestData(items.uid, false);
            // The avatar URL is Api.BASE_PIC_URL with the item's face value appended directly, so
            // face has to be a path relative to that base.
            MyGlideUtils.setRoundImg(this, image, Api.BASE_PIC_URL + items.face);

            name.setText(items.nickname);
            phone.setText(items.mobile);
        }
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh reuses the uid from the Intent item and passes show=false, since the
                // SwipeRefreshLayout shows its own spinner.
                requestData(items.uid, false);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.ll_send_msg, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_send_msg:
                Utils.doSendSMSTo(this, items.mobile, "");
                break;

            case R.id.tv_refresh:
                // Only this path passes show=true, opening the progress dialog that both
                // onResponse and onFailure dismiss.
                requestData(items.uid, true);
                break;
        }
    }

    /**
     * Builds {"uid": uid} and enqueues it through HttpUtils, so the result is handled later in the
     * callback. For uid "42" the body is {"uid":"42"}, and a null uid leaves the object empty, {}.
     */
    public void requestData(String uid, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }

        HttpUtils.requestData("biz/member/detail", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The spinner, dialog and overlay are all cleared before the body is examined, so
                // every outcome leaves the screen idle.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                CustomeroadingIndicatorDialog.dismiss();
                hideProgress();
                BizResponse body = response.body();
                if (body == null) {
                    // For a non-2xx status such as 500, Retrofit leaves body() null; routing that
                    // to onFailure gives it the same panel and toast, with the status code in the
                    // exception message.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Any error value other than "0" counts as failure; the error must be non-null or
                // this throws.
                String error = body.error;
                if (error.equals("0")) {
                    Custom custom = body.data.custom;
                    // Hides the no-network panel that an earlier failure may have shown.
                    noNet.setVisibility(View.GONE);

                    totalAmount.setText(custom.total_amount);
                    totalOrder.setText(custom.total_order);

                    adapter.setDatas(body.data.items);
                    // The count label wraps the size of the returned list; for 3 items the text is
                    // "(3条)".
                    tvOrderNumber.setText("(" + body.data.items.size() + "条)");

                } else {
                    // A server-side error also shows the no-network panel, alongside the server's
                    // own message text.
                    noNet.setVisibility(View.VISIBLE);

                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                CustomeroadingIndicatorDialog.dismiss();

                noNet.setVisibility(View.VISIBLE);

                hideProgress();
                // The toast uses a fixed string resource, not t's message, so transport failures
                // and bodiless replies look the same to the user.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }

    /**
     * Hides both the loading animation and its container; it runs on every reply and failure, and
     * calling it again has no further effect.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }


}
