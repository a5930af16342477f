/*
 * Shows the review status of three verification items in the ziliao, zhizhao and xuke labels, and
 * opens the matching detail screen for each. On create it binds the views, registers on EventBus
 * and posts an empty JSON request to "biz/verify". A successful response is stored in data, and
 * each label gets a status text chosen from a status string and a number field. Tapping a row
 * passes that same data object to the next activity under the extra key "verify". A RefreshEvent
 * with message "verify" reissues the request with a progress dialog, and onDestroy unregisters
 * from the bus.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登记认证
 */
public class IdentityActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;

    @BindView(R.id.ziliao)
    TextView ziliao;

    @BindView(R.id.authentication)
    RelativeLayout authentication;

    @BindView(R.id.zhizhao)
    TextView zhizhao;

    @BindView(R.id.businessLicence)
    RelativeLayout businessLicence;

    @BindView(R.id.xuke)
    TextView xuke;

    @BindView(R.id.serviceLicense)
    RelativeLayout serviceLicense;


    /**
     * Payload of the last successful response; null until the first one arrives, and handed
     * unchanged to every detail screen.
     */
    Data data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id the generated binder requires, or ButterKnife.bind
        // fails.
        setContentView(R.layout.ctivity_identity);
        // Must follow setContentView so that the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registered here and unregistered in onDestroy, so refresh events reach the activity for
        // its whole life.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.身份信息);
        // The first load shows no dialog and relies on the inline flLoading/ivLoading views until
        // hideProgerss runs.
        requestData(false);
    }


    private void requestData(boolean isShow) {
        // An empty JSONObject serialises to "{}", so the request carries no parameters.
        JSONObject params = new JSONObject();
        String json = params.toString();


        // Only refreshes triggered by events pass true and show the modal dialog.
        if (isShow)
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils
                .requestData("biz/verify", json)
                .enqueue(new Callback<BizResponse>() {
                    @Override
                    public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                        // Both the dialog and the inline loading views are cleared on every
                        // response, before the body is inspected.
                        CustomeroadingIndicatorDialog.dismiss();
                        hideProgerss();
                        final BizResponse bizResponse = response.body();
                        if (bizResponse == null) {
                            // Retrofit gives a null body for a non-success status, so this case
                            // takes the same path as a network error and shows the same toast.
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }

                        // The string "0" marks success; any other code shows the server's message
                        // and leaves the labels unchanged.
                        if (bizResponse.error.equals("0")) {
                            data = bizResponse.data;

                            // Once verify_dianzhu is non-empty, the parenthesised test is already
                            // true, so id_number is only consulted by the "0" branch below.
                            if (!TextUtils.isEmpty(data.verify_dianzhu) && (data.verify_dianzhu.length() > 0 || data.id_number.length() > 0)) {
                                // For example, "0" with id_number "123" gives Title_待审核. "0" with
                                // an empty id_number, or a value other than 0, 1 or 2, sets no
                                // text and leaves the label as it was.
                                if (data.verify_dianzhu.equals("0") && data.id_number.length() > 0)
                                    ziliao.setText(R.string.Title_待审核);
                                else if (data.verify_dianzhu.equals("1")) ziliao.setText(R.string.Title_审核通过);
                                else if (data.verify_dianzhu.equals("2")) ziliao.setText(R.string.Title_审核失败);
                            } else {
                                // A null or empty verify_dianzhu shows 待提交.
                                ziliao.setText(R.string.待提交);
                            }
                            // Same rule as above, applied to verify_yyzz and yz_number for the
                            // zhizhao label.
                            if (!TextUtils.isEmpty(data.verify_yyzz) && (data.verify_yyzz.length() > 0 || data.yz_number.length() > 0)) {
                                if (data.verify_yyzz.equals("0") && data.yz_number.length() > 0)
                                    zhizhao.setText(R.string.Title_待审核);
                                else if (data.verify_yyzz.equals("1")) zhizhao.setText(R.string.Title_审核通过);
                                else if (data.verify_yyzz.equals("2")) zhizhao.setText(R.string.Title_审核失败);
                            } else {
                                zhizhao.setText(R.string.待提交);
                            }
                            // Same rule again, applied to verify_cy and cy_number for the xuke
                            // label.
                            if (!TextUtils.isEmpty(data.verify_cy) && (data.verify_cy.length() > 0 || data.cy_number.length() > 0)) {
                                if (data.verify_cy.equals("0") && data.cy_number.length() > 0)
                                    xuke.setText(R.string.Title_待审核);
                                else if (data.verify_cy.equals("1")) xuke.setText(R.string.Title_审核通过);
                                else if (data.verify_cy.equals("2")) xuke.setText(R.string.Title_审核失败);
                            } else {
                                xuke.setText(R.string.待提交);
                            }

                        } else {
                            // Shows the server-supplied message on a grey toast.
                            MyToast.getInstance().showToast(bizResponse.message,
                                    SuperToast.Background.GRAY);
                        }
                    }

                    @Override
                    public void onFailure(Call<BizResponse> call, Throwable t) {
                        // Also reached directly from onResponse on a null body, so repeating
                        // dismiss and hideProgerss here covers both paths.
                        CustomeroadingIndicatorDialog.dismiss();
                        MyToast.getInstance().showToast(R.string.网络异常,
                                SuperToast.Background.GRAY);
                        hideProgerss();
                    }
                });
    }


    /**
     * Hides both parts of the inline loading overlay; runs after every response and every failure.
     */
    public void hideProgerss() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }


    /**
     * The ids match the four views the binder attaches debouncing listeners to, and the binder
     * calls this method with the tapped view.
     */
    @OnClick({R.id.title_back, R.id.authentication, R.id.businessLicence, R.id.serviceLicense})
    public void onClick(View view) {
        // One Intent serves all three detail cases; only its target class differs.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.authentication:
                intent.setClass(this, IdentityVerifyActivity.class);

                Bundle bundle = new Bundle();
                // Each detail screen receives the same data object as a Serializable under the key
                // "verify".
                bundle.putSerializable("verify", data);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.businessLicence:
                intent.setClass(this, BusinessLicenseActivity.class);

                Bundle bundles = new Bundle();
                bundles.putSerializable("verify", data);
                intent.putExtras(bundles);
                startActivity(intent);
                break;
            case R.id.serviceLicense:
                intent.setClass(this, CateringLicenseActivity.class);

                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("verify", data);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
        }
    }

    /**
     * With EventBus's default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only the message "verify" triggers a reload, with the dialog shown; other messages are
        // ignored.
        if (msg.equals("verify")) {
            requestData(true);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
