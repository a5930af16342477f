/*
 * Runs the screen where a merchant applies to open a shop. On creation it binds views, wires a
 * password-visibility toggle and downloads shop categories and agents. The user picks a category
 * from a two-level picker built from those categories. Location, region and agent come back from a
 * map screen opened for a result. A phone verification code is requested over SMS, and the server
 * may first demand an image captcha dialog. Submission reads these shared fields (category id,
 * agent and region ids, coordinates, push registration id) and posts them with the form text. It
 * is refused while no agent is chosen or a required field is empty.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.dialog.VerifyCodeDialogUp;
import com.rallavik.biz.model.Agents;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Childrens;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Global;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.ResUtil;
import com.rallavik.biz.utils.TimeCount;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

	@BindView(R.id.title_back)
	ImageView titleBack;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.userNameEdt)
	EditText userNameEdt;
	@BindView(R.id.userPhoneEdt)
	EditText userPhoneEdt;
	@BindView(R.id.codeEdt)
	EditText codeEdt;
	@BindView(R.id.codebtn)
	Button codebtn;
	@BindView(R.id.passwordEdt)
	EditText passwordEdt;
	@BindView(R.id.display)
	CheckBox display;
	@BindView(R.id.passwordlinear)
	LinearLayout passwordlinear;
	@BindView(R.id.user_linear)
	LinearLayout userLinear;
	@BindView(R.id.shopNameEdt)
	EditText shopNameEdt;
	@BindView(R.id.servicePhoneEdt)
	EditText servicePhoneEdt;
	@BindView(R.id.tv_address)
	TextView tvAddress;

	@BindView(R.id.shop_linear)
	LinearLayout shopLinear;

	@BindView(R.id.loginbtn)
	Button loginbtn;
	@BindView(R.id.synopsisEdt)
	EditText synopsisEdt;
	@BindView(R.id.et_shop_type)
	TextView tvShopType;
	@BindView(R.id.iv_type)
	ImageView ivType;

	@BindView(R.id.et_shop_daili)
	TextView tvShopDaili;


	/**
	 * Countdown of 60 s ticking every 1 s, tied to codebtn. It starts only after an SMS send
	 * succeeds or the captcha dialog reports a send.
	 */
	private TimeCount time;
	private Data data;
	/**
	 * Filled from the shop/cate response together with the categories.
	 */
	List<Agents> agents;
	/**
	 * Coordinates returned by the map screen, 0 when the extras are missing. They are converted by
	 * Utils.gaode_bd_encrypt before submission.
	 */
	private double shoplng;
	private double shoplat;
	/**
	 * Stays null until the map screen returns an agent. Submission stops with a toast while it is
	 * empty.
	 */
	private String checkAgentId;
    /**
     * Set by the picker: the chosen child's id when the category has children, otherwise the
     * top-level category's own id.
     */
    private String cate_id;
	private String province_id;
	private String city_id;
	private String areas_id;
	/**
	 * Built lazily on the first successful showTypePicker call and reused afterwards.
	 */
	private OptionsPickerView pvOptions;

	private VerifyCodeDialogUp verifyCodeDialog;
	/**
	 * Parallel to options2Items: index i in options2Items holds the child titles of the category
	 * titled at index i here.
	 */
	private ArrayList<String> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	/**
	 * Empty until requestCate succeeds, which replaces it with the server list.
	 */
	private List<Items> cates = new ArrayList<>();
	private List<Childrens> childrenses = new ArrayList<>();
	/**
	 * Refreshed on every onResume and sent as register_id.
	 */
	private String registrationID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_up);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		titleName.setText(R.string.申请入驻);
		// A total of 60000 ms with a 1000 ms interval gives a 60-step countdown shown on codebtn.
		time  = new TimeCount(60000, 1000, codebtn,RegisterActivity.this);

		// Checked shows the password in plain text, unchecked masks it, and the checkbox
		// background swaps to match.
		display.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {

					passwordEdt.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					display.setBackgroundResource(R.mipmap.displayyes);
				} else {

					passwordEdt
							.setTransformationMethod(PasswordTransformationMethod.getInstance());
					display.setBackgroundResource(R.mipmap.displayno);
				}
			}
		});

		// Starts the category download at once, so the picker has data by the time the user opens
		// it.
		requestCate();
	}

	@OnClick({R.id.title_back,R.id.codebtn,R.id.iv_type,
			R.id.et_shop_type, R.id.tv_address, R.id.loginbtn})
	public void onClick(View view) {
		switch (view.getId()) {
			// The category text and its icon both open the same picker.
			case R.id.iv_type:
			case R.id.et_shop_type:
				showTypePicker();
				break;
			case R.id.tv_address:
				Intent intent = new Intent(RegisterActivity.this,AvMapCheckLocation.class);
				intent.putExtra("type","Register");
				// The map screen's answer is recognised by resultCode 7777 in onActivityResult,
				// and this requestCode is not checked there.
				startActivityForResult(intent,0);
				break;
			case R.id.title_back:
				finish();
				break;
			case R.id.codebtn:
				sendVerifyCode();
				break;
			case R.id.loginbtn:
				//验证
				if(TextUtils.isEmpty(checkAgentId)) {
					MyToast.getInstance().showToast("请选择代理商");
					return;
				}
				String username = userNameEdt.getText().toString().trim();
				String phoneNumber = userPhoneEdt.getText().toString().trim();
				String code = codeEdt.getText().toString().trim();
				String passwd = passwordEdt.getText().toString().trim();
				String shopname = shopNameEdt.getText().toString().trim();
				String servicephone = servicePhoneEdt.getText().toString().trim();
				String shopcate = tvShopType.getText().toString().trim();
				String address = tvAddress.getText().toString().trim();
				String synopsis = synopsisEdt.getText().toString().trim();
				// The synopsis is the only text not required. The request sends cate_id from the
				// picker, while the displayed category text only serves this emptiness check.
				if(TextUtils.isEmpty(username)||TextUtils.isEmpty(phoneNumber)||TextUtils.isEmpty(code)
						||TextUtils.isEmpty(passwd)||TextUtils.isEmpty(shopname)||TextUtils.isEmpty(servicephone)
						||TextUtils.isEmpty(shopcate)||TextUtils.isEmpty(address)){
					MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
				}else{
					//用户信息请求
					requestData(username,phoneNumber,code,passwd,shopname,servicephone,cate_id,address,synopsis);
				}
				break;

		}
	}

	//选择类型
	private void showTypePicker() {
		// With no categories loaded, only a network error toast appears and nothing is built. A
		// later call after requestCate succeeds builds the picker then.
		if (cates == null || cates.size() < 1) {
			MyToast.getInstance().showToast(ResUtil.getString(R.string.网络异常));
			return;
		}
		// The title lists are filled only during this first build, so categories that arrive after
		// it are not shown in the picker.
		if (pvOptions == null) {
			pvOptions = new OptionsPickerView(RegisterActivity.this);
			pvOptions.setCancelable(true);
			for (int i = 0; i < cates.size(); i++) {
				options1Items.add(cates.get(i).title);
				// Reuses the childrenses field as a scratch variable for the current category's
				// children.
				childrenses = cates.get(i).childrens;
				ArrayList<String> childTitles = new ArrayList<>();
				for (int j = 0; j < childrenses.size(); j++) {
					System.out.println("oreo " + childrenses.get(j).title);
					childTitles.add(childrenses.get(j).title);
				}
				// Gives the first category at least one second-level entry, an empty string, when
				// it has no children.
				if (i == 0 && childTitles.size() == 0) {
					childTitles.add("");
				}
				options2Items.add(childTitles);
			}
			if (options1Items.size() != 0)
			{
				pvOptions.setPicker(options1Items, options2Items, true);
				pvOptions.setCyclic(false, false, false);
			}

			pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
											{
												@Override
												public void onOptionsSelect(int options1, int option2, int options3) {
													// Example: options1 = 2 and option2 = 1 with
													// children gives cate_id of child 1 of category 2
													// and text "Parent-Child". A category without
													// children uses its own cate_id and just its title.
													if (cates.get(options1) != null & cates.get(options1).childrens.size() != 0) {
														cate_id = cates.get(options1).childrens.get(option2).cate_id;
														tvShopType.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
													}else{
														cate_id = cates.get(options1).cate_id;
														tvShopType.setText(cates.get(options1).title);
													}
												}
											});
		}
		if (pvOptions != null){
			pvOptions.show();
		}
	}

	// 申请入驻请求
	public void requestData(String username, String phoneNumber, String code, String passwd, String shopname, String servicephone, String cate_id, String address, String synopsis) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("contact",username);
			obj.put("mobile", phoneNumber);
			obj.put("sms_code", code);
			obj.put("title", shopname);
			obj.put("phone", servicephone);
			obj.put("cate_id", cate_id);
			obj.put("register_id", registrationID);
			obj.put("addr",address);

			// The conversion takes latitude first and is computed twice, once for each output
			// field.
			obj.put("lng", Utils.gaode_bd_encrypt(shoplat, shoplng).longitude);
			obj.put("lat",Utils.gaode_bd_encrypt(shoplat, shoplng).latitude);
			if (TextUtils.isEmpty(synopsis)) {
				obj.put("info", "");
			}else {
				obj.put("info", synopsis);
			}
			obj.put("passwd", passwd);
			obj.put("agent_id",checkAgentId);
			obj.put("province_id",province_id);
			obj.put("city_id", city_id);
			obj.put("areas_id", areas_id);

            // These radio buttons are not bound fields and are looked up here. is_wm is 1 when
            // hcm_tmp_yes is checked, else 2. pei_type is 1 when hcm_tmp_false2 is checked, else
            // 0.
            obj.put("is_wm",((RadioButton)findViewById(R.id.hcm_tmp_yes)).isChecked()? 1 : 2);
			if (((RadioButton)findViewById(R.id.hcm_tmp_false2)).isChecked()) {
				obj.put("pei_type", 1);
			}else {
				obj.put("pei_type", 0);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = obj.toString();
		CustomeroadingIndicatorDialog.showProgressDialog(RegisterActivity.this);
		HttpUtils.requestData("biz/account/signup", jsonString).enqueue(new retrofit2.Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				CustomeroadingIndicatorDialog.dismiss();
				BizResponse bizResponse = response.body();
				// response.body() is null on HTTP error responses, which take the failure path.
				// The error code "0" means success and closes the screen.
				if (bizResponse == null) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				// Any other error code leaves the screen open and shows the server's message.
				if (bizResponse.error.equals("0")) {
					MyToast.getInstance().showToast("提交入驻申请成功,会有人员告知您审核情况，请耐心等候", SuperToast.Background.BLUE);
					finish();
				} else {
					MyToast.getInstance().showToast(bizResponse.message,SuperToast.Background.GRAY);
				}
			}
			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				CustomeroadingIndicatorDialog.dismiss();
				MyToast.getInstance().showToast(R.string.网络异常,SuperToast.Background.GRAY);
			}
		});
	}

	/**
	 * 请求 商铺 类型信息
	 */
	public void requestCate() {
		// Asks shop/cate for categories with belong set to "1". The same response also carries the
		// agent list.
		JSONObject object = new JSONObject();
		try {
			object.put("belong", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String jsonString = object.toString();
		CustomeroadingIndicatorDialog.showProgressDialog(RegisterActivity.this);
		HttpUtils.requestData("shop/cate", jsonString).enqueue(new retrofit2.Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				CustomeroadingIndicatorDialog.dismiss();
				//解析
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Success replaces cates, which the picker uses on its first build.
                if (bizResponse.error.equals("0")) {
                    data = bizResponse.data;
                    cates = data.items;
                    agents = data.agent_list;
                } else {
                    MyToast.getInstance().showToast(bizResponse.message,SuperToast.Background.GRAY);
                }
			}
			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				t.printStackTrace();
				CustomeroadingIndicatorDialog.dismiss();
			}
		});
	}


	/**
	 * 发送验证码
	 */
	private void sendVerifyCode() {
		// Rejects an empty phone, then one Utils.isMobileNumber refuses, each with its own toast,
		// before any request is made.
		String mPhone = userPhoneEdt.getText().toString().trim();
		if (mPhone.equals("")) {
			Toast.makeText(getApplicationContext(), getString(R.string.手机号为空), Toast.LENGTH_SHORT).show();
		}else if (!Utils.isMobileNumber(mPhone)) {
			Toast.makeText(getApplicationContext(), getString(R.string.手机号11位),Toast.LENGTH_SHORT).show();
		}else {
			sendSMS(mPhone);
		}
	}
	/**
	 * 验证码图片对话框
	 */
	private void showCodeImg() {
		// The dialog is created once with the phone number at that moment, and each showSelf call
		// passes the current number. Its sendOk callback starts the same countdown as a direct SMS
		// send.
		if (verifyCodeDialog == null) {
			try {
				verifyCodeDialog = new VerifyCodeDialogUp(RegisterActivity.this, userPhoneEdt.getText().toString().trim(), new VerifyCodeDialogUp.SendEvent() {
					@Override
					public void sendOk() {
						time.start();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (verifyCodeDialog != null) {
			verifyCodeDialog.showSelf(userPhoneEdt.getText().toString().trim());
		}
	}

	// 发送短信请求
	public void sendSMS(String mPhone) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("mobile", mPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = obj.toString();
		HttpUtils.requestData("magic/sendsms", jsonString).enqueue(new retrofit2.Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				CustomeroadingIndicatorDialog.dismiss();
				if (response.body() == null) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				try {
					// 0成功  1弹出验证码
					if(TextUtils.equals(response.body().data.sms_code,"1")){
						showCodeImg();
					}else if(TextUtils.equals("0",response.body().error)){
						MyToast.getInstance().showToast("验证码发送成功");
						time.start();
					}else{
						MyToast.getInstance().showToast(response.body().message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				CustomeroadingIndicatorDialog.dismiss();
				MyToast.getInstance().showToast(R.string.网络异常,SuperToast.Background.GRAY);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Prefers the globally stored push registration id and falls back to asking JPush directly
		// when it is empty.
		if (TextUtils.isEmpty(Global.registrationID)) {
			registrationID = JPushInterface.getRegistrationID(RegisterActivity.this);
		} else {
			registrationID = Global.registrationID;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String agent;
		String shopAddress;
		// Only resultCode 7777 is handled. It fills the agent, region ids, coordinates and address
		// text that submission later reads.
		switch (resultCode){
			case 7777:
				agent = data.getStringExtra("agent");
				tvShopDaili.setText(agent);
				checkAgentId = data.getStringExtra("agent_id");
				province_id = data.getStringExtra("province_id");
				city_id = data.getStringExtra("city_id");
				areas_id = data.getStringExtra("areas_id");
				shoplat = data.getDoubleExtra("shopLat",0);
				shoplng = data.getDoubleExtra("shopLng",0);
				shopAddress = data.getStringExtra("shopAddress");
				tvAddress.setText(shopAddress);
				break;
		}


	}
}
