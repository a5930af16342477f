/*
 * Wires the verify-code dialog's views and click handlers. bind looks up three views into the
 * dialog's fields and attaches click listeners to three more, keeping those clickable views in an
 * unbinder. The returned unbinder may be used once; unbind clears the fields and listeners it set.
 */
package com.rallavik.biz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

// Generated code from Butter Knife. Do not modify!
public class VerifyCodeDialogUp$$ViewBinder<T extends com.rallavik.biz.dialog.VerifyCodeDialogUp> implements ViewBinder<T> {
  /**
   * Each lookup passes a label naming the field or method, which the finder uses in its error when
   * the id is absent from the layout, so a missing view fails at bind time rather than later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.verify_iv, "field 'mVerifyIv'");
    target.mVerifyIv = finder.castView(view, R.id.verify_iv, "field 'mVerifyIv'");
    // All three clickable views forward to the target's single onClick, which tells them apart by
    // view id; each view is stored so unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.refresh_ll, "method 'onClick'");
    unbinder.refreshLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle_tv, "method 'onClick'");
    unbinder.cancleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'onClick'");
    unbinder.sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.rallavik.biz.dialog.VerifyCodeDialogUp> implements Unbinder {
    private T target;

    View refreshLlView;

    View cancleTvView;

    View sureTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first call makes a second call throw instead of touching the
      // dialog again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mVerifyCodeEt = null;
      target.mTipTv = null;
      target.mVerifyIv = null;

      refreshLlView.setOnClickListener(null);
      cancleTvView.setOnClickListener(null);
      sureTvView.setOnClickListener(null);
    }
  }
}
