/*
 * Binds the views of an AddTickActivity by resource id. Each required view is looked up, cast and
 * stored in the activity's matching field. Four of them (back icon, end-date row, confirm button
 * and refresh text) also get a debouncing click listener that forwards to the activity's onClick.
 * Those four views are kept in an InnerUnbinder, whose unbind detaches the listeners, nulls every
 * bound field and refuses a second call.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class AddTickActivity$$ViewBinder<T extends AddTickActivity> implements ViewBinder<T> {
  /**
   * The description string passed to each lookup is only used in the error ButterKnife raises when
   * a required view is missing from the layout, so binding fails at once instead of leaving a null
   * field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept on the unbinder itself so its listener can still be removed after the
    // activity's field has been nulled.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only assigned and are not tracked by the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_use_condition, "field 'etUseCondition'");
    target.etUseCondition = finder.castView(view, R.id.et_use_condition, "field 'etUseCondition'");
    view = finder.findRequiredView(source, R.id.et_value, "field 'etValue'");
    target.etValue = finder.castView(view, R.id.et_value, "field 'etValue'");
    view = finder.findRequiredView(source, R.id.et_stock, "field 'etStock'");
    target.etStock = finder.castView(view, R.id.et_stock, "field 'etStock'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.rl_end_set, "field 'rlEndSet' and method 'onClick'");
    target.rlEndSet = finder.castView(view, R.id.rl_end_set, "field 'rlEndSet'");
    unbinder.rlEndSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    unbinder.tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    return unbinder;
  }

  /**
   * Overridable hook so a binder for a subclass can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus the four views that carry listeners, so the binding can be torn
   * down later.
   */
  protected static class InnerUnbinder<T extends AddTickActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View rlEndSetView;

    View btConfirmView;

    View tvRefreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // touching fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target here is what makes a second unbind call throw.
      target = null;
    }

    /**
     * Each listener is removed through its stored view before the matching field is nulled, and
     * every field set in bind is nulled here.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etUseCondition = null;
      target.etValue = null;
      target.etStock = null;
      target.tvEndTime = null;
      rlEndSetView.setOnClickListener(null);
      target.rlEndSet = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      tvRefreshView.setOnClickListener(null);
      target.tvRefresh = null;
      target.noNet = null;
    }
  }
}
