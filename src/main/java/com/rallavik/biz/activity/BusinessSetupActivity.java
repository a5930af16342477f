/*
 * Edits the opening state and the daily start and close times, then saves them with one JSON
 * request. initData fills the toggle and both times from the "data" extra when it holds a start
 * time, and it builds one hour-and-minute picker that both time rows share. A click on a row
 * records in mType which label the next pick should fill, then shows the picker. Confirm checks
 * that both times are set, turns the toggle into 1 or 0 and sends everything through requestData.
 * On success it posts a RefreshEvent and closes.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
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

/**
 * des:营业设置
 */

public class BusinessSetupActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_select)
    ToggleButton tbSelect;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.rl_close_time)
    RelativeLayout rlCloseTime;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * One picker serves both time rows. Its listener decides from mType which label a picked time
     * goes to.
     */
    TimePickerView pvTime;
    /**
     * Holds "start" or "end" and is set just before each call to pvTime.show(). While it is null,
     * a picked time changes nothing.
     */
    public String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_set_up);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.营业打烊设置);
        Data data = (Data) getIntent().getSerializableExtra("data");
        // Values are loaded only when yy_stime is non-empty. yy_status "0" unchecks the toggle,
        // and any other value, null included, checks it.
        if (data != null && !TextUtils.isEmpty(data.yy_stime)) {
            if ("0".equals(data.yy_status)) {
                tbSelect.setChecked(false);
            } else {
                tbSelect.setChecked(true);
            }
            tvStartTime.setText(data.yy_stime);
            tvEndTime.setText(data.yy_ltime);
        }
        // The picker shows hours and minutes only, opens at the current time, does not wrap
        // around, and closes on an outside tap.
        pvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if ("start".equals(mType)) {
                    // The picked Date is formatted with the pattern "HH:mm" before it goes into
                    // the label that mType chose.
                    tvStartTime.setText(Utils.getTime(date, "HH:mm"));
                } else if ("end".equals(mType)) {
                    tvEndTime.setText(Utils.getTime(date, "HH:mm"));
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.rl_start_time, R.id.rl_close_time, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_start_time:
                mType = "start";
                pvTime.show();
                break;
            case R.id.rl_close_time:
                mType = "end";
                pvTime.show();
                break;
            case R.id.bt_confirm:
                // Both times are read back from the labels, so the values sent are exactly what
                // the labels show.
                String start_time = tvStartTime.getText().toString().trim();
                String end_time = tvEndTime.getText().toString().trim();
                if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整,
                            SuperToast.Background.BLUE);
                } else {
                    // A checked toggle sends type 1 and an unchecked one sends type 0, matching
                    // the 0 and 1 meanings in the javadoc below.
                    if (tbSelect.isChecked()) {
                        requestData(1, start_time, end_time);
                    } else {
                        requestData(0, start_time, end_time);
                    }
                }
                break;
        }
    }

    /**
     * 营业状态
     *
     * @param type        类型 0=休息 1=营业
     * @param start_time  开始营业时间
     * @param close_time 休息时间
     */
    public void requestData(int type, String start_time, String close_time) {
        // For example, an open shop with 09:00 and 22:00 yields yy_status 1, stime "09:00" and
        // ltime "22:00" in one JSON string, and that string is the request body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yy_status", type);
            jsonObject.put("stime", start_time);
            jsonObject.put("ltime", close_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // The progress dialog shown here is dismissed in onResponse and in onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/yingye", data)
                .enqueue(new Callback<BizResponse>() {
                    @Override
                    public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                        CustomeroadingIndicatorDialog.dismiss();
                        BizResponse bizResponse = response.body();
                        // An empty body, as with an unsuccessful HTTP status, goes to onFailure
                        // with the status code in the exception message, so the user sees the
                        // network-error toast.
                        if (bizResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // An error code of "0" means saved. It posts RefreshEvent("material_ok")
                        // so that listeners can reload, then closes the screen. Any other code
                        // shows the server's message and leaves the screen open.
                        if (bizResponse.error.equals("0")) {
                            EventBus.getDefault().post(new RefreshEvent("material_ok"));
                            MyToast.getInstance().showToast(
                                    BusinessSetupActivity.this.getString(R.string.保存成功),
                                    SuperToast.Background.BLUE);
                            finish();
                        }  else {
                            MyToast.getInstance().showToast(bizResponse.message,
                                    SuperToast.Background.GRAY);
                        }
                    }

                    @Override
                    public void onFailure(Call<BizResponse> call, Throwable t) {
                        CustomeroadingIndicatorDialog.dismiss();
                        MyToast.getInstance().showToast(R.string.网络异常,
                                SuperToast.Background.GRAY);
                    }
                });
    }
}
