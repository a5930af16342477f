/*
 * Shows two header values from the reply (data.first and data.total_level_num) and a paged list of
 * people with their phone, nickname and member state, fetched from the biz/score/getbizlevel
 * endpoint. index is the page number shared by the pull listeners and the callbacks: refresh sets
 * it to 1, load-more raises it, and an empty or failed later page lowers it. A page-1 reply
 * replaces the list and later pages append. initAdapter creates the adapter on the first success
 * and only notifies it afterwards. The back view finishes the activity.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.rallavik.biz.model.JSR_MyScroe_Share;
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
 * 我的推荐
 */
public class Av_MyScroe_Share extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView mBackIv;

    @BindView(R.id.title_name)
    TextView mTitleTv;

    @BindView(R.id.hcm_tv_myscroe_share)
    TextView mTv_myscroe_share;

    @BindView(R.id.hcm_allshare_num)
    TextView mTv_share_num;

    @BindView(R.id.hcm_lv_myscroe)
    ListView mLv_scroe;

    @BindView(R.id.springview)
    SpringView springview;

    /**
     * Page to request; initView raises it from 0 to 1 before the first load.
     */
    private int index = 0;
    /**
     * While true, loads use the blocking progress dialog; the first reply or failure sets it
     * false, and later loads use the SpringView indicators.
     */
    private boolean isFirst = true;

    /**
     * The adapter reads this field on every call, so assigning a new list on page 1 takes effect
     * after a notify.
     */
    List<JSR_MyScroe_Share.DataBean.ListBean> mLv_data = new ArrayList<>();
    private BaseAdapter mLv_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_myscroe_share);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的推荐");
        springview.setType(SpringView.Type.FOLLOW);//居中风格,还有普通平级效果SpringView.Type.OVERLAP
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so its reply replaces the list.
                index = 1;
                initData();
            }

            @Override
            public void onLoadmore() {
                // Load-more moves to the next page, e.g. 2 to 3; the callbacks undo the step if
                // that page fails or comes back empty.
                index++;
                initData();
            }

        });
        springview.setHeader(new DefaultHeader(this));
        springview.setFooter(new DefaultFooter(this));

        // The first load asks for page 1.
        index++;
        initData();
    }


    private void initData() {
        getMyScroeData();
    }

    private void initAdapter() {
        if (mLv_adapter == null) {
            mLv_adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // Count follows mLv_data, so a notify after a replace, append or clear shows
                    // the new size.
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
                    // A new row is inflated once and its three TextViews are cached in a
                    // ViewHolder tag; recycled rows reuse them.
                    if (convertView == null) {
                        convertView = View.inflate(Av_MyScroe_Share.this, R.layout.adapter_myscroe_share, null);
                        holder = new ViewHolder();
                        convertView.setTag(holder);
                        holder.name = (TextView) convertView.findViewById(R.id.hcm_item_scroe_share_name);
                        holder.phone = (TextView) convertView.findViewById(R.id.hcm_item_scroe_share_phone);
                        holder.state = (TextView) convertView.findViewById(R.id.hcm_item_scroe_share_state);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    if (mLv_data != null && mLv_data.size() > 0) {
                        JSR_MyScroe_Share.DataBean.ListBean tmpData = mLv_data.get(position);
                        holder.phone.setText(tmpData.mobile);

                        // Any isvip other than "1", including null, keeps this plain-text default
                        // label.
                        CharSequence stateStr = "普通用户";

                        if (TextUtils.equals("1", tmpData.isvip)) {
                            // Member rows get an HTML-styled label coloured #ff6600.
                            stateStr = Html.fromHtml("<font color=\"#ff6600\">会员用户</font>");
                        }
                        holder.state.setText(stateStr);
                        holder.name.setText(tmpData.nickname);
                    }
                    return convertView;
                }

                class ViewHolder {
                    TextView name, phone, state;
                }
            };
            mLv_scroe.setAdapter(mLv_adapter);
        } else {
            mLv_adapter.notifyDataSetChanged();
        }

    }

    private void getMyScroeData() {
        JSONObject obj = new JSONObject();
        try {
            // The body is a JSON object holding just the page, such as {"page":1}.
            obj.put("page", index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = obj.toString();

        springview.onFinishFreshAndLoad();
        // Only the very first load blocks with the dialog.
        if (isFirst){
            CustomeroadingIndicatorDialog.showProgressDialog(Av_MyScroe_Share.this);
        }

        HttpUtils.requstJsonData("biz/score/getbizlevel", data).enqueue(new retrofit2.Callback<ResponseBody>() {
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
                    // A null body, parse failure or missing data throws here, and the handler
                    // falls through with isOk false, leaving the list unchanged and stepping a
                    // load-more's index back.
                    JSR_MyScroe_Share bean = new Gson().fromJson(response.body().string(), JSR_MyScroe_Share.class);
                    mTv_myscroe_share.setText("我的推荐人：" + (TextUtils.isEmpty(bean.data.first) ? "无" : bean.data.first));
                    // An empty total_level_num shows as "0人"; otherwise the value gets the same
                    // suffix, e.g. "5" becomes "5人".
                    mTv_share_num.setText(TextUtils.isEmpty(bean.data.total_level_num) ? "0人" : bean.data.total_level_num + "人");

                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        // Page 1 replaces the list and later pages append, so 10 rows plus a
                        // 10-row page 2 make 20.
                        if (index == 1) {
                            mLv_data = bean.data.list;
                        } else {
                            mLv_data.addAll(bean.data.list);
                        }
                    } else {
                        // An empty page 1 clears the list and shows a toast; an empty later page
                        // lowers index, so the next load-more repeats it.
                        if (index == 1) {
                            MyToast.getInstance().showToast("暂无上下级数据", SuperToast.Background.GRAY);
                            mLv_data.clear();
                        } else {
                            index--;
                        }
                    }
                    isOk = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success creates or refreshes the adapter; a parse failure only steps a later
                // page's index back.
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
                t.printStackTrace();
                // Even after a failure the indicator stops and isFirst turns false.
                if (isFirst) {
                    CustomeroadingIndicatorDialog.dismiss();
                    isFirst = false;
                } else {
                    if (null != springview) {
                        springview.onFinishFreshAndLoad();
                    }
                }

                System.out.println("oreo get scroe share err : " + t.getMessage());
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        // Only the back view has a listener, so this is the only id that arrives here.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
