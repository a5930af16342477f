/*
 * Wires the views of an Av_Temp_Binding4YLH screen to its fields and click handler, and undoes
 * that wiring later. bind finds each required view in the source and casts the title bar views and
 * the two edit fields into the target. It gives the back, register and bind views a debouncing
 * listener that forwards clicks to target.onClick, and keeps those three views on the returned
 * unbinder. Its unbind removes the three listeners and nulls the four fields, and it may run only
 * once.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class Av_Temp_Binding4YLH$$ViewBinder<T extends Av_Temp_Binding4YLH> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup so that each clickable view can be stored on it as
        // soon as it is found. A subclass can override createUnbinder to supply its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The back view is both a field and a click source, so it is cast into mBackIv and also
        // recorded for listener removal.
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
        // The ID and phone inputs are cast to the EditText types declared on the target; castView
        // fails if a view has another type.
        view = finder.findRequiredView(source, R.id.hcm_bylh_id, "field 'mEdit_id'");
        target.mEdit_id = finder.castView(view, R.id.hcm_bylh_id, "field 'mEdit_id'");
        view = finder.findRequiredView(source, R.id.hcm_bylh_phone, "field 'mEdit_phone'");
        target.mEdit_phone = finder.castView(view, R.id.hcm_bylh_phone, "field 'mEdit_phone'");
        // The register and bind views are click-only, with no field on the target. They are
        // recorded on the unbinder purely so their listeners can be cleared.
        view = finder.findRequiredView(source, R.id.hcm_bylh_2regist, "method 'onClick'");
        unbinder.registView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.hcm_bylh_2bind, "method 'onClick'");
        unbinder.bindView = view;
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

    protected static class InnerUnbinder<T extends Av_Temp_Binding4YLH> implements Unbinder {
        private T target;

        View titleBackView;
        View registView;
        View bindView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeated call throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed from the recorded views, because nulling the fields alone would
         * leave the click forwarding to the target in place.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.mBackIv = null;
            target.mTitleTv = null;
            target.mEdit_id = null;
            target.mEdit_phone = null;

            registView.setOnClickListener(null);
            bindView.setOnClickListener(null);
        }
    }
}
