/*
 * Loads this tab's statistics only when it is both shown (isVisible, set by setUserVisibleHint in
 * CustomerBaseFragment) and past onActivityCreated (isPrepared). On success the four counts fill
 * their text views and each product becomes a numbered line in the adapter. On a server error code
 * its message is toasted, and the tab may load again on its next showing. Every outcome hides the
 * loading cover.
 */
package com.rallavik.biz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.ProductList;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order statistics: today's, the week's, the month's and all order counts, and the products ranked
 * by the number sold, from biz/tongji/sales.
 */
public class StatsOrderFragment extends CustomerBaseFragment {
    private View view;
    private ArrayAdapter<String> adapter;
    /**
     * Guards lazyLoad when setUserVisibleHint fires before the view exists.
     */
    private boolean isPrepared = false;
    /**
     * Set only on a response whose error is "0", so a failed or rejected request is tried again
     * the next time the tab is shown.
     */
    private boolean mHasLoadedOnce = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stats_order, null);
        // Each row is inflated from adapter_stats_product, and its string is placed in the row's
        // tv_product text view.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.adapter_stats_product, R.id.tv_product);
        ((ListView) view.findViewById(R.id.lv_product)).setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Covers a tab that became visible before its view was ready; otherwise the guard returns
        // and setUserVisibleHint starts the load later.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        // Sends an empty JSON object as the body; on Android, Retrofit delivers the callback on
        // the main thread, so the views can be changed directly.
        HttpUtils.requestData("biz/tongji/sales", new JSONObject().toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                view.findViewById(R.id.fl_loading).setVisibility(View.GONE);
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // A missing body, such as an error status without a parseable body, is handled
                    // as a network failure: onFailure hides the cover and shows the network
                    // message.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    mHasLoadedOnce = true;
                    Data data = bizResponse.data;
                    ((TextView) view.findViewById(R.id.order_today_count)).setText(data.today_count);
                    ((TextView) view.findViewById(R.id.order_week_count)).setText(data.week_counts);
                    ((TextView) view.findViewById(R.id.order_month_count)).setText(data.month_counts);
                    ((TextView) view.findViewById(R.id.order_total_count)).setText(data.total_count);
                    for (int i = 0; i < data.product_list.size(); i++) {
                        ProductList product = data.product_list.get(i);
                        // i + 1 makes ranks start at 1: the first product, i = 0, is formatted
                        // with rank 1, then its name, number and amount.
                        adapter.add(getString(R.string.商品排行项, i + 1, product.product_name, product.product_number, product.amount));
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                view.findViewById(R.id.fl_loading).setVisibility(View.GONE);
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}
