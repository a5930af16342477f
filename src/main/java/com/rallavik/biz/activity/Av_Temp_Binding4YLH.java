/*
 * Screen that collects an ID and a mobile number and binds them through the biz/score/bind
 * endpoint, with a shortcut to a web registration page. onClick finishes the screen on back, and
 * on the register view it starts Html5Activity with a bundle holding a url and a title. On the
 * bind view it validates both inputs before calling doBind. doBind shows a progress dialog and
 * posts the two values as JSON. On success it returns them to the caller with result code 7777 and
 * finishes, and Av_Temp_YLHBingding watches for that code.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Av_Temp_Binding4YLH extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView mBackIv;
    @BindView(R.id.title_name)
    TextView mTitleTv;
    @BindView(R.id.hcm_bylh_id)
    EditText mEdit_id;
    @BindView(R.id.hcm_bylh_phone)
    EditText mEdit_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_temp_binding4ylh);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("绑定云联惠ID");
    }

    @OnClick({R.id.title_back, R.id.hcm_bylh_2regist, R.id.hcm_bylh_2bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: //后退按钮
                finish();
                break;
            case R.id.hcm_bylh_2regist:
                /**
                 * 跳转到webview页面
                 */
                Intent it = new Intent(this, Html5Activity.class);
                // The url and title travel in a nested Bundle stored under the extra key bundle,
                // not as top-level extras.
                Bundle bd = new Bundle();
                bd.putString("url", "https://uc.yunlianhui.cn/index.php/Register/registerOne.html");
                bd.putString("title", "云联惠注册");
                it.putExtra("bundle", bd);
                startActivity(it);
                break;
            case R.id.hcm_bylh_2bind:
                /**
                 * 提交
                 */
                String id = mEdit_id.getText().toString().trim();
                String phone = mEdit_phone.getText().toString().trim();
                // The ID is checked first, so when both fields are empty only the ID message
                // appears.
                if (TextUtils.isEmpty(id)) {
                    MyToast.getInstance().showToast("id为空，请填写", SuperToast.Background.GRAY);
                } else {
                    // The isEmpty test rejects an empty phone before isMobileNumber is consulted;
                    // any number that isMobileNumber rejects gets the same message.
                    if (TextUtils.isEmpty(phone) || !Utils.isMobileNumber(phone)) {
                        MyToast.getInstance().showToast("手机号不正确，请填写", SuperToast.Background.GRAY);
                    } else {
                        doBind(id, phone);
                    }
                }

                break;
        }
    }

    private void doBind(String id, String phone) {
        // The dialog shown here is dismissed in both callbacks, so it closes on any reply and on
        // any network failure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares a checked JSONException, so the two calls need a try. The object
        // is sent with whatever it holds afterwards.
        try {
            jsonObject.put("ylh_id", id);
            jsonObject.put("ylh_mobile", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Call<ResponseBody> call = HttpUtils.requstJsonData("biz/score/bind", json);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (TextUtils.equals(jsonObject.optString("error"), "0")) {
                        MyToast.getInstance().showToast("绑定成功", SuperToast.Background.GRAY);
                        // id and phone are effectively final parameters captured by the callback,
                        // so the result carries exactly the values that were sent.
                        Intent it = new Intent();
                        it.putExtra("id", id);
                        it.putExtra("mobile", phone);
                        // The caller's onActivityResult matches on 7777 rather than on RESULT_OK,
                        // so this code must stay in step with Av_Temp_YLHBingding.
                        setResult(7777, it);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(jsonObject.optString("message"), SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the user gets no toast; only the stack trace and message
                // are printed.
                CustomeroadingIndicatorDialog.dismiss();
                t.printStackTrace();
                System.out.println("oreo bind erre : " + t.getMessage());
            }
        });
    }
}
