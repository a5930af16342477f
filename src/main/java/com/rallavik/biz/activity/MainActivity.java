/*
 * Runs the main screen for a business account: it binds the layout, starts a foreground service
 * and a Bluetooth print service, and on every resume asks the server for account info to fill the
 * order counters, the verification banner and the unread-message badge. Tapping a counter or icon
 * opens another screen, and the six grid cells open the management screens. When auto-accept is
 * on, an order-refresh event triggers an accept request, and with auto-print also on, a detail
 * request whose result is printed over Bluetooth. Hawk holds the settings and values shared with
 * other screens.
 */
package com.rallavik.biz.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.taobao.sophix.SophixManager;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.HomeFunctionAdapter;
import com.rallavik.biz.dialog.TipDialog;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Global;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.service.ForegroundServices;
import com.rallavik.biz.service.OrderRefreshEvent;
import com.rallavik.biz.utils.ActivityCollector;
import com.rallavik.biz.utils.BtPrintUtil;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyPrintUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.NotificationsUtils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.rallavik.biz.widget.NoScrollGridView;
import com.zj.btsdk.BluetoothService;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate must run setContentView, then ButterKnife.bind, then initData, because initData uses
 * gvHomeFunction and swipeRefresh, which only exist after binding.
 */
public class MainActivity extends BaseActivity {
    /**
     * Points at the most recently created MainActivity; it is set in initData.
     */
    public static MainActivity instance = null;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.ll_wait_order)
    LinearLayout llWaitOrder;
    @BindView(R.id.ll_wait_pei)
    LinearLayout llWaitPei;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.gv_home_function)
    NoScrollGridView gvHomeFunction;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_jie_num)
    TextView tvJieNum;
    @BindView(R.id.tv_pei_num)
    TextView tvPeiNum;
    @BindView(R.id.tv_complete_num)
    TextView tvCompleteNum;
    @BindView(R.id.tv_cancel_num)
    TextView tvCancelNum;
    @BindView(R.id.tv_song_info)
    TextView tvSongInfo;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.tv_verify_bt)
    TextView tvVerifyBt;
    @BindView(R.id.ll_verify_status)
    LinearLayout llVerifyStatus;
    @BindView(R.id.title_msg)
    TextView titleMsg;
    @BindView(R.id.tv_wait_pei)
    TextView tvWaitPei;
    @BindView(R.id.iv_second_right)
    ImageView ivSecondRight;
    @BindView(R.id.iv_chat_msg)
    ImageView ivChatMsg;
    @BindView(R.id.title_notice_fl)
    FrameLayout titleNoticeFl;
    /**
     * Labels for the six grid cells, read from R.array.function in initData; they pair by position
     * with images.
     */
    String infos[];
    /**
     * Icons for the grid cells; the position of each entry has to match the case numbers in the
     * grid click switch.
     */
    int[] images = new int[]{
            R.mipmap.ic_home_product_manager,
            R.mipmap.ic_home_eva_manager,
            R.mipmap.ic_home_material_manager,
            R.mipmap.ic_home_customer_manager,
            R.mipmap.ic_home_money_manager,
            R.mipmap.ic_home_count_manager
    };
    public HomeFunctionAdapter homeAdapter;
    /**
     * Both flags are reloaded from Hawk keys "auto" and "autoJiedan" on every onResume, so a
     * change on another screen takes effect when this screen returns.
     */
    private boolean autoPrint = false;
    private Boolean autoJiedan = false;
    /**
     * Last successful biz/info payload; it is null until the first reply arrives, and grid cell 1
     * passes it on as it stands.
     */
    Data data;
    private long mExitTime;
    private String mStaffInfo;
    private String mVersion;
    private String mDownUrl;
    /**
     * Makes only the first onResume show the modal progress dialog; later resumes refresh quietly.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The foreground service starts before initData registers for EventBus, so events it posts
        // during that window are not received here.
        Intent foregroundSev = new Intent(this, ForegroundServices.class);
        startService(foregroundSev);
        initData();
        printSet();
    }


    /**
     * Runs on every onResume. It can show up to two prompts, one about low media volume and one
     * about notifications being turned off for the app.
     */
    private void checkNotificationPermission() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int nowVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);

        // The volumes are wrapped as BigDecimal so the ratio can be rounded to two places before
        // the comparison.
        final BigDecimal nowVolumeDecimal = new BigDecimal(nowVolume + "");
        final BigDecimal maxVolumeDecimal = new BigDecimal(maxVolume + "");

        // Ratio rounded to two decimals: 1 of 15 gives 0.0666, rounded 0.07, below 0.1, so the
        // prompt shows; 2 of 15 gives 0.13 and 3 of 30 gives 0.10, neither below 0.1.
        if ((nowVolumeDecimal.divide(maxVolumeDecimal, 2, BigDecimal.ROUND_HALF_DOWN)).doubleValue() < 0.1) {

            final TipDialog tipDialog = new TipDialog(this);
            tipDialog.setText("当前系统媒体音量【过小】，可能导致您没听到【订单提示音】，是否允许好食宝调大音量？");
            tipDialog.hide();
            tipDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Raises music volume to the maximum without showing UI (flags 0) and records
                    // that level in Hawk under "volume".
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                    Hawk.put("volume", maxVolume);
                    tipDialog.dismiss();
                }
            });
            tipDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
            if (tipDialog != null) {
                tipDialog.show();
            }
        }

        // Checked separately from the volume prompt, so both dialogs can be shown on the same
        // resume.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            final TipDialog tipDialog = new TipDialog(this);
            tipDialog.setText("当前【无通知栏权限】，无法正常推送订单，请允许好食宝通知栏【全部打勾】，是否立即前往设置？");
            tipDialog.hide();
            tipDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the system app-details screen for this package; a failure to start
                        // it is caught and reported with a toast, and the dialog is dismissed
                        // either way.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                        startActivityForResult(intent, 7777);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.getInstance().showToast("打开失败，请自行打开通知管理");
                    }
                    tipDialog.dismiss();
                }
            });
            tipDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
            if (tipDialog != null) {
                tipDialog.show();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkNotificationPermission();
        // Both branches fetch the same data; the flag only decides whether the modal dialog
        // appears.
        if (isFirst) {
            isFirst = false;
            requestData(true);
        } else {
            requestData(false);
        }
        // The reply is delivered later on the main thread, so the indicator turned on here is
        // still turned off by whichever callback runs.
        swipeRefresh.setRefreshing(true);
        autoPrint = Hawk.get("auto", false);
        autoJiedan = Hawk.get("autoJiedan", false);
    }

    private void initData() {
        // Registration is balanced by the unregister in onDestroy; it is what lets
        // onMainEventThread receive OrderRefreshEvent.
        EventBus.getDefault().register(this);
        instance = this;
        ActivityCollector.addActivity(this);
        infos = getResources().getStringArray(R.array.function);
        homeAdapter = new HomeFunctionAdapter(MainActivity.this, images, infos);
        gvHomeFunction.setAdapter(homeAdapter);
        gvHomeFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions follow the order of images and infos; a position outside 0 to 5 falls
                // through and the empty intent is never started.
                switch (position) {
                    case 0:
                        intent.setClass(getApplicationContext(), GoodsManageActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(getApplicationContext(), EvaluateManageActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the last biz/info payload, which is still null if no reply has
                        // succeeded yet.
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(MainActivity.this, MaterialActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(MainActivity.this, CustomerManagerActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(MainActivity.this, MoneyManagerActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(MainActivity.this, StatsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        // Pull-to-refresh reloads without the modal dialog; the refresh indicator is cleared in
        // the request callbacks.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false);
            }
        });
        // Any incoming chat message then shows the ivChatMsg badge; tapping iv_chat hides it
        // again.
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        // Connects to chat only when a token is stored, so with an empty or missing "rong_token"
        // no connection is made here.
        String cloudToken = Hawk.get("rong_token", "");
        if (!TextUtils.isEmpty(cloudToken)) {
            connectCloud(cloudToken);
        }
    }

    private void printSet() {
        // The handler field is set when the activity is constructed, so it is already non-null
        // here; the service reports connection state back through it.
        btService = new BluetoothService(this, handler);
    }

    private void connectCloud(String cloudToken) {
        RongIM.connect(cloudToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
                // Chat profile data comes from the stored "user" record; without one the
                // connection still stands but no current user info is set.
                Data user = Hawk.get("user", null);
                if (user != null) {
                    // The chat profile is built from the stored uuid, the user's title and a logo
                    // URL made by appending user.logo to Api.BASE_PIC_URL.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(Hawk.get("uuid", ""), user.title, Uri.parse(Api.BASE_PIC_URL + user.logo)));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * showDialog chooses between the modal progress dialog and the swipe indicator. Both are cleared
     * in either callback.
     */
    public void requestData(boolean showDialog) {
        // The request body is always {"jwt":"yes"}; put on a fresh object does not fail for these
        // values, and a failure would only be logged.
        JSONObject object = new JSONObject();
        try {
            object.put("jwt", "yes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String requestBody = object.toString();
        if (showDialog) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData("biz/info", requestBody).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // body() is null on a non-2xx status; that reply takes the failure path.
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Error "0" means success; anything else shows the server message and leaves every
                // view and Hawk value unchanged.
                if (bizResponse.error.equals("0")) {
                    data = bizResponse.data;
                    // These fields are saved to Hawk so other screens can read them without a new
                    // request.
                    Hawk.put("if_show_invite", data.ifShowInvite);
                    Hawk.put("jwt", data.jwt);
                    Hawk.put("isvip", data.isvip);
                    Hawk.put("ylh_id", data.ylh_id);
                    Hawk.put("ylh_mobile", data.ylh_mobile);
                    //赋值
                    Global.account = bizResponse.data.account;
                    // Each counter is the server count followed by a unit string, e.g. an
                    // order_jie_count of 3 shows 3 followed by that unit.
                    tvJieNum.setText(data.order_jie_count + getString(R.string.个));
                    tvPeiNum.setText(data.order_pei_count + getString(R.string.个));
                    tvCompleteNum.setText(data.order_end_count + getString(R.string.个));
                    tvCancelNum.setText(data.order_cancel_count + getString(R.string.个));
                    // The greeting reuses order_pei_count, so it always matches the tvPeiNum
                    // counter.
                    tvSongInfo.setText(getString(R.string.欢迎您2) + data.title + getString(R.string.您有) + data.order_pei_count + getString(R.string.个订单待处理));
                    // verify "0" asks the user to verify, "1" checks for an agent, and "2" offers
                    // a retry after a failed check; any other value leaves the banner as it was.
                    if ("0".equals(data.verify)) {
                        llVerifyStatus.setVisibility(View.VISIBLE);
                        tvVerifyStatus.setText(R.string.请认证身份消息);
                        tvVerifyBt.setText(R.string.去认证);
                    } else if ("1".equals(data.verify)) {

                        // Verified accounts with isHaveAgent other than "1" keep the banner with
                        // an agent notice and its button hidden; with "1" the banner is hidden.
                        if (!TextUtils.equals(data.isHaveAgent, "1")) {
                            llVerifyStatus.setVisibility(View.VISIBLE);
                            tvVerifyStatus.setText("由于您不属于任何代理商，暂时无法正常营业，请与当地代理商联系");
                            tvVerifyBt.setVisibility(View.GONE);
                        } else {
                            llVerifyStatus.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(data.verify)) {
                        llVerifyStatus.setVisibility(View.VISIBLE);
                        tvVerifyStatus.setText(R.string.认证失败请);
                        tvVerifyBt.setText(R.string.重新认证);
                    }
                    // The badge shows for any non-empty count other than "0"; for example "3"
                    // shows it, while "" or "0" hides it.
                    if (!TextUtils.isEmpty(data.msg_new_count) && !"0".equals(data.msg_new_count)) {
                        titleMsg.setVisibility(View.VISIBLE);
                    } else {
                        titleMsg.setVisibility(View.GONE);
                    }
                } else {
                    // The toast shows only the server message; the last good data stays in place.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                t.printStackTrace();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // A network error, a non-2xx reply (forwarded from onResponse) and any other
                // failure all show the same toast.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * R.id.ll_cacel has no bound field, only this handler. Status extras: 0 awaiting acceptance, 1
     * awaiting delivery, 2 complete, 3 cancelled.
     */
    @OnClick({R.id.iv_message, R.id.iv_set, R.id.iv_chat, R.id.ll_wait_order, R.id.ll_wait_pei, R.id.ll_cacel, R.id.ll_complete, R.id.tv_song_info, R.id.ll_verify_status, R.id.iv_second_right})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Ids not listed in the @OnClick set never reach this switch, so no default branch is
        // needed.
        switch (view.getId()) {
            case R.id.iv_message:
                intent.setClass(getApplication(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_second_right:
                intent.setClass(this, ScallingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_set:
                intent.setClass(getApplication(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_chat:
                // The badge is cleared before the conversation list opens, whether or not the chat
                // instance exists.
                ivChatMsg.setVisibility(View.GONE);
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().startConversationList(this);
                else
                    MyToast.getInstance().showToast(getString(R.string.服务未启动), SuperToast.Background.GRAY);
                break;
            case R.id.ll_verify_status:
                intent.setClass(getApplicationContext(), IdentityActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_song_info:
                // The greeting opens the same status as ll_wait_pei (1), matching the pending
                // count it shows.
                intent.putExtra("status", 1);
                intent.setClass(this, OrderManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wait_order:
                intent.putExtra("status", 0);
                intent.setClass(this, OrderManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wait_pei:
                intent.putExtra("status", 1);
                intent.setClass(this, OrderManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_complete:
                intent.putExtra("status", 2);
                intent.setClass(this, OrderManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cacel:
                intent.putExtra("status", 3);
                intent.setClass(this, OrderManageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Created in printSet and stopped and cleared in onDestroy; getService returns null after
     * that.
     */
    private BluetoothService btService;

    public BluetoothService getService() {
        return btService;
    }

    /**
     * The event message is taken as an order id; nothing happens unless auto-accept is on and the
     * message is non-empty.
     */
    @Subscribe
    public void onMainEventThread(OrderRefreshEvent refreshEvent) {
        String msg = refreshEvent.getmMsg();
        if (autoJiedan && !TextUtils.isEmpty(msg)) {
            request(msg);
        }
    }

    /**
     * Sends an accept request for one order while showing the modal dialog; on success it prints
     * only if autoPrint was on when the reply arrived.
     */
    public void request(final String order_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestBody = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/order/jiedan", requestBody).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast(getString(R.string.接单成功), SuperToast.Background.GRAY);
                    // The print path reuses the same order id, so printing happens only after the
                    // server has accepted the order.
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

    /**
     * Fetches the order details without a dialog and prints them over the Bluetooth service; a
     * failed reply or error code only gets logged, with no toast.
     */
    public void requestDetail(String order_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestBody = object.toString();
        HttpUtils.requestData("biz/order/detail", requestBody).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if ("0".equals(bizResponse.error)) {
                    // The local variable hides the activity's data field, so a detail reply never
                    // replaces the biz/info payload.
                    Data data = bizResponse.data;
                    BtPrintUtil printUtil = new BtPrintUtil(btService);
                    // The stored "print" count sets the number of copies: with no value one copy
                    // prints, a value of 2 prints twice, and 0 prints nothing.
                    int num = Hawk.get("print", 1);
                    for (int i = 0; i < num; i++) {
                        MyPrintUtils.print(MainActivity.this, printUtil, data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored printer connection flag, as the connection-lost branch of the handler
        // also does.
        Hawk.put("connect", "no");
        // Balances the register in initData, so order events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (btService != null) {
            btService.stop();
            btService = null;
        }
    }

    /**
     * Only shows the unread badge; the message content is not used.
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left) {
            ivChatMsg.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing this activity, so the screen
        // and its services keep running.
        moveTaskToBack(true);
    }

    /**
     * Finishes through the default back handling, then kills the process through SophixManager 500
     * ms later.
     */
    private void exit() {
        super.onBackPressed();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SophixManager.getInstance().killProcessSafely();
            }
        }, 500);
    }

    /**
     * Receives the messages that the BluetoothService created in printSet sends; it handles state
     * changes, a lost connection and a failed connection, and ignores any other message.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE:     // 连接状态变化
                    // Only the connecting and connected states get a toast; other state values are
                    // ignored.
                    switch (msg.arg1) {
                        case BluetoothService.STATE_CONNECTING:     // 正在连接
                            Toast.makeText(MainActivity.this, "正在连接", Toast.LENGTH_SHORT).show();
                            break;
                        case BluetoothService.STATE_CONNECTED:     // 已连接
                            Toast.makeText(MainActivity.this, "已连接", Toast.LENGTH_SHORT).show();
                            // Other screens listening on EventBus get a "connect" RefreshEvent,
                            // paired with the "disconnect" one below.
                            EventBus.getDefault().post(new RefreshEvent("connect"));
                            break;
                    }
                    break;
                case BluetoothService.MESSAGE_CONNECTION_LOST:     // 连接已断开
                    Toast.makeText(MainActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent("disconnect"));
                    // The stored "connect" flag is set to "no" here and in onDestroy; no code in
                    // this class sets it to any other value.
                    Hawk.put("connect", "no");
                    break;
                case BluetoothService.MESSAGE_UNABLE_CONNECT:     // 无法连接设备
                    Toast.makeText(MainActivity.this, "无法连接到设备", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
