/*
 * Lets a shop view and change its open or closed state, the weekdays it trades and up to three
 * daily time ranges. onCreate binds the views and calls request, which loads the current settings
 * into shopInfo and fills the radio buttons, weekday checkboxes and time fields. Tapping a time
 * field stores which kind of time (start or end) and which tab in mType and mTabIndex, then opens
 * the hour/minute picker. The picker's listener writes the chosen time into shopInfo.tabs_list and
 * redraws that tab via setTime. The save button asks for confirmation and calls requestData, which
 * posts the edited shopInfo and, on success, broadcasts a refresh event and closes.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.dialog.TipDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.model.ShopStatusTime;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 营业状态
 *
 */
public class ShopStatusActivityUp extends BaseActivity{

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.hcm_tmp)
    TextView mTvMsg;

    /**
     * Null until the info request succeeds, so the picker, setTime and requestData all depend on
     * it having loaded.
     */
    public Data shopInfo;
    OptionsPickerView<String> opv;
    public String mType;

    /**
     * Start and end fields indexed by tab, so slot i always shows shopInfo.tabs_list.get(i).
     */
    private EditText[] stime = new EditText[3];
    private EditText[] etime = new EditText[3];
    /**
     * Set by the touch listener and read later by the picker's listener, so the picker always
     * edits the tab of the last field that was tapped.
     */
    private int mTabIndex = 0;
    /**
     * Sentinel for setTime meaning every tab is redrawn rather than a single index.
     */
    private final int SET_TIME_ALL = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_status_up);
        ButterKnife.bind(this);

        stime[0] = (EditText) findViewById(R.id.hcm_shopstatus_stime1);
        stime[1] = (EditText) findViewById(R.id.hcm_shopstatus_stime2);
        stime[2] = (EditText) findViewById(R.id.hcm_shopstatus_stime3);
        etime[0] = (EditText) findViewById(R.id.hcm_shopstatus_etime1);
        etime[1] = (EditText) findViewById(R.id.hcm_shopstatus_etime2);
        etime[2] = (EditText) findViewById(R.id.hcm_shopstatus_etime3);
        // The listener is registered before initView checks rbOpen, so that first check already
        // fires it and fills in the status message.
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_open) {
                    mTvMsg.setText("店铺当前处于恢复营业状态，系统将根据营业时间设置自动营业和打样");
                } else if (checkedId == R.id.rb_close) {
                    mTvMsg.setText("当前店铺处于停止营业状态，不接受任何订单，手动恢复营业后可正常接收订单");
                }
            }
        });

        initView();
    }


    /**
     * Returns true when the given HH:mm lies in neither of the two other tabs' ranges, as judged
     * by Utils.isCurrentInTimeScope against today's date with the hour and minute replaced. It
     * needs tabs_list to hold at least three entries.
     */
    private boolean checkTime(String str) {
        Time time = new Time();
        long ms = System.currentTimeMillis();
        time.set(ms);
        int[] hms = Utils.getHMByStr(str);
        time.hour = hms[0];
        time.minute = hms[1];

        int tabindex = -1;
        List<ShopStatusTime> list = new ArrayList<>();
        // Collects the two tabs other than the one being edited; for example, mTabIndex 1 compares
        // against tabs 0 and 2.
        if (mTabIndex == 0) {
            list.add(shopInfo.tabs_list.get(1));
            list.add(shopInfo.tabs_list.get(2));
        } else if (mTabIndex == 1) {
            list.add(shopInfo.tabs_list.get(0));
            list.add(shopInfo.tabs_list.get(2));
        } else {
            list.add(shopInfo.tabs_list.get(0));
            list.add(shopInfo.tabs_list.get(1));
        }
        for (int i = 0; i < list.size(); i++) {
            ShopStatusTime item = list.get(i);
            hms = Utils.getHMByStr(item.start_time);
            // A tab whose start time cannot be parsed is skipped and counts as no overlap.
            if (null != hms) {
                int[] h1m1 = Utils.getHMByStr(item.end_time);
                boolean timeBetween = Utils.isCurrentInTimeScope(ms, time,
                        hms[0], hms[1],
                        h1m1[0], h1m1[1]);
                if (timeBetween) {
                    tabindex = Integer.valueOf(item.tab_index);
                    break;
                }
            }
        }

        // tabindex stays -1 unless a range matched, so a negative value means the time is free.
        return tabindex < 0;
    }

    private void initView() {
        for (int i=0; i<3; ++i) {
            stime[i].setOnTouchListener(editTouchEvent);
            etime[i].setOnTouchListener(editTouchEvent);
        }
        titleName.setText(R.string.营业状态);
        rbOpen.setChecked(true);

        //时间选择器
        opv = new OptionsPickerView<String>(this);
        ArrayList<String> options1Items = new ArrayList<String>();
        // This placeholder sits at index 0, which shifts every hour option up by one; the
        // selection handler subtracts 1 to undo that.
        options1Items.add("未设置");
        ArrayList<String> options2Items = new ArrayList<String>();
        // 小时与分钟选项
        for (int i=0; i<24; ++i)
            options1Items.add("" + i);
        for (int i=0; i<60; ++i)
            options2Items.add("" + i);
        ArrayList<ArrayList<String>> options3Items = new ArrayList<ArrayList<String>>();
        // One shared minute list serves as the second column for every hour option.
        options3Items.add(options2Items);

        opv.setPicker(options1Items, options3Items, false);
        // 是否循环滚动
        opv.setCyclic(false);
        opv.setCancelable(true);
        opv.setTitle("24小时制");
        opv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                Utils.syso(options1 + " - " + option2);
                try {
                    Utils.syso("onTimeSelect mtabindex :" + mTabIndex
                            + "  mType : " + mType);
                    // Throws if shopInfo or its tabs are not loaded yet; the catch below swallows
                    // that, so the selection is simply lost.
                    final ShopStatusTime data = shopInfo.tabs_list.get(mTabIndex);
                    String str = "";
                    // Example: options1 10 and option2 5 give hour 9 and the string "09:05".
                    if (options1 != 0) {
                        int hour = options1 - 1;
                        str = (hour < 10 ? ("0" + hour) : hour) + ":";
                        str += (option2 < 10 ? ("0" + option2) : option2);
                    } else {
                        // Choosing the placeholder clears both times of the tab and leaves str
                        // empty, so the assignment below writes an empty string again.
                        data.end_time = data.start_time = "";
                    }

                    if ("start".equals(mType))
                        data.start_time = str;
                    else if ("end".equals(mType))
                        data.end_time = str;
                    // Only the edited tab's fields are redrawn from the updated data.
                    setTime(mTabIndex);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        request();
    }

    //按照索引setTime
    public void setTime(int index) {
        try {
            if (index != SET_TIME_ALL) {
                final ShopStatusTime data = shopInfo.tabs_list.get(index);
                // Both an empty value and "0" are treated as unset and shown as a blank field.
                if (TextUtils.isEmpty(data.start_time) || TextUtils.equals(data.start_time, "0"))
                    stime[index].setText(null);
                else
                    stime[index].setText(data.start_time);
                if (TextUtils.isEmpty(data.end_time) || TextUtils.equals(data.end_time, "0"))
                    etime[index].setText(null);
                else
                    etime[index].setText(data.end_time);
            } else {
                // Walks tabs_list and writes entry i into field slot i.
                for (int i=0; i<shopInfo.tabs_list.size(); ++i) {
                    final ShopStatusTime data = shopInfo.tabs_list.get(i);
                    if (TextUtils.isEmpty(data.start_time) || TextUtils.equals(data.start_time, "0"))
                        stime[i].setText(null);
                    else
                        stime[i].setText(data.start_time);
                    if (TextUtils.isEmpty(data.end_time) || TextUtils.equals(data.end_time, "0"))
                        etime[i].setText(null);
                    else
                        etime[i].setText(data.end_time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入时间
     */
    View.OnTouchListener editTouchEvent = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the release opens the picker. Returning true consumes that touch, while other
            // actions return false and are passed on.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    // Each field's tag is read as kind_index; for example, "start_1" sets mType to
                    // "start" and mTabIndex to 1. A missing or malformed tag is caught and the
                    // picker is not shown.
                    String[] strings = v.getTag().toString().split("_");
                    mType = strings[0];
                    mTabIndex = Integer.parseInt(strings[1]);
                    opv.show();//time picker
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }
    };

    public void request() {

        // The info request is sent with an empty JSON object as its body.
        JSONObject object = new JSONObject();
        String json = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/info", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse baseResult = response.body();
                if (baseResult == null) {
                    // A response with no body is handled like a failure, reporting the HTTP status
                    // code.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // A null error field throws here; the server returns "0" for success.
                if (baseResult.error.equals("0")) {
                    shopInfo = baseResult.data;
                    if (shopInfo == null) {
                        return;
                    }
                    // Only the string "1" selects open; any other value selects closed.
                    if ("1".equals(shopInfo.is_real_business))
                        rbOpen.setChecked(true);
                    else
                        rbClose.setChecked(true);

                    if (shopInfo.week != null && shopInfo.week.size() > 0) {
                        // Each day string picks a checkbox by offset from cb_1; for example, "3"
                        // checks cb_1 + 2. This requires the seven checkbox ids to be consecutive.
                        for (String day : shopInfo.week)
                            ((CheckBox) findViewById(R.id.cb_1
                                    + (Integer.valueOf(day) - 1))).setChecked(true);
                    }
                    setTime(SET_TIME_ALL);
                } else {
                    MyToast.getInstance().showToast(
                            baseResult.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                t.printStackTrace();
                MyToast.getInstance().showToast(R.string.网络异常,
                        SuperToast.Background.GRAY);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picker first and leaves the activity only when no picker is showing.
        if (opv != null && opv.isShowing())
            opv.dismiss();
        else
            super.onBackPressed();
    }

    /**
     * yy_status is sent as is_real_business; onClick passes 1 for open and 0 for closed.
     */
    public void requestData(int yy_status) {
        // Without the loaded info there are no time slots to send.
        if (shopInfo == null) {
            MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            return;
        }
        JSONObject object = new JSONObject();
        try {

            object.put("is_real_business", yy_status);

            JSONArray week = new JSONArray();
            // Day numbers 1 to 7 map to checkbox ids cb_1 to cb_1 + 6, so ticking the first and
            // third boxes sends [1,3].
            for (int i=1; i<=7; ++i) {
                if (((CheckBox)findViewById(R.id.cb_1+(i-1))).isChecked())
                    week.put(i);
            }
            object.put("week", week);

            for (int i=0; i<shopInfo.tabs_list.size(); ++i) {
                JSONObject tabJson = new JSONObject();
                ShopStatusTime tabTime = shopInfo.tabs_list.get(i);
                tabJson.put("start_time", tabTime.start_time);
                tabJson.put("end_time", tabTime.end_time);
                // Each tab becomes a key numbered from 1, such as
                // "tab1":{"start_time":"09:00","end_time":"12:00"}.
                object.put("tab"+(i+1), tabJson);
            }

        } catch (JSONException e) {
            // After a JSON error the request still goes out with whatever keys were added before
            // it.
            e.printStackTrace();
        }
        String json = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/yingye2",
                json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call,
                                   Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse baseResult = response.body();
                if (baseResult == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (baseResult.error.equals("0")) {
                    // On success it notifies subscribers with a "setting" refresh event before
                    // closing the screen.
                    EventBus.getDefault().post(new RefreshEvent("setting"));
                    MyToast.getInstance().showToast(R.string.保存成功,
                            SuperToast.Background.GRAY);
                    finish();
                } else {
                    MyToast.getInstance().showToast(
                            baseResult.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(
                        R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Formats in 24-hour form, for example 14:05 for five past two in the afternoon.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.title_back,R.id.bt_repair})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_repair:
                final TipDialog tipDialog = new TipDialog(this);
                tipDialog.setText("确定修改营业设置吗？");
                tipDialog.hide();
                tipDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If neither radio button is checked, no request is sent but the dialog
                        // still closes.
                        if (rbOpen.isChecked()) { //是否营业
                            requestData(1);
                        } else if (rbClose.isChecked())
                            requestData(0);
                        tipDialog.dismiss();
                    }
                });
                tipDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                if (tipDialog != null) {
                    tipDialog.show();
                }
                break;
            case R.id.title_back:
                // The back arrow closes the activity directly without saving.
                finish();
                break;
            default:
                break;
        }
    }
}
