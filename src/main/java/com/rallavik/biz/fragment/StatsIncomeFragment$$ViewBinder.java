/*
 * Connects the eight view fields of a StatsIncomeFragment to views in its inflated layout, and
 * later clears them. bind looks up each view by id with findRequiredView, casts it to the field's
 * type and assigns it. It then returns an InnerUnbinder holding the fragment. That unbinder's
 * unbind sets the same eight fields back to null and may be called only once.
 */
package com.rallavik.biz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

public class StatsIncomeFragment$$ViewBinder<T extends com.rallavik.biz.fragment.StatsIncomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but is returned only if every lookup succeeds. The quoted
    // field name in each call is what ButterKnife puts in the error thrown for a missing or
    // wrongly typed view.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.line_chart_week, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.line_chart_week, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.line_chart_month, "field 'mLineChartMonth'");
    target.mLineChartMonth = finder.castView(view, R.id.line_chart_month, "field 'mLineChartMonth'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.income_today_money, "field 'incomeTodayMoney'");
    target.incomeTodayMoney = finder.castView(view, R.id.income_today_money, "field 'incomeTodayMoney'");
    view = finder.findRequiredView(source, R.id.income_month_money, "field 'incomeMonthMoney'");
    target.incomeMonthMoney = finder.castView(view, R.id.income_month_money, "field 'incomeMonthMoney'");
    view = finder.findRequiredView(source, R.id.income_week_money, "field 'incomeWeekMoney'");
    target.incomeWeekMoney = finder.castView(view, R.id.income_week_money, "field 'incomeWeekMoney'");
    view = finder.findRequiredView(source, R.id.income_total_money, "field 'incomeTotalMoney'");
    target.incomeTotalMoney = finder.castView(view, R.id.income_total_money, "field 'incomeTotalMoney'");
    return unbinder;
  }

  /**
   * Overriding this lets a subclass binder supply an InnerUnbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rallavik.biz.fragment.StatsIncomeFragment> implements Unbinder {
    /**
     * Non-null until the first unbind. Null means the bindings are already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second call is caught here and throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the fragment no longer holds views from a
     * destroyed layout.
     */
    protected void unbind(T target) {
      target.mLineChart = null;
      target.mLineChartMonth = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.incomeTodayMoney = null;
      target.incomeMonthMoney = null;
      target.incomeWeekMoney = null;
      target.incomeTotalMoney = null;
    }
  }
}
