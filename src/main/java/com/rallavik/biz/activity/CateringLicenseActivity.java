/*
 * Lets a merchant enter a catering license number and optionally pick one photo, then uploads both
 * as a multipart form and closes on success. onCreate binds the views and calls initData, which
 * pre-fills the form from a Data record passed in the intent and picks the submit button's label
 * by its verify status. Photo picks come back through onActivityResult into myPhotopath, which
 * requestData reads when it builds the upload. A successful upload posts a RefreshEvent so
 * subscribers can reload.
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

public class CateringLicenseActivity extends BaseActivity {

    /**
     * Request code that ties the image picker's result back to this screen in onActivityResult.
     */
    static int REQUEST_IMAGE = 0x111;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_catering_num)
    EditText etCateringNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;


    /**
     * Paths returned by the picker; empty until a pick succeeds, and replaced whole by each later
     * pick.
     */
    List<String> myPhotopath = new ArrayList<>();

    /**
     * Verification record passed in under "verify"; when it is null, initData leaves the form
     * blank and the button as the layout defines it.
     */
    public Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_license);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.服务许可证);

        data = (Data) getIntent().getSerializableExtra("verify");

        if (data != null) {
            btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            // Because verify_cy is non-empty on this branch, the length test is already true;
            // cy_number is first looked at only in the "0" case below.
            if (!TextUtils.isEmpty(data.verify_cy) && (data.verify_cy.length() > 0 || data.cy_number.length() > 0)) {
                // Status "0" pre-fills only when a number exists; "0" with an empty number fills
                // nothing and leaves the label as the layout sets it. Statuses "1" and "2" fill
                // regardless, and any other value fills nothing.
                if (data.verify_cy.equals("0") && data.cy_number.length() > 0) {
                    etCateringNum.setText(data.cy_number);
                    // data.cy_photo is appended to Api.BASE_PIC_URL to form the address the stored
                    // photo is loaded from.
                    MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.cy_photo);
                    btKeep.setText(R.string.提交);

                } else if (data.verify_cy.equals("1")) {
                    etCateringNum.setText(data.cy_number);
                    MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.cy_photo);
                    btKeep.setText(R.string.完成);
                } else if (data.verify_cy.equals("2")) {
                    etCateringNum.setText(data.cy_number);
                    MyGlideUtils.setImg(this, ivMyPhoto, Api.BASE_PIC_URL + data.cy_photo);
                    btKeep.setText(R.string.重新认证);
                }

            } else {
                btKeep.setText(R.string.提交);
            }
        }

    }


    @OnClick({R.id.fL_add_my_photo, R.id.bt_keep, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.fL_add_my_photo:
                MultiImageSelector.create()
                        .multi()
                        .count(1)
                        .start(CateringLicenseActivity.this, REQUEST_IMAGE);
                break;
            case R.id.bt_keep:
                String cateringNum = etCateringNum.getText().toString().trim();
                // Only the number is required; when no photo was picked, requestData sends the
                // number alone.
                if (TextUtils.isEmpty(cateringNum)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                requestData(cateringNum);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves myPhotopath and the preview unchanged, so an earlier choice is
        // still uploaded.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                // The preview is shown only when exactly one path came back, which count(1) makes
                // the normal case.
                if (myPhotopath.size() == 1)
                    Glide.with(CateringLicenseActivity.this)
                            .load(new File(myPhotopath.get(0)))
                            .into(ivMyPhoto);
            }
        }
    }



    /**
     * Builds a multipart body whose "data" part is JSON text; for example, the number "A12" gives
     * {"cy_number":"A12"}. A "cy_photo" file part is added only when a photo was picked.
     */
    public void requestData(String cateringNum) {


        RequestParams requestParams = new RequestParams();

        JSONObject object = new JSONObject();
        try {
            object.put("cy_number", cateringNum);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This local String shadows the data field; the Data record itself plays no part in the
        // request.
        String data = object.toString();

        requestParams.addFormDataPart("data", data);


        if ((myPhotopath != null && myPhotopath.size() != 0)) {
            String photoPath = myPhotopath.get(0);
            requestParams.addFormDataPart("cy_photo", new File(photoPath));

        }


        // The dialog opened here is closed in both callbacks, so it is cleared on success and on
        // failure alike.
        CustomeroadingIndicatorDialog.showProgressDialog(this);

        HttpUtils.requestFileData("biz/verify/canyin", requestParams, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                // An error value of "0" marks success; any other value keeps the screen open and
                // shows the server's message.
                if (bizResponse.error.equals("0")) {
                    // RefreshEvent("verify") is posted before finishing, so subscribers can reload
                    // the verification status.
                    EventBus.getDefault().post(new RefreshEvent("verify"));
                    MyToast.getInstance().showToast(R.string.提交成功, SuperToast.Background.BLUE);
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }
}
