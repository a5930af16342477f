/*
 * Loads and saves a set of order options through two server endpoints: three on/off flags, a
 * first_amount in etAbstract, and a list of order_amount/youhui_amount rows in llOne. onCreate
 * binds the views, then initData installs the listeners and calls getInfo. getInfo pushes the
 * stored values into the widgets and fires those listeners as it does so. A tap on bt_repair reads
 * the widgets back and joins the rows into one string. requestInfo then validates and sends the
 * result, and closes the screen on success.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Discount;
import com.rallavik.biz.model.DiscountData;
import com.rallavik.biz.model.DiscoutResponse;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OutDeliverDiscountSettingActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * tbOnlinePaySelect and tbArrivePeiSelect are linked in initData so that at least one stays
     * checked; tbTakeSelect is independent.
     */
    @BindView(R.id.tb_online_pay_select)
    ToggleButton tbOnlinePaySelect;
    @BindView(R.id.tb_arrive_pei_select)
    ToggleButton tbArrivePeiSelect;
    @BindView(R.id.tb_take_select)
    ToggleButton tbTakeSelect;
    @BindView(R.id.et_abstract)
    EditText etAbstract;
    @BindView(R.id.iv_abstract)
    ImageView ivAbstract;
    @BindView(R.id.tb_first_select)
    ToggleButton tbFirstSelect;
    /**
     * Holds the rows. Each child is a fill_abstract_item layout whose first child contains et_one,
     * et_two and the delete icon.
     */
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.discount_lay)
    LinearLayout discountLay;
    @BindView(R.id.bt_repair)
    Button btRepair;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    /**
     * hideProgress hides this once getInfo gets any answer, and nothing in this class makes it
     * visible again.
     */
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;


    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_discount_setting);
        // Binding comes after setContentView so the ids can be found, and before initData, which
        // uses the fields at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        titleName.setText(R.string.外送优惠设置);

        inflater = LayoutInflater.from(this);

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press appends one empty row. The delete listener captures this row's root,
                // so its icon removes only its own row wherever it sits in llOne.
                final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fill_abstract_item, null);

                LinearLayout ll_item = (LinearLayout)layout.getChildAt(0);
                ImageView ivDelete = (ImageView)ll_item.findViewById(R.id.delete);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llOne.removeView(layout);
                    }
                });
                llOne.addView(layout);
            }
        });

        tbOnlinePaySelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking either linked toggle checks the other. The forced setChecked(true)
                // reaches the other listener with isChecked true, so the chain stops after one
                // step.
                if (!isChecked)
                    tbArrivePeiSelect.setChecked(true);
            }
        });

        tbArrivePeiSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked)
                    tbOnlinePaySelect.setChecked(true);
            }
        });

        tbFirstSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    discountLay.setVisibility(View.VISIBLE);
                else
                    discountLay.setVisibility(View.GONE);
            }
        });
        // Called after all listeners are installed, so loaded states pass through the same rules
        // as user taps.
        getInfo();
    }


    /**
     * Sends the values collected by onClick as one JSON object. The call is asynchronous, so this
     * method returns before any reply arrives.
     */
    public void requestInfo(int online_pay, String first_amount, int is_ziti, int is_daofu, String order_youhui){   // 请求网络修改信息

        JSONObject object = new JSONObject();
        try {
            object.put("online_pay", online_pay);
            object.put("first_amount", first_amount);
            object.put("is_ziti", is_ziti);
            object.put("is_daofu", is_daofu);
            // Rows count only while tbFirstSelect is checked. If it is checked and there are no
            // rows, the method toasts and returns without sending; if it is unchecked, an empty
            // order_youhui is sent even when rows exist.
            if (tbFirstSelect.isChecked()){

                if (TextUtils.isEmpty(order_youhui)){
                    MyToast.getInstance().showToast("满减设置不能为空!", SuperToast.Background.BLUE);
                    return;
                }

                object.put("order_youhui", order_youhui);
            }
            else {
                object.put("order_youhui", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = object.toString();
        // The dialog shown here is dismissed first in both callbacks, so it closes on every
        // outcome.
        CustomeroadingIndicatorDialog.showProgressDialog(OutDeliverDiscountSettingActivity.this);
        HttpUtils.requestData("biz/shopyouhui/set", json).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();

                BizResponse bizResponse = response.body();
                // A missing body, for example on a non-success HTTP status, is reported as a
                // network error.
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // Only the error code "0" counts as success and closes the screen; any other code
                // keeps the form open and shows the server's message.
                if (bizResponse.error.equals("0")){
                    MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                    OutDeliverDiscountSettingActivity.this.finish();
                }
                else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();

                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    };


    /**
     * 获取状态
     */
    public void getInfo(){
        // Requests the stored values with an empty object "{}" as the body and fills the form from
        // the reply; the loading views are hidden on both outcomes.
        JSONObject object = new JSONObject();
        String json = object.toString();
        HttpUtils.requstJsonData("biz/shopyouhui/get", json).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();

                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                Gson gson = new Gson();
                // The call yields an unparsed ResponseBody, so Gson reads DiscoutResponse from its
                // character stream here.
                DiscoutResponse discoutResponse = gson.fromJson(responseBody.charStream(), DiscoutResponse.class);
                if (discoutResponse.error.equals("0")) {
                    // Each flag is read as "0" or "1", and any other value leaves its toggle
                    // unchanged. The linked listeners fire in order. For example, with online_pay
                    // "0" and is_daofu "0", unchecking online pay forces arrive on, then
                    // unchecking arrive forces online pay back on, so the form ends with online
                    // pay on and arrive off.
                    DiscountData data = discoutResponse.data;

                    List<Discount> discounts = data.youhui;

                    //  0:关闭; 1:开启 ;
                    if (data.online_pay.equals("0"))
                        tbOnlinePaySelect.setChecked(false);
                    else if (data.online_pay.equals("1"))
                        tbOnlinePaySelect.setChecked(true);

                    //   0:关闭 1:开启
                    if (data.is_daofu.equals("0"))
                        tbArrivePeiSelect.setChecked(false);
                    else if (data.is_daofu.equals("1"))
                        tbArrivePeiSelect.setChecked(true);

                    //  0:关闭  1:开启
                    if (data.is_ziti.equals("0"))
                        tbTakeSelect.setChecked(false);
                    else if (data.is_ziti.equals("1"))
                        tbTakeSelect.setChecked(true);

                    // 显示存储的下单立减金额
                    etAbstract.setText(data.first_amount);

                    // 展示满减数据
                    if (discounts != null) {
                        // One row per Discount is appended after any rows already present. A
                        // non-empty list checks tbFirstSelect, which shows discountLay; a null or
                        // empty list leaves that toggle as it was.
                        for (int i = 0; i < discounts.size(); i++) {

                            tbFirstSelect.setChecked(true);
                            final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fill_abstract_item, null);
                            LinearLayout ll_item = (LinearLayout)layout.getChildAt(0);
                            EditText etOne = (EditText) ll_item.findViewById(R.id.et_one);
                            EditText etTwo = (EditText) ll_item.findViewById(R.id.et_two);

                            // order_amount goes to et_one and youhui_amount to et_two, in the same
                            // order onClick reads them back into pairs.
                            etOne.setText(discounts.get(i).order_amount);
                            etTwo.setText(discounts.get(i).youhui_amount);

                            ImageView ivDelete = (ImageView)ll_item.findViewById(R.id.delete);
                            ivDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llOne.removeView(layout);
                                }
                            });
                            llOne.addView(layout);

                        }
                    }


                }
                else {
                    MyToast.getInstance().showToast(discoutResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

                hideProgress();
            }
        });
    }


    public void hideProgress(){
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }


    @OnClick({R.id.title_back, R.id.bt_repair})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_repair:

                // Each toggle maps to 1 when checked and 0 otherwise, matching the values getInfo
                // reads.
                int online_pay = 0; // 是否开启在线支付
                // 0:关闭; 1:开启
                if (tbOnlinePaySelect.isChecked()) {
                    online_pay = 1;
                } else
                    online_pay = 0;

                int is_ziti = 0;// 是否开启自提
                // 0:关闭 1:开启
                if (tbTakeSelect.isChecked()) {
                    is_ziti = 1;
                } else
                    is_ziti = 0;

                int is_daofu = 0; // 是否开启到付
                // 0:关闭 1:开启
                if (tbArrivePeiSelect.isChecked()) {
                    is_daofu = 1;
                } else
                    is_daofu = 0;

                String order_youhui = "";

                // Every child of llOne must be a fill_abstract_item row, because each is cast and
                // searched for et_one and et_two. Each row adds "amount:youhui,", so rows 100/10
                // and 200/25 give "100:10,200:25,", an empty row adds ":,", and no rows give "".
                for (int i = 0; i < llOne.getChildCount(); i++) {
                    LinearLayout child = (LinearLayout) llOne.getChildAt(i);
                    EditText et_one = (EditText) child.findViewById(R.id.et_one);
                    EditText et_two = (EditText) child.findViewById(R.id.et_two);

                    String orderAmount = et_one.getText().toString().trim();
                    String youhuiAmount = et_two.getText().toString().trim();
                    String pair = orderAmount + ":" + youhuiAmount + ",";
                    order_youhui += pair;
                }

                // An empty first_amount stops the save with a toast, whatever the toggles and rows
                // hold.
                String first_amount = etAbstract.getText().toString().trim();
                if (TextUtils.isEmpty(first_amount)){
                    MyToast.getInstance().showToast("下单立减不能为空!", SuperToast.Background.BLUE);
                    return;
                }

                requestInfo(online_pay, first_amount, is_ziti, is_daofu, order_youhui);

                break;
            default:
                break;
        }
    }
}
