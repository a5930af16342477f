/*
 * Connects ShopSetActivity's fields and click handling to its inflated layout. bind finds each
 * required view by id in the source and casts it into the target's field. For the three clickable
 * ids it attaches a debouncing listener that forwards to target.onClick, and it keeps those views
 * on the returned InnerUnbinder. unbind nulls every field bind set and removes those listeners,
 * and it may run only once per bind.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ShopSetActivity$$ViewBinder<T extends ShopSetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type makes the finder fail with the description string
    // passed alongside it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tb_tuan, "field 'tbTuan'");
    target.tbTuan = finder.castView(view, R.id.tb_tuan, "field 'tbTuan'");
    view = finder.findRequiredView(source, R.id.tb_micro_shop, "field 'tbMicroShop'");
    target.tbMicroShop = finder.castView(view, R.id.tb_micro_shop, "field 'tbMicroShop'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can clear this view's listener without going through the target's field.
    unbinder.titleBackView = view;
    // Repeat clicks are ignored until the current click has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    // Clicking tv_refresh reaches onClick, which reissues the status request.
    unbinder.refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    // bt_keep's click reaches onClick, which submits the toggle states.
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates the unbinder to the target by type which is bound with. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simple unbinder to unbind the target inside. You could override the
   * {@link Unbinder#unbind()} method to inject custom unbinding statement.
   */
  protected static class InnerUnbinder<T extends ShopSetActivity> implements Unbinder {
    /**
     * Nulled after unbinding; a null value means the bindings are already cleared.
     */
    private T target;

    View titleBackView;

    View refreshView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of writing to a released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops their captured reference to the target as well as the view
     * fields.
     */
    protected void unbind(T target) {
      target.tbTuan = null;

      target.tbMicroShop = null;

      titleBackView.setOnClickListener(null);
      target.titleBack = null;

      target.titleName = null;

      target.ivLoading = null;

      target.flLoading = null;

      refreshView.setOnClickListener(null);
      target.tvRefresh = null;

      target.noNet = null;

      btKeepView.setOnClickListener(null);
      target.btKeep = null;
    }
  }
}
