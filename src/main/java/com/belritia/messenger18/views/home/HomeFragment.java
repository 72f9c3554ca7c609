/*
 * Runs the home screen, a grid of tiles for random game, search, profile, share, invite, like and
 * follow, plus a banner ad. Most tiles have both a layout and a button that call the same handler.
 * Dependencies are injected in onCreate from the application's component. The Facebook callback
 * manager and share dialog are built in onAttach, and share results come back through
 * onActivityResult. onCreateView loads the ad only for non-premium users and sets up the like
 * view, which onActivityCreated then scales and offsets. Most handlers record an analytics event
 * through trackEvent, then start an activity, call into HomeActivity or open a Facebook dialog.
 */
package com.belritia.messenger18.views.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.belritia.messenger18.views.quickGame.QuickGameActivity;
import com.belritia.messenger18.views.search.SearchActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

public class HomeFragment extends BaseFragmentWithTracking {

    /**
     * Set by injection in onCreate; loadAds uses it to build the banner's AdRequest, so injection
     * must happen before onCreateView.
     */
    @Inject
    protected AdMobHelper adMobHelper;

    @BindView(R.id.rl_random_game)
    protected RelativeLayout rl_random_game;

    @BindView(R.id.iv_home_random_game)
    protected ImageView iv_random_game;

    @BindView(R.id.btn_home_random_game)
    protected Button btn_random_game;

    @BindView(R.id.rl_search)
    protected RelativeLayout rl_search;

    @BindView(R.id.iv_home_search)
    protected ImageView iv_search;

    @BindView(R.id.btn_home_search)
    protected Button btn_searchContacts;

    @BindView(R.id.rl_profile)
    protected RelativeLayout rl_profile;

    @BindView(R.id.iv_home_profile)
    protected ImageView iv_profile;

    @BindView(R.id.btn_home_profile)
    protected Button btn_updateProfile;

    @BindView(R.id.rl_share)
    protected RelativeLayout rl_share;

    @BindView(R.id.iv_home_share)
    protected ImageView iv_share;

    @BindView(R.id.btn_home_fb_share)
    protected Button btn_facebookShare;

    @BindView(R.id.rl_invite)
    protected RelativeLayout rl_invite;

    @BindView(R.id.iv_home_invite)
    protected ImageView iv_invite;

    @BindView(R.id.btn_home_fb_invite)
    protected Button btn_facebookInvite;

    @BindView(R.id.view_home_fb_like)
    protected View v_like;

    @BindView(R.id.iv_home_like)
    protected ImageView iv_like;

    @BindView(R.id.btn_home_facebookLike)
    protected LikeView btn_like;

    @BindView(R.id.rl_follow)
    protected RelativeLayout rl_follow;

    @BindView(R.id.iv_home_follow)
    protected ImageView iv_follow;

    @BindView(R.id.btn_home_follow)
    protected Button btn_twitterFollow;

    /**
     * onPause and onDestroyView call this without a null check, so it must still be bound when
     * those callbacks run.
     */
    @BindView(R.id.adView)
    protected AdView banner;

    /**
     * Built in onAttach against this fragment, so its results arrive through this fragment's
     * onActivityResult.
     */
    private ShareDialog shareDialog;

    /**
     * Null until onAttach runs; it receives the results forwarded by onActivityResult and
     * dispatches them to the share callback registered in onAttach.
     */
    private CallbackManager callbackManager;

    @Override
    protected String getScreenName() {
        return "/homeScreen";
    }

    @Override
    protected String getCategory() {
        return "homeActivity";
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.home_home_fragment;
    }

