/*
 * Shows a remaining-points total and a paged list of point records fetched from the
 * biz/score/getbizscore endpoint. index holds the page number and is shared by the pull-to-refresh
 * listener, the load-more listener and the network callbacks: refresh sets it to 1, load-more
 * raises it, and an empty or failed later page lowers it again. A page-1 reply replaces the list
 * and later pages append to it. initAdapter builds the adapter on the first success and afterwards
 * only notifies it. Tapping a row with a usable order_id opens OrderDetailActivity, and the share
 * view opens Av_MyScroe_Share.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.model.JSR_MyScroe;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的积分
 */
public class Av_MyScroe extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView mBackIv;

    @BindView(R.id.title_name)
    TextView mTitleTv;

    @BindView(R.id.hcm_tv_myscroe)
    TextView mTv_myscroe;

    @BindView(R.id.hcm_lv_myscroe)
    ListView mLv_scroe;

    @BindView(R.id.springview)
    SpringView springview;

    /**
     * Page to request next; initView raises it from 0 to 1 before the first load.
     */
    private int index = 0;
    /**
     * The adapter reads this field on every call, so assigning a new list on page 1 takes effect
     * after a notify.
     */
    List<JSR_MyScroe.DataBean.ListBean> mLv_data = new ArrayList<>();
    private BaseAdapter mLv_adapter;
    /**
     * True until the first reply or failure; while true, a blocking progress dialog is shown
     * instead of the SpringView indicators.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_myscroe);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的积分");
        springview.setType(SpringView.Type.FOLLOW);//居中风格,还有普通平级效果SpringView.Type.OVERLAP
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the reply replaces the list rather than adding to
                // it.
                index = 1;
                initData();
            }

            @Override
            public void onLoadmore() {
                // Load-more asks for the next page, e.g. 2 to 3; the callbacks lower index again
                // if that page fails or comes back empty.
                index++;
                initData();
            }

        });

        springview.setHeader(new DefaultHeader(this));
        springview.setFooter(new DefaultFooter(this));

        initEvent();
        // The first load asks for page 1, so its reply replaces the list.
        index++;
        initData();
    }

    private void initEvent() {
        mLv_scroe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLv_data != null && mLv_data.size() > position) {
                    JSR_MyScroe.DataBean.ListBean tmpData = mLv_data.get(position);
                    // Rows whose order_id is empty, "0" or "-888" open nothing; any other value is
                    // passed on with a fixed index of "1" and a title.
                    if (!TextUtils.isEmpty(tmpData.order_id) && !TextUtils.equals(tmpData.order_id, "0") && !TextUtils.equals(tmpData.order_id, "-888")) {
                        Intent it = new Intent(Av_MyScroe.this, OrderDetailActivity.class);
                        it.putExtra("order_id", tmpData.order_id);
                        it.putExtra("index", "1");
                        it.putExtra("title", "订单详情");
                        startActivity(it);
                    }
                }
            }
        });
    }


    private void initData() {
        getMyScroeData();
    }

    private void initAdapter() {
        if (mLv_adapter == null) {
            mLv_adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // Row count follows mLv_data, so a notify after a replace, append or clear
                    // shows the new size.
                    return mLv_data.size();
                }

                @Override
                public Object getItem(int position) {
                    return position;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    ViewHolder holder = null;
                    // A new row is inflated once and its four TextViews are cached in a ViewHolder
                    // tag; recycled rows reuse them.
                    if (convertView == null) {
                        convertView = View.inflate(Av_MyScroe.this, R.layout.adapter_myscroe, null);
                        holder = new ViewHolder();
                        convertView.setTag(holder);
                        holder.point = (TextView) convertView.findViewById(R.id.hcm_item_scroe_point);
                        holder.date = (TextView) convertView.findViewById(R.id.hcm_item_scroe_date);
                        holder.times = (TextView) convertView.findViewById(R.id.hcm_item_scroe_time);
                        holder.year = (TextView) convertView.findViewById(R.id.hcm_item_scroe_year);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    if (mLv_data != null && mLv_data.size() > 0) {
                        JSR_MyScroe.DataBean.ListBean tmpData = mLv_data.get(position);
                        holder.date.setText(tmpData.date);
                        // A record whose iorD is "i" shows a plus sign, and any other value shows
                        // a minus: point "20" becomes "+20" or "-20".
                        holder.point.setText((TextUtils.equals("i", tmpData.iorD) ? "+" : "-") + tmpData.point);
                        holder.year.setText(tmpData.year);
                        holder.times.setText(tmpData.reason);
                    }
                    return convertView;
                }

                class ViewHolder {
                    TextView point, date, year, times;
                }
            };
            // Setting the adapter draws the list the first time, so this branch needs no notify.
            mLv_scroe.setAdapter(mLv_adapter);
        } else {
            mLv_adapter.notifyDataSetChanged();
        }

    }

    private void getMyScroeData() {

        JSONObject obj = new JSONObject();
        try {
            // The body is a JSON object holding only the page, such as {"page":2}.
            obj.put("page", index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = obj.toString();

        // Finishes any refresh or load-more the SpringView is still showing before the new request
        // starts.
        springview.onFinishFreshAndLoad();
        if (isFirst) {
            // Only the first load blocks with the dialog; later loads rely on the pull indicators.
            CustomeroadingIndicatorDialog.showProgressDialog(Av_MyScroe.this);
        }

        HttpUtils.requstJsonData("biz/score/getbizscore", data).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Stops whichever indicator this request used before the reply is processed.
                if (isFirst) {
                    CustomeroadingIndicatorDialog.dismiss();
                    isFirst = false;
                } else {
                    if (null != springview) {
                        springview.onFinishFreshAndLoad();
                    }
                }
                boolean isOk = false;
                try {
                    // A null body, bad JSON or missing data throws here. The catch leaves isOk
                    // false, so the list keeps its old rows and a load-more steps index back.
                    JSR_MyScroe bean = new Gson().fromJson(response.body().string(), JSR_MyScroe.class);
                    mTv_myscroe.setText("剩余积分：" + (TextUtils.isEmpty(bean.data.total) ? "0" : bean.data.total));

                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        // Page 1 replaces the list and a later page appends, so 10 rows plus a
                        // 10-row page 2 make 20.
                        if (index == 1) {
                            mLv_data = bean.data.list;
                        } else {
                            mLv_data.addAll(bean.data.list);
                        }
                    } else {
                        // An empty page 1 clears the list and shows a toast; an empty later page
                        // lowers index, so the next load-more repeats that page.
                        if (index == 1) {
                            MyToast.getInstance().showToast("暂无积分数据", SuperToast.Background.GRAY);
                            mLv_data.clear();
                        } else {
                            index--;
                        }
                    }
                    isOk = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success creates or refreshes the adapter; a parse failure steps a later page's
                // index back, while page 1 stays at 1.
                if (isOk) {
                    initAdapter();
                } else if (index > 1) {
                    index--;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed load-more steps index back, so the next one asks for that page again.
                if (index > 1) {
                    index--;
                }
                // Even after a failure the indicator stops and isFirst turns false.
                if (isFirst) {
                    CustomeroadingIndicatorDialog.dismiss();
                    isFirst = false;
                } else {
                    if (null != springview) {
                        springview.onFinishFreshAndLoad();
                    }
                }
                t.printStackTrace();
                System.out.println("oreo get scroe err : " + t.getMessage());
            }
        });
    }

    @OnClick({R.id.title_back, R.id.hcm_2myshare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.hcm_2myshare://我的分享
                Intent it = new Intent(Av_MyScroe.this, Av_MyScroe_Share.class);
                startActivity(it);
                break;
        }
    }

}
