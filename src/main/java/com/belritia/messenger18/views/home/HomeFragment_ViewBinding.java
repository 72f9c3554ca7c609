/*
 * Connects a HomeFragment to its inflated view tree. The constructor looks up each view by
 * resource ID, casts it to the field's type and stores it on the fragment. For clickable views it
 * also installs a listener that calls the matching fragment handler. Every lookup is required, so
 * a missing ID or a wrong view type makes construction fail with the quoted field description in
 * the message. Clickable views are also kept in this object's own fields so unbind can detach
 * their listeners. unbind clears the fragment's view fields, then those listeners, and it can run
 * only once.
 */
package com.belritia.messenger18.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.AdView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private HomeFragment target;

  /**
   * Each View field below holds a view that received a click listener and is kept only so unbind
   * can remove it; image views, v_like and banner get no listener and no field here.
   */
  private View rlRandomGameView;

  private View btnRandomGameView;

  private View rlSearchView;

  private View btnSearchView;

  private View rlProfileView;

  private View btnProfileView;

  private View rlShareView;

  private View btnShareView;

  private View rlInviteView;

  private View btnInviteView;

  private View btnLikeView;

  private View rlFollowView;

  private View btnFollowView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the description string names the field and
    // handler in that error. castView then checks that the view is a RelativeLayout before the
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.rl_random_game, "field 'rl_random_game' and method 'rlRandomGameClick'");
    target.rl_random_game = Utils.castView(view, R.id.rl_random_game, "field 'rl_random_game'", RelativeLayout.class);
    rlRandomGameView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap on a tile runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlRandomGameClick();
      }
    });
    // Image views have no handler, so the typed lookup is used and no reference is kept for
    // unbind.
    target.iv_random_game = Utils.findRequiredViewAsType(source, R.id.iv_home_random_game, "field 'iv_random_game'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_random_game, "field 'btn_random_game' and method 'btnRandomGameClick'");
    target.btn_random_game = Utils.castView(view, R.id.btn_home_random_game, "field 'btn_random_game'", Button.class);
    btnRandomGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRandomGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'rlSearchClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSearchClick();
      }
    });
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'iv_search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_search, "field 'btn_searchContacts' and method 'btnSearchClick'");
    target.btn_searchContacts = Utils.castView(view, R.id.btn_home_search, "field 'btn_searchContacts'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile, "field 'rl_profile' and method 'rlProfileClick'");
    target.rl_profile = Utils.castView(view, R.id.rl_profile, "field 'rl_profile'", RelativeLayout.class);
    rlProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlProfileClick();
      }
    });
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_home_profile, "field 'iv_profile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_profile, "field 'btn_updateProfile' and method 'btnProfileClick'");
    target.btn_updateProfile = Utils.castView(view, R.id.btn_home_profile, "field 'btn_updateProfile'", Button.class);
    btnProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'rlShareClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlShareClick();
      }
    });
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_home_share, "field 'iv_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_fb_share, "field 'btn_facebookShare' and method 'btnShareClick'");
    target.btn_facebookShare = Utils.castView(view, R.id.btn_home_fb_share, "field 'btn_facebookShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareClick();
      }
    });
    // The tile and the button here call differently named handlers, rlFbInviteClick and
    // btnFbInviteClick, and both end in inviteOnFB.
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rl_invite' and method 'rlFbInviteClick'");
    target.rl_invite = Utils.castView(view, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFbInviteClick();
      }
    });
    target.iv_invite = Utils.findRequiredViewAsType(source, R.id.iv_home_invite, "field 'iv_invite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_fb_invite, "field 'btn_facebookInvite' and method 'btnFbInviteClick'");
    target.btn_facebookInvite = Utils.castView(view, R.id.btn_home_fb_invite, "field 'btn_facebookInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFbInviteClick();
      }
    });
    // v_like is bound as a plain View with no cast; HomeFragment reads its layout width to place
    // the like view.
    target.v_like = Utils.findRequiredView(source, R.id.view_home_fb_like, "field 'v_like'");
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_home_like, "field 'iv_like'", ImageView.class);
    // The like view also gets a debouncing listener, so a click on it reaches likeOnFB for
    // tracking.
    view = Utils.findRequiredView(source, R.id.btn_home_facebookLike, "field 'btn_like' and method 'likeOnFB'");
    target.btn_like = Utils.castView(view, R.id.btn_home_facebookLike, "field 'btn_like'", LikeView.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeOnFB();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rl_follow' and method 'rlFollowClick'");
    target.rl_follow = Utils.castView(view, R.id.rl_follow, "field 'rl_follow'", RelativeLayout.class);
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFollowClick();
      }
    });
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_home_follow, "field 'iv_follow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_follow, "field 'btn_twitterFollow' and method 'btnFollowClick'");
    target.btn_twitterFollow = Utils.castView(view, R.id.btn_home_follow, "field 'btn_twitterFollow'", Button.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFollowClick();
      }
    });
    // banner is bound last and has no listener; HomeFragment loads, pauses and destroys it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'banner'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind throw instead of
    // clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, so any later use of them from HomeFragment sees null.
    target.rl_random_game = null;
    target.iv_random_game = null;
    target.btn_random_game = null;
    target.rl_search = null;
    target.iv_search = null;
    target.btn_searchContacts = null;
    target.rl_profile = null;
    target.iv_profile = null;
    target.btn_updateProfile = null;
    target.rl_share = null;
    target.iv_share = null;
    target.btn_facebookShare = null;
    target.rl_invite = null;
    target.iv_invite = null;
    target.btn_facebookInvite = null;
    target.v_like = null;
    target.iv_like = null;
    target.btn_like = null;
    target.rl_follow = null;
    target.iv_follow = null;
    target.btn_twitterFollow = null;
    target.banner = null;

    // Listeners are removed because each anonymous listener holds the fragment through target;
    // every field is nulled right after its listener is cleared.
    rlRandomGameView.setOnClickListener(null);
    rlRandomGameView = null;
    btnRandomGameView.setOnClickListener(null);
    btnRandomGameView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    rlProfileView.setOnClickListener(null);
    rlProfileView = null;
    btnProfileView.setOnClickListener(null);
    btnProfileView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
  }
}
