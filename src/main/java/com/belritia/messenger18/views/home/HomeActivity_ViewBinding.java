/*
 * Fills the home activity's root layout, tab pager and ad banner fields from a source view and
 * sets them to null again on unbind. Each lookup is required, so a layout lacking any of the three
 * ids makes binding throw.
 */
package com.belritia.messenger18.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds HomeActivity's root view, tab pager and banner.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The root_view in the layout must be a CoordinatorLayout, or this lookup throws.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeContainer'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'banner'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the activity again.
    this.target = null;

    target.rootView = null;
    target.homeContainer = null;
    target.banner = null;
  }
}
