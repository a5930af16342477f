/*
 * Connects BusinessSetupActivity to its layout. bind finds eight views by id, stores each in the
 * target's matching field, and routes clicks on the back arrow, the two time rows and the confirm
 * button to the target's onClick. The returned InnerUnbinder keeps those four clickable views, so
 * that one later unbind call can remove their listeners and null all eight fields.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class BusinessSetupActivity$$ViewBinder<T extends com.rallavik.biz.activity.BusinessSetupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as
    // that view is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming this description in its message, if the layout has no view
    // with the id, so binding fails at the first missing view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the rest to target.onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The toggle and the two time labels get fields but no listener. The activity reads and writes
    // them directly.
    view = finder.findRequiredView(source, R.id.tb_select, "field 'tbSelect'");
    target.tbSelect = finder.castView(view, R.id.tb_select, "field 'tbSelect'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
    unbinder.rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.rl_close_time, "field 'rlCloseTime' and method 'onClick'");
    target.rlCloseTime = finder.castView(view, R.id.rl_close_time, "field 'rlCloseTime'");
    unbinder.rlCloseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the views that had listeners attached, because the target's fields are nulled during
   * unbind and could no longer be used to reach them.
   */
  protected static class InnerUnbinder<T extends com.rallavik.biz.activity.BusinessSetupActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View rlStartTimeView;

    View rlCloseTimeView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbinding already happened. The first call clears the target, and any
      // later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before their fields are cleared. The four stored view references
      // stay set after unbinding.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tbSelect = null;
      target.tvStartTime = null;
      rlStartTimeView.setOnClickListener(null);
      target.rlStartTime = null;
      target.tvEndTime = null;
      rlCloseTimeView.setOnClickListener(null);
      target.rlCloseTime = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
    }
  }
}
