/*
 * Binds MainActivity's view fields by looking up each required id in the source, casting the found
 * view to the field's type and assigning it. Views that also have a click binding get a debouncing
 * listener that forwards to the target's onClick. Each of those views is kept in the returned
 * InnerUnbinder, so a later unbind can detach the listeners and null the fields. bind has to run
 * before unbind, and a second unbind on the same unbinder throws.
 */
package com.rallavik.biz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.rallavik.biz.widget.NoScrollGridView;

/**
 * Works for MainActivity or any subclass of it, because it only touches fields and the onClick
 * method that MainActivity declares.
 */
public class MainActivity$$ViewBinder<T extends com.rallavik.biz.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, so each clickable view can be recorded on it as soon as that view
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this id; the finder uses it in
    // the error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    // The view is kept on the unbinder as well as the target field, so unbind can still reach the
    // view to clear its listener.
    unbinder.ivMessageView = view;
    // The debouncing wrapper keeps rapid repeat taps from each reaching onClick; doClick passes
    // the tapped view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");
    unbinder.ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
    target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
    unbinder.ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_order, "field 'llWaitOrder' and method 'onClick'");
    target.llWaitOrder = finder.castView(view, R.id.ll_wait_order, "field 'llWaitOrder'");
    unbinder.llWaitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_pei, "field 'llWaitPei' and method 'onClick'");
    target.llWaitPei = finder.castView(view, R.id.ll_wait_pei, "field 'llWaitPei'");
    unbinder.llWaitPeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_complete, "field 'llComplete' and method 'onClick'");
    target.llComplete = finder.castView(view, R.id.ll_complete, "field 'llComplete'");
    unbinder.llCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are only looked up, cast and assigned, so the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.gv_home_function, "field 'gvHomeFunction'");
    target.gvHomeFunction = finder.castView(view, R.id.gv_home_function, "field 'gvHomeFunction'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_jie_num, "field 'tvJieNum'");
    target.tvJieNum = finder.castView(view, R.id.tv_jie_num, "field 'tvJieNum'");
    view = finder.findRequiredView(source, R.id.tv_pei_num, "field 'tvPeiNum'");
    target.tvPeiNum = finder.castView(view, R.id.tv_pei_num, "field 'tvPeiNum'");
    view = finder.findRequiredView(source, R.id.tv_complete_num, "field 'tvCompleteNum'");
    target.tvCompleteNum = finder.castView(view, R.id.tv_complete_num, "field 'tvCompleteNum'");
    view = finder.findRequiredView(source, R.id.tv_cancel_num, "field 'tvCancelNum'");
    target.tvCancelNum = finder.castView(view, R.id.tv_cancel_num, "field 'tvCancelNum'");
    view = finder.findRequiredView(source, R.id.tv_song_info, "field 'tvSongInfo' and method 'onClick'");
    target.tvSongInfo = finder.castView(view, R.id.tv_song_info, "field 'tvSongInfo'");
    unbinder.tvSongInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_verify_status, "field 'tvVerifyStatus'");
    target.tvVerifyStatus = finder.castView(view, R.id.tv_verify_status, "field 'tvVerifyStatus'");
    view = finder.findRequiredView(source, R.id.tv_verify_bt, "field 'tvVerifyBt'");
    target.tvVerifyBt = finder.castView(view, R.id.tv_verify_bt, "field 'tvVerifyBt'");
    view = finder.findRequiredView(source, R.id.ll_verify_status, "field 'llVerifyStatus' and method 'onClick'");
    target.llVerifyStatus = finder.castView(view, R.id.ll_verify_status, "field 'llVerifyStatus'");
    unbinder.llVerifyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_msg, "field 'titleMsg'");
    target.titleMsg = finder.castView(view, R.id.title_msg, "field 'titleMsg'");
    view = finder.findRequiredView(source, R.id.tv_wait_pei, "field 'tvWaitPei'");
    target.tvWaitPei = finder.castView(view, R.id.tv_wait_pei, "field 'tvWaitPei'");
    view = finder.findRequiredView(source, R.id.iv_second_right, "field 'ivSecondRight' and method 'onClick'");
    target.ivSecondRight = finder.castView(view, R.id.iv_second_right, "field 'ivSecondRight'");
    unbinder.ivSecondRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat_msg, "field 'ivChatMsg'");
    target.ivChatMsg = finder.castView(view, R.id.iv_chat_msg, "field 'ivChatMsg'");
    view = finder.findRequiredView(source, R.id.title_notice_fl, "field 'titleNoticeFl'");
    target.titleNoticeFl = finder.castView(view, R.id.title_notice_fl, "field 'titleNoticeFl'");
    // This id has only a click binding and no target field, so the view is looked up and recorded
    // on the unbinder but never cast or assigned.
    view = finder.findRequiredView(source, R.id.ll_cacel, "method 'onClick'");
    unbinder.llCacelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus each view that got a listener in bind; the package-private view fields
   * are filled directly by bind.
   */
  protected static class InnerUnbinder<T extends com.rallavik.biz.activity.MainActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is the marker the public unbind checks.
     */
    private T target;

    View ivMessageView;

    View ivSetView;

    View ivChatView;

    View llWaitOrderView;

    View llWaitPeiView;

    View llCompleteView;

    View tvSongInfoView;

    View llVerifyStatusView;

    View ivSecondRightView;

    View llCacelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call would find the fields already null, so it fails here instead.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared only after the protected unbind returns, so an exception in it
      // leaves the unbinder still bound.
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the stored view and then the target
     * field is nulled; views without listeners are only nulled, and ll_cacel only loses its
     * listener.
     */
    protected void unbind(T target) {
      ivMessageView.setOnClickListener(null);
      target.ivMessage = null;
      ivSetView.setOnClickListener(null);
      target.ivSet = null;
      ivChatView.setOnClickListener(null);
      target.ivChat = null;
      llWaitOrderView.setOnClickListener(null);
      target.llWaitOrder = null;
      llWaitPeiView.setOnClickListener(null);
      target.llWaitPei = null;
      llCompleteView.setOnClickListener(null);
      target.llComplete = null;
      target.gvHomeFunction = null;
      target.swipeRefresh = null;
      target.tvJieNum = null;
      target.tvPeiNum = null;
      target.tvCompleteNum = null;
      target.tvCancelNum = null;
      tvSongInfoView.setOnClickListener(null);
      target.tvSongInfo = null;
      target.tvVerifyStatus = null;
      target.tvVerifyBt = null;
      llVerifyStatusView.setOnClickListener(null);
      target.llVerifyStatus = null;
      target.titleMsg = null;
      target.tvWaitPei = null;
      ivSecondRightView.setOnClickListener(null);
      target.ivSecondRight = null;
      target.ivChatMsg = null;
      target.titleNoticeFl = null;
      llCacelView.setOnClickListener(null);
    }
  }
}
