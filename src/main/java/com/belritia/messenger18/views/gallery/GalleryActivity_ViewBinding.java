/*
 * Looks up the gallery activity's root layout, image pager and page indicator in a source view and
 * stores them in its fields; unbind sets those fields to null. Any missing or wrongly typed view
 * makes the constructor throw. After one unbind the target reference is null, and a second call
 * throws.
 */
package com.belritia.messenger18.views.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.rd.PageIndicatorView;

/**
 * Binds GalleryActivity's root view, pager and page indicator.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Without a source view, the decor view is searched, and it holds these views only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.vpImageContainer = Utils.findRequiredViewAsType(source, R.id.vp_imageContainer, "field 'vpImageContainer'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.vpImageContainer = null;
    target.pageIndicatorView = null;
  }
}
