/*
 * Binds the three views that the AgeDialog fields refer to. The constructor looks up each required
 * view by id inside the inflated content and assigns it to the target. unbind clears those fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.belritia.messenger18.views.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.appyvet.rangebar.RangeBar;

public class AgeDialog_ViewBinding implements Unbinder {
  private AgeDialog target;

  @UiThread
  public AgeDialog_ViewBinding(AgeDialog target, View source) {
    this.target = target;

    target.tv_ageRange = Utils.findRequiredViewAsType(source, R.id.tv_ageRange, "field 'tv_ageRange'", TextView.class);
    target.rb_age = Utils.findRequiredViewAsType(source, R.id.rb_age, "field 'rb_age'", RangeBar.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ageRange = null;
    target.rb_age = null;
    target.tv_ok = null;
  }
}