    /**
     * The cast assumes the application object is Messenger; injection runs after super.onCreate
     * and before onCreateView, so adMobHelper is ready when loadAds needs it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((Messenger) getActivity().getApplication()).getDependencyComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A new manager and dialog are created on each attach, so a re-attached fragment registers
        // fresh callbacks rather than reusing old ones.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        trackEvent("shareSuccessful", "shareButton");
                    }

                    // Cancelling records no event; only success and error are tracked.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        trackEvent("shareUnsuccessful", "shareButton");
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // btn_like and banner are used right after this call, so the view returned here must
        // already have them bound.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        loadAds();

        btn_like.setLikeViewStyle(LikeView.Style.BUTTON);
        // The like target is the page object ID read from string resources.
        btn_like.setObjectIdAndType(getString(R.string.facebook_like_object), LikeView.ObjectType.PAGE);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Enlarges the like view by 30% and shifts it right by a fifth of v_like's declared layout
        // width. For example, a width of 250 px gives a left margin of 50 px. MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) gives 0 after integer division.
        btn_like.setScaleX(1.3f);
        btn_like.setScaleY(1.3f);
        int marginLeft = v_like.getLayoutParams().width / 5;
        // The cast requires btn_like's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_like.getLayoutParams();
        params.setMargins(marginLeft, 0, 0, 0);
        btn_like.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the callback manager, which routes share-dialog results to
        // the callback registered in onAttach.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //region lifecycle methods
    @Override
    public void onResume() {
        super.onResume();

        // Premium status for myID is read again on each resume. For a premium user the banner is
        // set to GONE; non-premium users see no change here.
        if (sharedPreferencesHelper.getIsPremiumUser(myID)) {
            if (banner != null) {
                banner.setVisibility(View.GONE);
                banner.resume();
            }
        }
    }

    @Override
    public void onPause() {
        banner.pause();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        banner.destroy();

        super.onDestroyView();
    }
    //endregion

    //region search
    @OnClick(R.id.rl_search)
    public void rlSearchClick() {
        goToSearch();
    }

    @OnClick(R.id.btn_home_search)
    public void btnSearchClick() {
        goToSearch();
    }

    /**
     * Shared by the tile and the button; records the click before opening SearchActivity with no
     * extras.
     */
    public void goToSearch() {
        trackEvent("click", "searchButton");

        final Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }
    //endregion

    //region random game
    @OnClick(R.id.rl_random_game)
    public void rlRandomGameClick() {
        goToRandomGame();
    }

    @OnClick(R.id.btn_home_random_game)
    public void btnRandomGameClick() {
        goToRandomGame();
    }

    /**
     * Opens QuickGameActivity with no extras; unlike the other handlers it records no event.
     */
    public void goToRandomGame() {
        final Intent intent = new Intent(getActivity(), QuickGameActivity.class);
        startActivity(intent);
    }
    //endregion

    //region profile
    @OnClick(R.id.rl_profile)
    public void rlProfileClick() {
        goToProfile();
    }

    @OnClick(R.id.btn_home_profile)
    public void btnProfileClick() {
        goToProfile();
    }

    /**
     * The cast requires the host activity to be HomeActivity; any other host throws
     * ClassCastException.
     */
    public void goToProfile() {
        trackEvent("click", "myProfileButton");

        ((HomeActivity) getActivity()).navigateToMyProfile();
    }
    //endregion

    //region invite
    @OnClick(R.id.btn_home_fb_invite)
    public void btnFbInviteClick() {
        inviteOnFB();
    }

    @OnClick(R.id.rl_invite)
    public void rlFbInviteClick() {
        inviteOnFB();
    }

    /**
     * The app link and preview image URL come from string resources. When canShow() is false
     * nothing happens and no event is recorded, so the click is tracked only when the dialog
     * actually opens.
     */
    private void inviteOnFB() {
        final String dynamicLinkUri = getString(R.string.facebook_invite_url);
        final String previewImageUrl = getResources().getString(R.string.app_launcher_image_url);

        if (AppInviteDialog.canShow()) {
            final AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(dynamicLinkUri)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show(getActivity(), content);

            trackEvent("click", "inviteButton");
        }
    }
    //endregion

    //region share
    @OnClick(R.id.rl_share)
    public void rlShareClick() {
        shareOnFB();
    }

    @OnClick(R.id.btn_home_fb_share)
    public void btnShareClick() {
        shareOnFB();
    }

    /**
     * Uses the dialog built in onAttach so the outcome reaches the registered callback. The click
     * event is recorded only when link content can be shown; the later success or error event
     * comes from that callback.
     */
    private void shareOnFB() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            final ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(getString(R.string.app_redirect_url)))
                    .build();

            shareDialog.show(linkContent);

            trackEvent("click", "shareButton");
        }
    }
    //endregion

    //region like
    @OnClick(R.id.btn_home_facebookLike)
    public void likeOnFB() {
        // Only records a click event; no other action is taken here.
        trackEvent("click", "likeButton");
    }
    //endregion

    //region follow
    @OnClick(R.id.rl_follow)
    public void rlFollowClick() {
        goToFollow();
    }

    @OnClick(R.id.btn_home_follow)
    public void btnFollowClick() {
        goToFollow();
    }

    /**
     * Same HomeActivity cast requirement as goToProfile; the click is recorded before the call.
     */
    public void goToFollow() {
        trackEvent("click", "twitterFollowButton");

        ((HomeActivity) getActivity()).followTwitter();
    }
    //endregion

    private void loadAds() {
        // Premium users get no ad request, so their banner stays empty. Everyone else gets the
        // AdRequest built by adMobHelper.
        if (!sharedPreferencesHelper.getIsPremiumUser(myID)) {
            final AdRequest adRequest = adMobHelper.getAdRequest();
            banner.loadAd(adRequest);
        }
    }
}
