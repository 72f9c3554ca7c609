/*
 * Shows a user's profile: name, picture, won-game count, age, country, about text and like
 * categories, inside a collapsing app bar. onCreate takes the user from the fragment arguments,
 * and onCreateView runs setupUI. setupUI fills every view, and through setUpLikes and
 * disableScrollingIfNeeded it decides which cards and the scroll area are visible. A newer profile
 * arrives as a UserProfileReceivedEvent, either through the EventBus subscriber or as a sticky
 * event checked in onStart. Both paths call updateProfile, which replaces the profile and reruns
 * setupUI, ending with the subclass's setupFAB.
 */
package com.belritia.messenger18.views.profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.R;
import com.belritia.messenger18.rest.JSON.Age;
import com.belritia.messenger18.rest.JSON.BookLikeJSON;
import com.belritia.messenger18.rest.JSON.GameLikeJSON;
import com.belritia.messenger18.rest.JSON.LikeValue;
import com.belritia.messenger18.rest.JSON.Likes;
import com.belritia.messenger18.rest.JSON.MovieLikesJSON;
import com.belritia.messenger18.rest.JSON.MusicLikeJSON;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.TelevisionLikeJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.busEvents.UserProfileReceivedEvent;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public abstract class ProfileFragment extends ContainsUserAdminActionsFragment {
    @BindView(R.id.tv_userName)
    protected TextView tv_userName;
    @BindView(R.id.cv_about)
    protected CardView cvAbout;
    @BindView(R.id.cv_likes)
    protected CardView cvLikes;
    @BindView(R.id.tv_age)
    protected TextView tvAge;
    @BindView(R.id.tv_country)
    protected TextView tvCountry;
    @BindView(R.id.tv_points)
    protected TextView tvPoints;
    @BindView(R.id.ll_info)
    protected LinearLayout llInToolbar;
    @BindView(R.id.iv_profilePicture)
    protected ImageView iv_profilePicture;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.root_view)
    protected CoordinatorLayout rootView;
    @BindView(R.id.appbar)
    protected AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_about)
    protected TextView tvAbout;
    @BindView(R.id.ll_nestedScrollViewFirstChild)
    protected LinearLayout llNscvFirstChild;
    @BindView(R.id.v_end)
    protected View vEnd;
    @BindView(R.id.nscv_data)
    protected NestedScrollView nscvData;
    @BindView(R.id.tv_musicLikes)
    protected TextView tvMusicLikes;
    @BindView(R.id.ll_musicLikeContainer)
    protected LinearLayout llMusicLikeContainer;
    @BindView(R.id.tv_televisionLikes)
    protected TextView tvTelevisionLikes;
    @BindView(R.id.ll_televisionLikeContainer)
    protected LinearLayout llTelevisionLikeContainer;
    @BindView(R.id.tv_bookLikes)
    protected TextView tvBookLikes;
    @BindView(R.id.ll_bookLikeContainer)
    protected LinearLayout llBookLikeContainer;
    @BindView(R.id.tv_movieLikes)
    protected TextView tvMovieLikes;
    @BindView(R.id.ll_movieLikeContainer)
    protected LinearLayout llMovieLikeContainer;
    @BindView(R.id.tv_gameLikes)
    protected TextView tvGameLikes;
    @BindView(R.id.ll_gameLikes)
    protected LinearLayout llGameLikes;

    /**
     * The view produced by the superclass's onCreateView, which this fragment's onCreateView also
     * returns.
     */
    protected View view;
    /**
     * Set only from the arguments in onCreate. setupUI and setUpLikes dereference it, so a user
     * must be in the arguments before onCreateView runs.
     */
    protected UserJSON userJSON;
    /**
     * True while the app bar is not fully collapsed: set true in setupUI and when the bar leaves
     * the collapsed state, and set false when it is fully collapsed.
     */
    protected boolean canColorStatusBar;

    /**
     * Localized gender labels, filled from string resources in onCreateView.
     */
    public String GENDER_MALE, GENDER_FEMALE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            // Read before super.onCreate, so userJSON is already set while the superclass's
            // onCreate runs. Missing arguments leave it null.
            userJSON = (UserJSON) Parcels.unwrap(data.getParcelable(ProfileActivity.USER_ARGS));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);

        // Resolved here because getString needs the fragment attached to a context, which is not
        // yet true when fields are initialized.
        GENDER_MALE = getString(R.string.gender_male);
        GENDER_FEMALE = getString(R.string.gender_female);


        // This needs the view that super.onCreateView produced, because setupUI writes into the
        // bound views.
        setupUI();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // check if we have an data package available
        UserProfileReceivedEvent lastProfileReceivedEvent = EventBus.getDefault().getStickyEvent(UserProfileReceivedEvent.class);
        // A profile posted as a sticky event before this fragment started is applied here.
        // handleProfileReceived then removes it, so it is applied only once.
        if (lastProfileReceivedEvent != null)
            handleProfileReceived(lastProfileReceivedEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The home item triggers back navigation, but the return value still comes from the
            // superclass, so this branch does not by itself mark the item handled.
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.iv_profilePicture)
    protected void handleProfilePictureClick() {
        // The gallery opens only when a profile exists and its picture URL passes the compliance
        // helper's URL check. The cast requires the host activity to be a ProfileActivity.
        if (userJSON != null && userJSON.getProfile() != null && GoogleBanCompliance.checkSafeImageUrl(userJSON.getProfile().getProfilePicture()))
            ((ProfileActivity) getActivity()).openSwipeGallery(userJSON.getProfile().getProfilePicture());
    }

    @OnClick(R.id.v_end)
    protected void dummyClick() {
        // consume the touch event so it doesn't fall on previous (back) activity
    }

    protected void setupUI() {
        // userJSON must be non-null here. A missing profile is replaced by an empty ProfileJSON,
        // so the getters below can still be called.
        ProfileJSON myProfile = userJSON.getProfile();

        if (myProfile == null) {
            myProfile = new ProfileJSON();
        }

        displayImage(iv_profilePicture, myProfile.getProfilePicture());

        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setSupportActionBar(toolbar);
        // The title is a single space while the bar is expanded. The offset listener swaps in the
        // display name only when the bar is fully collapsed.
        baseActivity.getSupportActionBar().setTitle(" ");
        baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tv_userName.setText(userJSON.getDisplayName());

        // The count defaults to 0 when the profile has no games record.
        int wonGames = 0;
        if (myProfile.getGames() != null)
            wonGames = myProfile.getGames().getWon();

        tvPoints.setText(String.valueOf(wonGames));

        // The text stays "?" unless an age of at least 14 is present. For example, an age of 13
        // shows "?" and an age of 20 shows "20".
        tvAge.setText("?");
        Age age = myProfile.getAge();
        if (age != null && age.getValue() >= 14) {
            /**
             * check if we have a set age
             * we accept only >= 14 values
             * check server validation!
             */
            tvAge.setText(String.valueOf(age.getValue()));
        }

        String countryName = null;
        String countryAlpha2 = myProfile.getLocation();
        // An empty location skips the lookup. An empty location, or a lookup that returns null or
        // empty text, leaves the country shown as "?".
        if (!TextUtils.isEmpty(countryAlpha2)) {
            countryName = appUtils.getCountryNameForAlpha2(countryAlpha2);
        }

        if (TextUtils.isEmpty(countryName)) {
            countryName = "?";
        }

        tvCountry.setText(countryName);

        String about = myProfile.getAbout();
        // The about card shows only for non-empty text; disableScrollingIfNeeded reads its
        // visibility later.
        if (about != null && !about.isEmpty()) {
            tvAbout.setText(about);
            cvAbout.setVisibility(View.VISIBLE);
        } else {
            cvAbout.setVisibility(View.GONE);
        }

        // Order matters: the about card and setUpLikes must set both cards' visibility before
        // disableScrollingIfNeeded reads them.
        setUpLikes();

        disableScrollingIfNeeded();

        // Reset to true for the expanded state, matching what the offset listener does when the
        // bar leaves the collapsed state.
        canColorStatusBar = true;
        baseActivity.setStatusBarColor(R.color.transparent);

        setupFAB();
    }

    private void setUpLikes() {
        ProfileJSON profile = userJSON.getProfile();
        // If there is no profile, no likes object, or likes without a value, the whole likes card
        // is hidden.
        Likes likes = profile != null ? profile.getLikes() : null;

        if (likes != null && likes.getValue() != null) {

            LikeValue likeValue = likes.getValue();
            List<MusicLikeJSON> musicLikeJSONList = likeValue.getMusic();
            // Each category list must be non-null, since size() is called on it directly. A
            // non-empty list shows its container and text, with entries joined by newlines; an
            // empty list hides both.
            if (musicLikeJSONList.size() > 0) {
                llMusicLikeContainer.setVisibility(View.VISIBLE);
                tvMusicLikes.setVisibility(View.VISIBLE);
                tvMusicLikes.setText(likeValue.musicToString("\n"));
            } else {
                llMusicLikeContainer.setVisibility(View.GONE);
                tvMusicLikes.setVisibility(View.GONE);
            }

            List<TelevisionLikeJSON> televisionLikeJSONList = likeValue.getTelevision();
            if (televisionLikeJSONList.size() > 0) {
                llTelevisionLikeContainer.setVisibility(View.VISIBLE);
                tvTelevisionLikes.setVisibility(View.VISIBLE);
                tvTelevisionLikes.setText(likeValue.televisionToString("\n"));
            } else {
                llTelevisionLikeContainer.setVisibility(View.GONE);
                tvTelevisionLikes.setVisibility(View.GONE);
            }

            List<BookLikeJSON> bookLikeJSONList = likeValue.getBooks();
            if (bookLikeJSONList.size() > 0) {
                llBookLikeContainer.setVisibility(View.VISIBLE);
                tvBookLikes.setVisibility(View.VISIBLE);
                tvBookLikes.setText(likeValue.bookToString("\n"));
            } else {
                llBookLikeContainer.setVisibility(View.GONE);
                tvBookLikes.setVisibility(View.GONE);
            }

            List<MovieLikesJSON> movieLikesJSONList = likeValue.getMovies();
            if (movieLikesJSONList.size() > 0) {
                llMovieLikeContainer.setVisibility(View.VISIBLE);
                tvMovieLikes.setVisibility(View.VISIBLE);
                tvMovieLikes.setText(likeValue.moveToString("\n"));
            } else {
                llMovieLikeContainer.setVisibility(View.GONE);
                tvMovieLikes.setVisibility(View.GONE);
            }

            List<GameLikeJSON> gameLikeJSONList = likeValue.getGames();
            if (gameLikeJSONList.size() > 0) {
                llGameLikes.setVisibility(View.VISIBLE);
                tvGameLikes.setVisibility(View.VISIBLE);
                tvGameLikes.setText(likeValue.gamesToString("\n"));
            } else {
                llGameLikes.setVisibility(View.GONE);
                tvGameLikes.setVisibility(View.GONE);
            }

            // The card stays visible if any category has entries. For example, one music like and
            // nothing else shows the card with only the music section.
            if (musicLikeJSONList.size() == 0 && televisionLikeJSONList.size() == 0 && bookLikeJSONList.size() == 0 && movieLikesJSONList.size() == 0 && gameLikeJSONList.size() == 0) {
                cvLikes.setVisibility(View.GONE);
            } else {
                cvLikes.setVisibility(View.VISIBLE);
            }
        } else {
            cvLikes.setVisibility(View.GONE);
        }
    }

    private void disableScrollingIfNeeded() {
        // With both cards gone there is nothing to scroll. A new Behavior whose drag callback
        // refuses every drag is installed on the app bar, and the scroll view is hidden.
        if (cvAbout.getVisibility() == View.GONE && cvLikes.getVisibility() == View.GONE) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            params.setBehavior(behavior);

            nscvData.setVisibility(View.GONE);
        } else {
            nscvData.setVisibility(View.VISIBLE);
            // Otherwise, the drag callback of an existing AppBarLayout.Behavior is cleared. This
            // undoes a refusing callback installed by an earlier setupUI run, so the bar can be
            // dragged again.
            CoordinatorLayout.Behavior appbarBehavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
            if (appbarBehavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) appbarBehavior).setDragCallback(null);
            }
            // The listener shows the display name as the toolbar title only while the app bar is
            // fully collapsed.
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                int scrollRange = -1;
                boolean isShow = false;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The total scroll range is read on the first callback and then kept.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    // verticalOffset runs from 0 (expanded) down to minus the range. With a range
                    // of 300, an offset of -300 gives 0 here and shows the name; a later offset of
                    // -120 resets the title to a space.
                    if (scrollRange + verticalOffset == 0) {
                        collapsingToolbarLayout.setTitle(userJSON.getDisplayName());
                        isShow = true;

                        canColorStatusBar = false;
                    } else if (isShow) {
                        collapsingToolbarLayout.setTitle(" ");
                        isShow = false;

                        canColorStatusBar = true;
                    }
                }
            });
        }
    }

    public void updateProfile(ProfileJSON myProfile) {
        // Ignored when no user was passed in. Otherwise the profile is replaced and every view is
        // filled again.
        if (userJSON != null) {
            userJSON.setProfile(myProfile);
            setupUI();
        }
    }

    private void displayImage(ImageView iv, String imageUrl) {
        // The image is loaded through the compliance helper, with avatar_blank passed as the
        // default drawable.
        GoogleBanCompliance.displayImage(getContext(), iv, imageUrl, R.drawable.avatar_blank);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProfileReceived(UserProfileReceivedEvent userProfileReceivedEvent) {
        if (userJSON != null) {
            // A present last-updated value is stored on the user in string form as its
            // last-modified value.
            if (userProfileReceivedEvent.getLastUpdated() != null)
                userJSON.setLastModified(userProfileReceivedEvent.getLastUpdated().toString());

            updateProfile(userProfileReceivedEvent.getProfile());
            // Removing the sticky event stops onStart from applying the same profile again on a
            // later start. When userJSON is null, the event is left in place.
            EventBus.getDefault().removeStickyEvent(userProfileReceivedEvent);
        }
    }

    /**
     * Called at the end of every setupUI run, so an implementation runs again on each profile
     * update.
     */
    protected abstract void setupFAB();
}
