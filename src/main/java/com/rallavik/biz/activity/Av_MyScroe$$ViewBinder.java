/*
 * Binds the score screen's views to Av_MyScroe's fields and sends clicks on the back and share
 * views to its onClick, returning an unbinder that undoes both. bind looks up each view by id in
 * source and casts it to its field's type. A missing view makes the lookup fail with the quoted
 * description. The unbinder keeps the two clickable views so it can detach their listeners, and it
 * may run only once.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;

public class Av_MyScroe$$ViewBinder<T extends Av_MyScroe> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = finder.castView(view, R.id.title_back, "field 'mBackIv'");
    unbinder.titleBackView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_name, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.hcm_tv_myscroe, "field 'mTv_myscroe'");
    target.mTv_myscroe = finder.castView(view, R.id.hcm_tv_myscroe, "field 'mTv_myscroe'");
    view = finder.findRequiredView(source, R.id.hcm_lv_myscroe, "field 'mLv_scroe'");
    target.mLv_scroe = finder.castView(view, R.id.hcm_lv_myscroe, "field 'mLv_scroe'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    view = finder.findRequiredView(source, R.id.hcm_2myshare, "method 'onClick'");
    // Only views that carry listeners are kept on the unbinder; plain fields are cleared through
    // the target instead.
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Av_MyScroe> implements Unbinder {
    private T target;

    View titleBackView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes both click listeners and nulls each bound field, so the activity holds no view
     * references after unbinding.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mTv_myscroe = null;
      target.mLv_scroe = null;
      target.springview = null;
      shareView.setOnClickListener(null);
    }
  }
}
