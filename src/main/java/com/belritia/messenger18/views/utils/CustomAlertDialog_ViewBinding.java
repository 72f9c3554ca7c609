/*
 * Finds the dialog's four TextViews under a source view the caller passes and stores them in the
 * dialog's fields, then sets every one of them to null on unbind.
 */
package com.belritia.messenger18.views.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

/**
 * Binds the dialog's title, message and both buttons in the inflated alert layout.
 */
public class CustomAlertDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CustomAlertDialog target;

  @UiThread
  public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or is not a TextView, so a
    // broken layout fails at the first bad view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind throws.
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvOk = null;
    target.tvCancel = null;
  }
}
