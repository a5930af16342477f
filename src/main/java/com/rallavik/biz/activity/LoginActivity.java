/*
 * Handles sign-in. onClick validates the two input fields and calls requestLogin; it can also open
 * registration, password recovery, or (when Api.isUrlEditAble) a server picker that refreshes the
 * server label. requestLogin posts mobile, password and the push registration ID that onResume
 * reads. On success it stores the user Data and tokens with Hawk, sets Api.TOKEN, opens
 * MainActivity and finishes. It then sends the same JSON as a multipart request to read an upload
 * token into Api.UPLOAD_TOKEN. Pressing back closes the screen and then ends the whole process.
 */
package com.rallavik.biz.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jpush.android.api.JPushInterface;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.taobao.sophix.SophixManager;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Global;
import com.rallavik.biz.model.RongCloud;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.ClearEditText;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.rallavik.biz.widget.forbeta.ServerSelectDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <登陆界面的Activity>
 */
public class LoginActivity extends Activity {

    @BindView(R.id.et_login_user_name)
    ClearEditText etLoginUserName;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.vServer)
    TextView mTvServer;

    /**
     * Starts empty and is refreshed in onResume, which runs before any click can reach
     * requestLogin. It may still be empty if no ID is available yet.
     */
    private String registrationID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        // The label shows the version name and both URLs only in the editable-URL mode; otherwise
        // it keeps its layout text.
        initServerText();
    }

    private void initServerText() {
        if (Api.isUrlEditAble) {
            mTvServer.setText(Api.VERSION_NAME + "\n" + Api.BASE_URL + "\n" + Api.BASE_PIC_URL);
        }
    }

    @OnClick({R.id.bt_login, R.id.tv_shop, R.id.tv_forget_password ,R.id.vServer})
    public void onClick(View view) {
        // One Intent is shared by the two navigation cases; the login and server cases leave it
        // unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_login:// 登陆
                String username = etLoginUserName.getText().toString().trim();
                String pwd = etLoginUserPwd.getText().toString().trim();
                // Both trimmed values must be non-empty, or a toast is shown and no request is
                // made.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                    requestLogin(username, pwd);
                } else {
                    Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_shop:// 开通商铺
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:// 忘记密码
                intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.vServer:
                if (Api.isUrlEditAble) {
                    // onSuccess re-runs initServerText so the label shows the newly chosen URLs.
                    new ServerSelectDialog(this, new ServerSelectDialog.IChangeState() {
                        @Override
                        public void onSuccess() {
                            initServerText();
                        }
                    }).show();
                }

                break;
        }
    }

    private void requestLogin(String username, String pwd) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", username);
            jsonObject.put("passwd", pwd);
            jsonObject.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // The progress dialog is dismissed in both onResponse and onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/account/login", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                // For an unsuccessful HTTP status, body() is null. In that case only the dialog
                // closes and no message is shown.
                if (body != null && body.error.equals("0")) {
                    Data data = body.data;
                    RongCloud rongCloud = data.rongcloud;
                    // connectCloud later reads "user" and "uuid" back from this storage.
                    Hawk.put("user", data);
                    Hawk.put("token", data.token);
                    Hawk.put("if_show_invite" , data.ifShowInvite);
                    // Chat credentials are stored only when the rongcloud block has a non-empty
                    // uuid; otherwise values stored earlier under those keys remain.
                    if (rongCloud != null && !TextUtils.isEmpty(rongCloud.uuid)) {
                        Hawk.put("uuid", rongCloud.uuid);
                        Hawk.put("appkey", rongCloud.appkey);
                        Hawk.put("rong_token", rongCloud.token);
                    }
                    // The in-memory token is set before MainActivity is started.
                    Api.TOKEN = data.token;
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    MyToast.getInstance().showToast("登录成功", SuperToast.Background.BLUE);
                    // finish() only schedules closing; this callback keeps running, so the
                    // upload-token request below still goes out.
                    finish();
                    //获取上传文件的Token
                    RequestParams requestParams = new RequestParams();
                    // The same login JSON string is sent again as a form part through the
                    // file-request path; the token in that response becomes the upload token.
                    requestParams.addFormDataPart("data", json);
                    HttpUtils.requestFileData("biz/account/login", requestParams, new BaseHttpRequestCallback<BizResponse>() {
                        @Override
                        protected void onSuccess(Headers headers, BizResponse bizResponse) {
                            // The token is kept both in storage and in Api.UPLOAD_TOKEN. A failure
                            // is ignored, which leaves any earlier upload token in place.
                            super.onSuccess(headers, bizResponse);
                            //上传文件的Token
                            Hawk.put("upload_token", bizResponse.data.token);
                            Api.UPLOAD_TOKEN = bizResponse. data.token ;
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                        }
                    });
                } else if (body != null) {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                // Transport failures show a generic network toast; the user stays on the login
                // screen.
                MyToast.getInstance().showToast(LoginActivity.this.getString(R.string.网络异常), SuperToast.Background.RED);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prefers the ID already held in Global and falls back to asking the push SDK directly.
        if (TextUtils.isEmpty(Global.registrationID)) {
            registrationID = JPushInterface.getRegistrationID(this);
        } else {
            registrationID = Global.registrationID;
        }
        Log.e("registrationID", "onResume: " + registrationID);
    }

    /**
     * 连接融云
     *
     * @param token 融云 token
     */
    private void connectCloud(String token) {
        // No failure is recorded: onTokenIncorrect and onError do nothing.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                // After connecting, the current user info is built from the stored uuid, the
                // user's title and the logo path under BASE_PIC_URL, and is attached to outgoing
                // messages.
                Data user = Hawk.get("user", null);
                if (user != null) {
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(
                            Hawk.get("uuid", ""), user.title, Uri.parse(Api.BASE_PIC_URL + user.logo)));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * super.onBackPressed closes the activity, and half a second later the process is killed.
     * Backing out of login therefore ends the app rather than returning to an earlier screen.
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
}
