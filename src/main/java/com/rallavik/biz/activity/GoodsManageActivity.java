/*
 * Lists the shop's categories from "biz/cate/items" and lets the merchant add, rename or delete
 * them through dialogs. Each change goes through request, which shows a progress dialog and posts
 * to the chosen endpoint. On success it calls requestData to reload the whole list rather than
 * patch it. RefreshEvents from other screens trigger the same reload; the activity is registered
 * with EventBus from onCreate to onDestroy.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.BaseAdp;
import com.rallavik.biz.dialog.ManageDialog;
import com.rallavik.biz.dialog.TipDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品管理: the shop's categories; each can be renamed or deleted, a tap opens its subcategories
 * and its goods button the product list.
 */
public class GoodsManageActivity extends BaseActivity implements View.OnClickListener {

    private ListView lvCate;
    /**
     * Holds the category Items last returned by requestData; positions in it match list rows.
     */
    private BaseAdp adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.商品管理);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        lvCate = (ListView) findViewById(R.id.lv_cate);
        adapter = new BaseAdp(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows keep their old listeners. Every listener below is therefore set
                // again on each bind, so it points at this position's category.
                View view = convertView != null ? convertView : mInflater.inflate(R.layout.adapter_goods_cate, null);
                final Items cate = (Items) getDatas().get(position);
                // A category with null childrens shows a count of 0.
                int subs = cate.childrens == null ? 0 : cate.childrens.size();
                ((TextView) view.findViewById(R.id.tv_category)).setText(cate.title);
                ((TextView) view.findViewById(R.id.tv_sub_count)).setText(getString(R.string.子分类数, subs));
                view.findViewById(R.id.tv_goods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product list with no extras, so the same screen starts
                        // whichever row's button is tapped.
                        startActivity(new Intent(GoodsManageActivity.this, GoodsArrayActivity.class));
                    }
                });
                view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showManageDialog(getString(R.string.编辑分类), cate);
                    }
                });
                view.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(cate);
                    }
                });
                return view;
            }
        };
        lvCate.setAdapter(adapter);
        lvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subcategory screen receives only the cate_id of the tapped category.
                Intent intent = new Intent(GoodsManageActivity.this, GoodsClassActivity.class);
                intent.putExtra("cate_id", ((Items) adapter.getDatas().get(position)).cate_id);
                startActivity(intent);
            }
        });
        requestData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.iv_add) {
            // A null category makes the dialog an add.
            showManageDialog(getString(R.string.添加分类), null);
        }
    }

    /**
     * Name and sort must both be filled; cate null adds a category, otherwise renames it.
     */
    private void showManageDialog(String dialogTitle, final Items cate) {
        final ManageDialog dialog = new ManageDialog(this, dialogTitle);
        // Editing pre-fills the name and sort from the category; adding starts empty.
        if (cate != null) {
            dialog.setTextContent(cate.title, cate.orderby);
        }
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = dialog.getNameEditText().getText().toString().trim();
                String orderby = dialog.getSortEditText().getText().toString().trim();
                // If either field is blank, the dialog stays open with a toast and nothing is
                // sent.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(orderby)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("title", title);
                    json.put("orderby", orderby);
                    // An update names the category by cate_id. A create sets parent_id "0", so
                    // categories made here are always top level.
                    if (cate != null) {
                        json.put("cate_id", cate.cate_id);
                    } else {
                        json.put("parent_id", "0");
                    }
                } catch (JSONException e) {
                    // put throws only for a null name or a non-finite number, and neither occurs
                    // with these values.
                    e.printStackTrace();
                }
                request(cate == null ? "biz/cate/create" : "biz/cate/update", json,
                        cate == null ? R.string.添加成功 : R.string.修改成功);
                // The dialog closes as soon as the request is sent; success or error shows later
                // as a toast.
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the two buttons close the dialog; back and outside taps are ignored.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showDeleteDialog(final Items cate) {
        final TipDialog tipDialog = new TipDialog(this);
        // The prompt names the category being deleted.
        tipDialog.setText(getString(R.string.确定删除分类, cate.title));
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                try {
                    json.put("cate_id", cate.cate_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Deletion sends only cate_id; the list reloads after the server confirms.
                request("biz/cate/delete", json, R.string.删除成功);
                tipDialog.dismiss();
            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Sends a change and, once the server accepts it, shows the done text and reloads the list.
     */
    private void request(String api, JSONObject json, final int doneText) {
        // Covers the screen while the change is in flight; both callbacks dismiss it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData(api, json.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                // A missing body, as on a non-2xx status, is handled as a network failure with the
                // status code in the message.
                if (body == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (body.error.equals("0")) {
                    MyToast.getInstance().showToast(getString(doneText), SuperToast.Background.GRAY);
                    // The list is reloaded from the server instead of edited locally, so counts
                    // and order come from the server.
                    requestData();
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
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
     * Loads the top-level categories, each with its childrens.
     */
    public void requestData() {
        // No progress dialog here, so reloads after a change or an event run behind the current
        // list.
        HttpUtils.requestData("biz/cate/items", "{}").enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse body = response.body();
                if (body == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (body.error.equals("0")) {
                    // Replaces the whole row list, then redraws it.
                    adapter.setDatas(body.data.items);
                    adapter.notifyDataSetChanged();
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Subcategory screens post these after a change, so the counts here stay current.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // "cate_ok" and "cate_sub_ok" reload the list; any other message is ignored.
        if (event.getmMsg().equals("cate_ok") || event.getmMsg().equals("cate_sub_ok")) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
