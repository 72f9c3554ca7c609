/*
 * Looks up SurveyActivity's root LinearLayout and stores it in the activity's rootView field, and
 * unbind clears it again; an instance binds one activity once and can be unbound once.
 */
package com.belritia.messenger18.views.login.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

/**
 * Binds SurveyActivity's root view.
 */
public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    // An activity is not handed a view of its own, so the lookup searches the whole window from
    // its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
