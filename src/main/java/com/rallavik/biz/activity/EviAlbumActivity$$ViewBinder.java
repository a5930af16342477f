/*
 * Binds the album screen's views to its fields, sends taps on four of them to its onClick, and
 * returns an Unbinder that undoes both. bind looks up each required view by id and casts it into
 * the matching target field. For each clickable view it also stores the view in InnerUnbinder and
 * attaches a DebouncingOnClickListener. InnerUnbinder.unbind works once: it clears those four
 * listeners, nulls every bound field, then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements ButterKnife's ViewBinder for EviAlbumActivity or any subclass of it, so the same
 * field assignments serve both.
 */
public class EviAlbumActivity$$ViewBinder<T extends EviAlbumActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded in it as soon
        // as that view is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // If the id is absent from the layout, findRequiredView fails, and the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The view is kept here as well as in the target field because unbind later nulls the
        // field but still needs the view to remove its listener.
        unbinder.titleBackView = view;
        // A debouncing listener ignores a tap that follows another one too closely, so a quick
        // double tap on the view calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // titleName, gridView, ivLoading and flLoading have no click handler, so they are only
        // assigned and never stored in the unbinder.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
        target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
        unbinder.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
        target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
        view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
        target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
        unbinder.tvBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_second_right, "field 'tvSecondRight' and method 'onClick'");
        target.tvSecondRight = finder.castView(view, R.id.tv_second_right, "field 'tvSecondRight'");
        unbinder.tvSecondRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Kept separate and protected so that a subclass binder can return its own InnerUnbinder
     * subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends EviAlbumActivity> implements Unbinder {
        /**
         * Set to null after the first unbind, and used as the flag that marks the bindings as
         * cleared.
         */
        private T target;

        /**
         * These are the four views that received listeners in bind, in the same order.
         */
        View titleBackView;
        View titleRightView;
        View tvBottomView;
        View tvSecondRightView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, because after the first one the target is gone and
            // the listeners are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is removed through its stored view before the matching field is nulled,
         * which keeps the activity from being reached through the click callbacks.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            titleRightView.setOnClickListener(null);
            target.titleRight = null;
            target.gridView = null;
            target.ivLoading = null;
            target.flLoading = null;
            tvBottomView.setOnClickListener(null);
            target.tvBottom = null;
            tvSecondRightView.setOnClickListener(null);
            target.tvSecondRight = null;
        }
    }
}
