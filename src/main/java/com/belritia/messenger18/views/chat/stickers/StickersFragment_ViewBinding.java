/*
 * Binds a StickersFragment's ViewPager field from the inflated view and clears it again on unbind.
 * The lookup is required, so a layout without the sticker_container id throws while binding.
 */
package com.belritia.messenger18.views.chat.stickers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class StickersFragment_ViewBinding implements Unbinder {
  private StickersFragment target;

  @UiThread
  public StickersFragment_ViewBinding(StickersFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.sticker_container, "field 'container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickersFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
