/*
 * Collects a name, an ID card number, one ID photo and one shop photo, and submits them as a
 * multipart request to "biz/verify/dianzhu". initData prefills the form from a Data intent extra
 * and picks the button label from verify_dianzhu. onClick either starts the image picker or
 * validates the fields and calls requestFile. onActivityResult stores each picked path in
 * myPhotopath or myShoppath and previews it, and requestFile reads those lists when building the
 * upload. When the server answers "0", requestFile posts a RefreshEvent("verify") and the activity
 * finishes.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityVerifyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.fl_add_shop_photo)
    FrameLayout flAddShopPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * Verification record passed in under the "verify" intent extra; it stays null when the
     * activity is started without that extra.
     */
    public Data data;
    /**
     * These lists hold the picker's result paths. Only element 0 is uploaded, and an empty list
     * means that photo part is left out of the request.
     */
    List<String> myPhotopath = new ArrayList<>();
    List<String> myShoppath = new ArrayList<>();
    /**
     * Passed to the picker and matched in onActivityResult to tell which of the two photos came
     * back.
     */
    static int REQUEST_IMAGE = 0x111;//调用相册的请求码
    static int REQUEST_SHOP = 0x112;//调用相册的请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        // Must run after setContentView so the bound views exist; initData reads them right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.身份验证);
        data = (Data) getIntent().getSerializableExtra("verify");
        // Without the extra, the button keeps its layout background and label, and the form starts
        // blank.
        if (data != null) {
            btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            // verify_dianzhu selects the state. An empty value gives a blank form with the submit
            // label. "0" with an ID number refills the fields and remote photos, again with the
            // submit label. "1" and "2" refill the same way, but each sets its own button label.
            // Any other value leaves the label unchanged.
            if (TextUtils.isEmpty(data.verify_dianzhu) || (data.verify_dianzhu.length() <= 0 && data.id_number.length() <= 0)) {
                btKeep.setText(R.string.提交);

            } else if (data.verify_dianzhu.equals("0") && data.id_number.length() > 0) {
                etName.setText(data.id_name);
                etIdCardNum.setText(data.id_number);
                // Remote photos are shown by prefixing the stored relative path with
                // Api.BASE_PIC_URL. They are not added to myPhotopath or myShoppath, so a resubmit
                // carries only photos picked in this session.
                MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, Api.BASE_PIC_URL + data.shop_photo);
                btKeep.setText(R.string.提交);
            } else if (data.verify_dianzhu.equals("1")) {
                etName.setText(data.id_name);
                etIdCardNum.setText(data.id_number);
                MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, Api.BASE_PIC_URL + data.shop_photo);
                btKeep.setText(R.string.认证通过);
            } else if (data.verify_dianzhu.equals("2")) {
                etName.setText(data.id_name);
                etIdCardNum.setText(data.id_number);
                MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, Api.BASE_PIC_URL + data.shop_photo);
                btKeep.setText(R.string.重新认证);
            }
        }
    }

    @OnClick({R.id.fL_add_my_photo, R.id.fl_add_shop_photo, R.id.bt_keep, R.id.title_back})
    public void onClick(View view) {
        // One handler serves all four clickable views and dispatches on view id.
        switch (view.getId()) {
            case R.id.fL_add_my_photo:
                // count(1) limits the picker to one image, which the size check in
                // onActivityResult relies on.
                MultiImageSelector.create()
                        .multi()
                        .count(1)   // 只选一张图片
                        .start(this, REQUEST_IMAGE);
                break;
            case R.id.fl_add_shop_photo:
                MultiImageSelector.create()
                        .multi()
                        .count(1)   // 只选一张图片
                        .start(this, REQUEST_SHOP);
                break;
            case R.id.bt_keep:
                String name = etName.getText().toString().trim();
                String cardNum = etIdCardNum.getText().toString().trim();
                // Both values are trimmed first, so whitespace-only input counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNum)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestFile(name, cardNum);
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 提交信息
     * data   数据 json: {"id_name":"姓名","id_number":"身份证号"}
     * 文件字段 => id_photo, shop_photo 分别为身份证照片和店铺照片
     */
    public void requestFile(String id_name, String id_number) {
        RequestParams requestParams = new RequestParams();
        // A JSONException from put is only logged, so the request still goes out with whatever
        // keys were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_name", id_name);
            jsonObject.put("id_number", id_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // The two text values travel together as one JSON string in the "data" part, next to the
        // optional file parts.
        requestParams.addFormDataPart("data", json);
        // Photo parts are optional; with no pick in this session, the request carries only "data".
        if (myPhotopath != null && myPhotopath.size() != 0) {
            String path = myPhotopath.get(0);
            requestParams.addFormDataPart("id_photo", new File(path));
        }
        if (myShoppath != null && myShoppath.size() != 0) {
            String path = myShoppath.get(0);
            requestParams.addFormDataPart("shop_photo", new File(path));
        }
        // The progress dialog is dismissed in both onSuccess and onFailure, so it closes whatever
        // the outcome.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData("biz/verify/dianzhu", requestParams, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                CustomeroadingIndicatorDialog.dismiss();
                super.onSuccess(headers, bizResponse);
                // An error value of "0" means accepted: the event lets subscribers reload, and the
                // activity closes. Any other code shows the server's message and leaves the form
                // open for another attempt.
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("verify"));
                    MyToast.getInstance().showToast(IdentityVerifyActivity.this.getString(R.string.提交成功), SuperToast.Background.BLUE);
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                // Every failure shows the same generic network message, whatever errorCode is.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks run, but a result carries only one request code, so at most one branch
        // applies. A cancelled picker (not RESULT_OK) keeps the previously stored path.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取选择器返回的图片路径
            myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            // The preview loads only when exactly one path came back, matching count(1).
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
        if (requestCode == REQUEST_SHOP && resultCode == RESULT_OK) {
            // 获取选择器返回的图片路径
            myShoppath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (myShoppath.size() == 1) {
                Glide.with(this).load(new File(myShoppath.get(0))).into(ivShopPhoto);
            }
        }
    }
}
