/*
 * Binds ReportDialog's five view fields by id inside the dialog's inflated view and nulls them on
 * unbind. The source view is always passed in separately, because the fragment is not itself a
 * view. A second unbind throws.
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

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    @UiThread
    public ReportDialog_ViewBinding(ReportDialog target, View source) {
        this.target = target;

        target.iv_typeLogo = Utils.findRequiredViewAsType(source, R.id.iv_typeLogo, "field 'iv_typeLogo'", ImageView.class);
        target.tv_typeDesc = Utils.findRequiredViewAsType(source, R.id.tv_typeDesc, "field 'tv_typeDesc'", TextView.class);
        // The layout id num_picker maps to the field numberPicker. Since the names differ,
        // renaming either side must keep this pair matched.
        target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_typeLogo = null;
        target.tv_typeDesc = null;
        target.numberPicker = null;
        target.tv_ok = null;
        target.tv_cancel = null;
    }
}
