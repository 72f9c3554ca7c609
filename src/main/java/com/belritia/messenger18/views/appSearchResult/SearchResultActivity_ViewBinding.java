/*
 * Binds the views and click handlers of SearchResultActivity and later undoes that binding. The
 * constructor looks up four fields and three clickable views inside a root view, which defaults to
 * the window's decor view. It writes the fields straight into the activity and attaches debounced
 * listeners that call the activity's click methods. unbind clears those fields and listeners and
 * may run only once per binding.
 */
package com.belritia.messenger18.views.appSearchResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View clearSearchTextView;

  private View backView;

  private View findFriendsView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // error message names the field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.et_searchBar = Utils.findRequiredViewAsType(source, R.id.et_searchBar, "field 'et_searchBar'", EditText.class);
    View view;
    // The clear icon is both a field and a click target, so it is looked up once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_clearIconContainer, "field 'll_clearIconContainer' and method 'handleClearSearchTextClick'");
    target.ll_clearIconContainer = Utils.castView(view, R.id.ll_clearIconContainer, "field 'll_clearIconContainer'", LinearLayout.class);
    clearSearchTextView = view;
    // The debounced listener drops rapid repeat taps, so handleClearSearchTextClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClearSearchTextClick();
      }
    });
    target.rv_searchResults = Utils.findRequiredViewAsType(source, R.id.rv_searchResults, "field 'rv_searchResults'", RecyclerView.class);
    // The back and find-friends views are click targets only, so no field on the activity is set
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_backIconContainer, "method 'handleOnBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findFriends, "method 'handleFindFriendsClick'");
    findFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFindFriendsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.et_searchBar = null;
    target.ll_clearIconContainer = null;
    target.rv_searchResults = null;

    // Removing the listeners stops the views from holding references to this binding and, through
    // it, to the activity.
    clearSearchTextView.setOnClickListener(null);
    clearSearchTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    findFriendsView.setOnClickListener(null);
    findFriendsView = null;
  }
}
