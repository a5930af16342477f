/*
 * Fills an EvaluateReplyActivity's view fields by looking up each view by id when bind runs, and
 * attaches debounced click listeners to the back and send views that forward to target.onClick.
 * bind returns an InnerUnbinder that keeps those two views. Calling its unbind later removes the
 * listeners and nulls every bound field. The Unbinder can be used once; a second unbind throws.
 */
package com.rallavik.biz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class EvaluateReplyActivity$$ViewBinder<T extends EvaluateReplyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept in the unbinder, because target.titleBack is nulled during unbind while the
    // listener still has to be removed.
    unbinder.titleBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.face, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.face, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.nick, "field 'nick'");
    target.nick = finder.castView(view, R.id.nick, "field 'nick'");
    view = finder.findRequiredView(source, R.id.fu, "field 'fu'");
    target.fu = finder.castView(view, R.id.fu, "field 'fu'");
    view = finder.findRequiredView(source, R.id.wei, "field 'wei'");
    target.wei = finder.castView(view, R.id.wei, "field 'wei'");
    view = finder.findRequiredView(source, R.id.pei_time, "field 'peiTime'");
    target.peiTime = finder.castView(view, R.id.pei_time, "field 'peiTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'tvEvaContent'");
    target.tvEvaContent = finder.castView(view, R.id.content, "field 'tvEvaContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.dateline, "field 'tvEvaTime'");
    target.tvEvaTime = finder.castView(view, R.id.dateline, "field 'tvEvaTime'");
    view = finder.findRequiredView(source, R.id.replay, "field 'replay'");
    target.replay = finder.castView(view, R.id.replay, "field 'replay'");
    // The send button goes to the same onClick as the back view; that method tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    // The caller keeps this unbinder; the target's fields stay set until unbind runs.
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder return its own InnerUnbinder subclass with more
   * views to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two views with listeners; the target reference is what marks whether
   * bindings are still live.
   */
  protected static class InnerUnbinder<T extends EvaluateReplyActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding makes the next call throw and drops the reference to
      // the activity.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the saved views, not the target fields, which are nulled in
      // this same method.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivHead = null;
      target.nick = null;
      target.fu = null;
      target.wei = null;
      target.peiTime = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.replay = null;
      buttonView.setOnClickListener(null);
      target.button = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
