/*
 * Looks up the two pie charts and the loading overlay that ProductSourceFragment binds in the
 * given source, casts each to its field's type and stores it on the fragment. It then returns an
 * unbinder that clears those four fields. bind must run before the fragment touches them, and the
 * unbinder can be used only once.
 */
package com.rallavik.biz.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.PieChart;
import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ProductSourceFragment$$ViewBinder<T extends ProductSourceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no view with this id. The quoted field name appears in
    // that error, so a layout missing a chart fails here.
    view = finder.findRequiredView(source, R.id.pie_chart_week, "field 'pieChartWeek'");
    // castView checks the view against the field's type, so a widget other than a PieChart under
    // this id fails at bind time.
    target.pieChartWeek = finder.castView(view, R.id.pie_chart_week, "field 'pieChartWeek'");
    view = finder.findRequiredView(source, R.id.pie_chart_month, "field 'pieChartMonth'");
    target.pieChartMonth = finder.castView(view, R.id.pie_chart_month, "field 'pieChartMonth'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductSourceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set. The fragment must not use the charts or the overlay
     * afterwards.
     */
    protected void unbind(T target) {
      target.pieChartWeek = null;
      target.pieChartMonth = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
