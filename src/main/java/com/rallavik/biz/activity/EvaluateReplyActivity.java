/*
 * Shows one customer review (avatar, nickname, two ratings, pei_time, text, photos, date) and lets
 * the user post a reply to it. initData fills the screen either from an Items object in the
 * intent, when the "type" extra is "eva", or by requesting "biz/comment/detail" for the "id"
 * extra. Either path sets commentId, which the send button passes with the reply text to
 * "biz/comment/reply". On success a RefreshEvent "reply_ok" goes to the default EventBus and the
 * screen closes. The loading overlay stays until hideProgress runs: at once on the intent path, or
 * when the detail request ends.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.PhotoAdapter;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.MemberInfo;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.rallavik.biz.widget.NoScrollGridView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价回复
 */
public class EvaluateReplyActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.face)
    ImageView ivHead;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.fu)
    RatingBar fu;
    @BindView(R.id.wei)
    RatingBar wei;
    @BindView(R.id.pei_time)
    TextView peiTime;
    @BindView(R.id.content)
    TextView tvEvaContent;
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    @BindView(R.id.dateline)
    TextView tvEvaTime;
    @BindView(R.id.replay)
    EditText replay;
    @BindView(R.id.button)
    Button button;

    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;

    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * Stays "0" until a loaded review supplies its id; if the item is null or the detail request
     * fails, a reply is sent with "0".
     */
    String commentId = "0";
    private PhotoAdapter adapter;
    /**
     * Only the request path sets this, from the "id" extra.
     */
    String orderId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_reply);
        // Binding must come before initData, which reads the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.评价回复);
        // The adapter is created before branching because both paths hand it photo_list.
        adapter = new PhotoAdapter(this);
        gvPhoto.setAdapter(adapter);
        Intent intent = getIntent();
        String types = intent.getStringExtra("type");
        // Calling equals on the literal keeps a missing "type" extra from failing here; such
        // intents take the request path.
        if ("eva".equals(types)) {
            // No network wait on this path, so the overlay is removed right away.
            hideProgress();
            Items item = (Items) getIntent().getSerializableExtra("item");
            // A missing item leaves the views empty and commentId at "0".
            if (item != null) {
                commentId = item.comment_id;
                MemberInfo memberInfo = item.member;
                MyGlideUtils.setImg(this, ivHead, Api.BASE_PIC_URL + memberInfo.face);
                nick.setText(memberInfo.nickname);
                // An empty score shows zero stars instead of being parsed, e.g. "" gives 0 and "4"
                // gives 4.
                if (TextUtils.isEmpty(item.score_fuwu)) {
                    fu.setRating(0);
                } else {
                    fu.setRating(Float.parseFloat(item.score_fuwu));
                }
                if (TextUtils.isEmpty(item.score_kouwei)) {
                    wei.setRating(0);
                } else {
                    wei.setRating(Float.parseFloat(item.score_kouwei));
                }
                tvEvaContent.setText(item.content);
                String evaTime = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
                tvEvaTime.setText(evaTime);
                peiTime.setText(item.pei_time + "分钟");
                adapter.setDatas(item.photo_list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A missing extra makes orderId null, and JSONObject.put then leaves order_id out of
            // the body.
            orderId = intent.getStringExtra("id");
            requestInfo(orderId);
        }
    }

    /*
    根据订单获取评价详情
    */
    public void requestInfo(String order_id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = obj.toString();
        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        HttpUtils.requestData("biz/comment/detail", str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The overlay is hidden on every outcome, including the body-null case that falls
                // through to onFailure.
                hideProgress();
                BizResponse bizResponse = response.body();
                // A null body, as for a non-2xx status, is routed to onFailure with the HTTP code
                // so the user sees the same network toast.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The server marks success with error equal to "0". Any other value shows the
                // server message instead.
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    MemberInfo memberInfo = data.member;
                    // The id from the server replaces the default so a later reply targets this
                    // review.
                    commentId = data.comment_id;
                    MyGlideUtils.setImg(EvaluateReplyActivity.this, ivHead, Api.BASE_PIC_URL + memberInfo.face);
                    nick.setText(memberInfo.nickname);
                    if (TextUtils.isEmpty(data.score_fuwu)) {
                        fu.setRating(0);
                    } else {
                        fu.setRating(Float.parseFloat(data.score_fuwu));
                    }
                    if (TextUtils.isEmpty(data.score_kouwei)) {
                        wei.setRating(0);
                    } else {
                        wei.setRating(Float.parseFloat(data.score_kouwei));
                    }
                    tvEvaContent.setText(data.content);
                    String evaTime = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                    tvEvaTime.setText(evaTime);
                    peiTime.setText(data.pei_time + "分钟");
                    adapter.setDatas(data.photo_list);
                    adapter.notifyDataSetChanged();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Sends the reply for one review and closes the screen once the server accepts it.
     */
    public void request(String comment_id, String reply) {
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", comment_id);
            object.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        // The modal dialog is shown before enqueue and dismissed in both callbacks, so it never
        // outlives the call.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/comment/reply", str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // The event is posted before finish so any subscriber on the default bus
                    // learns of the reply while this screen closes.
                    EventBus.getDefault().post(new RefreshEvent("reply_ok"));
                    finish();
                } else {
                    // On a server error the screen stays open with the text kept, so the user can
                    // send again.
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
     * The generated binder wires both ids to this method through debounced listeners.
     */
    @OnClick({R.id.title_back, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.button:
                String replyContent = replay.getText().toString();
                // Only zero-length text is blocked; text of spaces only still goes to request.
                if (TextUtils.isEmpty(replyContent)) {
                    MyToast.getInstance().showToast(getString(R.string.请填写回复内容), SuperToast.Background.BLUE);
                    return;
                }
                request(commentId, replyContent);
                break;
        }
    }

    /**
     * Both the spinner and its frame are hidden, leaving the review content visible.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
