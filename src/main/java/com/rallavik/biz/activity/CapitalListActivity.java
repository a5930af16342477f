/*
 * Shows a paged list of fund records, together with the balance that comes in the same reply.
 * Pulling down on the SpringView goes back to page 1 and pulling up asks for the next page. Each
 * request posts a page number as JSON to biz/money/log through HttpUtils. On a reply with error
 * "0", page 1 replaces the adapter's data and later pages are appended, while tvAmount shows
 * data.money.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.CapitalAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CapitalListActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    /**
     * Replaced by each successful reply's items, so it holds only the last page received.
     */
    private List<Items> datas = new ArrayList<>();
    public CapitalAdapter adapter;
    /**
     * Page last requested; the success handler reads this field, not its page argument, to choose
     * between replacing and appending.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.资金明细);
        adapter = new CapitalAdapter(this);
        lvMessage.setAdapter(adapter);
        adapter = new CapitalAdapter(this);
        lvMessage.setAdapter(adapter);
        // Header and footer enable pull-to-refresh and pull-to-load-more on the list.
        springView.setHeader(new DefaultHeader(CapitalListActivity.this));
        springView.setFooter(new DefaultFooter(CapitalListActivity.this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // The page number advances before the response arrives; a failed request steps it
                // back, an error reply does not.
                pageNum = pageNum + 1;
                requestData(pageNum);
            }
        });
        // First load, with pageNum still 1.
        requestData(pageNum);
    }

    public void requestData(int page) {
        JSONObject object = new JSONObject();
        try {
            // Gives a body such as {"page":3}.
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/money/log", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                hideProress();
                // Ends whichever spring gesture is running before the body is checked, so the
                // spinner stops on every reply.
                springView.onFinishFreshAndLoad();
                BizResponse bizResponse = response.body();
                // A null body goes through onFailure, so a failed load-more for page 3 sets
                // pageNum back to 2.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    datas = bizResponse.data.items;
                    tvAmount.setText(bizResponse.data.money);
                    // Uses the field at reply time: 1 replaces the list, and any higher number
                    // appends to it.
                    if (pageNum == 1) {
                        adapter.setDatas(datas);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(datas);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }
            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProress();
                springView.onFinishFreshAndLoad();
                // Steps back relative to the failed request's own page, so page 4 failing leaves
                // pageNum at 3, and page 1 is left as is.
                if (page > 1) {
                    pageNum = page - 1;
                }
                MyToast.getInstance().showToast(getResources().getString(R.string.网络异常), SuperToast.Background.GRAY);
            }
        });
    }
    /**
     * Hides the spinner and its frame; both callbacks call this first.
     */
    public void hideProress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        // Only the back arrow is wired to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
