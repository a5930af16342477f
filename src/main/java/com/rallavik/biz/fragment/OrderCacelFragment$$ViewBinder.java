/*
 * Looks up the list, refresh container and loading views of an OrderCacelFragment by resource id,
 * stores them in the fragment's fields, and returns an unbinder that clears those fields again.
 * bind must run before the fragment uses any of the four fields, and the returned unbinder may be
 * unbound only once.
 */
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

public class OrderCacelFragment$$ViewBinder<T extends OrderCacelFragment> implements ViewBinder<T> {

    /**
     * findRequiredView fails with a message naming the field when an id is absent from source.
     * castView then converts the View to the field's declared type, so a view of the wrong class
     * fails here instead of at first use.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
        target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
        view = finder.findRequiredView(source, R.id.spring_view, "field 'springView'");
        target.springView = finder.castView(view, R.id.spring_view, "field 'springView'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
        target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
        return unbinder;
    }

    /**
     * Protected and overridable, so a subclass binder can return an InnerUnbinder subtype that
     * clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderCacelFragment> implements Unbinder {
        /**
         * Set to null after the first unbind; null marks the bindings as already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind finds target null and throws instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same four fields bind filled, so the fragment no longer holds the old view
         * tree.
         */
        protected void unbind(T target) {
            target.lvMessage = null;
            target.springView = null;
            target.ivLoading = null;
            target.flLoading = null;
        }
    }
}
