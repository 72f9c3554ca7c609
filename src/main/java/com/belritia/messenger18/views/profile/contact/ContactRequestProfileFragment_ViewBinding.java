/*
 * Binds the speed-dial button of ContactRequestProfileFragment on top of the inherited
 * ProfileFragment bindings, and clears it again in unbind.
 */
package com.belritia.messenger18.views.profile.contact;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.profile.ProfileFragment_ViewBinding;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public class ContactRequestProfileFragment_ViewBinding extends ProfileFragment_ViewBinding {
    private ContactRequestProfileFragment target;

    @UiThread
    public ContactRequestProfileFragment_ViewBinding(ContactRequestProfileFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the layout has no fab_options view or that view is not
        // a FabSpeedDial.
        target.fabOptions = Utils.findRequiredViewAsType(source, R.id.fab_options, "field 'fabOptions'",
                FabSpeedDial.class);
    }

    @Override
    public void unbind() {
        ContactRequestProfileFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing twice. The subclass
        // field is cleared before super.unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabOptions = null;

        super.unbind();
    }
}
