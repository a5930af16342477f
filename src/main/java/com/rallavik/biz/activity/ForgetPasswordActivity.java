/*
 * Password-reset screen: the user enters a phone number, asks for an SMS code and submits phone,
 * code and new password. onClick sends code requests through sendVerifyCode and sendSMS, and the
 * reset through requestData. The SMS reply may ask for an image check first; showCodeImg then
 * opens a lazily built VerifyCodeDialogUp whose sendOk starts the countdown. Otherwise the
 * countdown starts when the reply reports error "0", and a missing body or transport failure shows
 * the network-error toast.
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
import com.rallavik.biz.dialog.VerifyCodeDialogUp;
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

public class ForgetPasswordActivity extends BaseActivity {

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
	 * 图片验证码dialog
	 */
	private VerifyCodeDialogUp verifyCodeDialog;

	/**
	 * 45000 ms countdown in 1000 ms steps tied to codebtn. It starts only after a code send
	 * succeeds, either directly in sendSMS or through the dialog's sendOk.
	 */
	private SecondTimeCount time;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding needs the inflated layout, and initData needs the bound titleName and codebtn,
		// so this order is required.
		setContentView(R.layout.activity_forget);

		ButterKnife.bind(this);

		initData();
	}

	private void initData() {

		titleName.setText(R.string.忘记密码);
		//第一个参数是总时长，第二个参数是间隔时长
		time = new SecondTimeCount(45 * 1000, 1000, codebtn, ForgetPasswordActivity.this);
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
				// Inputs are trimmed, so whitespace-only fields count as empty and the password
				// loses any surrounding spaces.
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
	 * 展示发送短信验证码dialog
	 */
	private void showCodeImg() {
		// The dialog is built once, with the phone number at that moment; later calls reuse it and
		// pass the current number to showSelf. If construction throws, the field stays null,
		// nothing is shown, and the next call tries again.
		if (verifyCodeDialog == null) {
			try {
				verifyCodeDialog = new VerifyCodeDialogUp(ForgetPasswordActivity.this, etUserPhone.getText().toString().trim(), new VerifyCodeDialogUp.SendEvent() {
					@Override
					public void sendOk() {
						//开始计时
						time.start();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (verifyCodeDialog != null) {
			verifyCodeDialog.showSelf(etUserPhone.getText().toString().trim());
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendVerifyCode(){
		// An empty number is rejected, then one failing isMobileNumber. The countdown is not
		// started here but when sendSMS's reply succeeds.
		String mPhone = etUserPhone.getText().toString().trim();
		if(mPhone.equals("")){
			MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
			return;
		}else if( !Utils.isMobileNumber(mPhone)){
			MyToast.getInstance().showToast(getString(R.string.手机号长度为11位), SuperToast.Background.BLUE);
			return;
		} else {
			sendSMS("magic/sendsms", mPhone);
		}
	}

	//找回密码请求
	public void requestData(String mobile,String sms_code,String new_passwd){

		// Posts mobile, sms_code and new_passwd as a JSON string to biz/account/forgot; success
		// shows a toast and finishes the activity.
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
				// Non-2xx replies have a null body in Retrofit, so an HTTP 404, for example, goes
				// to onFailure as IOException("HTTP 404") and shows the network-error toast.
				if (bizResponse == null) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				if (bizResponse.error.equals("0")){
					MyToast.getInstance().showToast("找回密码成功",SuperToast.Background.BLUE);
					ForgetPasswordActivity.this.finish();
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
				try {
					// sms_code "1" is checked before error, so an image-check request wins even
					// when error is "0". TextUtils.equals accepts a null sms_code, but a null data
					// throws, and the catch below only logs it, so no toast appears.
					if (TextUtils.equals(response.body().data.sms_code, "1")) {
						//需要先输入图片验证码
						showCodeImg();
					} else if (TextUtils.equals("0", response.body().error)) {
						//验证码发送成功
						MyToast.getInstance().showToast("验证码发送成功");
						time.start();
					} else {
						MyToast.getInstance().showToast(response.body().message);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
			}
		});

	}
}
