/*
 * Binds ContactMessagesFragment's annotated view fields and click handlers using Butter Knife. The
 * constructor finds each required view in the source hierarchy, casts it, assigns it to the target
 * and attaches debounced click listeners for three actions. unbind then nulls every field and
 * removes the listeners. It may run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.belritia.messenger18.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class ContactMessagesFragment_ViewBinding implements Unbinder {
  private ContactMessagesFragment target;

  /**
   * These hold the views that have click listeners so that unbind can detach them; the names carry
   * the numeric view ids.
   */
  private View view2131755267;

  private View view2131755269;

  private View view2131755264;

  @UiThread
  public ContactMessagesFragment_ViewBinding(final ContactMessagesFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the given type; the
    // message names the field for that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rv_groupList = Utils.findRequiredViewAsType(source, R.id.rv_groupList, "field 'rv_groupList'", RecyclerView.class);
    target.ll_noContactsActions = Utils.findRequiredViewAsType(source, R.id.ll_noContactsActions, "field 'll_noContactsActions'", LinearLayout.class);
    // Found as a plain view and then cast, because the same view serves both as a field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_findFriends, "field 'btn_findFriends' and method 'handleSearchPeopleClick'");
    target.btn_findFriends = Utils.castView(view, R.id.btn_findFriends, "field 'btn_findFriends'", Button.class);
    view2131755267 = view;
    // The debouncing listener drops repeat clicks that arrive before it is re-enabled, guarding
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSearchPeopleClick();
      }
    });
    target.tv_or = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tv_or'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_inviteFriends, "field 'btn_inviteFriends' and method 'handleInviteFriendsClick'");
    target.btn_inviteFriends = Utils.castView(view, R.id.btn_inviteFriends, "field 'btn_inviteFriends'", Button.class);
    view2131755269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleInviteFriendsClick();
      }
    });
    // The search control has no field, only a click handler, so just the view is kept.
    view = Utils.findRequiredView(source, R.id.ll_searchControl, "method 'handleSearchControlClick'");
    view2131755264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSearchControlClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactMessagesFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.appBarLayout = null;
    target.rv_groupList = null;
    target.ll_noContactsActions = null;
    target.btn_findFriends = null;
    target.tv_or = null;
    target.btn_inviteFriends = null;

    // Removing the listeners drops the views' references to the fragment, so it is no longer
    // reachable through them.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755269.setOnClickListener(null);
    view2131755269 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
  }
}
