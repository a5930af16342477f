/*
 * Binds the activity's layout views to its fields and routes clicks on four of them to its
 * onClick, returning an unbinder that reverses the binding. bind looks up each required view by id
 * and casts it into the matching target field. For each clickable view it also keeps the view in
 * the unbinder and attaches a debouncing listener. The unbinder holds the target until unbind
 * runs, which detaches those listeners and nulls every bound field; a second unbind call throws.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Generic over T, so any subclass of IdentityActivity is bound with the same lookups.
 */
public class IdentityActivity$$ViewBinder<T extends IdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error Butter Knife raises when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept in the unbinder so its listener can be removed later without going through
    // the target's field.
    unbinder.titleBackView = view;
    // Butter Knife's debouncing listener collapses rapid repeated clicks, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only assigned, not recorded in the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.ziliao, "field 'ziliao'");
    target.ziliao = finder.castView(view, R.id.ziliao, "field 'ziliao'");
    view = finder.findRequiredView(source, R.id.authentication, "field 'authentication' and method 'onClick'");
    target.authentication = finder.castView(view, R.id.authentication, "field 'authentication'");
    unbinder.authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhizhao, "field 'zhizhao'");
    target.zhizhao = finder.castView(view, R.id.zhizhao, "field 'zhizhao'");
    view = finder.findRequiredView(source, R.id.businessLicence, "field 'businessLicence' and method 'onClick'");
    target.businessLicence = finder.castView(view, R.id.businessLicence, "field 'businessLicence'");
    unbinder.businessLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xuke, "field 'xuke'");
    target.xuke = finder.castView(view, R.id.xuke, "field 'xuke'");
    view = finder.findRequiredView(source, R.id.serviceLicense, "field 'serviceLicense' and method 'onClick'");
    target.serviceLicense = finder.castView(view, R.id.serviceLicense, "field 'serviceLicense'");
    unbinder.serviceLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The view fields are package-visible so that bind can fill them in directly.
   */
  protected static class InnerUnbinder<T extends IdentityActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View authenticationView;

    View businessLicenceView;

    View serviceLicenseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so calling unbind twice throws instead of
      // failing on nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field work so the unbinder no longer references the activity.
      target = null;
    }

    /**
     * Nulls each of the ten fields set in bind and removes the listener from each of the four
     * recorded views.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.ziliao = null;
      authenticationView.setOnClickListener(null);
      target.authentication = null;
      target.zhizhao = null;
      businessLicenceView.setOnClickListener(null);
      target.businessLicence = null;
      target.xuke = null;
      serviceLicenseView.setOnClickListener(null);
      target.serviceLicense = null;
    }
  }
}
