/*
 * Binds DropDownItem's five view fields to views found by id and nulls them on unbind. The
 * one-argument constructor uses the item itself as the search root. A second unbind throws because
 * the target is already cleared.
 */
package com.belritia.messenger18.views.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class DropDownItem_ViewBinding implements Unbinder {
    private DropDownItem target;

    @UiThread
    public DropDownItem_ViewBinding(DropDownItem target) {
        // The item is both the binding target and the view tree that is searched, since its layout
        // is inflated into itself.
        this(target, target);
    }

    @UiThread
    public DropDownItem_ViewBinding(DropDownItem target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, so it must run after the
        // layout has been inflated.
        target.rl_rootView = Utils.findRequiredViewAsType(source, R.id.rl_rootView, "field 'rl_rootView'", RelativeLayout.class);
        target.iv_sectionItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_sectionItemIcon, "field 'iv_sectionItemIcon'", ImageView.class);
        target.tv_sectionItemText = Utils.findRequiredViewAsType(source, R.id.tv_sectionItemText, "field 'tv_sectionItemText'", TextView.class);
        target.ll_sectionItemChildContainer_prepend = Utils.findRequiredViewAsType(source, R.id.ll_sectionItemChildContainer_prepend, "field 'll_sectionItemChildContainer_prepend'", LinearLayout.class);
        target.ll_sectionItemChildContainer_append = Utils.findRequiredViewAsType(source, R.id.ll_sectionItemChildContainer_append, "field 'll_sectionItemChildContainer_append'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DropDownItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail at once instead of nulling the fields
        // twice.
        this.target = null;

        target.rl_rootView = null;
        target.iv_sectionItemIcon = null;
        target.tv_sectionItemText = null;
        target.ll_sectionItemChildContainer_prepend = null;
        target.ll_sectionItemChildContainer_append = null;
    }
}
