/*
 * Shows a shop profile menu and routes each row tap to its own screen. On creation it binds the
 * views, registers on the default EventBus and fetches shop info from the biz/info endpoint. The
 * response fills the data and noticeInfo fields, sets the bank and verification status texts, and
 * caches the ylh_id and ylh_mobile values in Hawk for later clicks. A RefreshEvent with a matching
 * message triggers a new fetch, and onResume shows or hides the share row from a stored flag.
 * Until the first successful response, data and noticeInfo are null, and clicks pass those nulls
 * on to the next screen.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 【资料管理】界面
 */
public class MaterialActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.rl_putshare)
    RelativeLayout rl_Putshare;
    /**
     * Taken from data.info on each successful fetch and handed to the notice screen; null before
     * that.
     */
    private String noticeInfo;
    /**
     * Replaced wholesale on each successful fetch, including by null when the response carries no
     * data.
     */
    private Data data;


    @BindView(R.id.rl_base_material)
    RelativeLayout rlBaseMaterial;
    @BindView(R.id.rl_business_setup)
    RelativeLayout rlBusinessSetup;
    @BindView(R.id.rl_bdylh)
    RelativeLayout rlBdylh;
    @BindView(R.id.rl_note_manager)
    RelativeLayout rlNoteManager;
    @BindView(R.id.rl_delivery_manage)
    RelativeLayout rlDeliveryManage;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_ticket_manager)
    RelativeLayout rlTicketManager;
    @BindView(R.id.tv_verify)
    TextView tvVerify;

    @BindView(R.id.rl_id_info)
    RelativeLayout rlIdInfo;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rl_bank_set)
    RelativeLayout rlBankSet;
    @BindView(R.id.rl_album_manager)
    RelativeLayout rlAlbumManager;

    @BindView(R.id.rl_tuan_manager)
    RelativeLayout rlTuanManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, since the views are looked up in this content view.
        setContentView(R.layout.activity_materia);
        // Runs before initData, which writes to titleName right away.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // lifetime, including while it is in the background.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.资料管理);

        requestData(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a flag changed by another screen takes effect on return; a
        // missing key defaults to "0", which hides the row.
        String ifShowInvite = Hawk.get("if_show_invite", "0");
        Utils.syso("ifShowInvite : " + ifShowInvite);
        // TextUtils.equals tolerates null, so a stored null hides the row too.
        if (TextUtils.equals("1", ifShowInvite)) {
            rl_Putshare.setVisibility(View.VISIBLE);
        } else {
            rl_Putshare.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.title_back,
            R.id.rl_base_material,
            R.id.rl_buyvip,
            R.id.rl_myscroe,
            R.id.rl_bdylh,
            R.id.rl_putshare,
            R.id.rl_business_setup,
            R.id.rl_business_time,
            R.id.rl_note_manager,
            R.id.rl_delivery_manage,
            R.id.rl_discount,
            R.id.rl_ticket_manager,
            R.id.rl_tuan_manager,
            R.id.rl_id_info,
            R.id.rl_bank_set,
            R.id.rl_album_manager
    })
    public void onClick(View view) {
        // Shared by most cases; only the branches that call setClass use it, while the member
        // branch builds its own intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            //黄金会员
            case R.id.rl_buyvip:
                Intent it = new Intent(this, Html5Activity.class);
                Bundle bd = new Bundle();
                // The JWT is appended from Hawk and is an empty string when none is stored.
                bd.putString("url", Api.BASE_URL + "ucenter/buyvip/indexV2?client_agent=android&jwt=" + Hawk.get("jwt", ""));
                bd.putString("title", "黄金会员");
                // The url and title go inside a Bundle stored under the key "bundle", not as
                // top-level extras.
                it.putExtra("bundle", bd);
                startActivity(it);
                break;
            case R.id.rl_myscroe:

                intent.setClass(this, Av_MyScroe.class);
                startActivity(intent);

                break;
            case R.id.rl_base_material:
                intent.setClass(getApplicationContext(), BaseMateriaActivity.class);
                Bundle bundleone = new Bundle();
                // Can be null if the fetch has not finished or returned no data.
                bundleone.putSerializable("data", data);
                intent.putExtras(bundleone);
                startActivity(intent);

                break;
            case R.id.rl_bdylh:
                // Both values are the ones cached by requestData; they are empty strings if it
                // never succeeded.
                String ylhid = Hawk.get("ylh_id", "");
                String ylhmobile = Hawk.get("ylh_mobile", "");
                // An empty or missing id opens the web page for binding; otherwise the screen for
                // an existing binding gets the id and mobile.
                if (TextUtils.isEmpty(ylhid)) {
                    intent.setClass(this, Html5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "绑定云联惠ID");
                    // This local shadows the field and comes from the "user" entry in Hawk; if
                    // that entry is absent, the click starts nothing.
                    Data data = Hawk.get("user", null);
                    if (data != null) {
                        bundle.putString("url", Api.YLH_URL + "ylh?from=app&bind_only=1&uu_mobile=" + data.mobile);
                        intent.putExtra("bundle", bundle);
                        // Request code 6666 identifies the result of this launch when it comes
                        // back.
                        startActivityForResult(intent, 6666);
                    }

                } else {
                    intent.setClass(this, Av_Temp_YLHBingding.class);
                    intent.putExtra("id", ylhid);
                    intent.putExtra("mobile", ylhmobile);
                    startActivity(intent);
                }


                break;
            case R.id.rl_putshare:
                intent.setClass(this, Av_PutSharePeople.class);
                startActivity(intent);
                break;
            case R.id.rl_business_setup:
                intent.setClass(this, ShopStatusActivityUp.class);
                startActivity(intent);
                break;
            case R.id.rl_business_time:
                intent.setClass(this, BusinessSetupActivity.class);
                // The same object as in the base material branch, but passed as a direct extra
                // under "data".
                intent.putExtra("data", data);
                startActivity(intent);
                break;
            case R.id.rl_note_manager:
                intent.setClass(this, NoticeManagerActivity.class);
                intent.putExtra("info", noticeInfo);
                startActivity(intent);
                break;
            case R.id.rl_delivery_manage:
                intent.setClass(this, PeiSongManagerActivityUp.class);
                startActivity(intent);
                break;
            case R.id.rl_discount:
                intent.setClass(this, OutDeliverDiscountSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_ticket_manager:
                intent.setClass(this, DiscountTickActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_tuan_manager:
                //设置里面的内容
                intent.setClass(this, ShopSetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_id_info:
                intent.setClass(getApplicationContext(), IdentityActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bank_set:
                intent.setClass(getApplicationContext(), BankActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_album_manager:
                intent.setClass(this, EviAlbumActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 请求商家资料,用于更新自身状态
     */
    public void requestData(boolean showDialog) {
        // The request body is an empty JSON object, "{}".
        JSONObject object = new JSONObject();
        String str = object.toString();
        // The progress dialog is shown on every call, whatever the argument.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/info", str);

        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Dismissed first on both paths, so the dialog never stays up after a reply.
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A null body, as with a non-success status or an empty reply, goes through
                // onFailure. For example, HTTP 500 becomes IOException("HTTP 500") and shows the
                // network-error toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The string "0" in error means success; any other value shows the server's
                // message instead.
                if (bizResponse.error.equals("0")) {
                    data = bizResponse.data;
                    if (data != null) {
                        // Cached so the rlBdylh click can choose its branch without a new request.
                        Hawk.put("ylh_id", data.ylh_id);
                        Hawk.put("ylh_mobile", data.ylh_mobile);
                        noticeInfo = data.info;
                        // A null account or a blank account_name both show the R.string.去设置 text;
                        // only a non-empty name counts as set.
                        if (data.account == null || TextUtils.isEmpty(data.account.account_name)) {
                            tvSet.setText(R.string.去设置);
                        } else {
                            tvSet.setText(R.string.已设置);
                        }
                        // Only "0", "1" and "2" change the text; any other verify value leaves the
                        // previous text in place.
                        if ("0".equals(data.verify)) {
                            tvVerify.setText(R.string.去认证);
                        } else if ("1".equals(data.verify)) {
                            tvVerify.setText(R.string.已认证);
                        } else if ("2".equals(data.verify)) {
                            tvVerify.setText(R.string.重新认证);
                        }
                    }
                } else {
                    // The server-provided message is shown as is, on a gray toast.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Dismisses the dialog before reporting, matching the success path.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    /**
     * 接收事件总线的消息
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        final String msg = event.getmMsg();
        // Only the messages "material_ok" and "setting" trigger a refetch; every other
        // RefreshEvent is ignored.
        if ((msg.equals("material_ok") || msg.equals("setting"))) {
            requestData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep delivering to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
