/*
 * Binds the nine views of a GoodsAdapter row holder to the holder's fields, and clears them again.
 * bind looks up each view by its resource id in the source, casts it to the field's type and
 * stores it on the target. It then returns an InnerUnbinder that keeps the target. Calling unbind
 * on that object once sets every bound field back to null and drops the target; a second call
 * throws IllegalStateException.
 */
package com.rallavik.biz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One scratch variable is reused: each findRequiredView result is cast and stored before
        // the next lookup overwrites it. The description string names the field for the Finder's
        // error when a view is missing or of the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'");
        target.ivGroupPhoto = finder.castView(view, R.id.iv_group_photo, "field 'ivGroupPhoto'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'");
        target.tvActualPrice = finder.castView(view, R.id.tv_actual_price, "field 'tvActualPrice'");
        view = finder.findRequiredView(source, R.id.tv_sale, "field 'tvSale'");
        target.tvSale = finder.castView(view, R.id.tv_sale, "field 'tvSale'");
        view = finder.findRequiredView(source, R.id.ll_group_desc, "field 'llGroupDesc'");
        target.llGroupDesc = finder.castView(view, R.id.ll_group_desc, "field 'llGroupDesc'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
        target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
        view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
        target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
        // The returned Unbinder is the caller's only way to clear these fields; the binder itself
        // keeps no reference to the target.
        return unbinder;
    }

    /**
     * Protected hook: a subclass can return an InnerUnbinder subclass whose unbind(T) also clears
     * fields of its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind is called; a null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends GoodsAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a double release: after the first unbind the target is null, so a
            // second call throws instead of doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are cleared before the target is dropped, because unbind(T) needs the
                // reference.
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears the same nine fields that bind sets. A field added to bind must also be added
         * here, or the holder keeps its view after unbind.
         */
        protected void unbind(T target) {
            target.checkbox = null;
            target.ivGroupPhoto = null;
            target.tvProductName = null;
            target.tvActualPrice = null;
            target.tvSale = null;
            target.llGroupDesc = null;
            target.tvCreateTime = null;
            target.tvOne = null;
            target.tvThree = null;
        }
    }
}
