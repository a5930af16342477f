/*
 * Connects OrderManageActivity's twelve view fields to its layout, sending only the back icon's
 * clicks to the activity's onClick. bind looks up each id in turn and assigns the view to the
 * matching field. The returned InnerUnbinder keeps the back view so that unbind can remove its
 * listener and then null all twelve fields.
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

public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails at once with the quoted description, which names both the field and the
    // click method tied to this view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener drops taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The four tab labels are bound here without listeners; the activity attaches its own per-tab
    // listeners after binding.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.jie_image, "field 'jieImage'");
    target.jieImage = finder.castView(view, R.id.jie_image, "field 'jieImage'");
    view = finder.findRequiredView(source, R.id.pei_image, "field 'peiImage'");
    target.peiImage = finder.castView(view, R.id.pei_image, "field 'peiImage'");
    view = finder.findRequiredView(source, R.id.end_image, "field 'endImage'");
    target.endImage = finder.castView(view, R.id.end_image, "field 'endImage'");
    // The description uses the field name cacelImage as declared, which differs from the id name.
    view = finder.findRequiredView(source, R.id.cancel_image, "field 'cacelImage'");
    target.cacelImage = finder.castView(view, R.id.cancel_image, "field 'cacelImage'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'orderViewpager'");
    target.orderViewpager = finder.castView(view, R.id.order_viewpager, "field 'orderViewpager'");
    return unbinder;
  }

  /**
   * Subclass binders may override this to supply an unbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderManageActivity> implements Unbinder {
    private T target;

    /**
     * Only the back view is kept, since it is the only view that bind gives a listener.
     */
    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated unbind; nulling target after the first call is what makes this check
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs before target is cleared, so the listener is removed while the view reference is still
     * held.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.text1 = null;
      target.text2 = null;
      target.text3 = null;
      target.text4 = null;
      target.linearLayout1 = null;
      target.jieImage = null;
      target.peiImage = null;
      target.endImage = null;
      target.cacelImage = null;
      target.orderViewpager = null;
    }
  }
}
