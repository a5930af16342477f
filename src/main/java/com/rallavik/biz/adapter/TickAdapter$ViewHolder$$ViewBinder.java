/*
 * Connects a TickAdapter.ViewHolder to the views of one inflated ticket row. bind looks up eight
 * views by id in the source, casts each one to its field type, stores it on the holder and then
 * returns an unbinder. That InnerUnbinder keeps the holder, and on its one permitted unbind call
 * it nulls the same eight fields so the holder stops referencing the row's views.
 */
package com.rallavik.biz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class TickAdapter$ViewHolder$$ViewBinder<T extends TickAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned once all fields are set; because
    // createUnbinder is protected, a subclass can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a missing id makes the finder throw, and the quoted field name
    // is what its error message reports.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_stock_num, "field 'tvStockNum'");
    target.tvStockNum = finder.castView(view, R.id.tv_stock_num, "field 'tvStockNum'");
    view = finder.findRequiredView(source, R.id.tv_use_term, "field 'tvUseTerm'");
    target.tvUseTerm = finder.castView(view, R.id.tv_use_term, "field 'tvUseTerm'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'tvRepair'");
    target.tvRepair = finder.castView(view, R.id.tv_repair, "field 'tvRepair'");
    view = finder.findRequiredView(source, R.id.tv_ticket_status, "field 'tvTickStatus'");
    target.tvTickStatus = finder.castView(view, R.id.tv_ticket_status, "field 'tvTickStatus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TickAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because target is cleared after the first
      // call has nulled the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMoney = null;
      target.tvStockNum = null;
      target.tvUseTerm = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.tvDelete = null;
      target.tvRepair = null;
      target.tvTickStatus = null;
    }
  }
}
