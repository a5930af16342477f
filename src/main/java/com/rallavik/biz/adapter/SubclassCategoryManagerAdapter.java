/*
 * Lists subcategories as rows with a title, an optional checkbox and an edit icon, and edits a
 * category through a dialog and a server call. getView reuses each row's ViewHolder from the view
 * tag and rebinds it. The edit icon opens showaddDialog prefilled with the row's title and order,
 * and its confirm button calls requestPair. On success a RefreshEvent goes out on EventBus for a
 * subscriber to reload the list; the adapter does not change its own data.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.dialog.ManageDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家自定义分类列表子分类
 */
public class SubclassCategoryManagerAdapter extends BaseAdp {
    private boolean checkboxStatus = false;
    /**
     * Holds the dialog most recently opened by showaddDialog. Its button listeners read this
     * field, and each call replaces it with a fresh dialog.
     */
    ManageDialog addCateDialog;

    public SubclassCategoryManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        if (null == convertView) {
            view = mInflater.inflate(R.layout.adapter_subclass_category, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Set on both branches because recycled rows keep their earlier visibility.
        if (checkboxStatus) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // The check mark mirrors the ListView's own checked state for this position. The adapter
        // must therefore be attached to a ListView, or this cast throws ClassCastException.
        holder.checkbox.setChecked(((ListView) parent).isItemChecked(position));
        final Items children = getDatas().get(position);
        holder.tvCategory.setText(children.title);
        // 修改
        holder.ivRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing opens this dialog with the row's title and orderby as initial text, and
                // passes cate_id on for the update.
                showaddDialog(context.getString(R.string.编辑分类), children.title, children.orderby, children.cate_id); // 编辑
            }
        });

        return view;
    }

    public void showaddDialog(String dialogTitle, String title, String order_by, final String cate_id) {
        addCateDialog = new ManageDialog(context, dialogTitle);
        addCateDialog.setTextContent(title, order_by);
        addCateDialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = addCateDialog.getNameEditText().getText().toString();
                String orderby = addCateDialog.getSortEditText().getText().toString();
                // Both fields must be non-empty; otherwise a toast is shown and the dialog stays
                // open. The dialog closes as soon as the request is sent, before the server
                // replies.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(orderby)) {
                    requestPair(name, orderby, cate_id);
                    addCateDialog.dismiss();
                } else {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }
            }
        });
        addCateDialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addCateDialog.dismiss();
            }
        });
        // Cancel is disabled here, which leaves the two buttons to close the dialog.
        addCateDialog.setCancelable(false);
        addCateDialog.show();
    }

    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_repair)
        ImageView ivRepair;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 复选框显示或者隐藏
    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    // 请求网络 更新属性
    public void requestPair(final String title, String orderby, String cate_id) {
        // The body carries three strings; for example, title "Drinks", orderby "2" and cate_id
        // "15". orderby is sent as text even though it comes from the sort field.
        JSONObject jb = new JSONObject();
        try {
            jb.put("title", title);
            jb.put("orderby", orderby);
            jb.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jb.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData("biz/cate/update", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bd = response.body();
                // Retrofit gives a null body for a non-2xx status, and that case is sent to
                // onFailure. For example, an HTTP 404 shows the network-error toast.
                if (bd == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // error "0" counts as success and posts RefreshEvent "cate_sub_ok". Any other code
                // shows the server's message text.
                if(bd.error.equals("0")){
                    EventBus.getDefault().post((new RefreshEvent("cate_sub_ok")));
                    MyToast.getInstance().showToast(R.string.修改成功,SuperToast.Background.GRAY);
                }else{
                    MyToast.getInstance().showToast(bd.message,SuperToast.Background.GRAY);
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
