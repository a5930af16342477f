/*
 * Shows a paged message list, fetched from biz/msg/items with type 3 and is_read 2, in a ListView.
 * initData wires the views and then calls lazyLoad for the first page; after that, the pull-down
 * header asks for page 1 and the pull-up footer asks for the next page. Tapping a row whose
 * is_read is "0" posts its id to biz/msg/read, and a successful reply reloads page 1. All these
 * paths share pageNum: responses use it to choose between replacing and appending rows, and failed
 * load-mores roll it back.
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

public class MessageComplainFragment extends CustomerBaseFragment {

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
     * Holds the rows on screen, and item clicks read rows from it by position.
     */
    private MessageAdapter adapter;
    /**
     * The last page requested. While it is 1, a successful response rebuilds the list and
     * refreshes the counts.
     */
    private int pageNum=1;
    /**
     * Becomes true only at the end of initData, once the adapter and listeners exist, so lazyLoad
     * cannot request data before there is a list to fill.
     */
    private boolean isPrepared = false;
    /**
     * Set only on a successful response, so a failed first load leaves lazyLoad free to try again.
     */
    private boolean mHasLoadedOnce = false;
    private List<Items> items=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_message,null);
        // Must run before initData, which uses lvMessage and springView straight away.
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        adapter = new MessageAdapter(getContext());
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the adapter rather than from items, since items holds only the
                // last fetched page.
                Items item= adapter.getDatas().get(position);
                // Only rows whose is_read is "0" send a request; tapping any other row does
                // nothing.
                if(item.is_read.equals("0")){
                    requestRead(item.msg_id);
                }
            }
        });

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum=1;
                requestData(3,2,pageNum);
            }

            @Override
            public void onLoadmore() {
                // pageNum moves ahead before the call. Example: on page 2 a load-more asks for
                // page 3, and if that fails, onFailure puts pageNum back to 2.
                pageNum+=1;
                requestData(3,2,pageNum);
            }
        });

        isPrepared=true;
        lazyLoad();
    }

    /**
     * Shows a blocking progress dialog, posts {"msg_id": ...} to biz/msg/read, and dismisses the
     * dialog in both callbacks.
     */
    public void requestRead(String msg_id){
        JSONObject object=new JSONObject();
        try {
            object.put("msg_id",msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data=object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        Call<BizResponse> call = HttpUtils.requestData("biz/msg/read", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // A response without a body, such as a non-2xx status in Retrofit, is sent to
                    // onFailure with its HTTP code, so the dialog and toast are handled in one
                    // place.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // After a successful read, page 1 is fetched again so the row's read state and
                    // the counts come from the server.
                    pageNum=1;
                    requestData(3,2,pageNum);
                }else {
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
     * Sends type, is_read and page as a JSON string. The server receives the page argument, while
     * the success branch checks the pageNum field.
     */
    public void requestData(int type, int is_read, int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("is_read", is_read);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/msg/items", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Runs before any other check, so the pull header or footer and the first-load
                // overlay close whatever the outcome.
                hideProgress();
                BizResponse bizResponse=response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")){
                    mHasLoadedOnce=true;
                    items=bizResponse.data.items;
                    // Page 1 replaces the adapter's rows and passes the four counts to
                    // MessageActivity.instance. Any later page is appended to the rows already
                    // shown.
                    if (pageNum==1){
                        MessageActivity.instance.showMessageNum(bizResponse.data.odrmsg_count,bizResponse.data.pijmsg_count,bizResponse.data.tsumsg_count,bizResponse.data.sysmsg_count);
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.appendDatas(items);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    MyToast.getInstance().showToast(bizResponse.message,SuperToast.Background.GRAY);
                }
            }

            // Example: page 3 fails while pageNum is still 3, so pageNum goes back to 2. If a
            // refresh has meanwhile set pageNum to 1, it no longer equals page, so it stays 1.
            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                MyToast.getInstance().showToast(R.string.网络异常,SuperToast.Background.GRAY);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from CustomerBaseFragment. Once a load has succeeded, mHasLoadedOnce
        // makes every later call do nothing.
        if (isVisible && !mHasLoadedOnce && isPrepared) {
            if (pageNum==1){
                pageNum=1;
            }
            requestData(3,2,pageNum);
        }
    }


    /**
     * Stops the SpringView header and footer animations and hides the loading indicator and its
     * frame. Both requestData callbacks call it.
     */
    public void hideProgress(){
        springView.onFinishFreshAndLoad();
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
