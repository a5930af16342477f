package com.rallavik.biz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OrderCustomerFragment$$ViewBinder<T extends OrderCustomerFragment> implements ViewBinder<T> {

    /**
     * findRequiredView fails with a message naming the field if an id is missing from source.
     * castView converts the View to the field's declared type, so a view of the wrong class fails
     * here instead of at first use.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
        target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
        target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.spring_view, "field 'springView'");
        target.springView = finder.castView(view, R.id.spring_view, "field 'springView'");
        return unbinder;
    }

    /**
     * Protected and overridable, so a subclass binder can return an InnerUnbinder subtype that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderCustomerFragment> implements Unbinder {
        /**
         * Null after the first unbind, which marks the bindings as already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A repeated unbind throws rather than silently clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same five fields bind assigned, noData included, releasing the fragment's hold
         * on the old view tree.
         */
        protected void unbind(T target) {
            target.lvMessage = null;
            target.ivLoading = null;
            target.flLoading = null;
            target.noData = null;
            target.springView = null;
        }
    }
}
