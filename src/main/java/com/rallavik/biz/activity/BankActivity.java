/*
 * Screen where a shop sets the bank account it is paid into. On creation it loads the bank list
 * from "data/bank" into the spinner; if that list is non-empty it then fetches the bound cards and
 * prefills name, number and bank from the first one. On the button it checks the trimmed inputs,
 * reads the bank at the spinner's index and posts the three values to "biz/shop/account". On
 * success it copies them into Global.account, returns them to the caller with result code 100 and
 * closes. The fields banks, bankName, name and number carry state between these asynchronous
 * steps.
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

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.DropAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Global;
import com.rallavik.biz.model.JSR_Boundcards;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.account_name)
    EditText accountName;
    @BindView(R.id.account_number)
    EditText accountNumber;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.spinner)
    MaterialSpinner spinner;

    /**
     * Sent as account_type and copied into Global.account and the result extras; it is set both by
     * the spinner listener and again on submit.
     */
    private String bankName;
    /**
     * Starts empty and is replaced as a whole by the server list, which may be null.
     */
    List<String> banks = new ArrayList<>();
    /**
     * Trimmed inputs from the last submit; the success callback reads these fields, not
     * requstconfirm's parameters.
     */
    private String name;
    private String number;
    private DropAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // Binding must precede initData, which uses titleName and the spinner.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText(R.string.开户行设置);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Keeps the chosen bank name in sync with the spinner; the index is only valid
                // while banks is the list last passed to setItems.
                bankName = banks.get(position);
            }
        });
        // Passing true shows the progress dialog until the callback dismisses it.
        request("data/bank", true);
    }

    private void initInfo(){
        // Prefills the form from the first bound card, if any; only called after banks holds at
        // least one bank.
        HttpUtils.requstJsonData("biz/shop/boundcards","").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any exception here, including a parse error, is only printed and leaves the form
                // unfilled.
                try{
                    String json =response.body().string();
                    JSR_Boundcards result =   new Gson().fromJson(json,JSR_Boundcards.class);
                    // Only the first bound card is used; with two cards, the second is ignored.
                    if (result.data!=null&&result.data.size()>=1){
                        JSR_Boundcards.DataBean  boundcardInfo =  result.data.get(0);
                        accountName.setText(boundcardInfo.account_name);
                        accountNumber.setText(boundcardInfo.account_number);
                        // TextUtils.equals tolerates a null account_type; the loop stops at the
                        // first matching bank, and with no match the spinner keeps its selection.
                        for (int i = 0; i <  banks.size() ; i++) {
                            if (TextUtils.equals(banks.get(i),boundcardInfo.account_type)){
                                spinner.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    private void request(final String url, boolean show) {
        // The body is an empty JSON object, "{}", because these lookups need no parameters.
        JSONObject object = new JSONObject();
        String params = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData(url, params).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // Retrofit gives a null body for a non-2xx response, so that case takes the same
                // path as a network failure, with the status code in the message.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error value of "0" marks success; any other value shows the server's message.
                if (bizResponse.error.equals("0")) {
                    switch (url) {
                        case "data/bank": //获取银行列表
                            // Replaces banks with the server list, which may be null; an empty or
                            // null list skips prefilling.
                            banks = bizResponse.data.bank_list;
                            spinner.setItems(banks);
                            if (banks==null||banks.size()==0){
                                break;
                            }
                            initInfo();
                            break;
                        // Prefills only when the account has a non-empty name; the loop does not
                        // stop at a match, so the last equal bank index is the one selected.
                        case "biz/info":
                            Data data =  bizResponse.data;
                            if (data.account!=null&&!TextUtils.isEmpty(data.account.account_name)){
                                accountName.setText(bizResponse.data.account.account_name);
                                accountNumber.setText(bizResponse.data.account.account_number);
                                for (int i = 0; i < banks.size(); i++) {
                                    if (bizResponse.data.account.account_type.equals(banks.get(i))) {
                                        spinner.setSelectedIndex(i);
                                    }
                                }
                            }
                            break;
                    }
                } else {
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

    /**
     * Builds the three-field JSON body; a JSONException is only printed, and the request is still
     * sent with whatever fields were put.
     */
    public void requstconfirm(String account_name, String account_number) {
        JSONObject object = new JSONObject();
        try {
            // bankName was refreshed from the spinner just before this call, so the submitted type
            // matches the visible selection.
            object.put("account_type", bankName);
            object.put("account_name", account_name);
            object.put("account_number", account_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        // Unlike request, this always shows the progress dialog; both callbacks dismiss it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/account", params).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast(R.string.设置成功, SuperToast.Background.BLUE);
                    // Global.account mirrors the saved values so other screens see the new account
                    // without reloading it.
                    Global.account.account_number = number;
                    Global.account.account_type = bankName;
                    Global.account.account_name = name;
                    Intent data = new Intent();
                    data.putExtra("account_type", bankName);
                    data.putExtra("account_name", name);
                    data.putExtra("account_number", number);
                    // Result code 100 with these three extras lets the calling screen update its
                    // display; finish then returns to it.
                    setResult(100, data);
                    finish();
                } else {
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

    @OnClick({R.id.title_back, R.id.button})
    public void onClick(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.button:
                name = accountName.getText().toString().trim();
                number = accountNumber.getText().toString().trim();
                // Inputs are checked after trimming, so a name of "  " becomes "" and shows the
                // prompt instead of submitting.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number) || banks.isEmpty()) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    // Reads the bank by the spinner's current index in the loaded list.
                    bankName = banks.get(spinner.getSelectedIndex());
                    requstconfirm(name, number);
                }
                break;
        }
    }
}
