/*
 * Connects LoginActivity's annotated fields to views found under a source view and hooks the
 * Facebook and Google buttons to the activity's click methods; unbind reverses all of it.
 */
package com.belritia.messenger18.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The button views are kept so unbind can remove their click listeners.
     */
    private View view2131755333;
    private View view2131755334;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit source, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup passes a description naming the field and, for buttons, the click method it
        // serves.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_fb_login, "field 'btnFbLogin' and method 'btnFbLoginClick'");
        target.btnFbLogin = Utils.castView(view, R.id.btn_fb_login, "field 'btnFbLogin'", RelativeLayout.class);
        view2131755333 = view;
        // The debouncing listener forwards a click to btnFbLoginClick; the Google button below is
        // wired the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFbLoginClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_google_login, "field 'btnGoogleLogin' and method 'btnGoogleLoginClick'");
        target.btnGoogleLogin = Utils.castView(view, R.id.btn_google_login, "field 'btnGoogleLogin'", RelativeLayout.class);
        view2131755334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnGoogleLoginClick();
            }
        });

        target.llTransition = Utils.findRequiredViewAsType(source, R.id.ll_transition, "field 'llTransition'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.btnFbLogin = null;
        target.btnGoogleLogin = null;
        target.llTransition = null;

        // Listeners are removed and the stored views dropped, so the buttons no longer call into
        // the activity.
        view2131755333.setOnClickListener(null);
        view2131755333 = null;
        view2131755334.setOnClickListener(null);
        view2131755334 = null;
    }
}
