/*
 * Screen where the user enters a mobile number to submit as their referrer. onCreate inflates the
 * layout, binds the views through ButterKnife and sets the title. The back view finishes the
 * screen and the confirm view runs saveData. saveData checks the trimmed number with
 * Utils.isMobileNumber and, if it passes, posts it to the biz/shop/recommend endpoint
 * asynchronously. The reply either stores a flag in Hawk and closes the screen, or shows the
 * server's message in a toast.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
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
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Av_PutSharePeople extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView mBackIv;
    @BindView(R.id.title_name)
    TextView mTitleTv;
    @BindView(R.id.hcm_putshare_edit)
    EditText mEdit_sharenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_putsharepeople);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which writes to mTitleTv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("补填推荐人");
    }

    @OnClick({R.id.title_back, R.id.hcm_share_ok})
    public void onClick(View view) {
        // Ids other than the two listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.title_back: //后退按钮
                finish();
                break;
            case R.id.hcm_share_ok:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Trimming lets a number typed with leading or trailing spaces pass the check, and it is
        // sent without those spaces.
        String sharenumber = mEdit_sharenumber.getText().toString().trim();
        boolean ifRight = Utils.isMobileNumber(sharenumber);//判断 手机号是否正确
        if (ifRight) {
            Call<ResponseBody> responseBodyCall = HttpUtils
                    .requstJsonData("biz/shop/recommend", "{\"mobile\":\"" + sharenumber + "\"}");
            responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The indicator dialog is dismissed before parsing, so it closes whatever the
                    // reply contains.
                    CustomeroadingIndicatorDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String content;
                        // Only an error field equal to the string "0" counts as success. A missing
                        // error field reads as an empty string from optString and takes the else
                        // branch, which shows the message field, or an empty string if that is
                        // absent too.
                        if (TextUtils.equals(jsonObject.optString("error"), "0")) {
                            content = "补填推荐人成功";
                            Hawk.put("if_show_invite", "0");
                            finish();
                        } else {
                            content = jsonObject.optString("message");
                        }
                        MyToast.getInstance().showToast(content, SuperToast.Background.GRAY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure the user sees no toast; the error is only printed.
                    CustomeroadingIndicatorDialog.dismiss();
                    t.printStackTrace();
                    System.out.println("oreo put share err : " + t.getMessage());
                }
            });
        } else {
            MyToast.getInstance().showToast("手机号不正确", SuperToast.Background.GRAY);
        }
    }
}
