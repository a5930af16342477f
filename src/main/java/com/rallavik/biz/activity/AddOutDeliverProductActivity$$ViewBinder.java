/*
 * Fills the activity's view fields with views found in the source by resource id. It also routes
 * clicks on the back button, the submit button and the photo view to the activity's onClick. bind
 * assigns each field in turn and records the three clickable views in an InnerUnbinder. That
 * unbinder later removes those listeners and nulls every bound field. It can be used once; a
 * second unbind throws.
 */
package com.rallavik.biz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

/**
 * The type parameter lets the same binder assign the fields declared on the activity for any
 * subclass of it.
 */
public class AddOutDeliverProductActivity$$ViewBinder<T extends com.rallavik.biz.activity.AddOutDeliverProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // bound, since unbind needs those references to clear the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);/* Title Bar */
    View view;
    // findRequiredView fails, using this description in its message, if the id is absent; the one
    // found view then serves both the field cast and the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest to target.onClick,
    // which tells the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");

    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.nameEdt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.nameEdt, "field 'nameEdt'");

    view = finder.findRequiredView(source, R.id.priceEdt, "field 'priceEdt'");
    target.priceEdt = finder.castView(view, R.id.priceEdt, "field 'priceEdt'");

    view = finder.findRequiredView(source, R.id.valueEdt, "field 'valueEdt'");
    target.valueEdt = finder.castView(view, R.id.valueEdt, "field 'valueEdt'");

    view = finder.findRequiredView(source, R.id.et_stock, "field 'etStock'");
    target.etStock = finder.castView(view, R.id.et_stock, "field 'etStock'");

    view = finder.findRequiredView(source, R.id.sortEdt, "field 'sortEdt'");
    target.sortEdt = finder.castView(view, R.id.sortEdt, "field 'sortEdt'");

    // castView casts to the field's declared type, so the view with this id must be a
    // MaterialSpinner.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");

    view = finder.findRequiredView(source, R.id.mTogBtn, "field 'mTogBtn'");
    target.mTogBtn = finder.castView(view, R.id.mTogBtn, "field 'mTogBtn'");

    view = finder.findRequiredView(source, R.id.numberEdt, "field 'numberEdt'");
    target.numberEdt = finder.castView(view, R.id.numberEdt, "field 'numberEdt'");

    view = finder.findRequiredView(source, R.id.endnumEdt, "field 'endnumEdt'");
    target.endnumEdt = finder.castView(view, R.id.endnumEdt, "field 'endnumEdt'");

    view = finder.findRequiredView(source, R.id.numberlayout, "field 'numberlayout'");
    target.numberlayout = finder.castView(view, R.id.numberlayout, "field 'numberlayout'");

    view = finder.findRequiredView(source, R.id.imageset, "field 'imageset'");
    target.imageset = finder.castView(view, R.id.imageset, "field 'imageset'");

    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    unbinder.ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.introEdt, "field 'introEdt'");
    target.introEdt = finder.castView(view, R.id.introEdt, "field 'introEdt'");

    view = finder.findRequiredView(source, R.id.tb_add_shop, "field 'tbAddShop'");
    target.tbAddShop = finder.castView(view, R.id.tb_add_shop, "field 'tbAddShop'");
    // The returned unbinder keeps the target and the three click views until unbind is called.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Stores only the views that had listeners attached; the other fields are reset by name through
   * the target.
   */
  protected static class InnerUnbinder<T extends com.rallavik.biz.activity.AddOutDeliverProductActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    View titleBackView;

    View buttonView;

    View ivPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final guarantees the already-cleared check runs before unbind(target), so calling it
     * twice throws IllegalStateException instead of touching the activity again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener before dropping its field so the views no longer call back into
     * the activity; fields without listeners are only nulled.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      buttonView.setOnClickListener(null);
      target.button = null;
      target.nameEdt = null;
      target.priceEdt = null;
      target.valueEdt = null;
      target.etStock = null;
      target.sortEdt = null;
      target.spinner = null;
      target.mTogBtn = null;
      target.numberEdt = null;
      target.endnumEdt = null;
      target.numberlayout = null;
      target.imageset = null;
      ivPhotoView.setOnClickListener(null);
      target.ivPhoto = null;
      target.introEdt = null;
      target.tbAddShop = null;
    }
  }
}
