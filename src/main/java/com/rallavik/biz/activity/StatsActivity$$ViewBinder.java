/*
 * Connects StatsActivity's fields to the views of its inflated layout. bind finds each required id
 * in source, casts the view to the field's type, stores it, and sends back-arrow clicks to
 * target.onClick through a debouncing listener. The three tab labels are bound here only as
 * fields, and the activity sets up their click handling itself. The returned InnerUnbinder
 * remembers the back-arrow view so that unbind can remove that listener and null every field.
 */
package com.rallavik.biz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class StatsActivity$$ViewBinder<T extends StatsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type fails here with the field named in the message, so
    // a layout change shows up at bind time and not as a later null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Debouncing drops extra taps until the main thread re-enables clicks, so one quick double tap
    // does not call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.text1, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mOrderTv'");
    target.mOrderTv = finder.castView(view, R.id.text2, "field 'mOrderTv'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mSourceTv'");
    target.mSourceTv = finder.castView(view, R.id.text3, "field 'mSourceTv'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.all_text_bottom, "field 'all_text_bottom'");
    target.all_text_bottom = finder.castView(view, R.id.all_text_bottom, "field 'all_text_bottom'");
    view = finder.findRequiredView(source, R.id.prepay_text_bottom, "field 'prepay_text_bottom'");
    target.prepay_text_bottom = finder.castView(view, R.id.prepay_text_bottom, "field 'prepay_text_bottom'");
    view = finder.findRequiredView(source, R.id.presend_text_bottom, "field 'presend_text_bottom'");
    target.presend_text_bottom = finder.castView(view, R.id.presend_text_bottom, "field 'presend_text_bottom'");
    // The pager is bound last. StatsActivity sets its adapter and page listener only after bind
    // has returned.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Only titleBackView is kept because it is the one view this binder gave a listener.
   */
  protected static class InnerUnbinder<T extends com.rallavik.biz.activity.StatsActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind has already run, and a repeat call is rejected rather than
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.mIncomeTv = null;
      target.mOrderTv = null;
      target.mSourceTv = null;
      target.linearLayout1 = null;
      target.all_text_bottom = null;
      target.prepay_text_bottom = null;
      target.presend_text_bottom = null;
      target.mViewPager = null;
    }
  }
}
