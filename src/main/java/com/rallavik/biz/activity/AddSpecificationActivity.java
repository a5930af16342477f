/*
 * Form screen that creates or edits one product specification: a name, a sale_sku count, a price
 * and an optional photo. onCreate binds the views and calls initData, which reads the intent's
 * "type" extra to choose add mode (keeping product_id) or edit mode (prefilling from an Items
 * extra). Tapping the photo opens an action sheet whose camera, gallery or delete choices come
 * back through onActivityResult into myPhotopath. Tapping the right title item checks the inputs
 * and calls request, which uploads a multipart form to the create or update endpoint and, on
 * success, broadcasts a RefreshEvent and finishes.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.rallavik.biz.dialog.ActionSheetDialog;
import com.rallavik.biz.interfaces.OnOperItemClickL;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSpecificationActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * camera result from the gallery picker result.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.ed_product_name)
    EditText etProductName;
    @BindView(R.id.et_ku_num)
    EditText etKuNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    /**
     * Launch mode from the intent extra "type": "add" creates a new spec under productId, and any
     * other value, including none, edits the spec held in items.
     */
    private String speType;
    private Items items;
    /**
     * Holds at most one local image path. When it is empty, no photo is picked, the photo tap
     * shows the take/choose menu and spec_photo is left out of the upload.
     */
    List<String> myPhotopath = new ArrayList<>();
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.添加新商品);
        titleRight.setVisibility(View.VISIBLE);
        //设置正常的字体颜色
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));

        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        if ("add".equals(speType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            items = (Items) intent.getSerializableExtra("item");
            // When isQiniu is "1", spec_photo goes to setQiNiuImg unchanged; otherwise it is
            // appended to Api.BASE_PIC_URL and loaded as a full URL.
            if (TextUtils.equals("1", items.isQiniu)) {
                MyGlideUtils.setQiNiuImg(this, ivAddPhoto, items.spec_photo);
            } else {
                MyGlideUtils.setImg(this, ivAddPhoto, Api.BASE_PIC_URL + items.spec_photo);
            }
            etProductName.setText(items.spec_name);
            etKuNum.setText(items.sale_sku);
            etPrice.setText(items.price);
        }
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.iv_add_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // All three inputs are trimmed, so whitespace-only input counts as empty and
                // blocks the request with a toast; the photo is not required.
                String product_name = etProductName.getText().toString().trim();
                String salNum = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();

                if (!TextUtils.isEmpty(product_name) && !TextUtils.isEmpty(salNum) && !TextUtils.isEmpty(price)) {
                    request(product_name, salNum, price);
                } else {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }
                break;
            case R.id.iv_add_photo:
                // Menu type 1 offers taking or choosing a photo; type 2, shown once a path is
                // held, offers preview and delete.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    ActionSheetDialogNoTitle(1);
                } else {
                    ActionSheetDialogNoTitle(2);
                }
                break;
        }
    }

    private void ActionSheetDialogNoTitle(final int type) {
        View decorView = this.getWindow().getDecorView();
        String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                //拍照
                if (type == 1) {
                    // Position 0 starts the system camera with no output file, so the result
                    // arrives as a Bitmap extra; position 1 opens the selector limited to one
                    // image.
                    if (position == 0) {
                        Intent cameraI = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraI, CAPTURE_IMAGE);

                    } else {
                        MultiImageSelector.create()
                                .multi()
                                .count(1)
                                .start(AddSpecificationActivity.this, REQUEST_IMAGE);
                    }
                } else { //预览
                    // Only the second item (delete) acts here: it restores the placeholder image
                    // and empties myPhotopath, so no photo is uploaded.
                    if (position != 0) {
                        MyGlideUtils.setLocalImg(AddSpecificationActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理照相返回的图片数据
        if (requestCode == CAPTURE_IMAGE) {
            // Only a successful capture with mounted external storage is handled; a cancelled
            // capture leaves the current photo unchanged.
            if (resultCode == RESULT_OK && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The camera returns a small Bitmap in the "data" extra. It is written as PNG to
                // the fixed file report.png under /sdcard/biz/, so each capture overwrites the
                // last one.
                Bitmap image = (Bitmap) data.getExtras().get("data");
                FileOutputStream fs = null;
                String path = "/sdcard/biz/";
                File sdFilePath = new File(path);
                if (!sdFilePath.isDirectory()) {
                    sdFilePath.mkdirs();
                }
                path += "report.png";
                // The list is reset before the path is added so it keeps a single entry, matching
                // the one photo that request() uploads.
                myPhotopath.clear();
                myPhotopath.add(path);
                try {
                    fs = new FileOutputStream(path);
                    image.compress(Bitmap.CompressFormat.PNG, 100, fs);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fs != null) {
                        try {
                            fs.flush();
                            fs.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Glide.with(this).load(new File(path)).into(ivAddPhoto);
            }
        } else if (requestCode == REQUEST_IMAGE) {   //处理获取相册的数据

            if (resultCode == RESULT_OK) {
                // Replaces the list with the selector's result; with count(1) it holds one path,
                // and the preview is refreshed only in that case.
                myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                if (myPhotopath.size() == 1) {
                    Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
                }
            }
        }
    }

    //biz/productspec/create --添加规格接口

    //biz/productspec/update  --修改规格接口

    public void request(String spec_name, String sale_sku, String price) {
        // Sends the form as multipart: a "data" part holding a JSON string and an optional
        // "spec_photo" file part. For example, adding spec "Red" with sale_sku "5" and price "9.9"
        // under product "12" sends a data object with product_id "12", spec_name "Red", sale_sku
        // "5" and price "9.9"; edit mode sends spec_id in place of product_id.
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            if ("add".equals(speType)) {
                object.put("product_id", productId);
            } else {
                object.put("spec_id", items.spec_id);
            }
            object.put("spec_name", spec_name);
            object.put("sale_sku", sale_sku);
            object.put("price", price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataJson = object.toString();

        params.addFormDataPart("data", dataJson);

        // Only the first path is sent, and only when a photo was captured or chosen on this
        // screen.
        if (myPhotopath.size() != 0) {
            String photoPath = myPhotopath.get(0);
            File file = new File(photoPath);
            params.addFormDataPart("spec_photo", file);
        }

        // The endpoint uses the same mode test as the JSON id field, so an add posts product_id to
        // create and an edit posts spec_id to update.
        String url;
        if ("add".equals(speType)) {
            url = "biz/productspec/create";
        } else {
            url = "biz/productspec/update";
        }

        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData(url, params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();

                // An error value of "0" marks success: a RefreshEvent tagged "spe_ok" goes out on
                // the default EventBus so subscribers can reload, and then the screen closes. Any
                // other value leaves the form open and shows the server's message.
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                    if (speType.equals("add")) {
                        MyToast.getInstance().showToast(getString(R.string.添加成功), SuperToast.Background.GRAY);
                    } else {
                        MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.GRAY);
                    }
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
