/*
 * Connects BaseMateriaActivity's annotated view fields to the views in its layout and sends clicks
 * on five of those views to the activity's onClick. bind looks up each view in source by id and
 * casts it into the matching target field. For each clickable view it also stores the view in the
 * InnerUnbinder and attaches a debouncing listener. The returned InnerUnbinder keeps the target
 * and those five views so that unbind can later remove the listeners and null out every field, and
 * it can be called only once.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class BaseMateriaActivity$$ViewBinder<T extends BaseMateriaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found. createUnbinder is the hook a subclass binder can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the description text when the id is missing
    // from source, so every view listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept only for unbind, which needs the view itself to remove its listener after
    // target.titleBack has been nulled.
    unbinder.titleBackView = view;
    // All five listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.nameEdt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.nameEdt, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onClick'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    unbinder.ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageset, "field 'imageset'");
    target.imageset = finder.castView(view, R.id.imageset, "field 'imageset'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    unbinder.ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.position, "field 'position' and method 'onClick'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    unbinder.positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the clickable views, because unbind needs those views after the target's
   * fields are cleared.
   */
  protected static class InnerUnbinder<T extends BaseMateriaActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View ivTypeView;

    View ivPhotoView;

    View positionView;

    View btLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the fields of an activity that has
      // already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is passed down before the field is nulled, so an overriding unbind(T) can still
      // reach it.
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views as well as fields nulled, because each anonymous
     * listener captured target and would otherwise keep the activity reachable from its view.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.nameEdt = null;
      target.etUserPhone = null;
      target.tvShopType = null;
      ivTypeView.setOnClickListener(null);
      target.ivType = null;
      target.imageset = null;
      ivPhotoView.setOnClickListener(null);
      target.ivPhoto = null;
      target.tvAddress = null;
      positionView.setOnClickListener(null);
      target.position = null;
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
    }
  }
}
