/*
 * Shows one order's details fetched from the server, together with the next action the order's
 * state allows. onCreate binds the views; initData then registers for EventBus refresh events and
 * requests the order whose id came in the intent. Each successful response replaces the shared
 * data field and redraws prices, discounts, customer, staff, delivery mode, logs, review and the
 * bottom action button. On success each action request (accept, give up, start delivery,
 * delivered) posts an "order_ok" RefreshEvent, which the subscriber turns into a fresh detail
 * request. The title's right button prints the stored data by cloud or Bluetooth, chosen by flags
 * read from Hawk.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.CommonAdapter;
import com.rallavik.biz.adapter.OrderLogsAdapter;
import com.rallavik.biz.adapter.PhotoAdapter;
import com.rallavik.biz.dialog.SecondCodeDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.CommentInfo;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.OrderLogs;
import com.rallavik.biz.model.Product;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.model.Staff;
import com.rallavik.biz.model.Waimai;
import com.rallavik.biz.utils.BtPrintUtil;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyPrintUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.NoScrollListView;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.rallavik.biz.widget.NoScrollGridView;
import com.zj.btsdk.BluetoothService;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view field below is filled by the binder when ButterKnife.bind runs, so all of them are
 * null before onCreate reaches that call and after unbinding.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_order_status_bt)
    TextView tvOrderStatusBt;
    @BindView(R.id.get_order)
    TextView getOrder;
    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.send_time)
    TextView sendTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.ll_no_scroll_list_view)
    NoScrollListView llNoScrollListView;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_pei_amount)
    TextView tvPeiAmount;
    @BindView(R.id.ll_pei_amount)
    LinearLayout llPeiAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_first_order_discount)
    TextView tvFirstOrderDiscount;
    @BindView(R.id.rl_first_discount)
    RelativeLayout rlFirstDiscount;
    @BindView(R.id.tv_man_jian_discount)
    TextView tvManJianDiscount;
    @BindView(R.id.rl_man_jian_discount)
    RelativeLayout rlManJianDiscount;
    @BindView(R.id.tv_red_page_discount)
    TextView tvRedPageDiscount;
    @BindView(R.id.rl_red_page_discount)
    RelativeLayout rlRedPageDiscount;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_song_type)
    TextView tvSongType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_staff_location)
    ImageView ivStaffLocation;
    @BindView(R.id.iv_staff_phone)
    ImageView ivStaffPhone;
    @BindView(R.id.ll_staff_info)
    LinearLayout llStaffInfo;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lv_status)
    NoScrollListView lvStatus;
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.ll_eva)
    LinearLayout llEva;
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    @BindView(R.id.ll_staff_desc)
    LinearLayout llStaffDesc;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_quan_discount)
    TextView tvQuanDiscount;
    @BindView(R.id.rl_quan_discount)
    RelativeLayout rlQuanDiscount;

    /**
     * The order id from the launching intent. It is reused for refresh, give up, start delivery
     * and cloud print, while accept and delivered send data.order_id from the response instead.
     */
    String orderId;
    private CommonAdapter commonAdapter;
    private OrderLogsAdapter orderLogsAdapter;
    private SecondCodeDialog secondCodeDialog;
    /**
     * Bluetooth service borrowed from MainActivity.instance. It stays null if that instance was
     * absent in initData, and the print path then tries the lookup again.
     */
    private BluetoothService btService = null;
    /**
     * The last successful detail response. Listeners created in onResponse read this field when
     * clicked, not when created, so after a refresh they act on the newest data. Printing reads it
     * too.
     */
    Data data;
    private PhotoAdapter photoAdapter;

    /**
     * The code shows and hides this text view's parent as a whole, not the text view alone.
     */
    @BindView(R.id.tv_yinmaodou_amount)
    TextView mTvJianYingMaoDou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before initData, because initData immediately uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // MainActivity.instance is a static reference that can be null here. In that case
        // btService stays null until the print click looks it up again.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        // Registration lets action results and events from other screens trigger a reload. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.订单详情);
        titleRight.setText(R.string.打印);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        orderLogsAdapter = new OrderLogsAdapter(this);
        lvStatus.setAdapter(orderLogsAdapter);
        // A pull-to-refresh sends the same request for the same order. Both callbacks stop the
        // refresh indicator.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(orderId, false, false);
            }
        });
        // The first load, which runs as soon as the screen is set up.
        requestData(orderId, true, false);
    }

    /**
     * Posts {"order_id": ...} to biz/order/detail and renders the result. The progress dialog is
     * shown on every call, including pull-to-refresh and event-triggered reloads. The result
     * arrives later in one of the two callbacks, and enqueue itself returns at once.
     */
    public void requestData(String order_id, boolean mVshow, boolean pShow) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/order/detail", str);
        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The spinner is cleared only if it is showing, which covers requests started by a
                // swipe and any swipe that overlaps another request.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A null body, which Retrofit gives for a non-2xx response or no content, is
                // passed to onFailure so the same toast and cleanup run. The status code is
                // carried only in the exception message, which onFailure does not show.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error value of "0" means success. Any other value shows the server's message
                // and leaves the previously rendered content on screen.
                if (bizResponse.error.equals("0")) {
                    data = bizResponse.data;
                    // The print action is shown once data is set, so printing never starts
                    // without it.
                    titleRight.setVisibility(View.VISIBLE);
                    final List<Product> products = data.products;
                    final Staff staff = data.staff;
                    tvOrderNum.setText(data.order_id);
                    orderStatus.setText(data.order_status_label);
                    // A new CommonAdapter is built on each successful response rather than
                    // updating the old one.
                    commonAdapter = new CommonAdapter(OrderDetailActivity.this, "product");
                    commonAdapter.setProducts(products);
                    llNoScrollListView.setAdapter(commonAdapter);
                    // A row appears only for a positive value: package_price "2.50" shows the row
                    // as the money string plus "2.50", while "" or "0" hides it. Because &&
                    // short-circuits, parsing is reached only for non-empty text.
                    if (!TextUtils.isEmpty(data.package_price) && Float.parseFloat(data.package_price) > 0) {
                        llPackagePrice.setVisibility(View.VISIBLE);
                        tvPackagePrice.setText(getString(R.string.钱) + data.package_price);
                    } else {
                        llPackagePrice.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.freight) && Float.parseFloat(data.freight) > 0) {
                        llPeiAmount.setVisibility(View.VISIBLE);
                        tvPeiAmount.setText(getString(R.string.钱) + data.freight);
                    } else {
                        llPeiAmount.setVisibility(View.GONE);
                    }
                    tvTotalAmount.setText(getString(R.string.钱) + data.total_price);
                    // An empty value hides the row. Otherwise Utils.toFloat decides: a value at or
                    // below zero hides the row, and a positive value shows the minus-prefixed
                    // amount.
                    if (TextUtils.isEmpty(data.choose_silvercat_bean)) {
                        ((View) mTvJianYingMaoDou.getParent()).setVisibility(View.GONE);
                    } else {
                        if (Utils.toFloat(data.choose_silvercat_bean) <= 0) {
                            ((View) mTvJianYingMaoDou.getParent()).setVisibility(View.GONE);
                        } else {
                            ((View) mTvJianYingMaoDou.getParent()).setVisibility(View.VISIBLE);
                            mTvJianYingMaoDou.setText("-\uffe5" + Utils.toFloat(data.choose_silvercat_bean));
                        }
                    }
                    // The first-order, ManJian, red-packet and coupon discount rows all follow the
                    // same positive-value rule, parsed as double, and each is prefixed with the
                    // negative-money string.
                    if (!TextUtils.isEmpty(data.first_youhui) && Double.parseDouble(data.first_youhui) > 0) {
                        rlFirstDiscount.setVisibility(View.VISIBLE);
                        tvFirstOrderDiscount.setText(getString(R.string.负钱) + data.first_youhui);
                    } else {
                        rlFirstDiscount.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.order_youhui) && Double.parseDouble(data.order_youhui) > 0) {
                        rlManJianDiscount.setVisibility(View.VISIBLE);
                        tvManJianDiscount.setText(getString(R.string.负钱) + data.order_youhui);
                    } else {
                        rlManJianDiscount.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.hongbao) && Double.parseDouble(data.hongbao) > 0) {
                        rlRedPageDiscount.setVisibility(View.VISIBLE);
                        tvRedPageDiscount.setText(getString(R.string.负钱) + data.hongbao);
                    } else {
                        rlRedPageDiscount.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.coupon) && Double.parseDouble(data.coupon) > 0) {
                        rlQuanDiscount.setVisibility(View.VISIBLE);
                        tvQuanDiscount.setText(getString(R.string.负钱) + data.coupon);
                    } else {
                        rlQuanDiscount.setVisibility(View.GONE);
                    }
                    tvActualAmount.setText(getString(R.string.钱) + data.amount);
                    String payCode = data.pay_code;
                    // equals is called on pay_code itself, so the response must supply it. Any
                    // value other than the four listed, including an empty one, gets the final
                    // label.
                    if (payCode.equals("money")) {
                        tvType.setText("余额支付");
                    } else if (payCode.equals("wxpay")) {
                        tvType.setText("微信在线支付");
                    } else if (payCode.equals("alipay")) {
                        tvType.setText("支付宝在线支付");
                    } else if (payCode.equals("hcmcoin")) {
                        tvType.setText("猫豆支付");
                    } else {
                        tvType.setText("货到付款");
                    }
                    sendTime.setText(data.pei_time_label);
                    if (TextUtils.isEmpty(data.intro)) {
                        note.setText(R.string.无);
                    } else {
                        note.setText(data.intro);
                    }
                    tvCustomerName.setText(data.contact);
                    tvCustomerPhone.setText(data.mobile);
                    // The dialler reads data.mobile when tapped, so after a refresh it uses the
                    // newest number.
                    ivCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.dialPhone(OrderDetailActivity.this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
                        }
                    });
                    // dateline goes through Utils.convertDate with a minute-precision pattern.
                    String orderTime = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                    tvOrderTime.setText(orderTime);

                    //配送员信息
                    if (staff != null && !TextUtils.isEmpty(staff.name) && !"0".equals(staff.staff_id)) {
                        llStaff.setVisibility(View.VISIBLE);
                        tvName.setText(staff.name);
                        ivStaffPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.dialPhone(OrderDetailActivity.this, " 你确定要拨打配送员电话吗?", staff.mobile);
                            }
                        });
                        ivStaffLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(OrderDetailActivity.this, ShopMapActivity.class);
                                intent.putExtra("lat", staff.lat);
                                intent.putExtra("lng", staff.lng);
                                startActivity(intent);
                            }
                        });
                    } else {
                        llStaff.setVisibility(View.GONE);
                    }

                    // pei_type "0" and "1" show the address (addr, with house appended when house
                    // is non-empty) and the location icon. "3" replaces the address with the
                    // pickup label and hides the icon. Any other value leaves these views as they
                    // were.
                    if ("0".equals(data.pei_type)) {
                        tvOrderType.setVisibility(View.GONE);
                        tvSongType.setText(R.string.商家送);
                        if (TextUtils.isEmpty(data.house)) {
                            tvAddress.setText(data.addr);
                        } else {
                            tvAddress.setText(data.addr + data.house);
                        }
                        ivLocation.setVisibility(View.VISIBLE);
                    } else if ("1".equals(data.pei_type)) {
                        ivLocation.setVisibility(View.VISIBLE);
                        tvSongType.setText(R.string.平台送);
                        tvOrderType.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(data.house)) {
                            tvAddress.setText(data.addr);
                        } else {
                            tvAddress.setText(data.addr + data.house);
                        }
                    } else if ("3".equals(data.pei_type)) {
                        tvSongType.setText(R.string.自提);
                        tvAddress.setText(R.string.自提);
                        tvOrderType.setVisibility(View.VISIBLE);
                        ivLocation.setVisibility(View.GONE);
                    }

                    // Set for every pei_type, and it opens the map at the order's own lat and lng.
                    // It cannot be tapped while hidden for pickup orders.
                    ivLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(OrderDetailActivity.this, ShopMapActivity.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                            startActivity(intent);
                        }
                    });
                    List<OrderLogs> logs = data.logs;
                    // The logs adapter was created once in initData, so it is refilled and
                    // notified rather than replaced.
                    orderLogsAdapter.setDatas(logs);
                    orderLogsAdapter.notifyDataSetChanged();
                    tvOrderStatusBt.setText(getString(R.string.钱) + data.amount);
                    CommentInfo commentInfo = data.comment_info;
                    // The review section needs order_status "8", comment_status "1" and a
                    // non-empty comment. The photo grid's adapter is set only in the branch where
                    // a reply exists.
                    if ("8".equals(data.order_status) && "1".equals(data.comment_status) && commentInfo != null && !TextUtils.isEmpty(commentInfo.content)) {
                        llEva.setVisibility(View.VISIBLE);
                        llReply.setVisibility(View.GONE);
                        tvEvaContent.setText(commentInfo.content);
                        if (!TextUtils.isEmpty(commentInfo.reply)) {
                            llReply.setVisibility(View.VISIBLE);
                            tvReplyContent.setText(commentInfo.reply);
                            photoAdapter = new PhotoAdapter(OrderDetailActivity.this);
                            photoAdapter.setDatas(commentInfo.photo_list);
                            gvPhoto.setAdapter(photoAdapter);
                        } else {
                            llReply.setVisibility(View.GONE);
                        }
                    } else {
                        llEva.setVisibility(View.GONE);
                    }


                    // The give-up action is offered only for status "0". Every branch of the chain
                    // below except accept hides it again.
                    if ("0".equals(data.order_status)) {
                        tvGiveUp.setVisibility(View.VISIBLE);
                        tvGiveUp.setText(R.string.放弃接单);
                        tvGiveUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reuqestGiveUP(orderId);
                            }
                        });
                    }
                    // The branches are tried in order, and the first match sets the bottom button.
                    // Example: status "0", online_pay "1", pay_status "0" matches here and gives
                    // an accept button that sends order_id and pei_type to request.
                    if ("0".equals(data.order_status) && ("0".equals(data.online_pay)
                            || ("1".equals(data.online_pay) && ("1".equals(data.pay_status) || "0".equals(data.pay_status))))) {
                        getOrder.setText(R.string.接单);
                        getOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                request(data.order_id, data.pei_type);
                            }
                        });
                    } else if ("3".equals(data.pei_type) && Integer.parseInt(data.order_status) < 8 && (!"-1".equals(data.order_status) || "0".equals(data.order_status))) {
                        tvGiveUp.setVisibility(View.GONE);
                        getOrder.setText(R.string.验证核销);
                        getOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showScanDialg();
                            }
                        });
                    } else if ("0".equals(data.pei_type) && ("1".equals(data.order_status) || "2".equals(data.order_status))) {
                        tvGiveUp.setVisibility(View.GONE);
                        getOrder.setText(R.string.开始配送);
                        getOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestPei("biz/order/pei", orderId);
                            }
                        });
                    } else if ("1".equals(data.pei_type) && ("1".equals(data.order_status) || "2".equals(data.order_status)) && "0".equals(data.staff_id)) {
                        tvGiveUp.setVisibility(View.GONE);
                        getOrder.setText(R.string.等待骑手接单);
                        getOrder.setBackgroundResource(R.drawable.bg_gray);
                        getOrder.setEnabled(false);
                    } else if ("0".equals(data.pei_type) && "3".equals(data.order_status)) {
                        getOrder.setText("已送达");
                        getOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestPei("biz/order/delivered", data.order_id);
                            }
                        });
                        tvGiveUp.setVisibility(View.GONE);
                    } else if ("8".equals(data.order_status) && "1".equals(data.comment_status) && data.comment_info != null && TextUtils.isEmpty(data.comment_info.reply)) {
                        tvGiveUp.setVisibility(View.GONE);
                        getOrder.setEnabled(true);
                        getOrder.setText(R.string.回复);
                        getOrder.setBackgroundResource(R.drawable.orange_btn_bg);
                        getOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(OrderDetailActivity.this, EvaluateReplyActivity.class);
                                intent.putExtra("type", "order");
                                intent.putExtra("id", data.order_id);
                                startActivity(intent);

                            }
                        });
                    } else {
                        tvGiveUp.setVisibility(View.GONE);
                        getOrder.setBackgroundResource(R.drawable.bg_gray);
                        getOrder.setText(data.order_status_label);
                        getOrder.setEnabled(false);
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

            }
        });
    }

    /**
     * 切换配送模式
     */
    public void setType(String order_id, String pei_type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("pei_type", pei_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/order/pei_type_set", str);
        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("order_ok"));
                } else {
                    CustomeroadingIndicatorDialog.dismiss();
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

    /**
     * 抢单、开始配送、已送达共用一个接口
     */
    public void requestPei( final String url, String order_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> responseCall = HttpUtils.requestData(url, str);
        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // The event reaches this activity's own subscriber, which reloads the detail,
                    // and any other registered subscriber.
                    EventBus.getDefault().post(new RefreshEvent("order_ok"));
                    switch (url){
                        case "biz/order/pei":
                            MyToast.getInstance().showToast(getString(R.string.开始配送), SuperToast.Background.BLUE);
                            break;
                        case "biz/order/qiang":
                            MyToast.getInstance().showToast(getString(R.string.开始配送), SuperToast.Background.BLUE);
                            break;
                        case "biz/order/delivered":
                            MyToast.getInstance().showToast(getString(R.string.配送完成), SuperToast.Background.BLUE);
                            break;
                    }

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

    /**
     * Each call builds a new dialog and stores it in the field the listeners read. Confirm rejects
     * an empty code with a toast, otherwise sends it, and closes the dialog either way. Scan opens
     * ScallingActivity without waiting for a result.
     */
    public void showScanDialg() {
        secondCodeDialog = new SecondCodeDialog(this);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = secondCodeDialog.getcode();
                if (Utils.isEmpty(code)) {
                    MyToast.getInstance().showToast(getString(R.string.密码不能为空), SuperToast.Background.BLUE);
                } else {
                    requestCodeGet(code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailActivity.this, ScallingActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();

    }

    /**
     * Posts the code as spend_number to biz/order/ziti_get without a progress dialog. On success
     * it opens WaimaiResumeActivity with the whole response data as a Serializable extra, but only
     * when data.waimai is non-null; otherwise nothing is shown.
     */
    public void requestCodeGet(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("spend_number", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/order/ziti_get", str);
        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    Data ziti = bizResponse.data;
                    Waimai waimai = ziti.waimai;
                    if (waimai != null) {
                        Intent intent = new Intent(OrderDetailActivity.this, WaimaiResumeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", ziti);
                        intent.putExtras(bundle);
                        startActivity(intent);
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

    /**
     * Accepts the order by posting order_id and pei_type to biz/order/jiedan. On success it
     * broadcasts "order_ok", so this screen reloads with the new status.
     */
    public void request(String order_id, String pei_type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("pei_type", pei_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/order/jiedan", str);
        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("order_ok"));
                    MyToast.getInstance().showToast(getString(R.string.接单成功), SuperToast.Background.GRAY);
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

    //放弃接单

    public void reuqestGiveUP(String order_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> responseCall = HttpUtils.requestData("biz/order/cancel", str);
        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("order_ok"));
                    MyToast.getInstance().showToast(getString(R.string.放弃接单成功), SuperToast.Background.GRAY);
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


    /**
     * Reached through the binder's listeners on the two title views; any other id falls through
     * the switch.
     */
    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Print settings are read from Hawk on every click, with defaults when unset: "no"
                // connection, Bluetooth off, cloud off, count "1", cloud status false and 0 cloud
                // printers. The cloud flag takes priority: when it is set, Bluetooth is never
                // tried.
                String status = Hawk.get("connect", "no");
                Boolean blu = Hawk.get("blu", false);
                Boolean cloud = Hawk.get("cloud", false);
                String cloudNum = Hawk.get("cloudPrint", "1");
                boolean cloudStatus = Hawk.get("cloudStatus", false);
                Integer cloudData = Hawk.get("cloudData", 0);
                if (cloud) {
                    // Cloud printing needs cloudStatus true and a positive cloudData. For example,
                    // cloudStatus true with cloudData 0 only shows the no-printer toast.
                    if (!cloudStatus || cloudData <= 0) {
                        Toast.makeText(this, "没有可用的云打印机", Toast.LENGTH_SHORT).show();
                    } else {
                        requestCloudPrint("biz/printer/printorder", orderId, cloudNum);
                    }

                } else {
                    if (blu) {
                        // A connection value of "no" opens printer setup instead of printing.
                        if ("no".equals(status)) {
                            Intent intent = new Intent(this, SelectPrintSetActivity.class);
                            startActivity(intent);
                            Toast.makeText(this, "未连接蓝牙打印机", Toast.LENGTH_SHORT).show();
                        } else {
                            // The service is looked up again in case MainActivity.instance was
                            // absent when initData ran.
                            if (btService == null && MainActivity.instance != null) {
                                btService = MainActivity.instance.getService();
                            }
                            BtPrintUtil printUtil = new BtPrintUtil(btService);
                            // The order is printed num times in a row, so print=2 gives two
                            // receipts. The data used is whatever the last successful detail
                            // response stored.
                            int num = Hawk.get("print", 1);
                            for (int i = 0; i < num; i++) {
                                MyPrintUtils.print(this, printUtil, data);
                            }

                        }

                    } else {
                        Intent intent = new Intent(this, SelectPrintSetActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast("未选择打印机", SuperToast.Background.BLUE);
                    }
                }
                break;
        }
    }

    // 云打印
    private void requestCloudPrint(final String url, final String order_id, String cloudPrintNum) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("num", cloudPrintNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> responseCall = HttpUtils.requestData(url, str);
        responseCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast("订单已提交至云打印机", SuperToast.Background.BLUE);
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event. Only
     * "order_ok" and "reply_ok" trigger a reload of the same order, and other messages are
     * ignored.
     */
    @Subscribe
    public void onMainEventThread(RefreshEvent refreshEvent) {
        String msg = refreshEvent.getmMsg();
        if ("order_ok".equals(msg)||"reply_ok".equals(msg)) {
            requestData(orderId, false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
