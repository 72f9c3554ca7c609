/*
 * Binds the fragment's root layout and full-screen image from a view the caller supplies, and
 * clears both fields on unbind. There is no decor-view constructor, so the source must be the
 * fragment's own inflated view.
 */
package com.belritia.messenger18.views.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

/**
 * Binds ImageFragment's root view and full-screen image.
 */
public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullScreen, "field 'ivFullscreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    // A second unbind on the same binding throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivFullscreen = null;
  }
}
