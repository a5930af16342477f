/*
 * Binds the referral screen's views to Av_MyScroe_Share's fields and sends clicks on the back view
 * to its onClick, returning an unbinder that undoes this. Each view is looked up by id in source
 * and cast to its field's type. A missing view makes the lookup fail with the quoted description.
 * Only the back view gets a listener, so it is the only view the unbinder keeps.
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

public class Av_MyScroe_Share$$ViewBinder<T extends Av_MyScroe_Share> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = finder.castView(view, R.id.title_back, "field 'mBackIv'");
    unbinder.titleBackView = view;
    // Debouncing drops a click that follows another too quickly, so a double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_name, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.hcm_tv_myscroe_share, "field 'mTv_myscroe_share'");
    target.mTv_myscroe_share = finder.castView(view, R.id.hcm_tv_myscroe_share, "field 'mTv_myscroe_share'");
    view = finder.findRequiredView(source, R.id.hcm_lv_myscroe, "field 'mLv_scroe'");
    target.mLv_scroe = finder.castView(view, R.id.hcm_lv_myscroe, "field 'mLv_scroe'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    // The share-count view is bound like the others but has no listener, so the unbinder only
    // nulls its field.
    view = finder.findRequiredView(source, R.id.hcm_allshare_num, "field 'mTv_share_num'");
    target.mTv_share_num = finder.castView(view, R.id.hcm_allshare_num, "field 'mTv_share_num'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Av_MyScroe_Share> implements Unbinder {
    private T target;

    View titleBackView;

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
     * Detaches the back listener and nulls all six bound fields, leaving the activity with no view
     * references.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mTv_myscroe_share = null;
      target.mLv_scroe = null;
      target.springview = null;
      target.mTv_share_num = null;
    }
  }
}
