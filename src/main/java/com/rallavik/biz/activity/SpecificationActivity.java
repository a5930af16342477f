/*
 * Shows the specification items of one product in a list and lets the user open a screen to add
 * another. onCreate binds the views, then initData registers with the default EventBus, reads the
 * product_id extra and fetches biz/productspec/items. The callback fills the shared adapter and
 * sets the title to the product name. A RefreshEvent carrying "spe_ok" repeats the fetch with a
 * progress dialog, and the registration is undone in onDestroy.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.SpecificationAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecificationActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Each successful response replaces this list outright rather than appending to it.
     */
    private List<Items> itemes = new ArrayList<>();

    private SpecificationAdapter adapter;

    private String product_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_specification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registration happens once per instance and pairs with the unregister in onDestroy,
        // because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        product_id = getIntent().getStringExtra("product_id");
        adapter = new SpecificationAdapter(SpecificationActivity.this);
        lvMessage.setAdapter(adapter);

        // With a null or empty id no request is sent, so hidenProgress is not called and the list
        // stays empty.
        if (!TextUtils.isEmpty(product_id)) {
            reuqest(product_id, false);
        }
    }

    @OnClick({R.id.title_back, R.id.ll_bottom})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_bottom:
                // The product_id that was loaded here is handed on together with type "add".
                intent.setClass(this, AddSpecificationActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * isshow chooses the loading UI: false for the first load, which uses the overlay in the
     * layout, and true for event-driven reloads, which show a progress dialog. Both paths dismiss
     * the dialog and hide the overlay when the call ends.
     */
    public void reuqest(String product_id, boolean isshow) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = obj.toString();

        if (isshow) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }

        // 发送json字符串给服务器
        HttpUtils.requestData("biz/productspec/items", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The dialog and the overlay are cleared before the body is checked, so every
                // outcome, errors included, ends the loading state.
                CustomeroadingIndicatorDialog.dismiss();
                hidenProgress();
                BizResponse body = response.body();
                // Retrofit leaves body null for any non-2xx reply. Routing that case through
                // onFailure gives it the same network-error toast.
                if (body == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An error value of "0" means success. Any other value shows the server's message
                // and leaves the current list as it was.
                if (body.error.equals("0")) {
                    Data data = body.data;
                    itemes = data.items;
                    adapter.setDatas(itemes);
                    adapter.notifyDataSetChanged();
                    titleName.setText(data.product_name);
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    public void hidenProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getmMsg().equals("spe_ok")) {
            reuqest(product_id, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
