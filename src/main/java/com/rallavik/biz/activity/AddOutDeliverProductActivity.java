/*
 * Form screen that creates a product or edits an existing one, chosen by the "types" extra.
 * onCreate binds the views, then initData requests the category list and, when editing, prefills
 * the fields from the passed Items. cate_id is shared state that the category response, the
 * spinner listener and the prefilled item all write, and request sends it with the form. Pressing
 * the button checks the required fields and posts the form as JSON plus at most one picked photo.
 * Success broadcasts a RefreshEvent and closes the screen; the photo view opens a one-image picker
 * whose result is previewed in imageset.
 */
package com.rallavik.biz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.SuperToast.Background;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.MyToast;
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
import retrofit2.Callback;
import retrofit2.Response;

public class AddOutDeliverProductActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.nameEdt)
    EditText nameEdt;
    @BindView(R.id.priceEdt)
    EditText priceEdt;
    @BindView(R.id.valueEdt)
    EditText valueEdt;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.sortEdt)
    EditText sortEdt;
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.mTogBtn)
    ToggleButton mTogBtn;
    @BindView(R.id.numberEdt)
    EditText numberEdt;
    @BindView(R.id.endnumEdt)
    EditText endnumEdt;
    @BindView(R.id.numberlayout)
    LinearLayout numberlayout;
    @BindView(R.id.imageset)
    ImageView imageset;
    @BindView(R.id.introEdt)
    EditText introEdt;
    /**
     * Read from the intent: "add" sets the create titles and endpoint, "repair" the edit titles
     * and product_id; any other value keeps the layout's titles and is sent to the update
     * endpoint.
     */
    private String types;
    /**
     * Written by the spinner listener, by the category response for a new product, and from the
     * item when editing; the latest write is what request sends.
     */
    private String cate_id;
    public String productId;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tb_add_shop)
    ToggleButton tbAddShop;
    /**
     * Product passed for editing; it stays null when adding, and the category response checks it
     * to preselect the product's category.
     */
    Items item;
    /**
     * Category titles in the same order as cates, so one spinner index addresses both lists.
     */
    List<String> titles;
    /**
     * Replaced wholesale by each picker result; request uploads only the first path.
     */
    List<String> myPhotopath = new ArrayList<>();//选中的图片路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_product);
        // Binding must happen before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Keeps the keyboard hidden when the screen opens even though it is full of edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Retrofit delivers the response on the main thread after initData returns, so types and
        // item are already set when the callback reads them.
        requestCate();

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Ignores selections made before any categories arrive, since position indexes
                // into cates.
                if (cates == null || cates.size() == 0) {
                    return;
                }
                cate_id = cates.get(position).cate_id;
            }
        });
        Intent intent = getIntent();
        types = intent.getStringExtra("types");
        if ("add".equals(types)) {
            titleName.setText(R.string.添加新商品);
            button.setText(R.string.确认添加);
        } else if ("repair".equals(types)) {
            button.setText(R.string.保存);
            titleName.setText(R.string.修改商品);
            // The spinner selection for the item's category is applied later, once the category
            // response arrives.
            item = (Items) intent.getSerializableExtra("item");
            if (item != null) {
                nameEdt.setText(item.title);
                priceEdt.setText(item.price);
                valueEdt.setText(item.package_price);
                etStock.setText(item.stock);
                sortEdt.setText(item.orderby);
                productId = item.product_id;
                cate_id = item.cate_id;
                // Flags arrive as strings; only "1" checks the toggle, so null or any other value
                // leaves it off.
                if ("1".equals(item.is_onsale)) {
                    mTogBtn.setChecked(true);
                } else {
                    mTogBtn.setChecked(false);
                }
                if ("1".equals(item.is_best)) {
                    tbAddShop.setChecked(true);
                } else {
                    tbAddShop.setChecked(false);
                }
                // With isQiniu equal to "1" the photo value is passed to setQiNiuImg unchanged;
                // otherwise it is treated as a path and prefixed with Api.BASE_PIC_URL.
                if (TextUtils.equals("1", item.isQiniu)) {
                    MyGlideUtils.setQiNiuImg(this, imageset, item.photo);
                } else {
                    MyGlideUtils.setImg(this, imageset, Api.BASE_PIC_URL + item.photo);

                }
                introEdt.setText(item.intro);

            }
        }
    }

    /**
     * Replaced by each successful category response and may become null if that response carries
     * no items list.
     */
    public List<Items> cates = new ArrayList<Items>();

    /**
     * Posts an empty JSON object to the category endpoint; the progress dialog stays up until the
     * response or the failure handler dismisses it.
     */
    public void requestCate() {

        JSONObject json = new JSONObject();
        String jsonStr = json.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/cate/items", jsonStr);
        call.enqueue(new Callback<BizResponse>() {

            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A null body, as with a non-success HTTP status, is routed to onFailure so the
                // user sees the same network error toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error value of "0" means success; any other value shows the server's message
                // and leaves the spinner unchanged.
                if (bizResponse.error.equals("0")) {
                    cates = bizResponse.data.items;
                    titles = new ArrayList<>();
                    if (cates != null) {
                        for (int i = 0; i < cates.size(); i++) {
                            titles.add(cates.get(i).title);
                        }
                    }

                    // With no titles the spinner keeps its previous items and cate_id is not
                    // touched.
                    if (titles.size() > 0) {
                        spinner.setItems(titles);
                        // A new product defaults to the first category unless that category's
                        // title is empty.
                        if ("add".equals(types)) {
                            if (!TextUtils.isEmpty(titles.get(0))) {
                                cate_id = cates.get(0).cate_id;
                            }
                        }
                        // When editing, the category is matched by name and the loop does not stop
                        // early, so with titles ["A","B","A"] and cate_name "A" index 2 ends up
                        // selected.
                        if (item != null) {
                            for (int i = 0; i < titles.size(); i++) {
                                if (item.cate_name.equals(titles.get(i))) {
                                    spinner.setSelectedIndex(i);
                                }
                            }
                        }
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message,
                            Background.GRAY);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, Background.GRAY);
            }
        });
    }

    /**
     * Builds the JSON form from the given values and the current cate_id; product_id is added only
     * in "repair" mode.
     */
    public void request(String title, String price, String package_price, String stock, String orderby, String intro, String is_onsale, String is_best) {
        RequestParams params = new RequestParams();

        JSONObject json = new JSONObject();
        try {
            json.put("cate_id", cate_id);
            if ("repair".equals(types)) {
                json.put("product_id", productId);
            }
            json.put("title", title);
            json.put("price", price);
            json.put("package_price", package_price);
            json.put("stock", stock);
            json.put("orderby", orderby);
            json.put("intro", intro);
            json.put("is_onsale", is_onsale);
            json.put("is_best", is_best);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();

        // The JSON text goes as the "data" form part and a picked photo as a "photo" file part;
        // with no picked photo only the data part is sent.
        params.addFormDataPart("data", jsonStr);
        if (myPhotopath != null) {
            if (myPhotopath.size() > 0) {
                String photoPath = myPhotopath.get(0);
                params.addFormDataPart("photo", new File(photoPath));
            }
        }
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        String url = "";
        // Only "add" selects the create endpoint; every other types value, including "repair",
        // uses update.
        if ("add".equals(types)) {
            url = "biz/product/create";
        } else {
            url = "biz/product/update";
        }
        HttpUtils.requestFileData(url, params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                CustomeroadingIndicatorDialog.dismiss();
                super.onSuccess(headers, bizResponse);
                // On success, subscribers receive a RefreshEvent tagged "wai_add" before the
                // screen closes; on an error code the screen stays open with the server message.
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("wai_add"));
                    if ("add".equals(types)) {
                        MyToast.getInstance()
                                .showToast(getString(R.string.添加商品成功), Background.BLUE);
                    } else {
                        MyToast.getInstance()
                                .showToast(getString(R.string.修改成功), Background.BLUE);
                    }
                    finish();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message,
                            Background.GRAY);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, Background.GRAY);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.button, R.id.iv_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.button:
                // All inputs are trimmed, so whitespace-only entries count as empty in the check
                // below.
                String title = nameEdt.getText().toString().trim();
                String price = priceEdt.getText().toString().trim();
                String package_price = valueEdt.getText().toString().trim();
                String stock = etStock.getText().toString().trim();
                String orderby = sortEdt.getText().toString().trim();
                String intro = introEdt.getText().toString().trim();
                // The spinner's shown text stands in for a chosen category in the required-field
                // check.
                String shopcate = spinner.getText().toString().trim();
                String is_onsale;
                if (mTogBtn.isChecked()) {
                    is_onsale = "1";
                } else {
                    is_onsale = "0";
                }
                String is_best;
                if (tbAddShop.isChecked()) {
                    is_best = "1";
                } else {
                    is_best = "0";
                }
                // Name, price, package price, stock and category text are required; sort order and
                // intro may be empty.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(package_price) && !TextUtils.isEmpty(stock) && !TextUtils.isEmpty(shopcate)) {
                    request(title, price, package_price, stock, orderby, intro, is_onsale, is_best);
                } else {
                    MyToast.getInstance()
                            .showToast(R.string.请将信息补充完整, Background.BLUE);

                }
                break;
            case R.id.iv_photo:
                // Opens the picker limited to one image; the chosen path returns through
                // onActivityResult under REQUEST_IMAGE.
                MultiImageSelector.create().multi().count(1).start(AddOutDeliverProductActivity.this, REQUEST_IMAGE);
                break;
            default:

                break;
        }

    }

    /**
     * Request code shared by the picker launch and the result check in onActivityResult.
     */
    static int REQUEST_IMAGE = 0x111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks leave myPhotopath and the preview as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {

            myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            // The preview is loaded only when exactly one path is returned, matching the picker's
            // one-image limit.
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(imageset);
            }

        }
    }
}
