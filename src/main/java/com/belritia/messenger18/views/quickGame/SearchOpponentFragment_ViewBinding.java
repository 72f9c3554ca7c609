/*
 * Connects the fragment's annotated view fields to the views of an inflated layout, and later
 * clears them. The constructor looks up every id in source and casts the view to the field's type,
 * and unbind sets the same thirteen fields back to null. Both lists must stay in step with the
 * fragment's @BindView fields.
 */
package com.belritia.messenger18.views.quickGame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class SearchOpponentFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private SearchOpponentFragment target;

  @UiThread
  public SearchOpponentFragment_ViewBinding(SearchOpponentFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once, naming the
    // quoted field in the message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.ivAvatarMe = Utils.findRequiredViewAsType(source, R.id.iv_avatarMe, "field 'ivAvatarMe'", ImageView.class);
    target.tvDisplayNameMe = Utils.findRequiredViewAsType(source, R.id.tv_displayNameMe, "field 'tvDisplayNameMe'", TextView.class);
    target.tvPointsMe = Utils.findRequiredViewAsType(source, R.id.tv_pointsMe, "field 'tvPointsMe'", TextView.class);
    target.ivAvatarOpponent = Utils.findRequiredViewAsType(source, R.id.iv_avatarOpponent, "field 'ivAvatarOpponent'", ImageView.class);
    target.tvEmptyOpponent = Utils.findRequiredViewAsType(source, R.id.tv_emptyOpponent, "field 'tvEmptyOpponent'", TextView.class);
    target.tvDisplayNameOpponent = Utils.findRequiredViewAsType(source, R.id.tv_displayNameOpponent, "field 'tvDisplayNameOpponent'", TextView.class);
    target.llPointsContainerOpponent = Utils.findRequiredViewAsType(source, R.id.ll_pointsContainerOpponent, "field 'llPointsContainerOpponent'", LinearLayout.class);
    target.tvPointsOpponent = Utils.findRequiredViewAsType(source, R.id.tv_pointsOpponent, "field 'tvPointsOpponent'", TextView.class);
    target.vgQueueControls = Utils.findRequiredViewAsType(source, R.id.vg_queueControls, "field 'vgQueueControls'", ViewGroup.class);
    target.tvQueueControls = Utils.findRequiredViewAsType(source, R.id.tv_queueControls, "field 'tvQueueControls'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the reference and nulling it before the fields are cleared makes a second call throw
    // instead of doing nothing.
    SearchOpponentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the old view tree.
    target.rootView = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.ivAvatarMe = null;
    target.tvDisplayNameMe = null;
    target.tvPointsMe = null;
    target.ivAvatarOpponent = null;
    target.tvEmptyOpponent = null;
    target.tvDisplayNameOpponent = null;
    target.llPointsContainerOpponent = null;
    target.tvPointsOpponent = null;
    target.vgQueueControls = null;
    target.tvQueueControls = null;
  }
}
