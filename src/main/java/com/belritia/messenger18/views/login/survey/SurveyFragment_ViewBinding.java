/*
 * Connects SurveyFragment's annotated fields to the views of its layout and sends taps on the
 * continue button to handleFabClick. The constructor looks up each view in source by id and
 * assigns it to the fragment. unbind reverses this by nulling those fields and removing the click
 * listener, and it may be called only once.
 */
package com.belritia.messenger18.views.login.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class SurveyFragment_ViewBinding implements Unbinder {
  private SurveyFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view2131755346;

  @UiThread
  public SurveyFragment_ViewBinding(final SurveyFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'radioGroup'", RadioGroup.class);
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb_0, "field 'rb0'", AppCompatRadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", AppCompatRadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", AppCompatRadioButton.class);
    // One view serves both the fab field and the click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.fab_continue, "field 'fab' and method 'handleFabClick'");
    target.fab = Utils.castView(view, R.id.fab_continue, "field 'fab'", FloatingActionButton.class);
    view2131755346 = view;
    // The debouncing listener ignores taps that come in quick succession, so one double tap does
    // not run handleFabClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.radioGroup = null;
    target.rb0 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.fab = null;

    view2131755346.setOnClickListener(null);
    view2131755346 = null;
  }
}
