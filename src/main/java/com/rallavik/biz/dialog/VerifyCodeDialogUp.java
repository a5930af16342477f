/*
 * Shows a captcha dialog that must be passed before an SMS code is sent to a mobile number. Each
 * start fetches a captcha image into the image view; the confirm button posts the mobile and the
 * typed captcha. The reply either reloads the captcha and shows a tip, or reports success to the
 * SendEvent callback and closes the dialog. Views are bound in onCreate, so clicks and network
 * replies rely on that binding; showSelf updates the number before showing.
 */
package com.rallavik.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodeDialogUp extends Dialog {

    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.verify_iv)
    public ImageView mVerifyIv;
    /**
     * Holds the text last read from the input on confirm.
     */
    String verifyCode;
    Context context;
    String mobile;
    public SendEvent sendEvent;

    public VerifyCodeDialogUp(Context context, String mobile_in,SendEvent event) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mobile = mobile_in;
        sendEvent=event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_code);
        ButterKnife.bind(this);
    }

    /**
     * onStart runs on every show, so reopening the dialog loads a fresh captcha and hides any
     * earlier tip.
     */
    @Override
    protected void onStart() {
        super.onStart();
        reflashVertifyCode();
        mTipTv.setVisibility(View.GONE);
    }

    @Deprecated
    @Override
    public void show() {
        super.show();
    }

    /**
     * Replaces the stored number first, so the next sendSMS posts the new one.
     */
    public void showSelf(String mobile_in) {
        this.mobile = mobile_in;
        super.show();
    }

    /**
     * Fetches the captcha as a raw response body and decodes it into a bitmap; a failed call or a
     * null body only prints a stack trace.
     */
    private void reflashVertifyCode() {
        //请求图形验证码接口
        HttpUtils.requstJsonData("magic/verify&base64", "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    mVerifyIv.setImageBitmap(BitmapFactory.decodeStream(response.body().byteStream()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @OnClick({R.id.refresh_ll, R.id.cancle_tv, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_ll://刷新验证码
                reflashVertifyCode();
                break;
            case R.id.cancle_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // The input is read as typed, without trimming, so an empty field sends no captcha
                // at all.
                verifyCode = mVerifyCodeEt.getText().toString();
                sendSMS(verifyCode);
                break;
        }
    }

    private void sendSMS(String verifyCode) {

        JSONObject obj = new JSONObject();

        try {
            obj.put("mobile", mobile);
            // An empty code is left out of the request rather than sent as an empty string, so the
            // server then sees only the mobile.
            if (!TextUtils.isEmpty(verifyCode))
                obj.put("img_code", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String data = obj.toString();

        HttpUtils.requestData("magic/sendsms", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // A server flag sms_code "1" means the captcha was wrong; it is checked before
                // error, so it wins even when error is "0". A null body takes the failure path.
                if (response.body() == null) {
                    // Routing a missing body through onFailure puts its message in the tip, so for
                    // a 500 reply the tip reads HTTP 500.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.body().data != null && TextUtils.equals(response.body().data.sms_code, "1")) {//图形验证码有误,刷新重输
                    reflashVertifyCode();
                    mVerifyCodeEt.setText(null);

                    mTipTv.setText("输入有误，请重新输入");
                    mTipTv.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("0", response.body().error)) {//验证码发送成功
                    sendEvent.sendOk();
                    mTipTv.setVisibility(View.GONE);
                    MyToast.getInstance().showToast("验证码发送成功");
                    dismiss();
                } else {
                    // Any other error clears the input and shows the server message, or a fallback
                    // when that message is empty. It then loads a new captcha so the user retries
                    // against a fresh image.
                    mVerifyCodeEt.setText(null);
                    mTipTv.setText(TextUtils.isEmpty(response.body().message) ? "发送失败" : response.body().message);
                    mTipTv.setVisibility(View.VISIBLE);
                    reflashVertifyCode();
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Network failures take the same reset path, using the exception message as the
                // tip when it has one.
                mVerifyCodeEt.setText(null);
                mTipTv.setText(TextUtils.isEmpty(t.getMessage()) ? "发送失败" : t.getMessage());
                mTipTv.setVisibility(View.VISIBLE);
                reflashVertifyCode();
            }
        });
    }

    /**
     * Called only on the success branch, just before the dialog is dismissed.
     */
    public interface SendEvent{
        public void sendOk();
    }
}
