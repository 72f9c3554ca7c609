/*
 * Binds DropDownLayout's four view fields by id, wires clicks on the controls container to
 * handleToggleClick, and undoes both on unbind. The container view is kept in a field so unbind
 * can remove its click listener. A second unbind throws because the target is already cleared.
 */
package com.belritia.messenger18.views.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class DropDownLayout_ViewBinding implements Unbinder {
    private DropDownLayout target;

    private View controlsContainerView;

    @UiThread
    public DropDownLayout_ViewBinding(DropDownLayout target) {
        this(target, target);
    }

    @UiThread
    public DropDownLayout_ViewBinding(final DropDownLayout target, View source) {
        this.target = target;

        target.ll_childContainer = Utils.findRequiredViewAsType(source, R.id.ll_childContainer, "field 'll_childContainer'", LinearLayout.class);
        target.iv_sectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_sectionIcon, "field 'iv_sectionIcon'", ImageView.class);
        target.iv_toggleIcon = Utils.findRequiredViewAsType(source, R.id.iv_toggleIcon, "field 'iv_toggleIcon'", ImageView.class);
        target.tv_sectionName = Utils.findRequiredViewAsType(source, R.id.tv_sectionName, "field 'tv_sectionName'", TextView.class);
        // A missing id throws at bind time. The description names the method, so the error points
        // at this click binding.
        View view = Utils.findRequiredView(source, R.id.ll_controlsContainer, "method 'handleToggleClick'");
        controlsContainerView = view;
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a
        // fast double tap does not toggle the section twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleToggleClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DropDownLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_childContainer = null;
        target.iv_sectionIcon = null;
        target.iv_toggleIcon = null;
        target.tv_sectionName = null;

        // Removing the listener drops the anonymous class's reference to the target.
        controlsContainerView.setOnClickListener(null);
        controlsContainerView = null;
    }
}
