/*
 * Screen that shows an already bound ID and mobile number and offers a way to change them.
 * onCreate binds the views and sets the title, then initData copies the id and mobile extras from
 * the launching intent into the two text views. The change view opens Av_Temp_Binding4YLH for a
 * result with request code 6666. When that screen returns result code 7777, this screen finishes
 * as well.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Data;

public class Av_Temp_YLHBingding extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView mBackIv;
    @BindView(R.id.title_name)
    TextView mTitleTv;
    @BindView(R.id.hcm_ylhid)
    TextView mYlhid;
    @BindView(R.id.hcm_ylhmobile)
    TextView mYlhmobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_temp_ylhbingding);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("绑定云联惠ID");
        initData();
    }

    private void initData() {
        String id = getIntent().getStringExtra("id");
        String mobile = getIntent().getStringExtra("mobile");
        // An empty or missing extra leaves the layout's own text in place rather than clearing it.
        if (!TextUtils.isEmpty(id)) {
            mYlhid.setText(id);
        }
        if (!TextUtils.isEmpty(mobile)) {
            mYlhmobile.setText(mobile);
        }
    }

    @OnClick({R.id.title_back, R.id.hcm_ylhchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: //后退按钮
                finish();
                break;

            case R.id.hcm_ylhchange:
                /**
                 * 跳转到绑定页面
                 */
                Intent intent = new Intent();
                intent.setClass(this, Av_Temp_Binding4YLH.class);
                Bundle bd = new Bundle();
                bd.putString("title", "绑定云联惠ID");
                // Hawk.get returns the given default of null when no user is stored. In that case
                // nothing is started and the click has no effect.
                Data data = Hawk.get("user", null);
                if (data != null) {
                    // The url is Api.YLH_URL followed by a fixed path and query, with the stored
                    // user's mobile appended at the end.
                    bd.putString("url", Api.YLH_URL + "ylh?from=app&bind_only=1&uu_mobile=" + data.mobile);
                    intent.putExtra("bundle", bd);
                    startActivityForResult(intent, 6666);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. requestCode and the returned id and mobile are not
        // read, so a successful bind simply closes this screen too.
        if (resultCode == 7777) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
