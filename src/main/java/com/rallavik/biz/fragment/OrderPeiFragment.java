/*
 * Shows a paged list of orders fetched from biz/order/items with status 2. The views, row click,
 * pull-refresh and load-more are wired the same way as in OrderJieFragment. requestData takes an
 * extra flag: when it is true, a modal progress dialog is shown for the request and dismissed in
 * both callbacks. Reloads triggered by events pass true or false depending on the message, while
 * pull, load-more and lazyLoad always pass false. EventBus registration spans onCreate to
 * onDestroy.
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

/**
 * 待配送
 */

@SuppressWarnings("ALL")
public class OrderPeiFragment extends CustomerBaseFragment {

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
     * Set only at the end of initData, so lazyLoad makes no request before the views are bound.
     */
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    /**
     * The page most recently asked for. The response reads this field to choose between replacing
     * and appending, and onFailure steps it back after a failed load-more.
     */
    private int pageNum = 1;
    private List<Items> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. With no threadMode on @Subscribe, handlers run
        // on the thread that posts the event.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMainEventThread(OrderRefreshEvent event) {
        // Reacts only to the "Remind" type, the one type OrderJieFragment skips. It then reloads
        // page 1 with the dialog, unless the Hawk flag "autoJiedan" is true; when the flag is
        // unset, Hawk returns the default false.
        if (TextUtils.equals(event.getType(), "Remind")) {
            Boolean jiedan = Hawk.get("autoJiedan", false);
            if (!jiedan) {
                pageNum = 1;
                requestData(pageNum, true);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Must come before initData, which uses the bound list and SpringView immediately.
        ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        adapter = new OrderAdapter(getActivity(), 2);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current rows. Only the order's id is handed on,
                // under "order_id".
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
                // Page 1 makes the response replace the list. show is false because the SpringView
                // header already shows progress.
                pageNum = 1;
                requestData(pageNum, false);
            }

            @Override
            public void onLoadmore() {
                // Increments before the request; a failed load moves it back.
                pageNum += 1;
                requestData(pageNum, false);
            }
        });
        // Set before lazyLoad so its check can pass; isVisible still decides.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // A request is made only when the fragment is visible, prepared and mHasLoadedOnce is
        // false.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        pageNum = 1;
        requestData(pageNum, false);
    }

    /**
     * Sends {"status":2,"page":page}. show only decides whether the dialog opens. The dialog is
     * dismissed in both callbacks, whether or not it was shown.
     */
    private void requestData(int page, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", 2);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = object.toString();
        // Only the event handlers pass true. Pull-refresh, load-more and lazyLoad rely on the
        // SpringView header or footer and the loading overlay instead.
        if (show)
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        HttpUtils.requestData("biz/order/items", request).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Runs before the body check, so the dialog, the SpringView animations and the
                // overlay all stop on every outcome.
                hideProgress();
                BizResponse res = response.body();
                // Retrofit leaves body() null for non-2xx replies. These are routed to onFailure;
                // for example, a 404 becomes IOException("HTTP 404").
                if (res == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // "0" means success. Any other code shows the server's message and leaves the list
                // untouched.
                if (res.error.equals("0")) {
                    items = res.data.items;
                    // Uses the field, not page. If a pull-refresh reset pageNum to 1 while a
                    // page-3 request was still pending, that page-3 reply would replace the list
                    // rather than append to it.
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
                // A failed request for page 4 sets pageNum back to 3, so the next load-more asks
                // for page 4 again. Page 1 is never stepped back.
                if (page > 1) pageNum = page - 1;
                CustomeroadingIndicatorDialog.dismiss();
                hideProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Ends both SpringView animations and hides the loading overlay.
     */
    public void hideProgress() {
        springView.onFinishFreshAndLoad();
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Subscribe
    public void onMainEventThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // These two messages reload page 1 behind the modal dialog.
        if ("order_jie_ok".equals(msg) || "order_pei_ok".equals(msg)) {
            pageNum = 1;
            requestData(pageNum, true);
        }

        // These messages reload from page 1 with no dialog.
        if ("order_type_ok".equals(msg) || "order_ok".equals(msg)) {
            // Each message reloads at most once, because no message matches both checks.
            pageNum = 1;
            requestData(pageNum, false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
