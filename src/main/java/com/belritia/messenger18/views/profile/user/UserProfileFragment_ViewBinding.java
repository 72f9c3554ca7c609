/*
 * Looks up fab_options as a required FabSpeedDial after the parent binding runs, and stores it on
 * the fragment. unbind clears the field and then delegates to the parent unbind.
 */
package com.belritia.messenger18.views.profile.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.profile.ProfileFragment_ViewBinding;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public class UserProfileFragment_ViewBinding extends ProfileFragment_ViewBinding {
  private UserProfileFragment target;

  @UiThread
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    target.fabOptions = Utils.findRequiredViewAsType(source, R.id.fab_options, "field 'fabOptions'", FabSpeedDial.class);
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabOptions = null;

    super.unbind();
  }
}
