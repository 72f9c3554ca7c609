/*
 * Builds the profile screen for another user, with a speed-dial FAB and an admin menu limited to
 * REPORT. newInstance packs the user and the random-game flag into the fragment arguments, and
 * onCreate reads the flag back. sendFriendRequest uses the flag to choose the tracking label, then
 * posts a type-0 UserEvent on the default EventBus, which UserProfileActivity turns into a socket
 * friend request.
 */
package com.belritia.messenger18.views.profile.user;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.design.internal.NavigationMenu;
import android.view.MenuItem;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.ProfileFragment;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Fragment shows a user's profile and a FAB that provides access to the relevant actions:
 * sending a friend request and opening the admin menu.
 */
public class UserProfileFragment extends ProfileFragment {

    @BindView(R.id.fab_options) protected FabSpeedDial fabOptions;

    /**
     * Stays false unless the arguments carry the flag. It only changes which tracking label a
     * friend request records.
     */
    private boolean isRandomGame;

    @Override
    protected String getScreenName() {
        return "/userProfileScreen";
    }

    @Override
    protected String getCategory() {
        return "contactSearchProfileActivity";
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.profile_user_fragment;
    }


    @Override
    protected ContainsUserAdminActionsFragment.AdminAction[] setAdminActions() {
        return new ContainsUserAdminActionsFragment.AdminAction[]{ContainsUserAdminActionsFragment.AdminAction.REPORT};
    }

    @Override
    protected void setupFAB() {
        fabOptions.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onPrepareMenu(NavigationMenu navigationMenu) {
                //Here we can customize status bar
                if (canColorStatusBar) {
                    ((BaseActivity) getActivity()).setStatusBarColor(R.color.fab_mask);
                }

                return super.onPrepareMenu(navigationMenu);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {

                // Known items close the menu and return true as handled. Any other id returns
                // false.
                switch (menuItem.getItemId()) {

                    case R.id.item_addUser:
                        sendFriendRequest();
                        fabOptions.closeMenu();
                        return true;

                    case R.id.item_more:
                        // Both values come from the inherited userJSON: its display name and the
                        // user itself.
                        openAdminMenu(userJSON.getDisplayName(), userJSON);
                        fabOptions.closeMenu();
                        return true;

                    default:
                        return false;
                }
            }

            @Override
            public void onMenuClosed() {

                //Here we can customize status bar
                ((BaseActivity) getActivity()).setStatusBarColor(R.color.transparent);

                super.onMenuClosed();
            }
        });
    }

    public static UserProfileFragment newInstance(UserJSON userJSON, boolean isRandom) {
        UserProfileFragment searchProfileFragment = new UserProfileFragment();

        // With a null user no arguments are set at all, so onCreate finds null args and
        // isRandomGame stays false.
        if (userJSON != null) {
            Bundle args = new Bundle();
            Parcelable parcelable = Parcels.wrap(userJSON);
            args.putParcelable("user", parcelable);
            args.putBoolean(UserProfileActivity.IS_RANDOM_GAME_ARGS, isRandom);
            searchProfileFragment.setArguments(args);
        }
        return searchProfileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            isRandomGame = args.getBoolean(UserProfileActivity.IS_RANDOM_GAME_ARGS, false);
        }
    }


    // Actions
    public void sendFriendRequest() {
        // When handleConnectionCheck returns false, nothing is tracked and no event is posted.
        if (handleConnectionCheck()) {
            if (isRandomGame) {
                trackEvent("addFriendClick", "profileRandomGame");
            } else {
                trackEvent("addFriendClick", "addFriendButton");
            }

            // Type 0 is the value UserProfileActivity.handleUserEvent treats as a friend request.
            EventBus.getDefault().post(new UserEvent(0, userJSON));
        }
    }
}
