/*
 * Finds the fragment's image and title views inside the view it is given and writes them into the
 * fragment's fields; unbind sets both back to null, so the fragment holds no views once its own
 * view is gone.
 */
package com.belritia.messenger18.views.login.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

/**
 * Binds SurveyCompletedFragment's image and title.
 */
public class SurveyCompletedFragment_ViewBinding implements Unbinder {
  private SurveyCompletedFragment target;

  /**
   * This is the only constructor, so the caller passes the fragment's inflated view as source; a
   * missing id or a view of another type fails here, naming the quoted field.
   */
  @UiThread
  public SurveyCompletedFragment_ViewBinding(SurveyCompletedFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
  }
}
