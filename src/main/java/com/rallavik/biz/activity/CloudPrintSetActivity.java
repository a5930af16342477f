/*
 * Adds or edits a cloud printer entry. The user fills a name, a terminal number, two key fields
 * and a partner id, sets a copy count, and the done action posts the values as JSON. initData
 * takes the mode from the "type" extra: "repair" means edit, pre-fills the form from an Items
 * extra and keeps its plat_id. requestData picks the edit or create endpoint by the same mode. On
 * success it stores the count in Hawk, posts RefreshEvent("print_ok") and closes the screen.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudPrintSetActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.printer_status)
    TextView printerStatus;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_hao_num)
    EditText etTerminalNum;
    @BindView(R.id.et_private_num)
    EditText etPrivateNum;
    @BindView(R.id.et_uid)
    EditText etUid;
    @BindView(R.id.et_private_end_num)
    EditText etPrivateEndNum;
    @BindView(R.id.printer_add)
    ImageView printerAdd;
    @BindView(R.id.printer_num)
    TextView printerNum;
    @BindView(R.id.printer_sub)
    ImageView printerSub;

    /**
     * Current copy count, kept in step with the printerNum label; the plus and minus buttons only
     * move it within 1 to 99.
     */
    private int num = 1;
    /**
     * plat_id of the entry being edited; it is set only in edit mode and sent only then.
     */
    private String platId;
    /**
     * Value of the "type" extra; "repair" selects edit mode everywhere, and any other value or
     * none means create.
     */
    private String printType;

    private Items item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_print_set);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        titleName.setText(R.string.云打印设置);
        printType = intent.getStringExtra("type");
        if ("repair".equals(printType)) {
            item = (Items) intent.getSerializableExtra("print_items");
            // Fields and the counter are pre-filled only when the Items extra is present.
            if (item != null) {
                platId = item.plat_id;
                etName.setText(item.title);
                etTerminalNum.setText(item.machine_code);
                etPrivateNum.setText(item.apikey);
                etPrivateEndNum.setText(item.mkey);
                etUid.setText(item.partner);
                printerNum.setText(item.num);
                num = Integer.parseInt(item.num);
            }
        }
        // The right-hand title view serves as the done action in both modes.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.printer_add, R.id.printer_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                String printName = etName.getText().toString().trim();

                String terminalNum = etTerminalNum.getText().toString().trim();

                String prvateNum = etPrivateNum.getText().toString().trim();

                String userId = etUid.getText().toString().trim();

                String terminalPrivateNum = etPrivateEndNum.getText().toString().trim();

                // The copy count is read from the label; in edit mode num starts from the item's
                // count, so the buttons step from the value shown.
                String printNum = printerNum.getText().toString().trim();
                // All five text fields must be non-empty; the copy count is not part of this
                // check.
                if (TextUtils.isEmpty(printName) || TextUtils.isEmpty(terminalNum) || TextUtils.isEmpty(prvateNum)
                        || TextUtils.isEmpty(userId) || TextUtils.isEmpty(terminalPrivateNum)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                // The argument order maps the form onto the request keys: userId goes out as
                // partner, prvateNum as apikey, terminalNum as machina_code and terminalPrivateNum
                // as mkey.
                requestData(printName, userId, prvateNum, terminalNum, terminalPrivateNum, printNum);
                break;
            case R.id.printer_sub:
                // The floor is 1: at 1 a tap only shows a toast, while a count of, for example, 3
                // drops to 2 and the label is rewritten.
                if (num == 1) {
                    MyToast.getInstance().showToast(R.string.不能减啦, SuperToast.Background.BLUE);
                } else {
                    num--;
                    printerNum.setText(num + "");
                }
                break;
            case R.id.printer_add:
                // The ceiling is 99: at 99 a tap only shows a toast, while 98 becomes 99.
                if (num == 99) {
                    MyToast.getInstance().showToast(R.string.不能加啦, SuperToast.Background.BLUE);
                } else {
                    num++;
                    printerNum.setText(num + "");
                }
                break;
        }

    }

    public void requestData(String title, String partner, String apikey, String machina_code, String mkey, String printNum) {

        JSONObject object = new JSONObject();
        try {
            // plat_id is sent only when editing, to identify the entry to change; create requests
            // carry no id.
            if ("repair".equals(printType))
                object.put("plat_id", platId);
            object.put("title", title);
            object.put("partner", partner);
            object.put("apikey", apikey);
            object.put("machina_code", machina_code);
            object.put("mkey", mkey);
            object.put("num", printNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = object.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(this);
        String url;
        if ("repair".equals(printType)) {
            url = "biz/printer/edit";
        } else {
            url = "biz/printer/create";
        }
        HttpUtils.requestData(url, body).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // Retrofit gives a null body for unsuccessful replies, so that case goes to
                // onFailure with the HTTP code and shows the same network error toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // The value saved under "cloudPrint" is the label text that was sent in the
                    // request, so the stored count matches what the server received.
                    Hawk.put("cloudPrint", printNum);
                    if ("repair".equals(printType)) {
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                        // Both modes post the same event and close the screen; only the success
                        // toast differs.
                        EventBus.getDefault().post(new RefreshEvent("print_ok"));
                        finish();
                    } else {
                        MyToast.getInstance().showToast(R.string.添加成功, SuperToast.Background.BLUE);
                        EventBus.getDefault().post(new RefreshEvent("print_ok"));
                        finish();
                    }
                } else {
                    // A non-"0" error keeps the form open with the server's message, so the values
                    // can be corrected and sent again.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }
}
