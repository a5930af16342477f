/*
 * Wires the views of an Av_Temp_YLHBingding screen to its fields and click handler, and undoes
 * that wiring later. bind finds each required view in the source and casts the title, ID and
 * mobile views into the target's fields. The back and change views get a debouncing listener that
 * forwards clicks to target.onClick and are kept on the returned unbinder. Its unbind removes both
 * listeners and nulls the four fields, and it may run only once.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class Av_Temp_YLHBingding$$ViewBinder<T extends Av_Temp_YLHBingding> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that the clickable views can be stored on
        // it as they are found. createUnbinder lets a subclass provide its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing title_back id makes findRequiredView fail with a message naming the field and
        // method that needed it.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mBackIv' and method 'onClick'");
        target.mBackIv = finder.castView(view, R.id.title_back, "field 'mBackIv'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_name, "field 'mTitleTv'");
        // The ID and mobile views are cast to the TextView type declared on the target, so
        // castView fails if the layout holds another type.
        view = finder.findRequiredView(source, R.id.hcm_ylhid, "field 'mYlhid'");
        target.mYlhid = finder.castView(view, R.id.hcm_ylhid, "field 'mYlhid'");
        view = finder.findRequiredView(source, R.id.hcm_ylhmobile, "field 'mYlhmobile'");
        target.mYlhmobile = finder.castView(view, R.id.hcm_ylhmobile, "field 'mYlhmobile'");
        // The change view is click-only and has no field. It is recorded on the unbinder only so
        // that its listener can be removed.
        view = finder.findRequiredView(source, R.id.hcm_ylhchange, "method 'onClick'");
        unbinder.changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends Av_Temp_YLHBingding> implements Unbinder {
        private T target;

        View titleBackView;
        View changeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled after the first call, a second unbind throws instead of
            // clearing the bindings twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.mBackIv = null;
            target.mTitleTv = null;
            target.mYlhid = null;
            target.mYlhmobile = null;

            changeView.setOnClickListener(null);
        }
    }
}
