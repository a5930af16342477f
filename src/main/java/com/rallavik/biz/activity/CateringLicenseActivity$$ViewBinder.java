/*
 * Wires the catering license screen's views into the activity's fields and routes its three
 * clickable views to one click handler, then returns an unbinder that undoes this. bind looks up
 * each view by id from the source, casts it to the field's type and stores it on the target. Views
 * that got a listener are also kept on the unbinder, so unbind can detach those listeners before
 * nulling the fields. unbind may run once per bind; a second call throws.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class CateringLicenseActivity$$ViewBinder<T extends CateringLicenseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description names the field and the method, so if the layout lacks this id, the
        // library's error says which binding failed.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // All clickable views share target.onClick, which tells them apart by view id; the
        // debouncing base listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.et_catering_num, "field 'etCateringNum'");
        target.etCateringNum = finder.castView(view, R.id.et_catering_num, "field 'etCateringNum'");
        view = finder.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto'");
        target.ivMyPhoto = finder.castView(view, R.id.iv_my_photo, "field 'ivMyPhoto'");
        view = finder.findRequiredView(source, R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
        target.fLAddMyPhoto = finder.castView(view, R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
        unbinder.addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
        target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
        unbinder.keepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Kept as a separate overridable factory so that an extending binder can return its own
     * unbinder subclass with more views to release.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the views that received listeners; the views are needed because their
     * listeners must be detached, while the target's fields are only nulled.
     */
    protected static class InnerUnbinder<T extends CateringLicenseActivity> implements Unbinder {
        private T target;

        View titleBackView;

        View addPhotoView;

        View keepView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: non-null means the bindings are live, so a second
            // unbind fails fast instead of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * For each view the listener is removed before the field is nulled, so nothing can call
         * into the activity after release.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.etCateringNum = null;
            target.ivMyPhoto = null;
            addPhotoView.setOnClickListener(null);
            target.fLAddMyPhoto = null;
            keepView.setOnClickListener(null);
            target.btKeep = null;
        }
    }
}
