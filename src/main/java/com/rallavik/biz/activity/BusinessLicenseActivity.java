/*
 * Lets the user enter a number and optionally pick one photo, then uploads both as a multipart
 * form. The status of any earlier submission, passed in the "verify" extra, decides what is
 * pre-filled and how the save button is labelled. Clicking the photo frame opens the image
 * selector, and onActivityResult stores the chosen path and previews it. Clicking save validates
 * the number and calls requestData, which sends the form and uses the stored path if there is one.
 * On success it posts a RefreshEvent and closes.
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

public class BusinessLicenseActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * Request code that links the image-selector launch in onClick to the result check in
     * onActivityResult.
     */
    static int REQUEST_IMAGE = 0x111;
    /**
     * Replaced by the selector's result list. requestData uploads only its first entry, and only
     * when the list is non-empty.
     */
    List<String> myPhotopath = new ArrayList<>();
    public Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // A missing extra leaves data null, and then the button keeps both its layout background
        // and its layout text.
        data = (Data) getIntent().getSerializableExtra("verify");
        titleName.setText(R.string.营业执照);
        if (data != null) {
            btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            // A null or empty verify_yyzz gives the 提交 label with empty fields. "0" with a
            // non-empty yz_number, "1" and "2" pre-fill the number and photo and pick their own
            // label. Any other value, or "0" with an empty yz_number, leaves the label as in the
            // layout.
            if (TextUtils.isEmpty(data.verify_yyzz)
                    || data.verify_yyzz.length() <= 0
                    && data.yz_number.length() <= 0)
                btKeep.setText(R.string.提交);
            else if (data.verify_yyzz.equals("0") && data.yz_number.length() > 0) {
                etBusinessNum.setText(data.yz_number);
                // The photo URL is Api.BASE_PIC_URL followed directly by yz_photo, with nothing
                // added between them.
                MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.yz_photo);
                btKeep.setText(R.string.提交);
            } else if (data.verify_yyzz.equals("1")) {
                etBusinessNum.setText(data.yz_number);
                MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.yz_photo);
                btKeep.setText(R.string.认证通过);
            } else if (data.verify_yyzz.equals("2")) {
                etBusinessNum.setText(data.yz_number);
                MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.yz_photo);
                btKeep.setText(R.string.重新认证);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the image selector is handled. In this method, data is the
        // result Intent and not the field of the same name.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                // The preview is loaded straight from the local file, and only when exactly one
                // path came back, which matches the count(1) limit set when the selector was
                // launched.
                if (myPhotopath.size() == 1) {
                    Glide.with(BusinessLicenseActivity.this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
                }
            }
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                MultiImageSelector.create()
                        .multi()
                        .count(1)
                        .start(this, REQUEST_IMAGE);
                break;
            case R.id.bt_keep:
                // The number is trimmed, so input made only of spaces counts as empty: the toast
                // is shown and nothing is sent.
                String number = etBusinessNum.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整,
                            SuperToast.Background.BLUE);
                } else {
                    requestData(number);
                }
                break;
        }
    }

    public void requestData(String number) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yz_number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For an input of "123" this string is {"yz_number":"123"}, sent as the form field "data".
        // This local name hides the data field.
        String data = jsonObject.toString();
        params.addFormDataPart("data", data);
        if (myPhotopath != null && myPhotopath.size() != 0) {
            String photoPath = myPhotopath.get(0);
            // The photo is optional. With no selection, only the "data" part is posted.
            params.addFormDataPart("yz_photo",new File(photoPath));
        }
        // The progress dialog is shown before the call and dismissed in both onSuccess and
        // onFailure, so every outcome closes it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData("biz/verify/yyzz", params, new BaseHttpRequestCallback<BizResponse>() {

            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                // An error code of "0" means success. It posts RefreshEvent("verify") so that
                // listeners can reload, then closes the screen. Any other code shows the server's
                // message and keeps the screen open for another try.
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("verify"));
                    MyToast.getInstance().showToast(R.string.提交成功,
                            SuperToast.Background.BLUE);
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message,
                            SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常,
                        SuperToast.Background.GRAY);
            }
        });
    }
}
