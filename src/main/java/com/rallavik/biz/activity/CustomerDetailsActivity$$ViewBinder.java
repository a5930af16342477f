/*
 * Wires CustomerDetailsActivity's annotated view fields to the views of its inflated layout, and
 * routes clicks on the back button, the send-message row and the refresh text to the activity's
 * onClick. bind looks up each view by id through the Finder and casts it into the matching field.
 * For each of the three clickable views, it also records the view in the returned InnerUnbinder
 * and attaches a debouncing listener. The unbinder later reverses this by clearing those listeners
 * and nulling every field, and it can be used once.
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
import com.rallavik.biz.utils.NoScrollListView;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomerDetailsActivity$$ViewBinder<T extends CustomerDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found; createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not present in source, and the description string
    // names the field and method in that error, so a layout missing any of these ids stops binding
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener suppresses a repeat click that arrives in quick succession, so a
    // double tap reaches onClick once; the clicked view is passed on so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.total_order, "field 'totalOrder'");
    target.totalOrder = finder.castView(view, R.id.total_order, "field 'totalOrder'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.total_amount, "field 'totalAmount'");
    // ll_send_msg is the second view that both fills a field and forwards clicks, so it is also
    // kept in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.ll_send_msg, "field 'llSendMsg' and method 'onClick'");
    target.llSendMsg = finder.castView(view, R.id.ll_send_msg, "field 'llSendMsg'");
    unbinder.llSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    // tv_refresh is the third and last such view; every other lookup below only fills a field.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    unbinder.tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    // The returned object is the only handle through which these bindings and listeners are
    // undone.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target plus only the views that received listeners; plain fields are reached through
   * the target itself when unbinding.
   */
  protected static class InnerUnbinder<T extends CustomerDetailsActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llSendMsgView;

    View tvRefreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is nulled, so the overridable unbind(T) still receives the
      // activity.
      unbind(target);
      this.target = null;
    }

    /**
     * Removing the listeners from the stored views drops the anonymous listeners' references back
     * to the activity, in addition to nulling the fields.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.image = null;
      target.name = null;
      target.phone = null;
      target.totalOrder = null;
      target.totalAmount = null;
      llSendMsgView.setOnClickListener(null);
      target.llSendMsg = null;
      target.listView = null;
      target.ivLoading = null;
      target.flLoading = null;
      tvRefreshView.setOnClickListener(null);
      target.tvRefresh = null;
      target.noNet = null;
      target.swipeRefresh = null;
      target.tvOrderNumber = null;
    }
  }
}
