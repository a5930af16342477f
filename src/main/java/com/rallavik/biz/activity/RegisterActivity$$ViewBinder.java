/*
 * Binds the views of a RegisterActivity layout to the activity's fields and routes clicks on six
 * of them to its single onClick method. bind walks a fixed list of view ids, looks each one up in
 * the source through the Finder, casts it and stores it on the target. For each clickable view,
 * the view is also recorded in the returned unbinder. Clearing later goes through that unbinder,
 * which detaches the six listeners and nulls every bound field. An unbinder can be used only once.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails here, and the
   * quoted description names the field that could not be bound.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Holding the view here lets unbind detach the listener through this reference, independent of
    // the target field it also nulls.
    unbinder.titleBackView = view;
    // The debouncing listener drops rapid repeat clicks, and every clickable view forwards to the
    // same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are only assigned to the target and are not recorded in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.userNameEdt, "field 'userNameEdt'");
    target.userNameEdt = finder.castView(view, R.id.userNameEdt, "field 'userNameEdt'");
    view = finder.findRequiredView(source, R.id.userPhoneEdt, "field 'userPhoneEdt'");
    target.userPhoneEdt = finder.castView(view, R.id.userPhoneEdt, "field 'userPhoneEdt'");
    view = finder.findRequiredView(source, R.id.codeEdt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.codeEdt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.codebtn, "field 'codebtn' and method 'onClick'");
    target.codebtn = finder.castView(view, R.id.codebtn, "field 'codebtn'");
    unbinder.codebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.passwordEdt, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.passwordEdt, "field 'passwordEdt'");
    view = finder.findRequiredView(source, R.id.display, "field 'display'");
    target.display = finder.castView(view, R.id.display, "field 'display'");
    view = finder.findRequiredView(source, R.id.passwordlinear, "field 'passwordlinear'");
    target.passwordlinear = finder.castView(view, R.id.passwordlinear, "field 'passwordlinear'");
    view = finder.findRequiredView(source, R.id.user_linear, "field 'userLinear'");
    target.userLinear = finder.castView(view, R.id.user_linear, "field 'userLinear'");
    view = finder.findRequiredView(source, R.id.shopNameEdt, "field 'shopNameEdt'");
    target.shopNameEdt = finder.castView(view, R.id.shopNameEdt, "field 'shopNameEdt'");
    view = finder.findRequiredView(source, R.id.servicePhoneEdt, "field 'servicePhoneEdt'");
    target.servicePhoneEdt = finder.castView(view, R.id.servicePhoneEdt, "field 'servicePhoneEdt'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    unbinder.tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_linear, "field 'shopLinear'");
    target.shopLinear = finder.castView(view, R.id.shop_linear, "field 'shopLinear'");
    view = finder.findRequiredView(source, R.id.loginbtn, "field 'loginbtn' and method 'onClick'");
    target.loginbtn = finder.castView(view, R.id.loginbtn, "field 'loginbtn'");
    unbinder.loginbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synopsisEdt, "field 'synopsisEdt'");
    target.synopsisEdt = finder.castView(view, R.id.synopsisEdt, "field 'synopsisEdt'");
    // The id et_shop_type fills the field tvShopType. The description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.et_shop_type, "field 'tvShopType' and method 'onClick'");
    target.tvShopType = finder.castView(view, R.id.et_shop_type, "field 'tvShopType'");
    unbinder.tvShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onClick'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    unbinder.ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shop_daili, "field 'tvShopDaili'");
    target.tvShopDaili = finder.castView(view, R.id.et_shop_daili, "field 'tvShopDaili'");
    // The unbinder keeps a reference to the target until its unbind is called.
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder subclass that clears
   * additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views so their listeners can be removed after the
   * fields are gone.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Doubles as the already-cleared flag: a null value here means unbind has run.
     */
    private T target;

    /**
     * The six view references below are set during bind, one per view that got a click listener.
     */
    View titleBackView;

    View codebtnView;

    View tvAddressView;

    View loginbtnView;

    View tvShopTypeView;

    View ivTypeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so every subclass keeps the once-only check. A second call throws instead of touching
     * the nulled fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored listener and nulls every field that bind assigned, so the activity
     * stops referencing its views.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.userNameEdt = null;
      target.userPhoneEdt = null;
      target.codeEdt = null;
      codebtnView.setOnClickListener(null);
      target.codebtn = null;
      target.passwordEdt = null;
      target.display = null;
      target.passwordlinear = null;
      target.userLinear = null;
      target.shopNameEdt = null;
      target.servicePhoneEdt = null;
      tvAddressView.setOnClickListener(null);
      target.tvAddress = null;
      target.shopLinear = null;
      loginbtnView.setOnClickListener(null);
      target.loginbtn = null;
      target.synopsisEdt = null;
      tvShopTypeView.setOnClickListener(null);
      target.tvShopType = null;
      ivTypeView.setOnClickListener(null);
      target.ivType = null;
      target.tvShopDaili = null;
    }
  }
}
