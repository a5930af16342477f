/*
 * Provides a form for creating or editing a shop coupon. The launching intent's "type" extra and
 * optional serialized Items decide whether fields are prefilled and partly locked. The end date is
 * chosen with a TimePickerView. On confirm, onClick reads and trims the four inputs into fields,
 * converts the date and checks that none is empty. It then calls requestData, which posts them as
 * JSON to the create or update endpoint. A reply whose error is "0" broadcasts a RefreshEvent and
 * closes the screen; any other reply shows the server's message.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTickActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.no_net)
    FrameLayout noNet;
    @BindView(R.id.et_use_condition)
    EditText etUseCondition;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.rl_end_set)
    RelativeLayout rlEndSet;
    /**
     * These four values are set by the confirm branch of onClick and read by requestData, so
     * requestData must run after that branch has filled them.
     */
    private String useCodition;
    private String value;
    private String stock;
    private String ltime;
    /**
     * Taken from the intent's Items and sent only when type is "repair".
     */
    public String couponId;
    private String stime;
    private String type;
    public Items items;
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        // Binding has to happen before initData, which writes into the bound views.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        titleName.setText(R.string.添加优惠券);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Any non-empty type other than "add" prefills the form. For example, "repair" with an
        // Items extra loads the coupon and later takes the update path.
        if (!TextUtils.isEmpty(type) && !"add".equals(type)) {
            items = (Items) intent.getSerializableExtra("items");
            if (items != null) {
                couponId = items.coupon_id;
                etUseCondition.setText(items.order_amount);
                etValue.setText(items.coupon_amount);
                etStock.setText(items.sku);
                String time = Utils.convertDate(items.ltime, "yyyy-MM-dd");
                tvEndTime.setText(time);
                // Once picked is above zero, for example "3", the condition, value and end-date
                // row are locked while stock stays editable. For "0" all of them are editable.
                int picked = Integer.parseInt(items.picked);
                if (picked > 0) {
                    etUseCondition.setEnabled(false);
                    etValue.setEnabled(false);
                    rlEndSet.setEnabled(false);
                } else {
                    etUseCondition.setEnabled(true);
                    etValue.setEnabled(true);
                    rlEndSet.setEnabled(true);
                }
            }
        }

        // The picker starts at today, does not wrap around at the ends of its ranges, and can be
        // dismissed without choosing.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is written only as text; confirm parses it back from this view.
                tvEndTime.setText(Utils.getTime(date, "yyyy-MM-dd"));
            }
        });
    }


    public void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            if ("repair".equals(type)) {
                // A null couponId leaves the key out, since JSONObject.put with a null value
                // removes the mapping.
                jsonObject.put("coupon_id", couponId);
            }
            jsonObject.put("order_amount", useCodition);
            jsonObject.put("coupon_amount", value);
            jsonObject.put("sku", stock);
            jsonObject.put("ltime", ltime);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // The endpoint mirrors the coupon_id choice above: update for "repair", create for every
        // other type.
        String api = "";
        if ("repair".equals(type)) {
            api = "biz/shopcoupon/update";
        } else {
            api = "biz/shopcoupon/create";
        }
        // The progress dialog shown here is dismissed on every callback path below.
        CustomeroadingIndicatorDialog.showProgressDialog(AddTickActivity.this);
        Call<BizResponse> call = HttpUtils.requestData(api, json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                // A missing body, for example on a non-2xx reply, is sent through onFailure so the
                // user gets the same network toast.
                if (body == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (body.error.equals("0")) {
                    // The event is posted before finish so listening screens can reload the coupon
                    // list.
                    EventBus.getDefault().post(new RefreshEvent("ticket_ok"));
                    if ("repair".equals(type)) {
                        MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.GRAY);
                    } else {
                        MyToast.getInstance().showToast(getString(R.string.添加成功), SuperToast.Background.GRAY);
                    }
                    finish();
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.rl_end_set, R.id.bt_confirm, R.id.tv_refresh})
    public void onClick(View view) {
        // Only the back icon, end-date row, refresh text and confirm button are wired to this
        // method by the binder.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_end_set:
                pvTime.show();
                break;
            case R.id.tv_refresh:
                break;
            case R.id.bt_confirm:
                useCodition = etUseCondition.getText().toString().trim();
                value = etValue.getText().toString().trim();
                stock = etStock.getText().toString().trim();
                String end_time = tvEndTime.getText().toString().trim();
                // A blank date becomes an empty ltime so the check below rejects it instead of
                // converting empty text.
                if (!TextUtils.isEmpty(end_time)) {
                    ltime = Utils.convertTime(end_time, "yyyy-MM-dd");
                } else {
                    ltime = "";
                }
                // All four inputs are required. For example, a blank stock shows the
                // incomplete-information toast and sends no request.
                if (TextUtils.isEmpty(useCodition)
                        || TextUtils.isEmpty(value)
                        || TextUtils.isEmpty(stock)
                        || TextUtils.isEmpty(ltime)) {
                    MyToast.getInstance().showToast(getString(R.string.请将信息补充完整), SuperToast.Background.GRAY);
                } else {
                    requestData();
                }
                break;
        }
    }
}
