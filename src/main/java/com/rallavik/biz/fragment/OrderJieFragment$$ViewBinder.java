/*
 * Looks up each of the four views that OrderJieFragment binds in the given source, casts each to
 * its field's type and stores it on the fragment, then returns an unbinder that later sets those
 * same fields back to null. bind must run before the fragment uses any of these views. The
 * returned unbinder can be used only once.
 */
package com.rallavik.biz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OrderJieFragment$$ViewBinder<T extends OrderJieFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error. A layout without lv_message therefore fails here, at bind time, rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    // castView checks the found view against the field's declared type, so a layout that puts a
    // different widget under this id fails here.
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.spring_view, "field 'springView'");
    target.springView = finder.castView(view, R.id.spring_view, "field 'springView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass binder can return its own unbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderJieFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind filled. The fragment must not use them after this.
     */
    protected void unbind(T target) {
      target.lvMessage = null;
      target.springView = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
