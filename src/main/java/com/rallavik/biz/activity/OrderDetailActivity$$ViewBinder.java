/*
 * Connects an OrderDetailActivity to its layout. bind looks up each required view by resource id
 * in the given source, casts it to the type of the matching field and stores it on the target. For
 * the back and right title views it also attaches debounced click listeners that forward to
 * target.onClick. It returns an InnerUnbinder that keeps those two views, so that unbind can
 * detach their listeners and then null every field it filled. Binding has to happen before any
 * bound field is used, and unbinding works once; a second call throws.
 */
package com.rallavik.biz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.rallavik.biz.utils.NoScrollListView;
import com.rallavik.biz.widget.NoScrollGridView;

/**
 * The type parameter lets a subclass of OrderDetailActivity reuse this binding. Every field
 * assigned below must exist on the target with a type its view can be cast to, or the castView
 * call for that field fails.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views found below can be recorded on it as
    // they are bound. createUnbinder is the hook a subclass can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. Each pair of lines reads it right after
    // findRequiredView sets it, so only the current view matters.
    View view;
    // findRequiredView fails instead of returning null when the id is not in source. The
    // description string names the field and the method, so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder because unbind has to clear this view's listener after the target field
    // is nulled.
    unbinder.titleBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable has run on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both title views share this handler, and target.onClick tells them apart by view id.
        target.onClick(p0);
      }
    });
    // Plain fields get no listener, so nothing about them is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    // Same pattern as the back view: the view is stored so its listener can be detached in unbind.
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_status_bt, "field 'tvOrderStatusBt'");
    target.tvOrderStatusBt = finder.castView(view, R.id.tv_order_status_bt, "field 'tvOrderStatusBt'");
    view = finder.findRequiredView(source, R.id.get_order, "field 'getOrder'");
    target.getOrder = finder.castView(view, R.id.get_order, "field 'getOrder'");
    view = finder.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp'");
    target.tvGiveUp = finder.castView(view, R.id.tv_give_up, "field 'tvGiveUp'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
    target.sendTime = finder.castView(view, R.id.send_time, "field 'sendTime'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    // The list and grid fields are custom widget classes, so the view at each id must be an
    // instance of those classes for the cast to succeed.
    view = finder.findRequiredView(source, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
    target.llNoScrollListView = finder.castView(view, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_pei_amount, "field 'tvPeiAmount'");
    target.tvPeiAmount = finder.castView(view, R.id.tv_pei_amount, "field 'tvPeiAmount'");
    view = finder.findRequiredView(source, R.id.ll_pei_amount, "field 'llPeiAmount'");
    target.llPeiAmount = finder.castView(view, R.id.ll_pei_amount, "field 'llPeiAmount'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_first_order_discount, "field 'tvFirstOrderDiscount'");
    target.tvFirstOrderDiscount = finder.castView(view, R.id.tv_first_order_discount, "field 'tvFirstOrderDiscount'");
    view = finder.findRequiredView(source, R.id.rl_first_discount, "field 'rlFirstDiscount'");
    target.rlFirstDiscount = finder.castView(view, R.id.rl_first_discount, "field 'rlFirstDiscount'");
    view = finder.findRequiredView(source, R.id.tv_man_jian_discount, "field 'tvManJianDiscount'");
    target.tvManJianDiscount = finder.castView(view, R.id.tv_man_jian_discount, "field 'tvManJianDiscount'");
    view = finder.findRequiredView(source, R.id.rl_man_jian_discount, "field 'rlManJianDiscount'");
    target.rlManJianDiscount = finder.castView(view, R.id.rl_man_jian_discount, "field 'rlManJianDiscount'");
    view = finder.findRequiredView(source, R.id.tv_red_page_discount, "field 'tvRedPageDiscount'");
    target.tvRedPageDiscount = finder.castView(view, R.id.tv_red_page_discount, "field 'tvRedPageDiscount'");
    view = finder.findRequiredView(source, R.id.rl_red_page_discount, "field 'rlRedPageDiscount'");
    target.rlRedPageDiscount = finder.castView(view, R.id.rl_red_page_discount, "field 'rlRedPageDiscount'");
    view = finder.findRequiredView(source, R.id.tv_actual_amount, "field 'tvActualAmount'");
    target.tvActualAmount = finder.castView(view, R.id.tv_actual_amount, "field 'tvActualAmount'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    target.tvCustomerPhone = finder.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_song_type, "field 'tvSongType'");
    target.tvSongType = finder.castView(view, R.id.tv_song_type, "field 'tvSongType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_staff_location, "field 'ivStaffLocation'");
    target.ivStaffLocation = finder.castView(view, R.id.iv_staff_location, "field 'ivStaffLocation'");
    view = finder.findRequiredView(source, R.id.iv_staff_phone, "field 'ivStaffPhone'");
    target.ivStaffPhone = finder.castView(view, R.id.iv_staff_phone, "field 'ivStaffPhone'");
    view = finder.findRequiredView(source, R.id.ll_staff_info, "field 'llStaffInfo'");
    target.llStaffInfo = finder.castView(view, R.id.ll_staff_info, "field 'llStaffInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.lv_status, "field 'lvStatus'");
    target.lvStatus = finder.castView(view, R.id.lv_status, "field 'lvStatus'");
    view = finder.findRequiredView(source, R.id.tv_eva_content, "field 'tvEvaContent'");
    target.tvEvaContent = finder.castView(view, R.id.tv_eva_content, "field 'tvEvaContent'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.ll_eva, "field 'llEva'");
    target.llEva = finder.castView(view, R.id.ll_eva, "field 'llEva'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.ll_staff_desc, "field 'llStaffDesc'");
    target.llStaffDesc = finder.castView(view, R.id.ll_staff_desc, "field 'llStaffDesc'");
    view = finder.findRequiredView(source, R.id.ll_staff, "field 'llStaff'");
    target.llStaff = finder.castView(view, R.id.ll_staff, "field 'llStaff'");
    // The refresh container is bound like any other field; the activity installs its refresh
    // listener later.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_quan_discount, "field 'tvQuanDiscount'");
    target.tvQuanDiscount = finder.castView(view, R.id.tv_quan_discount, "field 'tvQuanDiscount'");
    view = finder.findRequiredView(source, R.id.rl_quan_discount, "field 'rlQuanDiscount'");
    target.rlQuanDiscount = finder.castView(view, R.id.rl_quan_discount, "field 'rlQuanDiscount'");
    // The field name does not follow the id's name. The description uses the field name, so a
    // failure reports mTvJianYingMaoDou.
    view = finder.findRequiredView(source, R.id.tv_yinmaodou_amount, "field 'mTvJianYingMaoDou'");
    target.mTvJianYingMaoDou = finder.castView(view, R.id.tv_yinmaodou_amount, "field 'mTvJianYingMaoDou'");
    // The caller has to keep this object to release the views later. Nothing else here holds a
    // reference to it.
    return unbinder;
  }

  /**
   * Factory hook. A subclass can return a subclass of InnerUnbinder that clears extra fields in
   * its own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    /**
     * The title views that carry listeners, kept here because the target's own fields for them are
     * nulled during unbind.
     */
    View titleBackView;

    View titleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes unbind single-use: a second call finds target null and throws instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing is delegated to the overridable method first. Dropping the reference afterwards
      // releases the activity and makes the guard trip on the next call.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached from the stored view, and every field assigned in bind is set to
     * null. Adding a binding above therefore means adding its clearing line here too.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.tvOrderStatusBt = null;
      target.getOrder = null;
      target.tvGiveUp = null;
      target.rlBottom = null;
      target.tvOrderId = null;
      target.orderStatus = null;
      target.sendTime = null;
      target.tvOrderType = null;
      target.note = null;
      target.llNoScrollListView = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvPeiAmount = null;
      target.llPeiAmount = null;
      target.tvTotalAmount = null;
      target.tvFirstOrderDiscount = null;
      target.rlFirstDiscount = null;
      target.tvManJianDiscount = null;
      target.rlManJianDiscount = null;
      target.tvRedPageDiscount = null;
      target.rlRedPageDiscount = null;
      target.tvActualAmount = null;
      target.tvCustomerName = null;
      target.tvCustomerPhone = null;
      target.ivCall = null;
      target.tvAddress = null;
      target.ivLocation = null;
      target.tvOrderTime = null;
      target.tvSongType = null;
      target.tvName = null;
      target.ivStaffLocation = null;
      target.ivStaffPhone = null;
      target.llStaffInfo = null;
      target.tvOrderNum = null;
      target.tvType = null;
      target.lvStatus = null;
      target.tvEvaContent = null;
      target.tvReplyContent = null;
      target.llReply = null;
      target.llEva = null;
      target.gvPhoto = null;
      target.llStaffDesc = null;
      target.llStaff = null;
      target.swipeRefresh = null;
      target.tvQuanDiscount = null;
      target.rlQuanDiscount = null;
      target.mTvJianYingMaoDou = null;
    }
  }
}
