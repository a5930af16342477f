/*
 * Shows a paged list of orders fetched from biz/order/items with status 1. onCreateView binds the
 * views, and initData then wires the adapter, a row click that opens OrderDetailActivity, and the
 * pull-to-refresh and load-more listeners, sets isPrepared and tries lazyLoad. Every load path
 * sets pageNum and then calls requestData, whose response replaces the adapter's rows for page 1
 * and appends them for later pages. The fragment is registered with EventBus from onCreate to
 * onDestroy, and two of the events it receives reload page 1.
 */
package com.rallavik.biz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.OrderDetailActivity;
import com.rallavik.biz.adapter.OrderAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.service.OrderRefreshEvent;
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

/**
 * 待接单
 */

public class OrderJieFragment extends CustomerBaseFragment {

    /**
     * The four view fields are filled by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;


    private OrderAdapter adapter;
    /**
     * Set only at the end of initData, so lazyLoad makes no request while the views are still
     * unbound.
     */
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    /**
     * The page most recently asked for. The response handler reads this field, not the request's
     * page argument, to choose between replacing and appending. onFailure steps it back after a
     * failed load-more.
     */
    private int pageNum = 1;
    /**
     * Holds only the last page received, not the whole list; the adapter keeps the accumulated
     * rows.
     */
    private List<Items> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. With no threadMode on the @Subscribe methods,
        // EventBus calls them on whichever thread posts the event.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Binding must happen before initData, because initData uses lvMessage and springView at
        // once.
        ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        adapter = new OrderAdapter(getActivity(), 1);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current rows, which are whatever setDatas and
                // appendDatas last stored. Only the order's id is passed on, under the key
                // "order_id".
                Items item = adapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response branch replace the list instead of appending
                // to it.
                pageNum = 1;
                requestData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // Moves to the next page before the request, so the response branch appends; a
                // failed load moves it back.
                pageNum += 1;
                requestData(pageNum);
            }
        });

        isPrepared = true;

        // isPrepared is set first so the check in lazyLoad can pass. Whether a request is made
        // still depends on isVisible.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // A request is made only when the fragment is visible, prepared and mHasLoadedOnce is
        // false. Otherwise nothing happens.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        pageNum = 1;
        requestData(pageNum);
    }

    /**
     * Sends {"status":1,"page":page} and enqueues the call. The callback runs later, so pageNum
     * may change between sending and the reply. For example, a load-more from page 2 sets pageNum
     * to 3 and requests page 3.
     */
    private void requestData(int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", 1);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = object.toString();
        HttpUtils.requestData("biz/order/items", request).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Called before the body is checked, so the refresh header, load-more footer and
                // loading overlay stop on every outcome.
                hideProgress();
                BizResponse res = response.body();
                // Retrofit leaves body() null for non-2xx replies. Such replies go through
                // onFailure, with the status in the message; for example, a 500 becomes
                // IOException("HTTP 500").
                if (res == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // "0" means success. Any other code shows the server's message and leaves the list
                // as it was.
                if (res.error.equals("0")) {
                    items = res.data.items;
                    // Page 1 replaces the rows and any later page appends them. After a
                    // pull-refresh pageNum is 1, so the list is rebuilt.
                    if (pageNum == 1) {
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    MyToast.getInstance().showToast(res.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Only load-more pages are stepped back. If the request for page 3 fails, pageNum
                // returns to 2, so the next load-more asks for page 3 again. A failed page 1
                // leaves pageNum at 1.
                if (page > 1) pageNum = page - 1;
                hideProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    @Subscribe
    public void onMainEventThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only "order_ok" reloads this list; every other message is ignored here.
        if ("order_ok".equals(msg)) {
            pageNum = 1;
            requestData(pageNum);
        }
    }

    @Subscribe
    public void onMainEventThread(OrderRefreshEvent event) {
        // Reloads for every OrderRefreshEvent type except "Remind". It does so only while the Hawk
        // flag "autoJiedan" is false, or unset, in which case Hawk returns the default false.
        if (!TextUtils.equals(event.getType(), "Remind")) {
            Boolean jiedan = Hawk.get("autoJiedan", false);
            if (!jiedan) {
                pageNum = 1;
                requestData(pageNum);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends both the pull-refresh and the load-more animation and hides the loading overlay,
     * whichever one started the request.
     */
    public void hideProgress() {
        springView.onFinishFreshAndLoad();
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
