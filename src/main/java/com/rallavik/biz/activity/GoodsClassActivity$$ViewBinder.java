/*
 * Wires the activity's layout views into its fields and sends taps on the back, edit, add and
 * delete views to its onClick. It then returns an unbinder that undoes the wiring. bind looks up
 * each view by id in source, casts it to the field's type and assigns it. For each clickable view
 * it also keeps the view in the unbinder and attaches a debouncing listener. The unbinder removes
 * those listeners and nulls every bound field, and it can run only once.
 */
package com.rallavik.biz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class GoodsClassActivity$$ViewBinder<T extends GoodsClassActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded in it as that
        // view is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to the activity's
        // single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // titleName has no click handler, so only the field is set and the unbinder does not keep
        // the view.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
        target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
        unbinder.tvEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        unbinder.ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_editor, "field 'rlEditor'");
        target.rlEditor = finder.castView(view, R.id.rl_editor, "field 'rlEditor'");
        view = finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'");
        target.ivSelectBg = finder.castView(view, R.id.iv_select_bg, "field 'ivSelectBg'");
        view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
        target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
        target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        unbinder.tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return its own unbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the views whose click listeners must be detached.
     */
    protected static class InnerUnbinder<T extends GoodsClassActivity> implements Unbinder {
        private T target;

        /**
         * These view references exist only so their listeners can be cleared in unbind(T); the
         * target's fields are nulled separately.
         */
        View titleBackView;

        View tvEditorView;

        View ivAddView;

        View tvDeleteView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a second call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is cleared through the kept view, not through the target field, so the
         * field can be nulled right after.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;

            target.titleName = null;
            tvEditorView.setOnClickListener(null);
            target.tvEditor = null;

            ivAddView.setOnClickListener(null);
            target.ivAdd = null;

            target.rlEditor = null;
            target.ivSelectBg = null;
            target.llAllSelect = null;
            target.llBottom = null;
            target.lvMessage = null;
            target.refreshLayout = null;
            tvDeleteView.setOnClickListener(null);
            target.tvDelete = null;

        }
    }
}
