/*
 * Edits a shop's basic profile (name, phone, category, logo image, and address with coordinates)
 * and submits it to the server. onCreate binds the views, then initData fills them from a Data
 * object passed in the intent under "data" and calls requestCate, which loads the category tree
 * into a two-level picker. Choosing in the picker sets cate_id. Clicks open the picker, an image
 * selector or the map screen, whose results come back through onActivityResult into the photo path
 * and coordinate fields that request reads when the form is submitted. After a successful submit a
 * RefreshEvent is posted and the activity closes.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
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

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Childrens;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BaseMateriaActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.nameEdt)
    EditText nameEdt;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.imageset)
    ImageView imageset;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.position)
    ImageView position;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Shop record from the launching screen; request reads its lng and lat when no new location
     * has been picked.
     */
    public Data waimai;
    private OptionsPickerView pvOptions;
    /**
     * Parallel picker data: options2Items.get(i) holds the child titles shown under
     * options1Items.get(i).
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private List<Items> cates = new ArrayList<>();
    private List<Childrens> childrenses = new ArrayList<>();
    /**
     * Category id sent on submit. It stays null until a picker choice is confirmed, and
     * JSONObject.put with a null value leaves the key out of the payload.
     */
    private String cate_id;
    /**
     * Both stay 0.0 until a place is picked on the map, and request treats 0.0 for both as "keep
     * the stored coordinates".
     */
    private double shoplat = 0.0;
    private double shoplng = 0.0;
    /**
     * Request code for the image selector, distinct from the 0 used for the map screen so that
     * onActivityResult can tell the two results apart.
     */
    static int REQUEST_IMAGE = 0x111;
    /**
     * Paths returned by the image selector; only the first entry is uploaded as the logo.
     */
    List<String> myPhotopath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_materia);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.基本资料);
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        waimai = (Data) getIntent().getSerializableExtra("data");
        // Without a Data extra the fields start empty, but the categories are still requested.
        if (waimai != null) {
            //判断加载不同数据
            nameEdt.setText(waimai.title);
            etUserPhone.setText(waimai.phone);
            tvShopType.setText(waimai.cate_name);
            // The logo is stored as a path relative to Api.BASE_PIC_URL.
            MyGlideUtils.setImg(this, imageset, Api.BASE_PIC_URL + waimai.logo);
            tvAddress.setText(waimai.addr);
        }
        //获取分类
        requestCate();
    }

    public void requestCate() {
        // The category request sends an empty JSON object as its body.
        JSONObject object = new JSONObject();
        String jsonStr = object.toString();
        // The dialog is dismissed in both onResponse and onFailure, so every outcome of the call
        // closes it.
        CustomeroadingIndicatorDialog.showProgressDialog(BaseMateriaActivity.this);
        Call<BizResponse> call = HttpUtils.requestData("shop/cate", jsonStr);
        call.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // 请求处理,输出结果
                CustomeroadingIndicatorDialog.dismiss();
                // A response with no body takes the failure path.
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error code of "0" marks success. Any other code shows the server message, and
                // the picker gets neither data nor a select listener.
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    cates = data.items;
                    //选项1
                    for (int i = 0; i < cates.size(); i++) {
                        // Each top-level category title becomes one entry in the first wheel.
                        options1Items.add(cates.get(i).title);
                        //选项2
                        childrenses = cates.get(i).childrens;
                        // Child titles of category i, collected in the same order so that option2
                        // indexes map back to childrens.
                        ArrayList<String> options2Items01 = new ArrayList<>();
                        for (int j = 0; j < childrenses.size(); j++) {
                            options2Items01.add(childrenses.get(j).title);
                        }
                        // Only the first category gets a "" placeholder when it has no children;
                        // later childless categories keep an empty list. For example, categories A
                        // (no children) and B (children x, y) give options1Items [A, B] and
                        // options2Items [[""], [x, y]].
                        if (i == 0 && options2Items01.size() == 0) {
                            options2Items01.add("");
                        }
                        options2Items.add(options2Items01);
                    }

                    // setPicker is skipped when no categories came back, so the picker is left
                    // without data.
                    if (options1Items.size() != 0) {
                        //二级联动效果
                        pvOptions.setPicker(options1Items, options2Items, true);
                        //设置是否循环滚动
                        pvOptions.setCyclic(false, false, false);
                    }
                    //监听确定选择按钮
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            //返回的分别是三个级别的选中位置
                            boolean hasCate = cates.get(option1) != null;
                            // A category with children takes its cate_id and a "parent-child"
                            // label from the selected child, while a childless one uses its own.
                            // With the example above, option1 1 and option2 0 give x's cate_id and
                            // the label "B-x", and option1 0 gives A's cate_id and the label "A".
                            boolean hasChildren = cates.get(option1).childrens.size() != 0;
                            if (hasCate & hasChildren) {
                                cate_id = cates.get(option1).childrens.get(option2).cate_id;
                                tvShopType.setText(cates.get(option1).title + "-" + cates.get(option1).childrens.get(option2).title);
                            } else {
                                cate_id = cates.get(option1).cate_id;
                                tvShopType.setText(cates.get(option1).title);
                            }
                        }
                    });
                } else {
                    // The server's own message is shown, and cates keeps whatever it held before.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }

            }

            // Only closes the dialog; no message is shown.
            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // 请求失败的处理
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * One handler for the five clickable views, bound through the ViewBinder's debouncing
     * listeners; the case is chosen by view id.
     */
    @OnClick({R.id.title_back, R.id.iv_type, R.id.iv_photo, R.id.position, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_type:
                //弹出分类选择器
                pvOptions.show();
                break;
            case R.id.iv_photo:
                //选择照片
                MultiImageSelector.create().multi().count(1).start(this, REQUEST_IMAGE);
                break;
            case R.id.position:
                //选择地址
                Intent intent = new Intent(BaseMateriaActivity.this, MapActivity.class);
                // The picked place comes back to onActivityResult under request code 0.
                intent.putExtra("type", "Register");
                startActivityForResult(intent, 0);
                break;
            case R.id.bt_login:
                String name = nameEdt.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String mobile = etUserPhone.getText().toString().trim();
                // All three text fields must be non-empty after trimming. Category, logo and
                // location are not checked before submitting.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(mobile)) {
                    request(name, address, mobile);
                } else {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }
                break;
        }
    }

    public void request(String title, String addr, String phone) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("cate_id", cate_id);
            object.put("addr", addr);
            object.put("phone", phone);
            // When no place has been picked, both values are still 0.0 and the record's own lng
            // and lat are sent unchanged. Otherwise the picked point is passed through
            // Utils.gaode_bd_encrypt, once for latitude and once for longitude.
            if (shoplat == 0.0 & shoplng == 0.0) {
                object.put("lng", waimai.lng);
                object.put("lat", waimai.lat);
            } else {
                object.put("lat", Utils.gaode_bd_encrypt(shoplat, shoplng).latitude);
                object.put("lng", Utils.gaode_bd_encrypt(shoplat, shoplng).longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();
        //上传
        params.addFormDataPart("data", jsonStr);
        // Without a newly selected image no logo part is added, so the existing logo is left as it
        // is.
        if (myPhotopath.size() > 0) {
            String photoPath = myPhotopath.get(0);
            //上传
            File file = new File(photoPath);
            params.addFormDataPart("logo", file);
        }
        CustomeroadingIndicatorDialog.showProgressDialog(BaseMateriaActivity.this);
        HttpUtils.requestFileData("biz/shop/base", params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                CustomeroadingIndicatorDialog.dismiss();
                super.onSuccess(headers, bizResponse);
                // On success, RefreshEvent subscribers receive "material_ok" before the activity
                // finishes.
                if (bizResponse.error.equals("0")) {
                    //修改刷新页面
                    EventBus.getDefault().post(new RefreshEvent("material_ok"));
                    MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.BLUE);
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The dialog is closed on failure too, and a network error toast replaces the
                // server message.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the map screen. Its PoiItem supplies the address text, built as the
        // snippet followed by the title, and the raw coordinates that request later converts.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Bundle extras = data.getExtras();
            PoiItem item = extras.getParcelable("item");
            String address = item.getSnippet() + item.getTitle();
            tvAddress.setText(address);
            shoplat = item.getLatLonPoint().getLatitude();
            shoplng = item.getLatLonPoint().getLongitude();
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            // 获取返回的图片列表
            myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            // The selector was started with count(1), so a single path is the expected result and
            // is previewed in imageset. The upload itself waits for the submit button.
            if (myPhotopath.size() == 1) {
                //  glide 加载图片
                Glide.with(this)
                        .load(new File(myPhotopath.get(0)))
                        .into(imageset);
            }
        }
    }
}
