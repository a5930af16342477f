/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then submits phone,
 * code and a new password. onCreate binds the views, and onClick sends the code request through
 * sendVerifyCode and sendSMS or the reset through requestData. Both requests post a JSON string
 * through HttpUtils and are handled asynchronously. A reply with error "0" counts as success and
 * any other shows the server's message, while a missing body or a transport failure shows the
 * network-error toast.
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
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.rallavik.biz.widget.SecondTimeCount;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FindPasswordActivity extends BaseActivity {

	/**
	 * 手机号
	 */
	@BindView(R.id.et_user_phone)
	EditText etUserPhone;
	/**
	 * 验证码
	 */
	@BindView(R.id.et_verify_code)
	EditText etVerifyCode;
	/**
	 * 重新发送
	 */
	@BindView(R.id.codebtn)
	Button codebtn;
	/**
	 * 输入密码
	 */
	@BindView(R.id.et_login_user_pwd)
	EditText etLoginUserPwd;
	/**
	 * 确认
	 */
	@BindView(R.id.confirmBtn)
	Button confirmBtn;
	/**
	 * 返回按钮
	 */
	@BindView(R.id.title_back)
	ImageView titleBack;
	/**
	 * 标题
	 */
	@BindView(R.id.title_name)
	TextView titleName;

	/**
	 * Countdown tied to codebtn, built in initData: 45 * 1000 = 45000 ms in total, stepping every
	 * 1000 ms.
	 */
	private SecondTimeCount time;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, since bind looks up each required view in it.
		// initData runs last because it uses titleName and codebtn.
		setContentView(R.layout.activity_forget);

		ButterKnife.bind(this);

		initData();
	}

	private void initData() {

		titleName.setText(R.string.忘记密码);
		//第一个参数是总时长，第二个参数是间隔时长
		time = new SecondTimeCount(45 * 1000, 1000, codebtn, FindPasswordActivity.this);
	}

	@OnClick({R.id.title_back, R.id.codebtn, R.id.confirmBtn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				this.finish();
				break;
			case R.id.codebtn:
				sendVerifyCode();
				break;
			case R.id.confirmBtn:
				// All three inputs are trimmed, so a field holding only spaces counts as empty,
				// and the password is sent without surrounding spaces.
				String userPhone = etUserPhone.getText().toString().trim();
				String code = etVerifyCode.getText().toString().trim();
				String password = etLoginUserPwd.getText().toString().trim();

				if (!TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)){
					requestData(userPhone,code,password);
				}else {
					MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendVerifyCode(){
		// An empty number is rejected first, then one failing isMobileNumber. Only a number
		// passing both starts the timer and posts to magic/sendsms, and the timer starts before
		// any reply, so it keeps running even if the request then fails.
		String mPhone = etUserPhone.getText().toString().trim();
		if(mPhone.equals("")){
			MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
			return;
		}else if( !Utils.isMobileNumber(mPhone)){
			MyToast.getInstance().showToast(getString(R.string.手机号长度为11位), SuperToast.Background.BLUE);
			return;
		} else {
			time.start();// 开始计时
			sendSMS("magic/sendsms", mPhone);
		}
	}

	//找回密码请求
	public void requestData(String mobile,String sms_code,String new_passwd){

		// Sends mobile, sms_code and new_passwd as one JSON string to biz/account/forgot; on
		// success a toast appears and the activity finishes.
		JSONObject object = new JSONObject();
		try {
			object.put("mobile",mobile);
			object.put("sms_code",sms_code);
			object.put("new_passwd",new_passwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = object.toString();
		Call<BizResponse> call = HttpUtils.requestData("biz/account/forgot", data);
		call.enqueue(new retrofit2.Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				CustomeroadingIndicatorDialog.dismiss();
				BizResponse bizResponse = response.body();
				// Retrofit leaves the body null for non-2xx replies, so an HTTP 500, for example,
				// becomes IOException("HTTP 500") and ends in onFailure's network-error toast.
				if (bizResponse == null) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				if (bizResponse.error.equals("0")){
					MyToast.getInstance().showToast("找回密码成功",SuperToast.Background.BLUE);
					FindPasswordActivity.this.finish();
				}else {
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

	public void sendSMS(final String url, String mPhone) {
		// Only the mobile field is sent, to whatever endpoint the caller passes. The reply only
		// drives a toast: error "0" shows the wait message and any other value shows the server's
		// message.
		JSONObject obj = new JSONObject();
		try {
			obj.put("mobile", mPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = obj.toString();
		Call<BizResponse> call = HttpUtils.requestData(url, data);
		call.enqueue(new retrofit2.Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

				BizResponse bizResponse = response.body();
				if (bizResponse == null) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				if (bizResponse.error.equals("0")){
					MyToast.getInstance().showToast(getString(R.string.请稍等),SuperToast.Background.BLUE);
				}else {
					MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
				}
			}

			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
			}
		});

	}
}
