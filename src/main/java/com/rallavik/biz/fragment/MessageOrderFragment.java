/*
 * Shows a paged list of messages, fetched from biz/msg/items with type 1 and is_read 2, inside a
 * pull-to-refresh SpringView. onCreateView binds the views and runs initData, which wires the
 * adapter, item clicks and refresh listeners, marks the fragment prepared and tries lazyLoad.
 * Every request shares the pageNum field. Refresh and a successful mark-as-read reset it to 1 and
 * replace the list, while load-more raises it and appends. Replies arrive through Retrofit
 * callbacks, which stop the loading indicators before reading the body.
 */
package com.rallavik.biz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.MessageActivity;
import com.rallavik.biz.adapter.MessageAdapter;
import com.rallavik.biz.model.BizResponse;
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

public class MessageOrderFragment extends CustomerBaseFragment {

    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * The page the next reply is taken to belong to: at 1 a reply replaces the list, and at higher
     * values it appends.
     */
    private int pageNum = 1;
    /**
     * Set at the end of initData, after the adapter and listeners exist, so lazyLoad cannot send a
     * request before the views are bound.
     */
    private boolean isPrepared = false;
    /**
     * Becomes true only on a reply with error "0", so a failed first load leaves later lazyLoad
     * calls free to try again.
     */
    private boolean mHasLoadedOnce= false;

    private List<Items> items = new ArrayList<>();
    private MessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData() {
        adapter = new MessageAdapter(getContext());
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's own list, and only items whose is_read is "0"
                // send a read request, so tapping a read item does nothing.
                Items item = adapter.getDatas().get(position);
                if (item.is_read.equals("0"))
                    requestRead(item.msg_id);
            }
        });

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes the reply replace the list rather
                // than append to it.
                pageNum = 1;
                requestData(1, 2, pageNum);
            }

            @Override
            public void onLoadmore() {
                // pageNum is raised before the reply arrives and lowered again if it fails, so
                // the next load-more asks for the same page.
                pageNum++;
                requestData(1, 2, pageNum);
            }

        });

        isPrepared = true;
        lazyLoad();
    }



    /**
     * 点击阅读某个消息
     */
    public void requestRead(String msg_id) {

        JSONObject object = new JSONObject();
        try {
            object.put("msg_id", msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // This blocking dialog stays up until one of the two callbacks dismisses it.
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        HttpUtils.requestData("biz/msg/read", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // A null body, as on a non-2xx reply, goes to onFailure, which dismisses the
                    // dialog and shows the network toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // Once a message is marked read, page 1 is fetched again, which replaces the
                    // list and refreshes the counts shown by MessageActivity.
                    pageNum=1;
                    requestData(1, 2, pageNum);
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }

    /**
     * 获取消息列表
     *
     * @param type    类别，0:系统，1:订单，2:投诉，3:评价，4:经营
     * @param is_read 是否查看，2 = 未查看，1:已经查看
     * @param page    页码，第一页为1，依次类推
     */
    public void requestData(int type, int is_read, int page) {


        JSONObject object = new JSONObject();
        try {
            object.put("type", type);//类别，0:系统，1:订单，2:投诉，3:评价，4:经营
            object.put("is_read", is_read);//是否查看，2 = 未查看，1:已经查看
            object.put("page", page);//页面
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        HttpUtils.requestData("biz/msg/items", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The indicators stop before the body is checked, so they stop on every outcome.
                hideProgress();
                // body() is null for a non-2xx reply, which then takes the failure path.
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    mHasLoadedOnce=true;
                    items = bizResponse.data.items;
                    // This test reads the field pageNum, not the page argument. For example,
                    // load-more to page 3 sets pageNum to 3 and that reply appends. A later
                    // refresh sets pageNum to 1, so its reply replaces the list and pushes the
                    // four counts.
                    if (pageNum == 1) {
                        MessageActivity.instance.showMessageNum(
                                bizResponse.data.odrmsg_count,
                                bizResponse.data.pijmsg_count,
                                bizResponse.data.tsumsg_count,
                                bizResponse.data.sysmsg_count
                        );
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
                hideProgress();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1 && pageNum == page) {
                    // Example: with pageNum at 2, load-more raises it to 3 and page 3 fails, so it
                    // drops back to 2. If a refresh had reset pageNum to 1 before the failure,
                    // pageNum would differ from page and stay 1.
                    pageNum--;
                }
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Proceeds only when the inherited isVisible flag is set, initData has finished and no
        // load has succeeded yet; otherwise the call is ignored.
        if(!isVisible||mHasLoadedOnce||!isPrepared) {
            return;
        }
        if (pageNum == 1) {
            pageNum = 1;
        }
        requestData(1, 2, pageNum);
    }


    public void hideProgress() {
        // Ends the SpringView header or footer animation and hides the loading indicator and its
        // frame.
        springView.onFinishFreshAndLoad();
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }


}
