/*
 * Shows a rating summary and a paged list of reviews. initData fills the praise rate and two star
 * ratings from a Data object passed in the intent, sets up the list adapter and the
 * pull-to-refresh view, and requests page 1. request posts a page number to the comment endpoint.
 * Its callback replaces or extends the adapter's data depending on pageNum, which the refresh,
 * load-more and reply-event handlers all share. The activity stays registered with EventBus from
 * initData until onDestroy.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.OrderEvaluateAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价管理
 */
public class EvaluateManageActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.praise_numText)
    TextView praiseNumText;
    @BindView(R.id.evaluation_ratingbar_fw)
    RatingBar evaluationRatingbarFw;
    @BindView(R.id.evaluation_ratingbar_kw)
    RatingBar evaluationRatingbarKw;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.spring_view)
    SpringView springView;
    /**
     * Starts at 1, the first page. Pull-to-refresh resets this to 1 and load-more increments it;
     * a failed load-more takes it back.
     */
    int pageNum = 1;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    private OrderEvaluateAdapter adapter;
    private List<Items> items = new ArrayList<Items>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_manage);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // onDestroy undoes this registration. EventBus throws if the same object registers twice,
        // so initData must run only once per instance.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.评价管理);
        Data data = (Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            DecimalFormat df = new DecimalFormat("0.00%");
            // Each average is a total divided by the review count. With 50 reviews, 45 praises and
            // a service total of 230, the rate prints as 90.00% and the service bar shows 4.6. The
            // guard skips the division when the count is empty or "0". A count or total that is
            // not a number throws NumberFormatException.
            if (!TextUtils.isEmpty(data.comments) && !"0".equals(data.comments)) {
                double evaRatio = Double.parseDouble(data.praise_num) / Double.parseDouble(data.comments);//好评率
                praiseNumText.setText(df.format(evaRatio));
                float fuwu = Float.parseFloat(data.score_fuwu) / Float.parseFloat(data.comments);//服务态度
                evaluationRatingbarFw.setRating(fuwu);
                float kouwei = Float.parseFloat(data.score_kouwei) / Float.parseFloat(data.comments);//口味
                evaluationRatingbarKw.setRating(kouwei);
            } else {
                // Only the service bar is reset here, and the taste bar keeps its value from the
                // layout.
                praiseNumText.setText("0.00%");
                evaluationRatingbarFw.setRating(0);
            }

        }

        adapter = new OrderEvaluateAdapter(this);
        listView.setAdapter(adapter);

        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Both gestures ask for reply type 0 without the dialog. The spring header or
                // footer shows its own progress until onFinishFreshAndLoad.
                request(0, pageNum, false);
            }

            @Override
            public void onLoadmore() {
                pageNum++;
                request(0, pageNum, false);
            }
        });

        request(0, pageNum, false);
    }

    /**
     * The callback captures page, so a failure can check whether pageNum still points at the page
     * that was requested.
     */
    public void request(int reply_type, int page, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("reply_type", reply_type);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        final Call<BizResponse> mCall = HttpUtils.requestData("biz/comment/items", str);
        mCall.enqueue(new Callback<BizResponse>() {

            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The dialog, the loading overlay and the spring animation are all cleared before
                // the body is checked, so they stop on an error reply too.
                CustomeroadingIndicatorDialog.dismiss();
                hideProgress();
                springView.onFinishFreshAndLoad();
                BizResponse bizResponse = response.body();
                // An empty body, such as from a non-2xx status, is passed to onFailure, so the
                // page rollback and the network toast apply to it as well.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    items = bizResponse.data.items;
                    tvNum.setText(getString(R.string.共) + bizResponse.data.total_count + getString(R.string.评价));
                    // This reads pageNum at response time, not page. A value of 1 replaces the
                    // list, and any higher value appends the returned items.
                    if (pageNum == 1) {
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                springView.onFinishFreshAndLoad();
                hideProgress();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Any other message is ignored. reply_ok reloads from page 1 and, unlike the gestures,
        // shows the blocking dialog.
        if ("reply_ok".equals(msg)) {
            pageNum = 1;
            request(0, pageNum, true);
        }
    }

    public void hideProgress() {
        // The overlay covers the first load. After the first response or failure it stays hidden.
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData, so events no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
