/*
 * Binds the twelve views of an OrderEvaluateAdapter row holder, including two RatingBar fields and
 * a NoScrollGridView, to that holder's fields. bind finds each view by id in the source, casts it
 * to the declared field type and stores it on the target. It then returns an InnerUnbinder that
 * holds the target. That unbinder's first unbind call nulls all twelve fields and drops the
 * target. Any later call throws IllegalStateException.
 */
package com.rallavik.biz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;
import com.rallavik.biz.widget.NoScrollGridView;

public class OrderEvaluateAdapter$ViewHolder$$ViewBinder<T extends OrderEvaluateAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder wraps the same target that the lookups below fill, so it clears exactly
        // these fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each view is looked up and then cast before the next lookup reuses view. The string
        // names the field in the Finder's error if the id is missing or the type is wrong.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        // fu and wei are cast to RatingBar, so the views with these ids must be rating bars.
        view = finder.findRequiredView(source, R.id.fu, "field 'fu'");
        target.fu = finder.castView(view, R.id.fu, "field 'fu'");
        view = finder.findRequiredView(source, R.id.wei, "field 'wei'");
        target.wei = finder.castView(view, R.id.wei, "field 'wei'");
        view = finder.findRequiredView(source, R.id.pei_time, "field 'peiTime'");
        target.peiTime = finder.castView(view, R.id.pei_time, "field 'peiTime'");
        view = finder.findRequiredView(source, R.id.tv_eva_content, "field 'tvEvaContent'");
        target.tvEvaContent = finder.castView(view, R.id.tv_eva_content, "field 'tvEvaContent'");
        // gvPhoto is cast to NoScrollGridView, so the view with id gv_photo must be of that type
        // or a subclass.
        view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
        target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
        view = finder.findRequiredView(source, R.id.tv_eva_time, "field 'tvEvaTime'");
        target.tvEvaTime = finder.castView(view, R.id.tv_eva_time, "field 'tvEvaTime'");
        view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
        target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
        view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
        target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
        view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
        target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
        target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
        // The caller keeps this Unbinder to release the views; the binder keeps no reference of
        // its own.
        return unbinder;
    }

    /**
     * A subclass can override this to return an InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * A non-null target means the bindings are live, and a null target means they are already
     * cleared.
     */
    protected static class InnerUnbinder<T extends OrderEvaluateAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, so a double release is reported
            // instead of ignored.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // unbind(T) runs while the reference is still held, and only then is the target
                // dropped.
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Mirrors bind field for field; any field added to bind needs a matching null here.
         */
        protected void unbind(T target) {
            target.ivHead = null;
            target.tvMobile = null;
            target.fu = null;
            target.wei = null;
            target.peiTime = null;
            target.tvEvaContent = null;
            target.gvPhoto = null;
            target.tvEvaTime = null;
            target.tvReplyContent = null;
            target.tvReplyTime = null;
            target.llReply = null;
            target.tvReply = null;
        }
    }
}
