/*
 * Connects SetActivity's fields and click handling to its inflated layout. bind looks up each
 * required view by id in the source and casts it into the matching field on the target. For the
 * five clickable ids it attaches a debouncing listener that forwards every click to
 * target.onClick. Those clickable views are kept on the returned InnerUnbinder so that unbind can
 * detach their listeners and null every field that bind set. unbind works only once per bind, and
 * a second call throws IllegalStateException.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  /**
   * Each description string is what the finder reports when the id is missing from the layout or
   * the view cannot be cast to the field's type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_shop_status, "field 'llShopStatus' and method 'onClick'");
    target.llShopStatus = finder.castView(view, R.id.ll_shop_status, "field 'llShopStatus'");
    // The raw view is kept on the unbinder so unbind can remove its click listener later,
    // independent of the target's field.
    unbinder.shopStatusView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_seekbar, "field 'settingSeekbar'");
    target.settingSeekbar = finder.castView(view, R.id.setting_seekbar, "field 'settingSeekbar'");
    view = finder.findRequiredView(source, R.id.ll_print_setting, "field 'llPrintSetting' and method 'onClick'");
    target.llPrintSetting = finder.castView(view, R.id.ll_print_setting, "field 'llPrintSetting'");
    unbinder.printSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_auto_print, "field 'tbAutoPrint'");
    target.tbAutoPrint = finder.castView(view, R.id.tb_auto_print, "field 'tbAutoPrint'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onClick'");
    target.llUpdate = finder.castView(view, R.id.ll_update, "field 'llUpdate'");
    unbinder.updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onClick'");
    target.exitLogin = finder.castView(view, R.id.exit_login, "field 'exitLogin'");
    unbinder.exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tb_auto_jiedan, "field 'tbAutoJiedan'");
    target.tbAutoJiedan = finder.castView(view, R.id.tb_auto_jiedan, "field 'tbAutoJiedan'");
    // title_back has no field on the target, only the click route, so the unbinder's titleBackView
    // is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates the unbinder to the target by type which is bound with. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Protected, so a subclass binder can supply its own InnerUnbinder subclass with extra
    // unbinding steps.
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simple unbinder to unbind the target inside. You could override the
   * {@link Unbinder#unbind()} method to inject custom unbinding statement.
   */
  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    /**
     * Set to null by unbind(); a null target is what marks the bindings as already cleared.
     */
    private T target;

    /**
     * Each of these views holds one forwarding click listener that unbind must remove.
     */
    View shopStatusView;

    View printSettingView;

    View updateView;

    View exitLoginView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise try to write to a target that has
      // already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder outlives it.
      target = null;
    }

    /**
     * Clears every field in the same order bind set them. It also detaches the forwarding
     * listeners, since each one captures the target and would keep it reachable through the views.
     */
    protected void unbind(T target) {
      target.titleName = null;

      shopStatusView.setOnClickListener(null);
      target.llShopStatus = null;

      target.settingSeekbar = null;

      printSettingView.setOnClickListener(null);
      target.llPrintSetting = null;

      target.tbAutoPrint = null;

      target.tvVersion = null;

      updateView.setOnClickListener(null);
      target.llUpdate = null;

      exitLoginView.setOnClickListener(null);
      target.exitLogin = null;

      target.tvStatus = null;

      target.tbAutoJiedan = null;

      // Only the listener is cleared here, because bind assigned no field for title_back.
      titleBackView.setOnClickListener(null);
    }
  }
}
