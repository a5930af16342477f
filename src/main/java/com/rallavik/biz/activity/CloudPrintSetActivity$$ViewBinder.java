/*
 * Attaches the cloud printer settings screen's views to its activity and sends clicks from four of
 * them to the activity's single onClick, then returns an unbinder that reverses the binding. bind
 * resolves each view by id from the source, casts it and writes it into the matching target field.
 * The four clickable views are also stored on the unbinder. unbind removes those four listeners,
 * nulls every field, and works once per bind.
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

public class CloudPrintSetActivity$$ViewBinder<T extends CloudPrintSetActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // If the layout lacks a required id, findRequiredView fails, and this description says
        // which field and method were being bound.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // target.onClick switches on the view id, so one handler serves the back, done, plus and
        // minus views; the debouncing base listener suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        view = finder.findRequiredView(source, R.id.printer_status, "field 'printerStatus'");
        target.printerStatus = finder.castView(view, R.id.printer_status, "field 'printerStatus'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        // The layout id et_hao_num feeds the field etTerminalNum; because the id and the field
        // name differ, search by both when changing the layout.
        view = finder.findRequiredView(source, R.id.et_hao_num, "field 'etTerminalNum'");
        target.etTerminalNum = finder.castView(view, R.id.et_hao_num, "field 'etTerminalNum'");
        view = finder.findRequiredView(source, R.id.et_private_num, "field 'etPrivateNum'");
        target.etPrivateNum = finder.castView(view, R.id.et_private_num, "field 'etPrivateNum'");
        view = finder.findRequiredView(source, R.id.et_uid, "field 'etUid'");
        target.etUid = finder.castView(view, R.id.et_uid, "field 'etUid'");
        view = finder.findRequiredView(source, R.id.et_private_end_num, "field 'etPrivateEndNum'");
        target.etPrivateEndNum = finder.castView(view, R.id.et_private_end_num, "field 'etPrivateEndNum'");
        view = finder.findRequiredView(source, R.id.printer_add, "field 'printerAdd' and method 'onClick'");
        target.printerAdd = finder.castView(view, R.id.printer_add, "field 'printerAdd'");
        unbinder.printerAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.printer_num, "field 'printerNum'");
        target.printerNum = finder.castView(view, R.id.printer_num, "field 'printerNum'");
        view = finder.findRequiredView(source, R.id.printer_sub, "field 'printerSub' and method 'onClick'");
        target.printerSub = finder.castView(view, R.id.printer_sub, "field 'printerSub'");
        unbinder.printerSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Kept as an overridable factory so that an extending binder can return an unbinder subclass
     * that releases more views.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the target plus the views that got listeners, since those listeners must be detached
     * on unbind and not merely have their fields nulled.
     */
    protected static class InnerUnbinder<T extends CloudPrintSetActivity> implements Unbinder {
        private T target;

        View titleBackView;

        View titleRightView;

        View printerAddView;

        View printerSubView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already released, so a repeat call throws
            // instead of running twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is detached before its field is nulled, leaving no view able to reach the
         * activity after unbinding.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            titleRightView.setOnClickListener(null);
            target.titleRight = null;
            target.printerStatus = null;
            target.etName = null;
            target.etTerminalNum = null;
            target.etPrivateNum = null;
            target.etUid = null;
            target.etPrivateEndNum = null;
            printerAddView.setOnClickListener(null);
            target.printerAdd = null;
            target.printerNum = null;
            printerSubView.setOnClickListener(null);
            target.printerSub = null;
        }
    }
}
