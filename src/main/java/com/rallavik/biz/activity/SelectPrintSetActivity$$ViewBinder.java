/*
 * Binds the views of the print-setting screen's layout to the activity's fields and wires two
 * click handlers, then returns an object that undoes the binding. bind looks up each view by id,
 * casts it to its field's type and stores it on the target. For title_back and title_right it also
 * keeps the view in the unbinder and installs a listener that forwards to target.onClick.
 * InnerUnbinder holds the target until unbind, which removes those two listeners and nulls all
 * nine bound fields; a second unbind throws.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.rallavik.biz.utils.NoScrollListView;

public class SelectPrintSetActivity$$ViewBinder<T extends SelectPrintSetActivity> implements ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView name the field (and method),
   * so a missing id or a view of the wrong type fails with a message that points at that field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can remove the listener from this exact view later.
    unbinder.titleBackView = view;
    // The debouncing base class filters rapid repeated clicks before doClick forwards the view to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tb_blu_set, "field 'tbBluSet'");
    target.tbBluSet = finder.castView(view, R.id.tb_blu_set, "field 'tbBluSet'");
    view = finder.findRequiredView(source, R.id.ll_blu_set, "field 'llBluSet'");
    target.llBluSet = finder.castView(view, R.id.ll_blu_set, "field 'llBluSet'");
    view = finder.findRequiredView(source, R.id.tb_cloud_set, "field 'tbCloudSet'");
    target.tbCloudSet = finder.castView(view, R.id.tb_cloud_set, "field 'tbCloudSet'");
    view = finder.findRequiredView(source, R.id.ll_cloud_set, "field 'llCloudSet'");
    target.llCloudSet = finder.castView(view, R.id.ll_cloud_set, "field 'llCloudSet'");
    view = finder.findRequiredView(source, R.id.lv_cloud, "field 'lvCloud'");
    target.lvCloud = finder.castView(view, R.id.lv_cloud, "field 'lvCloud'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.device_lv, "field 'deviceLv'");
    target.deviceLv = finder.castView(view, R.id.device_lv, "field 'deviceLv'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectPrintSetActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; the null then serves as the "already cleared" flag.
     */
    private T target;

    View titleBackView;

    View titleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses extend unbind(T) instead, keeping the double-unbind guard and the
     * clearing of target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have completed, since titleBackView and titleRightView are dereferenced
     * without checks.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tbBluSet = null;
      target.llBluSet = null;
      target.tbCloudSet = null;
      target.llCloudSet = null;
      target.lvCloud = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.deviceLv = null;
    }
  }
}
