/*
 * Extends the base profile binding with the speed-dial field. The base binds first, and unbind
 * clears this class's field before delegating, so each level guards against its own second call.
 */
package com.belritia.messenger18.views.profile.contact;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.profile.ProfileFragment_ViewBinding;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public class ContactProfileFragment_ViewBinding extends ProfileFragment_ViewBinding {
  private ContactProfileFragment target;

  @UiThread
  public ContactProfileFragment_ViewBinding(ContactProfileFragment target, View source) {
    super(target, source);
    this.target = target;

    // Fails fast if the contact layout lacks fab_options or that view is not a FabSpeedDial.
    target.fabOptions = Utils.findRequiredViewAsType(source, R.id.fab_options, "field 'fabOptions'", FabSpeedDial.class);
  }

  @Override
  public void unbind() {
    ContactProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabOptions = null;

    super.unbind();
  }
}
