/*
 * Binds the DistanceDialog's five view fields to views found by id in a given source view, and
 * clears them again on unbind. The constructor must run before the fields are used. Unbind may run
 * only once: a second call finds the target already null and throws.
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

public class DistanceDialog_ViewBinding implements Unbinder {
    private DistanceDialog target;

    @UiThread
    public DistanceDialog_ViewBinding(DistanceDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the source must
        // hold all five views.
        target.tv_distanceRange = Utils.findRequiredViewAsType(source, R.id.tv_distanceRange, "field 'tv_distanceRange'", TextView.class);
        target.rb_distance = Utils.findRequiredViewAsType(source, R.id.rb_distance, "field 'rb_distance'", RangeBar.class);
        target.tv_minDistance = Utils.findRequiredViewAsType(source, R.id.tv_minDistance, "field 'tv_minDistance'", TextView.class);
        target.tv_maxDistance = Utils.findRequiredViewAsType(source, R.id.tv_maxDistance, "field 'tv_maxDistance'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistanceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_distanceRange = null;
        target.rb_distance = null;
        target.tv_minDistance = null;
        target.tv_maxDistance = null;
        target.tv_ok = null;
    }
}
