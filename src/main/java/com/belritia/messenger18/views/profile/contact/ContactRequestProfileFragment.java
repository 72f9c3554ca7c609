/*
 * Shows the profile of a user who sent a contact request and lets the viewer confirm, decline or
 * report it through a speed-dial floating button. newInstance wraps the user into the arguments
 * under "user". userJSON, notificationBuilder, trackEvent and handleConnectionCheck are inherited
 * from ProfileFragment. Each menu selection passes a connection check and then reaches a handler,
 * which clears the request notification and records an event. The handler then hands the actual
 * confirm or delete to the host, so the fragment must be attached to a
 * ContactRequestProfileActivity.
 */
package com.belritia.messenger18.views.profile.contact;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.design.internal.NavigationMenu;
import android.view.MenuItem;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.ProfileFragment;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class ContactRequestProfileFragment extends ProfileFragment {
    private static final String TAG_VALUE_LOCAL_DB_CANT_DELETE = "local db cant delete";

    @BindView(R.id.fab_options)
    protected FabSpeedDial fabOptions;

    @Override
    protected String getScreenName() {
        return "/contactRequestProfileScreen";
    }

    @Override
    protected String getCategory() {
        return "contactRequestProfileActivity";
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.profile_contact_request_fragment;
    }

    @Override
    protected ContainsUserAdminActionsFragment.AdminAction[] setAdminActions() {
        // A pending request offers only the report action in its admin menu.
        return new ContainsUserAdminActionsFragment.AdminAction[]{ContainsUserAdminActionsFragment.AdminAction.REPORT};
    }

    @Override
    protected void setupFAB() {
        // Besides dispatching items, the listener switches the status bar to the mask color while
        // the menu opens, if canColorStatusBar allows it. It sets the bar back to transparent when
        // the menu closes.
        fabOptions.setMenuListener(new SimpleMenuListenerAdapter() {

            @Override
            public boolean onPrepareMenu(NavigationMenu navigationMenu) {
                if (canColorStatusBar) {
                    ((BaseActivity) getActivity()).setStatusBarColor(R.color.fab_mask);
                }
                return super.onPrepareMenu(navigationMenu);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {

                // When the connection check fails, no action runs and false is returned, so the
                // menu stays as it is.
                if (handleConnectionCheck()) {
                    switch (menuItem.getItemId()) {
                        case R.id.item_confrim:
                            handleConfirmRequestClick();
                            break;
                        case R.id.item_delete:
                            handleDeleteRequestClick();
                            break;
                        case R.id.item_more:
                            openAdminMenu(userJSON.getDisplayName(), userJSON);
                            fabOptions.closeMenu();
                            break;
                        default:
                            // An unknown item returns false without closing the menu.
                            return false;
                    }
                    // Reached after each of the three handled items, so the menu closes once the
                    // action has started. For the more item it was already closed above.
                    fabOptions.closeMenu();
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuClosed() {
                ((BaseActivity) getActivity()).setStatusBarColor(R.color.transparent);
                super.onMenuClosed();
            }


        });
    }

    /**
     * @param userJSON user, whose contact details will load
     * @return new fragment with the user wrapped in its arguments
     */
    public static ContactRequestProfileFragment newInstance(UserJSON userJSON) {
        ContactRequestProfileFragment acceptContactProfileFragment = new ContactRequestProfileFragment();

        if (userJSON != null) {
            Bundle args = new Bundle();
            // Parceler wraps the UserJSON so it fits in the Bundle. Reading it back needs
            // Parcels.unwrap on the same "user" key.
            Parcelable wrappedUser = Parcels.wrap(userJSON);
            args.putParcelable("user", wrappedUser);
            acceptContactProfileFragment.setArguments(args);
        }
        return acceptContactProfileFragment;
    }

    /**
     * Decline action: clears the request notification, tracks the event and deletes the request.
     */
    public void handleDeleteRequestClick() {
        try {
            // The notification is cleared and the event tracked before deleteRequest is called, so
            // if deleteRequest fails, both have already happened.
            notificationBuilder.clearRequestNotificationForContact(getContext(), userJSON.getUid());
            trackEvent("clickRejectContact", "Contact");

            ((ContactRequestProfileActivity) getActivity()).deleteRequest();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends up here, including a null userJSON or a host that is not
            // ContactRequestProfileActivity. The extras mark a missing user or id with "_NULL"
            // before the exception is logged.
            Map<String, String> extras = new HashMap<>();

            if (userJSON == null) {
                extras.put("contact user", "_NULL");
            } else {
                extras.put("contact userID",
                        userJSON.getUid() == null ? "_NULL" : userJSON.getUid());
            }

            SentryHelper.logException(getClass().getName(), e, extras, "cause", "unknown");
        }
    }

    /**
     * Accept action: clears the request notification, tracks the event and confirms the request.
     */
    public void handleConfirmRequestClick() {
        try {
            // Runs in the same order as the delete handler, but failures are only printed and are
            // not logged with extras.
            notificationBuilder.clearRequestNotificationForContact(getContext(), userJSON.getUid());
            trackEvent("clickAcceptContact", "Contact");

            ((ContactRequestProfileActivity) getActivity()).confirmRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
