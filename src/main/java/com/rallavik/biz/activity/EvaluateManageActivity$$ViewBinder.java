/*
 * Connects the review screen's fields to views in its layout and gives the back button a click
 * handler. bind looks up each view by id, casts it into the matching field of the target, and
 * returns an unbinder that keeps the back button view. A later unbind detaches that click handler
 * and nulls every field, so bind must come first and unbind may run only once.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

public class EvaluateManageActivity$$ViewBinder<T extends EvaluateManageActivity>
    implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without any of these ids fails here instead of leaving a
   * field null. The quoted text names the field and method for that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Only the back button view is kept, because it is the one view whose listener must be cleared
    // on unbind.
    unbinder.titleBackView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.praise_numText, "field 'praiseNumText'");
    target.praiseNumText = finder.castView(view, R.id.praise_numText, "field 'praiseNumText'");
    view = finder.findRequiredView(source, R.id.evaluation_ratingbar_fw, "field 'evaluationRatingbarFw'");
    target.evaluationRatingbarFw = finder.castView(view, R.id.evaluation_ratingbar_fw, "field 'evaluationRatingbarFw'");
    view = finder.findRequiredView(source, R.id.evaluation_ratingbar_kw, "field 'evaluationRatingbarKw'");
    target.evaluationRatingbarKw = finder.castView(view, R.id.evaluation_ratingbar_kw, "field 'evaluationRatingbarKw'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.spring_view, "field 'springView'");
    target.springView = finder.castView(view, R.id.spring_view, "field 'springView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateManageActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the saved view, not through target.titleBack, which is
      // nulled just after.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.praiseNumText = null;
      target.evaluationRatingbarFw = null;
      target.evaluationRatingbarKw = null;
      target.tvNum = null;
      target.listView = null;
      target.springView = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
