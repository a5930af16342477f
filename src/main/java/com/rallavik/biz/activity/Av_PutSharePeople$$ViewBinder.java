/*
 * Wires the views of an Av_PutSharePeople screen to its fields and click handler, and undoes that
 * wiring later. bind looks up each required view in the source, casts it into the target's field,
 * and gives the back and confirm views a debouncing listener that forwards clicks to
 * target.onClick. Both clickable views are recorded on the returned unbinder. Its unbind clears
 * those listeners and nulls the target's fields, and it may run only once.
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

public class Av_PutSharePeople$$ViewBinder<T extends Av_PutSharePeople> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found. createUnbinder is the hook through which a subclass can supply its own
        // unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is not in the source, and the quoted description names
        // the field and method that needed it.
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
        view = finder.findRequiredView(source, R.id.hcm_putshare_edit, "field 'mEdit_sharenumber'");
        target.mEdit_sharenumber = finder.castView(view, R.id.hcm_putshare_edit, "field 'mEdit_sharenumber'");
        // The confirm view has no field on the target. It is kept only on the unbinder so that its
        // listener can be removed later.
        view = finder.findRequiredView(source, R.id.hcm_share_ok, "method 'onClick'");
        unbinder.shareOkView = view;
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

    protected static class InnerUnbinder<T extends Av_PutSharePeople> implements Unbinder {
        private T target;

        View titleBackView;
        View shareOkView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first call, so a second call throws instead of clearing
            // the bindings again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.mBackIv = null;
            target.mTitleTv = null;
            target.mEdit_sharenumber = null;

            shareOkView.setOnClickListener(null);
        }
    }
}
