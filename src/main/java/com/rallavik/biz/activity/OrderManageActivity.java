/*
 * Order management screen with four ViewPager pages of order lists. A page is chosen by swiping or
 * by tapping one of the four title labels, and a marker image shows under the active tab. The
 * activity also listens on EventBus for OrderRefreshEvent. When the stored auto-accept flag is on,
 * each event's message is sent as an order id to the accept endpoint. If the auto-print flag is
 * also on, the accepted order's detail is fetched and printed over a Bluetooth service. Bluetooth
 * state changes reach the handler, which shows toasts, posts connect or disconnect RefreshEvents,
 * and records a lost connection in Hawk.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.PagerAdapter;
import com.rallavik.biz.fragment.OrderCacelFragment;
import com.rallavik.biz.fragment.OrderEndFragment;
import com.rallavik.biz.fragment.OrderJieFragment;
import com.rallavik.biz.fragment.OrderPeiFragment;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.service.OrderRefreshEvent;
import com.rallavik.biz.utils.BtPrintUtil;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyPrintUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.zj.btsdk.BluetoothService;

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

public class OrderManageActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.jie_image)
    ImageView jieImage;
    @BindView(R.id.pei_image)
    ImageView peiImage;
    @BindView(R.id.end_image)
    ImageView endImage;
    @BindView(R.id.cancel_image)
    ImageView cacelImage;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;

    /**
     * fragments and titleList are filled in parallel in initData, so index i of each describes
     * page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    private List<String> titleList = new ArrayList<>();

    /**
     * Page shown first, read from the intent; expected to be 0 to 3 to match the four pages.
     */
    private int startTab = 0;
    /**
     * Both flags are read once in onCreate from Hawk keys "autoJiedan" and "auto". A change stored
     * elsewhere takes effect only when this activity is created again.
     */
    private boolean autoJiedan = false;
    private boolean autoPrint = false;
    private BluetoothService btService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that call the bus would keep this activity
        // as a subscriber after it is destroyed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_order_manage);
        ButterKnife.bind(this);
        initData();
        autoJiedan = Hawk.get("autoJiedan", false);
        autoPrint = Hawk.get("auto", false);
        // printSet must run before any auto-print, because requestDetail hands btService to
        // BtPrintUtil.
        printSet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's message is treated as an order id. With auto-accept on, every event with a
     * non-empty message sends an accept request and the page does not change. With it off, only
     * events of type "Remind" switch to page 1, the second fragment.
     */
    @Subscribe
    public void onMainEventThread(OrderRefreshEvent refreshEvent) {

        String msg = refreshEvent.getmMsg();
        if (autoJiedan) {
            if (!TextUtils.isEmpty(msg)) {
                request(msg);
            }
        } else if (TextUtils.equals(refreshEvent.getType(), "Remind")) {
            try {
                orderViewpager.setCurrentItem(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * order_id is final so that the callback can pass it on to requestDetail after a successful
     * accept.
     */
    public void request(final String order_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/order/jiedan", str);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // An empty body is routed to onFailure, so the dialog is dismissed and the network
                // toast is shown.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    MyToast toast = MyToast.getInstance();
                    toast.showToast(getString(R.string.接单成功), SuperToast.Background.GRAY);
                    // Printing follows only a confirmed accept, so a rejected order is never
                    // printed.
                    if (autoPrint) {
                        requestDetail(order_id);
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                t.printStackTrace();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }

    private void printSet() {
        btService = new BluetoothService(this, handler);
    }

    /**
     * Runs without a progress dialog and tells the user nothing; failures are only logged.
     */
    public void requestDetail(String order_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/order/detail", str);
        call.enqueue(new Callback<BizResponse>() {

            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The constant comes first, so a null error code counts as failure instead of
                // throwing.
                if ("0".equals(bizResponse.error)) {
                    Data data = bizResponse.data;
                    BtPrintUtil printUtil = new BtPrintUtil(btService);
                    // The copy count comes from Hawk key "print" and defaults to 1. For example, a
                    // value of 2 calls print twice with the same BtPrintUtil, and 0 or less prints
                    // nothing.
                    int num = Hawk.get("print", 1);
                    for (int i = 0; i < num; i++) {
                        MyPrintUtils.print(OrderManageActivity.this, printUtil, data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }


    /**
     * Assigned during construction, before onCreate runs, so printSet can pass it to
     * BluetoothService. The no-argument Handler uses the creating thread's looper, which is the
     * main thread where Android builds activities.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE: // connection state changed
                    switch (msg.arg1) {

                        case BluetoothService.STATE_CONNECTED: // connected
                            Toast.makeText(OrderManageActivity.this, "已连接",
                                    Toast.LENGTH_SHORT).show();
                            // This RefreshEvent lets subscribers react to the connection. Other
                            // connection states fall to default and are ignored.
                            EventBus.getDefault().post(new RefreshEvent("connect"));
                            break;
                        case BluetoothService.STATE_CONNECTING: // connecting
                            Toast.makeText(OrderManageActivity.this, "正在连接",
                                    Toast.LENGTH_SHORT).show();
                            break;

                        default:

                            break;
                    }
                    break;
                case BluetoothService.MESSAGE_CONNECTION_LOST: // connection lost
                    Toast.makeText(OrderManageActivity.this, "连接已断开",
                            Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent("disconnect"));
                    // Stores "no" under the Hawk key "connect", so the lost connection stays
                    // recorded after this screen closes.
                    Hawk.put("connect", "no");
                    break;
                case BluetoothService.MESSAGE_UNABLE_CONNECT: // unable to connect
                    Toast.makeText(OrderManageActivity.this, "无法连接到设备",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    private void initData() {
        // getExtras must be non-null here; the "status" int defaults to 0 when it is absent.
        startTab = getIntent().getExtras().getInt("status");

        titleName.setText(R.string.订单管理);
        // Each label's listener only changes the page; the colour and marker then follow from
        // onPageSelected.
        text1.setOnClickListener(new OnTitleClickListener(0));
        text2.setOnClickListener(new OnTitleClickListener(1));
        text3.setOnClickListener(new OnTitleClickListener(2));
        text4.setOnClickListener(new OnTitleClickListener(3));

        titleList.add(getString(R.string.待接单));
        titleList.add(getString(R.string.进行中));
        titleList.add(getString(R.string.已完成));
        titleList.add(getString(R.string.已取消));

        fragments.add(new OrderJieFragment());
        fragments.add(new OrderPeiFragment());
        fragments.add(new OrderEndFragment());
        fragments.add(new OrderCacelFragment());

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        orderViewpager.setAdapter(pagerAdapter);
        // Keeps up to two pages built on each side of the current one. From page 0, pages 1 and 2
        // stay built, while page 3 is created when needed.
        orderViewpager.setOffscreenPageLimit(2);

        orderViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for title taps alike, keeping the marker and label colour
                // in step with the page.
                show(position);
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the current item fires no page-selected callback when startTab is 0, so the tab
        // colour and indicator are also set directly below.
        orderViewpager.setCurrentItem(startTab);
        setTabTitleColor(startTab);
        show(startTab);
    }

    /**
     * Colours label k with the theme colour and the others black; a k outside 0 to 3 leaves all
     * four black.
     */
    private void setTabTitleColor(int k) {
        TextView[] tabs = {text1, text2, text3, text4};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, k == i ? R.color.theme_color : R.color.black));

        }
    }

    /**
     * INVISIBLE rather than GONE keeps each marker's space, so the layout does not shift when the
     * tab changes.
     */
    private void show(int position) {
        jieImage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        peiImage.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        endImage.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        cacelImage.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * index is fixed at construction and maps a label directly to its page number.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;

        public OnTitleClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Selecting the page already shown fires no onPageSelected, so nothing else changes.
            orderViewpager.setCurrentItem(index);
        }
    }
}
