/*
 * Shows a paged list of customer entries from "biz/member/order" in a SpringView with
 * pull-to-refresh and load-more, plus an empty-state view. onCreateView binds the views and calls
 * initData, which sets up the adapter, item clicks and refresh listeners, marks the fragment
 * prepared and tries lazyLoad. requestData posts the page number, and its callback replaces or
 * appends adapter rows depending on pageNum, toggles the empty-state view, and rolls pageNum back
 * on failure. The first successful response sets mHasLoadedOnce, after which lazyLoad no longer
 * fetches.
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
import com.rallavik.biz.activity.CustomerDetailsActivity;
import com.rallavik.biz.adapter.CustomerAdapter;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCustomerFragment extends CustomerBaseFragment {

    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.no_data)
    FrameLayout noData;
    @BindView(R.id.spring_view)
    SpringView springView;
    private List<String> itmes = new ArrayList<>();
    private CustomerAdapter adapter;
    /**
     * Shared by the refresh listeners, lazyLoad and the response callback; 1 means the next
     * successful response replaces the list.
     */
    private int pageNum = 1;
    private boolean isPrepared = false;
    /**
     * Becomes true on the first successful response and is never reset, so it stops lazyLoad for
     * the rest of the fragment's life.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Holds only the most recent response's items; the adapter keeps the accumulated list.
     */
    private List<Items> datas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        adapter = new CustomerAdapter(getActivity());
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Items item = adapter.getDatas().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The whole Items object travels as a Serializable under "item", which compiles
                // only because Items implements Serializable.
                bundle.putSerializable("item",item);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Setting the page back to 1 makes the response replace the rows instead of
                // appending them.
                pageNum = 1;
                requestData(pageNum, false);
            }

            @Override
            public void onLoadmore() {
                // The page is advanced before the request and stepped back if the request fails.
                pageNum += 1;
                requestData(pageNum, false);
            }
        });
        // Set after the views and adapter exist, so earlier lazyLoad calls return without
        // requesting.
        isPrepared = true;

        lazyLoad();

    }


    /**
     * show chooses whether a progress dialog appears; every call in this class passes false.
     * Unlike the order lists, the request body carries only the page number.
     */
    public void requestData(int page, boolean show) {

        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }

        HttpUtils.requestData("biz/member/order", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Stopping the spring animation and hiding the loading views first clears them
                // whatever the body holds.
                springView.onFinishFreshAndLoad();
                hideProgress();
                BizResponse bizResponse = response.body();
                // A null body, which Retrofit gives for non-2xx responses, is sent to onFailure so
                // the page rollback and network toast happen.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    mHasLoadedOnce = true;
                    Data data = bizResponse.data;
                    datas = data.items;
                    // Uses the pageNum field at response time: page 1 replaces the rows, any later
                    // page is appended.
                    if (pageNum == 1) {
                        adapter.setDatas(datas);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(datas);
                        adapter.notifyDataSetChanged();
                    }

                    // Checks the adapter's whole list after the merge, so an empty later page
                    // keeps the empty-state view hidden while earlier rows remain.
                    if (adapter.getDatas().size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }

                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                springView.onFinishFreshAndLoad();
                // Example: a failed page 4 sets pageNum back to 3, so the next load-more asks for
                // page 4 again; page 1 is left unchanged.
                if (page > 1) {
                    pageNum = page - 1;
                }
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    /**
     * Hides both the indicator and its surrounding frame.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        // Needs the inherited isVisible flag, the views ready and no earlier success. Example:
        // once page 1 has loaded, becoming visible again does not fetch.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }

        if (pageNum == 1) {
            pageNum = 1;
        }
        // Requests the current pageNum rather than forcing page 1.
        requestData(pageNum, false);

    }


}
