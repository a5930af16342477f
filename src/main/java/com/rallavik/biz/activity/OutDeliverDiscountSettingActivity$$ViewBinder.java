/*
 * Connects an OutDeliverDiscountSettingActivity to its layout. bind looks up fourteen views
 * through the Finder and stores each in the matching activity field. It routes clicks on the back
 * and submit views to the activity's onClick. It returns an InnerUnbinder that remembers those two
 * clickable views, so a later unbind can detach their listeners and null every bound field. bind
 * runs after the views exist, and unbind may be called at most once after it.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OutDeliverDiscountSettingActivity$$ViewBinder<T extends com.rallavik.biz.activity.OutDeliverDiscountSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it while it is being
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes a missing id fail binding at once, and the quoted description names
    // the field in that failure; castView then converts the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept so unbind can detach its click listener later.
    unbinder.titleBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity's
    // single onClick, which tells the back and submit views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tb_online_pay_select, "field 'tbOnlinePaySelect'");
    target.tbOnlinePaySelect = finder.castView(view, R.id.tb_online_pay_select, "field 'tbOnlinePaySelect'");
    view = finder.findRequiredView(source, R.id.tb_arrive_pei_select, "field 'tbArrivePeiSelect'");
    target.tbArrivePeiSelect = finder.castView(view, R.id.tb_arrive_pei_select, "field 'tbArrivePeiSelect'");
    view = finder.findRequiredView(source, R.id.tb_take_select, "field 'tbTakeSelect'");
    target.tbTakeSelect = finder.castView(view, R.id.tb_take_select, "field 'tbTakeSelect'");
    view = finder.findRequiredView(source, R.id.et_abstract, "field 'etAbstract'");
    target.etAbstract = finder.castView(view, R.id.et_abstract, "field 'etAbstract'");
    view = finder.findRequiredView(source, R.id.iv_abstract, "field 'ivAbstract'");
    target.ivAbstract = finder.castView(view, R.id.iv_abstract, "field 'ivAbstract'");
    view = finder.findRequiredView(source, R.id.tb_first_select, "field 'tbFirstSelect'");
    target.tbFirstSelect = finder.castView(view, R.id.tb_first_select, "field 'tbFirstSelect'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.discount_lay, "field 'discountLay'");
    target.discountLay = finder.castView(view, R.id.discount_lay, "field 'discountLay'");
    // The submit button is bound like the back button: its view is kept on the unbinder and its
    // clicks go to the same onClick.
    view = finder.findRequiredView(source, R.id.bt_repair, "field 'btRepair' and method 'onClick'");
    target.btRepair = finder.castView(view, R.id.bt_repair, "field 'btRepair'");
    unbinder.btRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * This hook can be overridden so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind clears it; a null target marks the bindings as already released.
   */
  protected static class InnerUnbinder<T extends com.rallavik.biz.activity.OutDeliverDiscountSettingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btRepairView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both click listeners are cleared along with the fields, so neither view keeps a listener
     * that still reaches the activity.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tbOnlinePaySelect = null;
      target.tbArrivePeiSelect = null;
      target.tbTakeSelect = null;
      target.etAbstract = null;
      target.ivAbstract = null;
      target.tbFirstSelect = null;
      target.llOne = null;
      target.btAdd = null;
      target.discountLay = null;
      btRepairView.setOnClickListener(null);
      target.btRepair = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
