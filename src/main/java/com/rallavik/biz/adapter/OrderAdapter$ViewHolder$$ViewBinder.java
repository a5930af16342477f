/*
 * Binds the nineteen view fields of an OrderAdapter.ViewHolder to the views with matching ids
 * inside a source view, and returns an unbinder that clears them again. bind looks up each id
 * through the Finder, casts the view to the field's type and stores it. The returned InnerUnbinder
 * keeps the holder until unbind is called once, then nulls every field and drops its own
 * reference.
 */
package com.rallavik.biz.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes bind fail with the
   * quoted field description. Fields assigned before the failing lookup keep their views.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The one view variable is reused for every pair: find by id, then cast. For example,
    // R.id.username ends up in a TextView field because castView returns the type of the field it
    // is assigned to.
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.order_time_layout, "field 'orderTimeLayout'");
    target.orderTimeLayout = finder.castView(view, R.id.order_time_layout, "field 'orderTimeLayout'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    target.orderContent = finder.castView(view, R.id.order_content, "field 'orderContent'");
    view = finder.findRequiredView(source, R.id.address_image, "field 'addressImage'");
    target.addressImage = finder.castView(view, R.id.address_image, "field 'addressImage'");
    view = finder.findRequiredView(source, R.id.order_address, "field 'orderAddress'");
    target.orderAddress = finder.castView(view, R.id.order_address, "field 'orderAddress'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.get_order, "field 'getOrder'");
    target.getOrder = finder.castView(view, R.id.get_order, "field 'getOrder'");
    view = finder.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp'");
    target.tvGiveUp = finder.castView(view, R.id.tv_give_up, "field 'tvGiveUp'");
    view = finder.findRequiredView(source, R.id.wait_order_layout, "field 'waitOrderLayout'");
    target.waitOrderLayout = finder.castView(view, R.id.wait_order_layout, "field 'waitOrderLayout'");
    view = finder.findRequiredView(source, R.id.call, "field 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    // The field name differs from the id hcm_cancel_order_tv, and the description names the field,
    // so a failure here reports 'tvCancelOrder'.
    view = finder.findRequiredView(source, R.id.hcm_cancel_order_tv, "field 'tvCancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.hcm_cancel_order_tv, "field 'tvCancelOrder'");
    return unbinder;
  }

  /**
   * Supplies the unbinder that bind returns. A subclass can return an InnerUnbinder subtype whose
   * unbind(T) also clears other fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * target holds the bound holder and also records whether unbinding has already happened.
   */
  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, this once-only check cannot be bypassed. A second call finds target null and
     * throws. Clearing target afterwards lets the holder be collected even if the unbinder is
     * kept.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nineteen fields that bind assigned, in the same order, so none of them keeps
     * a view reference after unbinding.
     */
    protected void unbind(T target) {
      target.username = null;
      target.tvUserPhone = null;
      target.tvOrderId = null;
      target.orderLayout = null;
      target.tvOrderTime = null;
      target.orderTimeLayout = null;
      target.tvSendTime = null;
      target.orderContent = null;
      target.addressImage = null;
      target.orderAddress = null;
      target.distance = null;
      target.addressLayout = null;
      target.tvOrderStatus = null;
      target.getOrder = null;
      target.tvGiveUp = null;
      target.waitOrderLayout = null;
      target.call = null;
      target.tvOrderType = null;
      target.tvCancelOrder = null;
    }
  }
}
