/*
 * Lets the merchant type a shop address and coordinates, pick an agent from a list fetched on
 * start, and returns the choice to the caller. onCreate binds the views and fires requestAgents,
 * whose callback fills the agents field and the list's rows in the same order. onClick later reads
 * the checked row position and indexes agents with it, so the two must stay aligned. A validation
 * failure leaves the screen open with a toast; only a complete form sets the result and finishes.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Agents;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 入驻选点：输入店铺地址和坐标（地图不在此重建），选定代理商，以 7777 带回 agent、agent_id、
 * 代理商所在地区 province_id、city_id、areas_id，shopLat、shopLng、shopAddress 与地点 PoiItem（item）
 */
public class AvMapCheckLocation extends BaseActivity implements View.OnClickListener {

    private EditText mAddressEdt, mLatEdt, mLngEdt;
    private ListView mAgentList;
    /**
     * Starts empty, so a tap before the response arrives finds no rows. It is replaced wholesale
     * by the server list, and row positions index straight into it.
     */
    private List<Agents> agents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_map_check_location);
        ((TextView) findViewById(R.id.title_name)).setText("选择店铺位置");
        mAddressEdt = (EditText) findViewById(R.id.map_address);
        mLatEdt = (EditText) findViewById(R.id.map_lat);
        mLngEdt = (EditText) findViewById(R.id.map_lng);
        mAgentList = (ListView) findViewById(R.id.map_agent_list);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.map_ok).setOnClickListener(this);
        requestAgents();
    }

    //代理商列表随店铺分类一起返回
    private void requestAgents() {
        HttpUtils.requestData("shop/cate", "{\"belong\":\"1\"}").enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                // A reply with an error or no agent_list leaves the previous list and adapter
                // untouched. A null body is dropped without any message.
                if (bizResponse != null && "0".equals(bizResponse.error) && bizResponse.data.agent_list != null) {
                    agents = bizResponse.data.agent_list;
                    List<String> names = new ArrayList<>();
                    for (Agents agent : agents) {
                        names.add(agent.name);
                    }
                    mAgentList.setAdapter(new ArrayAdapter<>(AvMapCheckLocation.this,
                            android.R.layout.simple_list_item_single_choice, names));
                } else if (bizResponse != null) {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        String address = mAddressEdt.getText().toString().trim();
        // INVALID_POSITION when no row is checked, including before the agent list has loaded.
        int checked = mAgentList.getCheckedItemPosition();
        double lat, lng;
        try {
            lat = Double.parseDouble(mLatEdt.getText().toString().trim());
            lng = Double.parseDouble(mLngEdt.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Both values become NaN whichever parse fails, so the later check on lat alone covers
            // lng too: lat "30.5" with lng "abc" still leaves lat NaN.
            lat = lng = Double.NaN;
        }
        // Address and coordinates are checked before the agent, so an empty form reports the
        // missing information first.
        if (TextUtils.isEmpty(address) || Double.isNaN(lat)) {
            MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
        } else if (checked == ListView.INVALID_POSITION) {
            MyToast.getInstance().showToast("请选择代理商");
        } else {
            // The address goes in as the PoiItem title with an empty snippet. shopAddress below is
            // therefore "" + address, the typed address unchanged.
            PoiItem item = new PoiItem("", new LatLonPoint(lat, lng), address, "");
            Intent intent = new Intent();
            intent.putExtra("item", item);
            intent.putExtra("agent", agents.get(checked).name);
            intent.putExtra("agent_id", agents.get(checked).agent_id);
            intent.putExtra("province_id", agents.get(checked).province_id);
            intent.putExtra("city_id", agents.get(checked).city_id);
            intent.putExtra("areas_id", agents.get(checked).areas_id);
            intent.putExtra("shopLat", item.getLatLonPoint().getLatitude());
            intent.putExtra("shopLng", item.getLatLonPoint().getLongitude());
            intent.putExtra("shopAddress", item.getSnippet() + item.getTitle());
            // The caller must match this code, not RESULT_OK, before reading the extras.
            setResult(7777, intent);
            finish();
        }
    }
}
