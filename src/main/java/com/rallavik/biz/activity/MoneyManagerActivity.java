/*
 * Shows the shop's balance, loaded from the first page of "biz/money/log", and opens the money log
 * or the withdrawal screen. The loaded balance is kept in money and handed to the withdrawal
 * screen. A "ti_ok" RefreshEvent reloads it. The activity is registered with EventBus from
 * onCreate to onDestroy.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 资金管理: the shop's balance, with the entries to the money log and to withdrawal; a
 * withdrawal ("ti_ok") reloads the balance.
 */
public class MoneyManagerActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvMoney;
    /**
     * Null until the first successful load, so opening withdrawal before then passes a null
     * balance.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manager);
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.资金管理);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.rl_capital_list).setOnClickListener(this);
        findViewById(R.id.rl_capital_cash).setOnClickListener(this);
        requestData();
    }

    public void requestData() {
        JSONObject object = new JSONObject();
        try {
            // Only page 1 is requested, and only the balance in the reply is used, not the log
            // entries.
            object.put("page", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.requestData("biz/money/log", object.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // A missing body, as on a non-2xx status, is reported like a network error.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // On an error reply, the previous balance stays both on screen and in money.
                    money = bizResponse.data.money;
                    tvMoney.setText(money);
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

    @Override
    public void onClick(View view) {
        // Built on every tap; the back case ignores it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_capital_list:
                intent.setClass(this, CapitalListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_capital_cash:
                // CapitalCashActivity shows the balance from the "money" extra.
                intent.setClass(this, CapitalCashActivity.class);
                intent.putExtra("money", money);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Other messages are ignored, so only a withdrawal triggers a reload.
        if (event.getmMsg().equals("ti_ok")) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
