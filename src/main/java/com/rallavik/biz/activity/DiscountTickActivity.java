/*
 * Lists the shop's coupons page by page. Each request posts {"page": n} to "biz/shopcoupon/items";
 * a first page replaces the adapter's list, and later pages are appended to it. pageNum is the
 * shared state: pull-to-refresh resets it to 1, load-more advances it, and a transport failure
 * steps it back. A RefreshEvent carrying "ticket_ok" received through EventBus reloads page 1 with
 * a progress dialog, and the activity stays registered with the bus from initData until onDestroy.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.TickAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountTickActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.spring_view)
    SpringView springView;


    /**
     * Page of the most recent request, starting at 1; onResponse reads this field, not its own
     * page argument, to choose between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Last page received; each success overwrites it with that page's items only, not the
     * accumulated list.
     */
    private List<Items> datas = new ArrayList<>();
    private TickAdapter tickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_ticket);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // Registration here pairs with unregistering in onDestroy, so the default bus does not
        // keep referencing the finished activity.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.优惠券);
        tickAdapter = new TickAdapter(this);
        listView.setAdapter(tickAdapter);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // The pull-down and pull-up gestures end in onRefresh and onLoadmore below, and
        // hideProgress finishes both animations after each reply.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so the reply replaces the list.
                pageNum = 1;
                requestData(pageNum, false);
            }

            @Override
            public void onLoadmore() {
                // Page is advanced before the request; a failed request steps it back, an error
                // code does not.
                pageNum++;
                requestData(pageNum, false);
            }
        });
        // Initial load of page 1, without a dialog.
        requestData(pageNum, false);
    }



    /**
     * title_right opens AddTickActivity to add a coupon.
     */
    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        // One Intent is built for every click, but only the title_right branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                intent.setClass(this, AddTickActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
        }


    }

    /**
     * Posts the page number as JSON; for page 3 the body is {"page":3}. The callback captures
     * page, which onFailure uses to roll pageNum back.
     */
    public void requestData(int page, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData("biz/shopcoupon/items", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Ends SpringView's refresh or load-more animation and hides the overlay before
                // looking at the body.
                hideProgress();
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                if (body == null) {
                    // A null body, as Retrofit gives for a non-2xx status, takes the failure path,
                    // which also steps pageNum back for pages past 1.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                String code = body.error;
                // error must be non-null here; a value other than "0" leaves the list unchanged
                // and only shows the server's message.
                if (code.equals("0")) {
                    Data data = body.data;
                    datas = data.items;
                    // After two load-mores pageNum is 3, so that page is appended; a refresh
                    // resets it to 1, so the page replaces the list.
                    if (pageNum == 1) {
                        tickAdapter.setDatas(datas);
                        tickAdapter.notifyDataSetChanged();
                    } else {
                        tickAdapter.appendDatas(datas);
                        tickAdapter.notifyDataSetChanged();
                    }
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                CustomeroadingIndicatorDialog.dismiss();
                // A failed load-more from page 3 returns pageNum to 2, so the next load-more asks
                // for page 3 again; a failed page 1 keeps pageNum at 1.
                if (page > 1) {
                    pageNum = page - 1;
                }
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }

    public void hideProgress() {
        springView.onFinishFreshAndLoad();
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread by default; only the
     * "ticket_ok" message triggers a reload.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Comparing from the constant means a null message simply does not match.
        if ("ticket_ok".equals(msg)) {
            pageNum = 1;
            // Reloads with show=true, so a dialog covers the list while page 1 replaces it.
            requestData(pageNum, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
