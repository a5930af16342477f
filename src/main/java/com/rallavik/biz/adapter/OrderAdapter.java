/*
 * Fills the rows of an order list from a list of Items and turns row buttons into server calls:
 * accept, cancel, deliver, set delivery mode or verify a pickup code. getView chooses which
 * buttons show and what they do from the adapter's fixed type and from each item's pei_type,
 * order_status and staff_id. Accept and cancel handlers record the row in currentPosition and post
 * a JSON body through HttpUtils. Their callbacks then remove that row, post a RefreshEvent or show
 * a toast. A successful accept can chain into requestDetail, which prints the order through the
 * Bluetooth service captured at construction.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.EvaluateReplyActivity;
import com.rallavik.biz.activity.MainActivity;
import com.rallavik.biz.activity.ScallingActivity;
import com.rallavik.biz.activity.WaimaiResumeActivity;
import com.rallavik.biz.dialog.SecondCodeDialog;
import com.rallavik.biz.dialog.TipDialog;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.BtPrintUtil;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyPrintUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.zj.btsdk.BluetoothService;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAdapter extends BaseAdp {

    /**
     * Read once from the Hawk key "auto" in the constructor, so changing that setting later does
     * not reach an adapter that already exists.
     */
    private boolean autoPrint = false;

    public OrderAdapter(Context context, int type) {
        super(context);
        this.type = type;
        // btService stays null if no MainActivity instance exists when the adapter is built, and
        // requestDetail builds its printer helper from whatever was captured here.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        autoPrint = Hawk.get("auto", false);
    }

    /**
     * Selects the branch in getView: 1, 2 and 3 each have one. Any other value leaves getOrder
     * with its reset defaults and no listener set in that call, and tvGiveUp and tvCancelOrder
     * keep whatever state the recycled view had.
     */
    int type;
    BluetoothService btService;
    /**
     * Index of the row whose accept or cancel button was clicked last. Those callbacks remove
     * getDatas() at this index, so it must still point at that row when the response arrives.
     */
    int currentPosition;
    /**
     * Held in a field so the dialog's button listeners can read the entered code from, and
     * dismiss, the same instance that is showing.
     */
    private SecondCodeDialog secondCodeDialog;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder's view lookups run once per inflated row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Views are recycled, so every branch below must reset visibility, text, enabled state and
        // background it may have changed for an earlier item; the three getOrder lines before the
        // type check reset the button's defaults for that reason.
        final Items item = getDatas().get(position);
        holder.username.setText(item.contact);
        holder.tvUserPhone.setText(item.mobile);
        //自提单
        if ("3".equals(item.pei_type)) {
            // The literal-first equals also covers a null pei_type, which hides the marker like
            // any value other than "3".
            holder.tvOrderType.setVisibility(View.VISIBLE);
        } else {
            holder.tvOrderType.setVisibility(View.GONE);
        }
        //拨打用户电话
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured for this bind, so a recycled row dials the number it currently
                // shows rather than the one it showed earlier.
                Utils.dialPhone(context,context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });
        holder.tvOrderId.setText(item.order_id);
        // The formatted date is followed directly by the appended label string, with no separator
        // between them.
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time + context.getString(R.string.下单));
        holder.tvSendTime.setText(item.pei_time_label);
        // distance is hidden in every branch and never given text here.
        holder.distance.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.intro)) {
            holder.orderContent.setText(R.string.无);
        } else {
            holder.orderContent.setText(item.intro);
        }
        // house is appended straight after addr with no space. For example, addr "12 Main St" and
        // house "Apt 3" display as "12 Main StApt 3".
        if (TextUtils.isEmpty(item.house)) {
            holder.orderAddress.setText(item.addr);
        } else {
            holder.orderAddress.setText(item.addr + item.house);
        }
        holder.tvOrderStatus.setText(item.order_status_label);
        holder.getOrder.setBackgroundResource(R.drawable.orange_btn_bg);
        holder.getOrder.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder.getOrder.setEnabled(true);
        //待接单
        if (type == 1) {
            // Both actions in this branch record the row first, because a successful accept or
            // cancel removes that row from the list.
            holder.tvGiveUp.setVisibility(View.VISIBLE);
            //放弃订单
            holder.tvGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPosition = position;
                    reuqestGiveUP(item.order_id);
                }
            });
            holder.getOrder.setText(R.string.接单);
            holder.getOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPosition = position;
                    request(item.order_id, item.pei_type);
                }
            });
        }
        //进行中
        else if (type == 2) {
            // Below, the first matching pei_type/order_status case wins, so the order of the
            // checks matters. Example: pei_type "0" with order_status "2" posts to biz/order/pei.
            // pei_type "1", status "1", staff_id "0" gets a disabled gray button. pei_type "1"
            // with staff_id "7" falls through to the last branch and shows order_status_label,
            // disabled.
            holder.tvGiveUp.setVisibility(View.VISIBLE);
            // The cancel link appears in every case of this branch and goes through the same
            // confirmation dialog as tvGiveUp does in type 1.
            holder.tvCancelOrder.setVisibility(View.VISIBLE);
            holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPosition = position;
                    reuqestGiveUP(item.order_id);
                }
            });
            //到店自提单----验证
            if ("3".equals(item.pei_type)) {
                // Pickup orders use code verification as the main action. No row index is recorded
                // because verification does not remove a row here.
                holder.tvGiveUp.setVisibility(View.GONE);
                holder.getOrder.setText(R.string.验证核销);
                holder.getOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showScanDialg();
                    }
                });
            }
            //商家自己配送----开始配送
            else if ("0".equals(item.pei_type) && ("1".equals(item.order_status) || "2".equals(item.order_status))) {
                holder.tvGiveUp.setVisibility(View.GONE);
                holder.tvGiveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setType(item.order_id, "1");
                    }
                });
                holder.getOrder.setText(R.string.开始配送);
                holder.getOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Success only posts a refresh event and a toast, and the row is not
                        // removed here. The same holds for the biz/order/delivered case below.
                        requestPei("biz/order/pei", item.order_id);
                    }
                });
            }
            //第三方配送---等待骑手接单
            else if ("1".equals(item.pei_type) && ("1".equals(item.order_status) || "2".equals(item.order_status)) && "0".equals(item.staff_id)) {
                holder.tvGiveUp.setVisibility(View.GONE);
                holder.tvGiveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setType(item.order_id, "0");
                    }
                });
                holder.getOrder.setText(R.string.等待骑手接单);
                holder.getOrder.setBackgroundResource(R.drawable.bg_gray);
                // Disabling blocks clicks even if a listener from an earlier bind of this view is
                // still attached.
                holder.getOrder.setEnabled(false);
            }
            //商家配送-----已送到
            else if ("0".equals(item.pei_type) && "3".equals(item.order_status)) {
                holder.getOrder.setText(R.string.已送达);
                holder.getOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPei("biz/order/delivered", item.order_id);
                    }
                });
                holder.tvGiveUp.setVisibility(View.GONE);
            } else {
                // Any other combination shows the server's status label on a disabled gray button.
                holder.getOrder.setBackgroundResource(R.drawable.bg_gray);
                holder.getOrder.setText(item.order_status_label);
                holder.getOrder.setEnabled(false);
                holder.tvGiveUp.setVisibility(View.GONE);
            }
        }
        //完成
        else if (type == 3) {
            holder.tvGiveUp.setVisibility(View.GONE);
            // The reply action needs order_status "8", comment_status "1" and an empty reply.
            // comment_info and its reply must be non-null for this check to run.
            if ("8".equals(item.order_status) && "1".equals(item.comment_status) && item.comment_info.reply.length() <= 0) {
                holder.getOrder.setEnabled(true);
                holder.getOrder.setText(R.string.回复);
                holder.getOrder.setBackgroundResource(R.drawable.orange_btn_bg);
                holder.getOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply screen receives the kind "order" and the order id as extras.
                        Intent intent = new Intent(context, EvaluateReplyActivity.class);
                        intent.putExtra("type", "order");
                        intent.putExtra("id", item.order_id);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.getOrder.setBackgroundResource(R.drawable.bg_gray);
                holder.getOrder.setText(R.string.已完成);
                holder.getOrder.setEnabled(false);
            }
        }

        return convertView;
    }

    public void request(final String order_id, String pei_type) {
        JSONObject object = new JSONObject();
        // put only throws for a null key or a non-finite number, so the catch is not reached with
        // a string key and string values.
        try {
            object.put("order_id", order_id);
            object.put("pei_type", pei_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData("biz/order/jiedan", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // A null body, such as from a non-2xx reply, is routed into onFailure so the user
                // sees the same network-error toast. The HTTP code goes into the exception.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // error "0" means success. Any other value shows the server's message and leaves
                // the list unchanged.
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("order_jie_ok"));
                    // Removing the row before the detail fetch is fine because requestDetail uses
                    // the captured order_id, not the list.
                    getDatas().remove(currentPosition);
                    notifyDataSetChanged();
                    MyToast.getInstance().showToast(context.getString(R.string.接单成功), SuperToast.Background.GRAY);
                    if(autoPrint){
                       requestDetail(order_id);
                    }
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
     * Changes an order's delivery mode by posting order_id and the new pei_type to
     * biz/order/pei_type_set. Success only broadcasts order_type_ok and leaves this list
     * unchanged.
     */
    public void setType(String order_id, String pei_type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("pei_type", pei_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData("biz/order/pei_type_set", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("order_type_ok"));
                } else {
                    CustomeroadingIndicatorDialog.dismiss();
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
     * Field names and ids here match the binder's list. The constructor fills every field and
     * fails if the row layout lacks any of them.
     */
    static class ViewHolder {
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.tv_user_phone)
        TextView tvUserPhone;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.order_layout)
        LinearLayout orderLayout;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.order_time_layout)
        LinearLayout orderTimeLayout;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.order_content)
        TextView orderContent;
        @BindView(R.id.address_image)
        ImageView addressImage;
        @BindView(R.id.order_address)
        TextView orderAddress;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.address_layout)
        RelativeLayout addressLayout;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.get_order)
        TextView getOrder;
        @BindView(R.id.tv_give_up)
        TextView tvGiveUp;
        @BindView(R.id.wait_order_layout)
        RelativeLayout waitOrderLayout;
        @BindView(R.id.call)
        ImageView call;
        @BindView(R.id.hcm_cancel_order_tv)
        TextView tvCancelOrder;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Asks for confirmation in a TipDialog with an optional reason, then posts to
     * biz/order/cancel. On success it removes the row at currentPosition, so callers set that
     * first, as both getView listeners do.
     */
    public void reuqestGiveUP(final String order_id) {
        final TipDialog tipDialog = new TipDialog(context);
        tipDialog.setText("取消订单将退款给用户");
        tipDialog.setEdit("请填写取消原因(可选)", "(20个字内，可不填)");
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object = new JSONObject();
                try {
                    object.put("order_id", order_id);
                    // The reason field is found by climbing two parents from the clicked button.
                    // This depends on the button sitting two levels below a view that contains
                    // tv_edit in the dialog layout.
                    EditText edit = (EditText) ((View)v.getParent().getParent()).findViewById(R.id.tv_edit);
                    // An empty reason is left out of the body entirely instead of being sent as an
                    // empty value.
                    if (!TextUtils.isEmpty(edit.getText())) {
                        object.put("reason", edit.getText());
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                final String json = object.toString();
                CustomeroadingIndicatorDialog.showProgressDialog(context);
                HttpUtils.requestData("biz/order/cancel", json).enqueue(new Callback<BizResponse>() {
                    @Override
                    public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                        // The confirmation dialog stays open until the request finishes, and both
                        // the success and failure paths close it.
                        tipDialog.dismiss();
                        CustomeroadingIndicatorDialog.dismiss();
                        BizResponse bizResponse = response.body();
                        if (bizResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (bizResponse.error.equals("0")) {
                            getDatas().remove(currentPosition);
                            notifyDataSetChanged();
                            MyToast.getInstance().showToast("操作成功！", SuperToast.Background.GRAY);
                        } else {
                            MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                        }
                    }

                    @Override
                    public void onFailure(Call<BizResponse> call, Throwable t) {
                        tipDialog.dismiss();
                        t.printStackTrace();
                        CustomeroadingIndicatorDialog.dismiss();
                        MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    }
                });
            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.hide();
        tipDialog.show();
    }

    /**
     * 商家自行配送
     */
    public void requestPei(final String url, String order_id) {
        // Posts order_id to the given endpoint and picks the success toast by URL. biz/order/pei
        // and biz/order/qiang share one message, biz/order/delivered shows another, and any other
        // URL gets only the refresh event.
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData(url, json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // The event is posted for every successful URL before the switch picks the
                    // toast.
                    EventBus.getDefault().post(new RefreshEvent("order_pei_ok"));
                    switch (url) {
                        case "biz/order/pei":
                            MyToast.getInstance().showToast(context.getString(R.string.开始配送), SuperToast.Background.BLUE);
                            break;
                        case "biz/order/qiang":
                            MyToast.getInstance().showToast(context.getString(R.string.开始配送), SuperToast.Background.BLUE);
                            break;
                        case "biz/order/delivered":
                            MyToast.getInstance().showToast(context.getString(R.string.配送完成), SuperToast.Background.BLUE);
                            break;
                        default:
                            break;
                    }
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
     * Builds a fresh dialog on each call and stores it in the field, so the listeners below act on
     * the instance being shown.
     */
    public void showScanDialg() {
        secondCodeDialog = new SecondCodeDialog(context);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getcode();
                // An empty code shows a toast and sends nothing. The dialog closes either way, so
                // another attempt means reopening it.
                if (Utils.isEmpty(code)) {
                    MyToast.getInstance().showToast(context.getString(R.string.密码不能为空), SuperToast.Background.BLUE);
                } else {
                    requestCodeGet(code);
                }
                secondCodeDialog.dismiss();
            }
        });

        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan path leaves verification to ScallingActivity and closes this dialog at
                // once.
                Intent intent = new Intent(context, ScallingActivity.class);
                context.startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });

        secondCodeDialog.show();
    }

    /**
     * 自提单号查询
     */
    public void requestCodeGet(String code) {
        // Looks up a pickup order by spend_number without a progress dialog. On success it opens
        // WaimaiResumeActivity with the whole Data object, but only when data.waimai is present;
        // otherwise nothing visible happens.
        JSONObject object = new JSONObject();
        try {
            object.put("spend_number", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        HttpUtils.requestData("biz/order/ziti_get", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    if (data.waimai != null) {
                        Intent intent = new Intent(context, WaimaiResumeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Fetches one order and prints it through the captured Bluetooth service, as many times as the
     * Hawk key "print" says, with 1 as the default. For example, a stored 2 prints two copies and
     * 0 prints none.
     */
    public void requestDetail(String order_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        HttpUtils.requestData("biz/order/detail", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // A non-zero error skips printing without a toast, and onFailure below has an
                // empty body, so a failed fetch shows nothing to the user.
                if ("0".equals(bizResponse.error)) {
                    Data data = bizResponse.data;
                    BtPrintUtil printUtil = new BtPrintUtil(btService);
                    int printCount = Hawk.get("print",1);
                    for(int i=0;i<printCount;i++){
                        MyPrintUtils.print(context, printUtil, data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
            }
        });
    }


}
