/*
 * Binds the views of a ProfileFragment layout to that fragment's fields through ButterKnife, wires
 * two click handlers, and undoes all of it in unbind. The constructor looks up each view by
 * resource id inside the given source view and writes it straight into the target's fields. The
 * layout must therefore hold every listed id with a matching view type, or construction fails. The
 * two clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run only once, and afterwards every bound field of the target is null.
 */
package com.belritia.messenger18.views.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ProfileFragment target;

  /**
   * Profile-picture view, held only so that unbind can remove its click listener.
   */
  private View view2131755380;

  /**
   * First child of the nested scroll view, held for the same reason as the picture view.
   */
  private View view2131755385;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change that drops an id fails here rather than
    // later.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.llInToolbar = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInToolbar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // Views that also get a click handler are found untyped first and then cast, so the same
    // reference can be stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_profilePicture, "field 'iv_profilePicture' and method 'handleProfilePictureClick'");
    target.iv_profilePicture = Utils.castView(view, R.id.iv_profilePicture, "field 'iv_profilePicture'", ImageView.class);
    view2131755380 = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the fragment
    // through the captured constructor parameter, not through this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleProfilePictureClick();
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.nscvData = Utils.findRequiredViewAsType(source, R.id.nscv_data, "field 'nscvData'", NestedScrollView.class);
    // Clicks on the scroll view's first child go to dummyClick through the same debouncing path.
    view = Utils.findRequiredView(source, R.id.ll_nestedScrollViewFirstChild, "field 'llNscvFirstChild' and method 'dummyClick'");
    target.llNscvFirstChild = Utils.castView(view, R.id.ll_nestedScrollViewFirstChild, "field 'llNscvFirstChild'", LinearLayout.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dummyClick();
      }
    });
    target.cvAbout = Utils.findRequiredViewAsType(source, R.id.cv_about, "field 'cvAbout'", CardView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.cvLikes = Utils.findRequiredViewAsType(source, R.id.cv_likes, "field 'cvLikes'", CardView.class);
    target.llMusicLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_musicLikeContainer, "field 'llMusicLikeContainer'", LinearLayout.class);
    target.tvMusicLikes = Utils.findRequiredViewAsType(source, R.id.tv_musicLikes, "field 'tvMusicLikes'", TextView.class);
    target.llTelevisionLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_televisionLikeContainer, "field 'llTelevisionLikeContainer'", LinearLayout.class);
    target.tvTelevisionLikes = Utils.findRequiredViewAsType(source, R.id.tv_televisionLikes, "field 'tvTelevisionLikes'", TextView.class);
    target.llBookLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_bookLikeContainer, "field 'llBookLikeContainer'", LinearLayout.class);
    target.tvBookLikes = Utils.findRequiredViewAsType(source, R.id.tv_bookLikes, "field 'tvBookLikes'", TextView.class);
    target.llMovieLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_movieLikeContainer, "field 'llMovieLikeContainer'", LinearLayout.class);
    target.tvMovieLikes = Utils.findRequiredViewAsType(source, R.id.tv_movieLikes, "field 'tvMovieLikes'", TextView.class);
    target.llGameLikes = Utils.findRequiredViewAsType(source, R.id.ll_gameLikes, "field 'llGameLikes'", LinearLayout.class);
    target.tvGameLikes = Utils.findRequiredViewAsType(source, R.id.tv_gameLikes, "field 'tvGameLikes'", TextView.class);
    // vEnd is looked up as a plain View, with no type check.
    target.vEnd = Utils.findRequiredView(source, R.id.v_end, "field 'vEnd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing this.target before touching the fields makes a second call throw here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer holds its views once its view
    // hierarchy is gone.
    target.rootView = null;
    target.appbar = null;
    target.collapsingToolbarLayout = null;
    target.llInToolbar = null;
    target.toolbar = null;
    target.tvPoints = null;
    target.tvAge = null;
    target.tvCountry = null;
    target.iv_profilePicture = null;
    target.tv_userName = null;
    target.nscvData = null;
    target.llNscvFirstChild = null;
    target.cvAbout = null;
    target.tvAbout = null;
    target.cvLikes = null;
    target.llMusicLikeContainer = null;
    target.tvMusicLikes = null;
    target.llTelevisionLikeContainer = null;
    target.tvTelevisionLikes = null;
    target.llBookLikeContainer = null;
    target.tvBookLikes = null;
    target.llMovieLikeContainer = null;
    target.tvMovieLikes = null;
    target.llGameLikes = null;
    target.tvGameLikes = null;
    target.vEnd = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listeners, and the held view references are dropped.
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755385.setOnClickListener(null);
    view2131755385 = null;
  }
}
