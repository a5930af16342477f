/*
 * Wires CapitalCashActivity's layout views into its fields and sends clicks on four of them to its
 * onClick. bind finds each view by id in source and casts it into the matching target field. For
 * the back arrow, bank row, forgot-password link and submit button, it also stores the view in the
 * unbinder and attaches a debounced click listener. The returned InnerUnbinder keeps those four
 * views so that unbind can detach their listeners and null every bound field, and it can do this
 * once per bind.
 */
package com.rallavik.biz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class CapitalCashActivity$$ViewBinder<T extends com.rallavik.biz.activity.CapitalCashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all four listeners forward to the same
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are only cast and stored in the target; the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_second_right, "field 'ivSecondRight'");
    target.ivSecondRight = finder.castView(view, R.id.iv_second_right, "field 'ivSecondRight'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    unbinder.llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.moneyEdt, "field 'moneyEdt'");
    target.moneyEdt = finder.castView(view, R.id.moneyEdt, "field 'moneyEdt'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.forget_passwd, "field 'forgetPasswd' and method 'onClick'");
    target.forgetPasswd = finder.castView(view, R.id.forget_passwd, "field 'forgetPasswd'");
    unbinder.forgetPasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Being protected and overridable, this lets a subclass binder return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose click listeners must be removed
   * again.
   */
  protected static class InnerUnbinder<T extends com.rallavik.biz.activity.CapitalCashActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llBankView;

    View forgetPasswdView;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes the guard above fire on any later call.
      target = null;
    }

    /**
     * The four saved views are read without a null check, so bind must have set them. Listeners
     * are detached before the matching fields are nulled.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.titleRight = null;
      target.ivRight = null;
      target.ivSecondRight = null;
      target.money = null;
      target.user = null;
      llBankView.setOnClickListener(null);
      target.llBank = null;
      target.moneyEdt = null;
      target.password = null;
      forgetPasswdView.setOnClickListener(null);
      target.forgetPasswd = null;
      buttonView.setOnClickListener(null);
      target.button = null;
    }
  }
}
