/*
 * Looks up the edit-profile screen's views, writes them into the activity's fields, and gives the
 * age, gender and country texts click listeners that call the matching handler on the activity.
 * unbind reverses both steps: it nulls the fields, then detaches each listener through the view
 * kept for it. A binding serves one activity and can be unbound only once.
 */
package com.belritia.messenger18.views.profile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

/**
 * Binds EditProfileActivity's views and the age, gender and country click handlers.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Each clickable view is held here as well as in the activity's field, because unbind nulls the
   * activity's fields before it detaches the listeners.
   */
  private View view2131427631;

  private View view2131427632;

  private View view2131427633;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call it on each click.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.ll_additionalInfo, "field 'llAdditionalInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // Found as a plain View and cast afterwards, because the same view fills a field and also gets
    // a listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'handleAgeClick'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    view2131427631 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls handleAgeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAgeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'handleGenderClick'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view2131427632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'handleCountryClick'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view2131427633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCountryClick();
      }
    });
    target.etAbout = Utils.findRequiredViewAsType(source, R.id.et_about, "field 'etAbout'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.llAdditionalInfo = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvCountry = null;
    target.etAbout = null;

    // Detaching the listeners also drops the anonymous classes' references to the activity, along
    // with the stored views.
    view2131427631.setOnClickListener(null);
    view2131427631 = null;
    view2131427632.setOnClickListener(null);
    view2131427632 = null;
    view2131427633.setOnClickListener(null);
    view2131427633 = null;
  }
}
