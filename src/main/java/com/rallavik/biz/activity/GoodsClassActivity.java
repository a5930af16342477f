/*
 * Lists the subcategories under a parent category id passed in the intent extra "cate_id", and
 * lets the user add them, delete a batch of them, or update one via requestPair, through the
 * biz/cate endpoints. initData loads the list once. The edit toggle shows row checkboxes and a
 * bottom bar, and selection lives in the ListView's checked positions, with the all-select icon
 * kept in step. Every request shows a progress dialog, dismisses it in both callbacks, treats a
 * null body as a failure and counts error "0" as success. Successful changes post a RefreshEvent
 * "cate_ok", and a received "cate_sub_ok" reloads the list while the activity is registered on
 * EventBus.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.SubclassCategoryManagerAdapter;
import com.rallavik.biz.dialog.ManageDialog;
import com.rallavik.biz.dialog.TipDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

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

public class GoodsClassActivity extends BaseActivity {

    private SubclassCategoryManagerAdapter adapter;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_editor)
    RelativeLayout rlEditor;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Parent category id from the intent; it is sent as parent_id both when listing and when
     * creating subcategories.
     */
    String cate_id;
    private ManageDialog addCateDialog;
    /**
     * Replaced by each successful load; showEditor and the delete confirmation index into this
     * list.
     */
    private List<Items> items = new ArrayList<>();
    private TipDialog tipDialog;
    private Data datas;
    /**
     * True means edit mode is off, so the next tap on tv_editor turns it on.
     */
    private boolean isEditorShow = true;

    /**
     * Mirrors the all-select icon; it is flipped by the all-select row and recomputed on every row
     * tap.
     */
    boolean isAllselected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subclass_category_manager);
        // Binding must come before initData, which uses the bound views straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        cate_id = getIntent().getStringExtra("cate_id");
        titleName.setText(R.string.商品分类管理);
        // The pull-to-refresh gesture is switched off; reloads come only from requestData calls.
        refreshLayout.setEnabled(false);
        adapter = new SubclassCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> datas = adapter.getDatas();
                // Flips the flag, then checks or unchecks every row from 0 up to the adapter's
                // data size.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }
            }
        });

        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Items> datas = adapter.getDatas();
                // Redraws the rows so their checkbox images follow the ListView's new checked
                // state.
                adapter.notifyDataSetChanged();
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                int checkedNUms = 0;
                // Only true values are counted, because the sparse array can also hold entries set
                // to false. For example, with rows 0 and 2 checked and row 1 unchecked again,
                // size() is 3 but the count is 2.
                for (int i = 0; i < checkedArray.size(); i++) {
                    boolean checked = checkedArray.valueAt(i);
                    if (checked) {
                        checkedNUms++;
                    }
                }
                // With 3 items and all 3 checked, the all-select icon turns on. An empty list with
                // nothing checked also matches, since 0 equals 0.
                if (checkedNUms == datas.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });


        requestData(cate_id);


    }


    @OnClick({R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_editor:

                // Tapping tv_editor toggles edit mode on or off based on isEditorShow.
                if (isEditorShow) {
                    showEditor();
                } else {
                    showNoEditor();
                }
                break;
            case R.id.iv_add:
                showaddDialog(getString(R.string.添加分类));
                break;
            case R.id.tv_delete:
                showTipDialog(getString(R.string.请慎重选择));
                break;
            default:
                break;
        }

    }

    /**
     * Leaves edit mode by hiding the bottom bar and the row checkboxes. It also runs after each
     * successful load.
     */
    public void showNoEditor() {
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();

    }

    /**
     * Clears the checks over items.size() rows first, so each edit session starts with nothing
     * selected and the all-select icon off.
     */
    public void showEditor() {
        isEditorShow = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();

    }


    /**
     * The positive button requests a create only when both name and sort are non-empty. Otherwise
     * it shows a toast and leaves the dialog open.
     */
    public void showaddDialog(String dialogTitle) {
        addCateDialog = new ManageDialog(this, dialogTitle);
        addCateDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String catName = addCateDialog.getNameEditText().getText().toString();
                String ener_sort = addCateDialog.getSortEditText().getText().toString();
                if (TextUtils.isEmpty(catName) || TextUtils.isEmpty(ener_sort)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整,
                            SuperToast.Background.BLUE);

                } else {
                    requestCreate(catName, ener_sort);
                    addCateDialog.dismiss();
                }
            }
        });
        addCateDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCateDialog.dismiss();
            }
        });

        // The dialog is not cancelable, so only its two buttons close it.
        addCateDialog.setCancelable(false);
        addCateDialog.show();
    }

    public void showTipDialog(String tip_text) {
        tipDialog = new TipDialog(this);
        tipDialog.setText(tip_text);
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                // This local shadows the field and collects a comma-joined id list.
                String cate_id = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    boolean checked = checkedArray.valueAt(i);
                    if (checked) {
                        // For each true entry at loop index i, the cate_id of items.get(i) is put
                        // in front with a trailing comma. Ids 5 then 9 give "9,5,".
                        cate_id = items.get(i).cate_id + "," + cate_id;
                    }
                }

                // An empty string means no true entry was found, so a toast is shown and the
                // dialog stays open.
                if(TextUtils.isEmpty(cate_id)){
                    MyToast.getInstance().showToast(getString(R.string.未选择需要删除的分类),SuperToast.Background.GRAY);
                }else{
                    // Drops the trailing comma, so "9,5," is sent as "9,5".
                    requestdelete(cate_id.substring(0, cate_id.length() - 1));
                    tipDialog.dismiss();
                }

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
     * Sends a title, orderby and cate_id to the update endpoint. On success it posts "cate_ok" and
     * shows a toast but does not reload this list itself.
     */
    public void requestPair(String mTitle, String mOrderBy, String cateId) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", mTitle);
            json.put("orderby", mOrderBy);
            json.put("cate_id", cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_str = json.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/cate/update", json_str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse responseBody = response.body();
                // A null body is handed to onFailure with the HTTP code. onFailure dismisses the
                // progress dialog again and shows the generic network toast, so the code itself is
                // not shown.
                if (responseBody == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The string "0" means success; any other value shows the server's message.
                if (responseBody.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                    MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
                } else {
                    MyToast.getInstance().showToast(responseBody.message, SuperToast.Background.GRAY);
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
     * Fetches the children of the given parent id. On success it leaves edit mode, attaches the
     * adapter again, and replaces items with the returned list.
     */
    public void requestData(String main_cate_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("parent_id", main_cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_str = json.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/cate/items", json_str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse responseBody = response.body();
                if (responseBody == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (responseBody.error.equals("0")) {
                    // Edit mode is reset before the new data goes in, so the reloaded list appears
                    // without checkboxes or stale selections.
                    showNoEditor();
                    lvMessage.setAdapter(adapter);
                    datas = responseBody.data;
                    items = datas.items;
                    adapter.setDatas(items);
                    adapter.notifyDataSetChanged();
                } else {
                    MyToast.getInstance().showToast(responseBody.message, SuperToast.Background.GRAY);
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
     * Creates a subcategory under the field cate_id; orderby is sent as the raw text the user
     * typed.
     */
    public void requestCreate(String title, final String orderby) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("orderby", orderby);
            json.put("parent_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_str = json.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/cate/create", json_str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse responseBody = response.body();
                if (responseBody == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (responseBody.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                    // Reloads the list after the event is posted, so this screen also shows the
                    // new entry.
                    requestData(cate_id);
                } else {
                    MyToast.getInstance().showToast(responseBody.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only "cate_sub_ok" triggers a reload. Other messages are ignored, including the
        // "cate_ok" this activity posts itself.
        if (event.getmMsg().equals("cate_sub_ok")) {
            requestData(cate_id);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * The parameter is the comma-joined id list and shadows the field cate_id.
     */
    public void requestdelete(String cate_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_str = json.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/cate/delete", json_str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse responseBody = response.body();
                if (responseBody == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (responseBody.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                    // The field is reached through the outer instance because the bare name would
                    // refer to the deleted id list.
                    requestData(GoodsClassActivity.this.cate_id);
                    MyToast.getInstance().showToast(getString(R.string.删除成功), SuperToast.Background.GRAY);
                } else {
                    MyToast.getInstance().showToast(responseBody.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}
