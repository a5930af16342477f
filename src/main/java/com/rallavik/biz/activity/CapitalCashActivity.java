/*
 * Shows the withdrawal screen: the balance passed in by the launching Intent, the payout account
 * from Global.account, and inputs for an amount and a password. Each onResume refills the title,
 * balance and account text. When no account type is set, it opens a TipDialog that offers to open
 * BankActivity. Submitting posts the amount and password as JSON to biz/money/tixian through
 * HttpUtils while a progress dialog shows. An error code of "0" posts a RefreshEvent, shows a
 * toast and closes the screen; any other code toasts the server's message.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.dialog.TipDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Global;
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

public class CapitalCashActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_second_right)
    ImageView ivSecondRight;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.moneyEdt)
    EditText moneyEdt;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.forget_passwd)
    TextView forgetPasswd;
    @BindView(R.id.button)
    Button button;
    /**
     * Balance text from the launching Intent's "money" extra, read again on each onResume.
     */
    private String accountMoney;
    /**
     * Most recently built tip dialog; its button listeners dismiss it through this field.
     */
    private TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_cash);
        // The @BindView fields and click listeners are only in place after this call, so nothing
        // may touch them earlier.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after BankActivity returns, so the account line is
        // rebuilt from Global.account each time and a missing account reopens the tip dialog.
        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金提现);
        accountMoney = getIntent().getStringExtra("money");
        // An absent or empty extra leaves the balance TextView with its layout text.
        if (!TextUtils.isEmpty(accountMoney)) {
            money.setText(accountMoney);
        }
        // Filled only when Global.account exists with a non-empty account_type; type A, name B and
        // number 1 give "A(B1)", with no separator between name and number.
        if (!(Global.account == null || TextUtils.isEmpty(Global.account.account_type))) {
            user.setText(Global.account.account_type + "(" + Global.account.account_name +Global.account.account_number+")");
        }else{
            user.setText("()");
            showTipDialog(getString(R.string.您去设置提));
        }
    }

    /**
     * Builds a fresh dialog on each call. The positive button opens BankActivity with request code
     * 100, matching the check in onActivityResult; both buttons dismiss the dialog.
     */
    public void showTipDialog(String tip){
        tipDialog = new TipDialog(this);
        tipDialog.setText(tip);
        tipDialog.hide();
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CapitalCashActivity.this,BankActivity.class);
                startActivityForResult(intent,100);
                tipDialog.dismiss();
            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }


    @OnClick({R.id.button,R.id.ll_bank, R.id.forget_passwd, R.id.title_back})
    public void onClick(View view) {
        // One Intent is created up front and given a target class only in the branches that
        // navigate.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.button://提交申请
                // Both inputs are trimmed and sent without any check here; the server's message is
                // what the user sees on a rejected request.
                String drawMoney = moneyEdt.getText().toString().trim();
                String passWord = password.getText().toString().trim();
                requestData(drawMoney, passWord);
                break;
            case R.id.ll_bank://账户
                i.setClass(this, BankActivity.class);
                // Request code 100 lets onActivityResult pick up the chosen account.
                startActivityForResult(i,100);
                break;
            case R.id.forget_passwd://忘记密码
                i.setClass(this, FindPasswordActivity.class);
                startActivity(i);
                break;
            case R.id.title_back://返回
                finish();
                break;
        }
    }

    public void requestData(String drawMoney, String passwd) {

        JSONObject object = new JSONObject();
        try {
            object.put("money", drawMoney);
            object.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        // Shown before enqueue and dismissed first in both callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/money/tixian", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Retrofit gives a null body for non-2xx replies; these are routed into onFailure,
                // which shows the network-error toast.
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Only the exact string "0" counts as success. The "ti_ok" event goes out before
                // the screen closes.
                if (bizResponse.error.equals("0")) {
                    //发送事件，刷新页面
                   EventBus.getDefault().post(new RefreshEvent("ti_ok"));
                    MyToast.getInstance().showToast(R.string.提现成功, SuperToast.Background.GRAY);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100; the account text is then built in
        // the same "type(namenumber)" form as initData.
        if (requestCode == 100 && resultCode == 100){
            String type = data.getStringExtra("account_type");
            String name = data.getStringExtra("account_name");
            String number = data.getStringExtra("account_number");
            user.setText(type +"("+ name + number +")");
        }
    }
}
