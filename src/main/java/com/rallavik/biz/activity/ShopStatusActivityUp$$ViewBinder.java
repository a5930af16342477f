/*
 * Binds the activity's views and its click handling. bind looks up each required view by id, casts
 * it into the matching field of the target, and attaches debounced click listeners to the back and
 * repair buttons, which both forward to target.onClick. The returned InnerUnbinder keeps those two
 * clicked views so unbind can null the fields and remove the listeners. It can be used once.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class ShopStatusActivityUp$$ViewBinder<T extends ShopStatusActivityUp> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the clickable views found below can be recorded on it for listener removal
    // at unbind time.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen'");
    target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'");
    view = finder.findRequiredView(source, R.id.rb_close, "field 'rbClose'");
    target.rbClose = finder.castView(view, R.id.rb_close, "field 'rbClose'");
    view = finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'");
    target.rgStatus = finder.castView(view, R.id.rg_status, "field 'rgStatus'");
    view = finder.findRequiredView(source, R.id.hcm_tmp, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.hcm_tmp, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_repair, "method 'onClick'");
    unbinder.repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind runs, so a second unbind call finds it null and throws
   * IllegalStateException instead of touching cleared fields.
   */
  protected static class InnerUnbinder<T extends ShopStatusActivityUp> implements Unbinder {
    private T target;

    View titleBackView;

    View repairView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be released and marks this unbinder as spent.
      target = null;
    }

    /**
     * Only the two click views need their listeners removed, while the bound fields are simply
     * nulled on the target.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.rbOpen = null;
      target.rbClose = null;
      target.rgStatus = null;
      target.mTvMsg = null;

      titleBackView.setOnClickListener(null);
      repairView.setOnClickListener(null);
    }
  }
}
