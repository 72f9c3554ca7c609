/*
 * Binds the five WheelDialog view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each binding object handles one target and can be unbound only once.
 */
package com.belritia.messenger18.views.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class WheelDialog_ViewBinding implements Unbinder {
  private WheelDialog target;

  @UiThread
  public WheelDialog_ViewBinding(WheelDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.iv_typeLogo = Utils.findRequiredViewAsType(source, R.id.iv_typeLogo, "field 'iv_typeLogo'", ImageView.class);
    target.tv_typeDesc = Utils.findRequiredViewAsType(source, R.id.tv_typeDesc, "field 'tv_typeDesc'", TextView.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelDialog target = this.target;
    // A second unbind finds target null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_typeLogo = null;
    target.tv_typeDesc = null;
    target.numberPicker = null;
    target.tv_ok = null;
    target.tv_cancel = null;
  }
}
