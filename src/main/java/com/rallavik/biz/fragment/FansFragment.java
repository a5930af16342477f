/*
 * Shows the fans list as pages with pull-to-refresh and load-more, and opens a details screen for
 * a tapped entry. onCreateView binds the views, sets up the adapter and refresh listener, then
 * tries a first load through lazyLoad. requestData posts a page number, then replaces the list on
 * page 1 or appends otherwise, and toggles the empty view. The field pageNum is shared by the
 * refresh listener, the reply handler and lazyLoad.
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

public class FansFragment extends CustomerBaseFragment {


    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.no_data)
    FrameLayout noData; //没有数据显示的控件
    @BindView(R.id.spring_view)
    SpringView springView;
    /**
     * Holds only the last page of items received, replaced by each successful reply, while the
     * adapter keeps the full shown list.
     */
    private List<Items> datas = new ArrayList<>();
    private CustomerAdapter adapter;
    private int pageNum = 1;
    private boolean isPrepared = false;
    /**
     * Set on the first successful reply and not reset by this class, so later lazyLoad calls do
     * nothing and further pages come only from the refresh listener.
     */
    private boolean mHasLoadedOnce=false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_customer,null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        adapter = new CustomerAdapter(getActivity());
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's list, not datas, since datas holds only the last page
                // received.
                Items item = adapter.getDatas().get(position);

                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(pageNum, false);
            }

            @Override
            public void onLoadmore() {
                // The page number grows before the reply arrives; a failed load steps it back,
                // so the next load asks for that page again.
                pageNum = pageNum + 1;
                requestData(pageNum, false);
            }
        });
        // Marked ready only after the list and refresh views are set up, since lazyLoad's request
        // replies into them.
        isPrepared=true;

        lazyLoad();
    }

    /**
     * 请求粉丝数据列表
     *
     * @param page 页码
     * @param show 判断是否需要显示加载对话框
     */
    public void requestData(int page, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        if (show) CustomeroadingIndicatorDialog.showProgressDialog(getActivity());

        HttpUtils.requestData("biz/member/fans", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The refresh header and footer are released on every reply, including error
                // replies.
                springView.onFinishFreshAndLoad();
                hideProgress();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // A null error throws here.
                if (bizResponse.error.equals("0")) {

                    mHasLoadedOnce=true;

                    Data data = bizResponse.data;
                    datas = data.items;
                    // The choice uses the field pageNum, not the requested page: a load-more from
                    // page 1 sets pageNum to 2, so that reply is appended, while a refresh resets
                    // it to 1 and the reply replaces the list.
                    if (pageNum == 1) {
                        adapter.setDatas(datas);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(datas);
                        adapter.notifyDataSetChanged();
                    }
                    // The empty view follows the adapter's whole list, so an empty later page
                    // keeps it hidden while earlier items remain.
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
                springView.onFinishFreshAndLoad();
                hideProgress();
                // Steps back only above page 1: if page 2 fails after a load-more, pageNum returns
                // to 1 and the next load-more asks for page 2 again.
                if (page > 1) {
                    pageNum = page - 1;
                }
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }




    @Override
    protected void lazyLoad() {
        // isVisible comes from the parent class, isPrepared is set at the end of initView, and
        // mHasLoadedOnce stops repeat loads after a success.
        if (!isVisible||mHasLoadedOnce||!isPrepared) {
            return;
        }
        if (pageNum == 1) pageNum = 1;
        requestData(pageNum, false);
    }
}
