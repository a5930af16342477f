/*
 * Shows a paged list of orders fetched from "biz/order/items" with status 3 in a SpringView
 * offering pull-to-refresh and load-more. onCreateView binds the views and runs initData, which
 * wires the adapter, item clicks and refresh listeners, marks the fragment prepared and tries
 * lazyLoad. requestData posts the status and page, and its callback replaces the list when pageNum
 * is 1, appends otherwise, and rolls pageNum back on failure. EventBus registration spans onCreate
 * to onDestroy, and matching RefreshEvents reload page 1.
 */
package com.rallavik.biz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.OrderDetailActivity;
import com.rallavik.biz.adapter.OrderAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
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

public class OrderEndFragment extends CustomerBaseFragment {


    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    private OrderAdapter adapter;
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    /**
     * Starts at 1; while it is 1, the next successful response replaces the list rather than
     * appending.
     */
    private int pageNum =1 ;
    /**
     * Replaced by each successful response's page; the adapter, not this field, holds the
     * accumulated rows.
     */
    private List<Items> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events keep arriving while the fragment
        // exists, even between views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    private void initData(View view) {

        adapter = new OrderAdapter(getActivity(),3);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight to the adapter's list, since no header views are added to
                // lvMessage.
                Items item = adapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                // Only the order id is passed, under "order_id", for the detail screen to load.
                intent.putExtra("order_id",item.order_id);
                startActivity(intent);
            }
        });
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the list.
                pageNum = 1;
                requestData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // The page goes up before the request and back down if the request fails.
                pageNum += 1;
                requestData(pageNum);
            }
        });

        // Set only after the views and adapter are ready, so earlier lazyLoad calls return early.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce stays false in this class, so every visible, prepared call reloads page
        // 1.
        if(!isVisible || mHasLoadedOnce || !isPrepared) return;
        pageNum = 1;
        requestData(pageNum);
    }

    private void requestData(int page) {

        JSONObject object = new JSONObject();
        try {
            // The fixed status value selects which orders this list shows; page is 1-based.
            object.put("status", 3);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/order/items", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Clearing the spring animation and loading views first covers success, server
                // error and empty body alike.
                springView.onFinishFreshAndLoad();
                hideProgress();
                BizResponse bizResponse = response.body();
                // Retrofit returns a null body for non-2xx responses; onFailure then rolls back
                // the page and shows the network toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // A null error field would throw here.
                if (bizResponse.error.equals("0")) {
                    items = bizResponse.data.items;
                    // Reads pageNum at response time, not the requested page, so overlapping
                    // requests follow the page set last.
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
                // Example: a failed page 2 puts pageNum back at 1, so the next load-more requests
                // page 2 again; a failed page 1 leaves it at 1.
                if (page > 1) pageNum = page - 1;
                hideProgress();
                springView.onFinishFreshAndLoad();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread. Three message strings
     * trigger a page-1 reload; any other message, or null, is ignored.
     */
    @Subscribe
    public void onMainEventThread(RefreshEvent refreshEvent) {
        String msg = refreshEvent.getmMsg();
        if ("order_pei_ok".equals(msg) || "reply_ok".equals(msg) || "order_ok".equals(msg)) {
            pageNum = 1;
            requestData(pageNum);
        }
    }

    /**
     * Hides both the indicator and its enclosing frame.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
