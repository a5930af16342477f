/*
 * Shows a paged list of orders fetched from "biz/order/items" with status 4, inside a SpringView
 * that offers pull-to-refresh and load-more. onCreateView binds the views and calls initData,
 * which wires the adapter, item clicks, and refresh listeners and then tries a lazy first load.
 * Every fetch goes through requestData, whose asynchronous callback replaces the list when pageNum
 * is 1 and appends otherwise. pageNum is shared by the listeners, lazyLoad, the EventBus
 * subscriber and the callbacks. The fragment is registered on EventBus from onCreate to onDestroy,
 * so matching RefreshEvents reload page 1.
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

public class OrderCacelFragment extends CustomerBaseFragment {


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
     * Page numbers start at 1; 1 means the next successful response replaces the list instead of
     * appending.
     */
    private int pageNum =1 ;
    /**
     * Overwritten by each successful response with that response's page only, not the accumulated
     * list the adapter holds.
     */
    private List<Items> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to the unregister in onDestroy, so the subscriber keeps
        // receiving events across view recreation.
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
                // position indexes the adapter's own list directly; no header views are added to
                // lvMessage here, so the two line up.
                Items item = adapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                // Only the order id is handed to the detail screen, which receives it as the
                // "order_id" extra.
                intent.putExtra("order_id",item.order_id);
                startActivity(intent);
            }
        });
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                pageNum = 1;
                requestData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // Load-more advances the page before the request; a failed request takes it back.
                pageNum += 1;
                requestData(pageNum);
            }
        });

        // Set only after the views are bound and the adapter exists, so any lazyLoad call made
        // before this point returns early.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce is never set to true in this class, so each call that passes the
        // visibility check requests page 1 again.
        if(!isVisible || mHasLoadedOnce || !isPrepared) return;
        pageNum = 1;
        requestData(pageNum);
    }

    private void requestData(int page) {
        JSONObject object = new JSONObject();
        try {
            // The fixed status value selects which orders this list requests; page is the 1-based
            // page number.
            object.put("status", 4);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/order/items", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Ending the spring animation and hiding the loading views before the body check
                // clears them on success, server error, and empty body alike.
                springView.onFinishFreshAndLoad();
                hideProgress();
                BizResponse bizResponse = response.body();
                // Retrofit returns a null body for unsuccessful HTTP responses; these are passed
                // to onFailure, which rolls back pageNum and shows the network toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // The server's error field uses the string "0" for success.
                if (bizResponse.error.equals("0")) {
                    items = bizResponse.data.items;
                    // Reads the pageNum field when the response arrives, not the requested page,
                    // so overlapping requests follow whichever page was set last.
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
                // Example: a failed request for page 3 sets pageNum to 2, so the next load-more
                // asks for page 3 again; a failed page 1 leaves it at 1.
                if (page > 1) pageNum = page - 1;
                hideProgress();
                springView.onFinishFreshAndLoad();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event. Any of
     * three message strings triggers a reload of page 1; other messages are ignored, and a null
     * message matches none.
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
     * Hides both the indicator and the frame around it.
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
