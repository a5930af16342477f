/*
 * Screen for editing a notice text. It shows any text passed in the starting intent, and on
 * confirm it sends the trimmed text to the server and closes if the save succeeds. A click on
 * confirm goes through onClick to requestData, which shows a progress dialog and enqueues the
 * call. From its callbacks it dismisses the dialog and shows a toast. On error code "0" it also
 * posts a refresh event and finishes.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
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

public class NoticeManagerActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.infoEdt)
    EditText infoEdt;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_manager);
        // Binding must follow setContentView and come before initData, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.更新公告);
        // The "info" extra is optional; a null or empty value leaves the field at its layout
        // default.
        String noticeContent = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(noticeContent))
            infoEdt.setText(noticeContent);
    }

    /**
     * Wraps the text in a one-field JSON body, e.g. {"info":"Closed Monday"}, and posts it to
     * "biz/shop/info".
     */
    public void requestData(String info) {
        JSONObject object = new JSONObject();
        try {
            object.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);

        Call<BizResponse> call = HttpUtils.requestData("biz/shop/info", str);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A missing body, such as from a non-2xx status, is handed to onFailure so the
                // user sees the same network toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Only error "0" counts as success. Any other code shows the server's message and
                // keeps the screen open for another try.
                if (bizResponse.error.equals("0")) {
                    // Posted before finish so that subscribers to RefreshEvent can react to the
                    // saved notice.
                    EventBus.getDefault().post(new RefreshEvent("material_ok"));
                    MyToast.getInstance().showToast(getString(R.string.保存成功), SuperToast.Background.BLUE);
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

    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Trimming first means whitespace-only input is treated as empty and is never
                // sent.
                String info = infoEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(info))
                    requestData(info);
                else
                    MyToast.getInstance().showToast(getString(R.string.请补全信息), SuperToast.Background.BLUE);
                break;
        }
    }
}
