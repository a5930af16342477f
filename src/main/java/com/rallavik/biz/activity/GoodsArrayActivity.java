/*
 * Shows products as a paged, drag-sortable list with a selection mode for deleting them. onCreate
 * binds the views, and initData wires the adapter, pull-to-refresh and the DragDropListView, then
 * requestData posts a page number to biz/product/items; page 1 replaces the list and later pages
 * are appended. The editor button switches between showNoEditor and showEditor, and in edit mode
 * the delete button gathers checked items into a comma list for biz/product/delete, after which
 * page 1 reloads. A drag reorder is turned into order JSON by onDataSetChangedForResult and posted
 * in onPause, and RefreshEvent messages from EventBus also reload page 1.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.GoodsAdapter;
import com.rallavik.biz.dialog.TipDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.rallavik.biz.widget.dragdrop.DragDropListView;
import com.rallavik.biz.widget.dragdrop.IDragEntity;
import com.rallavik.biz.widget.dragdrop.TileView;
import com.rallavik.biz.widget.dragdrop.adapter.AbsTileAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsArrayActivity extends BaseActivity implements AbsTileAdapter.DragDropListener {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_select_bg)
    public ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.list_view)
    DragDropListView listView;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * The last page requested; refresh, a successful delete and a RefreshEvent reset it to 1,
     * load-more raises it and a failed request lowers it back.
     */
    private int pageNum = 1;
    private GoodsAdapter adapter;
    private List<Items> items = new ArrayList<Items>();
    /**
     * True while edit mode is off and the button offers to start editing, so it is the inverse of
     * whether editing is active.
     */
    private boolean isEditorShow = true;
    /**
     * Flipped on each tap of llAllSelect and handed to adapter.setAllCheck.
     */
    public boolean isAllselected = false;
    private TipDialog tipDialog;
    /**
     * Order JSON built after the latest drag; it stays null until the first drag, and onPause
     * sends it only when it is set.
     */
    private String orderbuy_str;//排序的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registration here pairs with the unregister in onDestroy, which stops events reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.商品列表管理);
        adapter = new GoodsAdapter(this, this, new TileView.OnSelectedListener() {
            @Override
            public void onTileSelected(IDragEntity iDragEntity) {

            }
        });
        //全选
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllselected = !isAllselected;
                adapter.setAllCheck(isAllselected);
            }
        });
        //刷新
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down starts again from page 1, which sends the response through the
                // replace branch.
                pageNum = 1;
                requestData(pageNum, false);
            }

            @Override
            public void onLoadmore() {
                // pageNum is advanced before the request; a failed load-more sets it back.
                pageNum++;
                requestData(pageNum, false);
            }
        });
        // The first page is requested before the list is configured; the response arrives
        // asynchronously, so setAdapter below has run by the time onResponse sets data.
        requestData(pageNum, false);
        listView = ((DragDropListView) findViewById(R.id.list_view));
        //设置上下拖动时的阴影视图对象
        listView.setVerticalScrollBarEnabled(false);
        listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Registering the adapter with the drag controller lets the adapter receive drag and drop
        // events from this list.
        listView.getDragDropController().addOnDragDropListener(adapter);
        ImageView dragShadowOverlay = (ImageView) findViewById(R.id.tile_drag_shadow_overlay);
        listView.setDragShadowOverlay(dragShadowOverlay);
        // A zero delay makes all rows fade in together instead of one after another.
        Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        LayoutAnimationController controller = new LayoutAnimationController(fadeIn);
        controller.setDelay(0);
        listView.setLayoutAnimation(controller);
        listView.setAdapter(adapter);

    }

    /**
     * 商品列表
     */
    public void requestData(int page, boolean isShow) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        // isShow adds a modal progress dialog; both callbacks call dismiss whether or not it was
        // shown.
        if (isShow) CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/product/items", str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Every outcome hides the loading overlay and ends SpringView's refresh or load
                // animation, so a pull gesture does not stay spinning.
                hideProgress();
                springView.onFinishFreshAndLoad();
                BizResponse bizResponse = response.body();
                // A response without a parsed body, such as an HTTP error status, goes through
                // onFailure, so a failed load-more is rolled back in the same way as a network
                // error.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // Page 1 replaces the held items and a further page is appended to them, so
                    // showEditor clears checks for every row shown.
                    // This checks the field pageNum, not the page argument; the two match only
                    // because every caller passes pageNum.
                    if (pageNum == 1) {
                        // The response list becomes items, and tmpFormat wraps the same objects,
                        // numbering their index from 0.
                        items = bizResponse.data.items;
                        showNoEditor();
                        // Setting the adapter again makes the list drop its old rows and positions
                        // and rebuild them from the new data.
                        listView.setAdapter(adapter);
                        adapter.setData(tmpFormat(items));
                        adapter.notifyDataSetChanged();
                    } else {
                        items.addAll(bizResponse.data.items);
                        // Appended under the rows shown, so a drag order made before is kept.
                        adapter.mDragEntries.addAll(bizResponse.data.items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                CustomeroadingIndicatorDialog.dismiss();
                springView.onFinishFreshAndLoad();
                // page is captured by this callback, so the rollback uses the page this request
                // asked for: a failed request for page 3 leaves pageNum at 2, and page 1 is never
                // lowered.
                if (page > 1) pageNum = page - 1;
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * 将接口数据转换成需要的格式
     *
     * @param data 需要被转换的数据
     * @return 转化后的数据
     */
    public List<IDragEntity> tmpFormat(List<Items> data) {
        // Returns null, not an empty list, when data is null; it also writes each item's position
        // into its index, so three items get 0, 1 and 2.
        List<IDragEntity> tmp = null;
        if (data != null) {
            tmp = new ArrayList<IDragEntity>();
            for (int i = 0; i < data.size(); i++) {
                Items tmp_data = data.get(i);
                tmp_data.index = i;
                tmp.add(tmp_data);
            }
        }
        return tmp;
    }

    @OnClick({R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete})
    public void onClick(View view) {
        // The intent is used only by the add button.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_editor:
                // isEditorShow true means edit mode is off, so this tap turns it on and the next
                // tap turns it off.
                if (isEditorShow) {
                    showEditor();
                } else {
                    showNoEditor();
                }
                break;
            case R.id.iv_add:
                intent.setClass(this, AddOutDeliverProductActivity.class);
                intent.putExtra("types", "add");
                startActivity(intent);
                break;
            case R.id.tv_delete:
                // Deletion waits for confirmation in showTipDialog instead of running on the tap.
                showTipDialog(getString(R.string.请慎重选择));
                break;
        }
    }

    //不能编辑
    public void showNoEditor() {
        // Leaves edit mode: hides the delete bar and the row checkboxes, and re-enables pull
        // refresh and load-more.
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        springView.setEnable(true);
    }

    //能编辑
    public void showEditor() {
        // Resets the select-all image and clears the checked position for each held item, then
        // shows the bottom bar and checkboxes; SpringView is disabled so a pull cannot reload the
        // list while rows are being selected.
        isEditorShow = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++)
            listView.setItemChecked(i, false);
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
        springView.setEnable(false);

    }

    /**
     * 删除确认框
     */
    public void showTipDialog(String tip) {
        tipDialog = new TipDialog(GoodsArrayActivity.this);
        tipDialog.setText(tip);
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked items are prepended, so ids come out in reverse list order with a
                // trailing comma: checked ids 5 then 9 build "9,5," and the substring below sends
                // "9,5".
                String productIds = "";
                for (IDragEntity tmp : adapter.mDragEntries) {
                    if (tmp instanceof Items) {
                        Items data = (Items) tmp;
                        if (data.isCheckd) {
                            productIds = data.product_id + "," + productIds;
                        }
                    }
                }
                // Nothing checked leaves productIds empty, so a toast is shown and the dialog
                // stays open.
                if (TextUtils.isEmpty(productIds)) {
                    MyToast.getInstance().showToast(GoodsArrayActivity.this.getString(R.string.未选择需要删除的分类), SuperToast.Background.GRAY);
                } else {
                    requestdelete(productIds.substring(0, productIds.length() - 1));
                    tipDialog.dismiss();
                }
            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    private void requestdelete(String product_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/product/delete", str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // An empty body is reported in the same way as a network failure.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast(GoodsArrayActivity.this.getString(R.string.删除成功), SuperToast.Background.GRAY);
                    // On success the list reloads from page 1 with the progress dialog, and the
                    // page-1 branch of requestData also leaves edit mode.
                    pageNum=1;
                    requestData(pageNum, true);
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

    //隐藏进度条
    public void hideProgress() {
        // Called on each list response or failure, so later calls just set GONE again.
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        if (msg.equals("wai_ok") || msg.equals("wai_add")) {
            pageNum = 1;
            requestData(pageNum, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public DragDropListView getDragDropListView() {
        return listView;
    }

    @Override
    public void onDataSetChangedForResult(ArrayList<IDragEntity> arrayList) {
        // Rebuilds the whole order from the list passed in: each entry becomes its product_id with
        // a 1-based orderby string, so the third row gets "3", all wrapped as {"order": [...]}.
        // Any exception, including an entry that is not Items, is printed and leaves orderbuy_str
        // at its previous value.
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                IDragEntity tmp = arrayList.get(i);
                JSONObject object = new JSONObject();
                object.put("product_id", ((Items) tmp).product_id);
                object.put("orderby", i + 1 + "");
                array.put(object);
            }
            JSONObject data = new JSONObject();
            data.put("order", array);
            orderbuy_str = data.toString();
            Utils.syso(orderbuy_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The pending order is sent as the activity pauses; the response is ignored and a failure
        // is only printed.
        if (!TextUtils.isEmpty(orderbuy_str)) {
            HttpUtils.requestData("biz/product/items", orderbuy_str).enqueue(new Callback<BizResponse>() {
                @Override
                public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                }

                @Override
                public void onFailure(Call<BizResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
        super.onPause();
    }
}
