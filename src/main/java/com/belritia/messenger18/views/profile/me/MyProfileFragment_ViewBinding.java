/*
 * Binds the fabEdit button from the inflated view on top of the ProfileFragment bindings and
 * clears it on unbind. Calling unbind a second time throws, because the target is set to null on
 * the first call.
 */
package com.belritia.messenger18.views.profile.me;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.profile.ProfileFragment_ViewBinding;

public class MyProfileFragment_ViewBinding extends ProfileFragment_ViewBinding {
  private MyProfileFragment target;

  @UiThread
  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if fab_edit is missing from the layout or is not a
    // FloatingActionButton.
    target.fabEdit = Utils.findRequiredViewAsType(source, R.id.fab_edit, "field 'fabEdit'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared first, then super.unbind clears the inherited bindings.
    target.fabEdit = null;

    super.unbind();
  }
}
