/*
 * Connects SettingsFragment to its inflated layout using ButterKnife. The constructor looks up six
 * required views and assigns them to the fragment's fields. It also attaches a debouncing click
 * listener to each of seven item views, forwarding the click to the matching @OnClick handler.
 * unbind reverses all of this so neither side keeps the other reachable. It may be called once
 * only.
 */
package com.belritia.messenger18.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.AdView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. The null marks the bindings as already cleared.
   */
  private SettingsFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the field names carry the
   * view's resource id number.
   */
  private View view2131755305;

  private View view2131755306;

  private View view2131755308;

  private View view2131755310;

  private View view2131755312;

  private View view2131755315;

  private View view2131755316;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
    target.fb_likeView = Utils.findRequiredViewAsType(source, R.id.fb_likeView, "field 'fb_likeView'", LikeView.class);
    target.tv_chatIn = Utils.findRequiredViewAsType(source, R.id.tv_chatIn, "field 'tv_chatIn'", TextView.class);
    target.tv_displayLanguage = Utils.findRequiredViewAsType(source, R.id.tv_displayLanguage, "field 'tv_displayLanguage'", TextView.class);
    target.s_hideMe = Utils.findRequiredViewAsType(source, R.id.s_hideMe, "field 's_hideMe'", SwitchCompat.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'banner'", AdView.class);
    view = Utils.findRequiredView(source, R.id.di_twitter, "method 'handleFollowTwitterClick'");
    view2131755305 = view;
    // DebouncingOnClickListener ignores further clicks on these views until its reset runs on the
    // main thread. A fast double tap therefore opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFollowTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.di_rate, "method 'handleRateAppClick'");
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRateAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.di_chatIn, "method 'handleChatInClicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleChatInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.di_displayLanguage, "method 'handleDisplayLanguageClicked'");
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisplayLanguageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.di_clearMsgs, "method 'handleClearMessagesClick'");
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClearMessagesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.di_myProfile, "method 'handleMyProfileClick'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleMyProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.di_logout, "method 'handleLogoutClick'");
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException. The field is cleared
    // before the views, so the check covers everything below.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment itself stays alive.
    target.rootView = null;
    target.fb_likeView = null;
    target.tv_chatIn = null;
    target.tv_displayLanguage = null;
    target.s_hideMe = null;
    target.banner = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which captures
    // target.
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
  }
}
