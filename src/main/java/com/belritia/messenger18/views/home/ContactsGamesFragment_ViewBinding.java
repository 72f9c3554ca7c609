/*
 * Binds ContactsGamesFragment's view fields from the source view by id. It also wires the random
 * match button to handleRandomMatchClick through a debouncing click listener. unbind clears the
 * fields and the listener again, and may be called only once per binding.
 */
package com.belritia.messenger18.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class ContactsGamesFragment_ViewBinding implements Unbinder {
  private ContactsGamesFragment target;

  /**
   * Holds the button view so that unbind can remove its click listener after the fragment's field
   * is cleared.
   */
  private View view2131755262;

  @UiThread
  public ContactsGamesFragment_ViewBinding(final ContactsGamesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or has another type, so a layout without
    // any of these ids cannot bind.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.nv_groupContainer = Utils.findRequiredViewAsType(source, R.id.nv_groupContainer, "field 'nv_groupContainer'", NestedScrollView.class);
    target.rv_waitingYou = Utils.findRequiredViewAsType(source, R.id.rv_waitingYou, "field 'rv_waitingYou'", RecyclerView.class);
    target.rv_waitingThem = Utils.findRequiredViewAsType(source, R.id.rv_waitingThem, "field 'rv_waitingThem'", RecyclerView.class);
    target.rv_finishedGames = Utils.findRequiredViewAsType(source, R.id.rv_finishedGames, "field 'rv_finishedGames'", RecyclerView.class);
    target.ll_noContactsActions = Utils.findRequiredViewAsType(source, R.id.ll_noContactsActions, "field 'll_noContactsActions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_randomMatch, "field 'btn_randomMatch' and method 'handleRandomMatchClick'");
    target.btn_randomMatch = Utils.castView(view, R.id.btn_randomMatch, "field 'btn_randomMatch'", Button.class);
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRandomMatchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsGamesFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.nv_groupContainer = null;
    target.rv_waitingYou = null;
    target.rv_waitingThem = null;
    target.rv_finishedGames = null;
    target.ll_noContactsActions = null;
    target.btn_randomMatch = null;

    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
