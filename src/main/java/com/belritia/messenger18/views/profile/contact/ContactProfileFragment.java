/*
 * Profile fragment for an existing contact that adds a speed-dial button with chat, play and more
 * items. Chat and play call into the hosting ContactProfileActivity, so the fragment must be
 * hosted by that class; more opens the admin menu. While the dial is open the status bar takes the
 * mask colour when canColorStatusBar allows it, and it turns transparent on close.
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
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.ProfileFragment;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import org.parceler.Parcels;

public class ContactProfileFragment extends ProfileFragment {

    /**
     * Speed-dial button, bound by the contact binding class on top of the base profile views.
     */
    @BindView(R.id.fab_options)
    protected FabSpeedDial fabOptions;

    @Override
    protected String getScreenName() {
        return "/contactProfileScreen";
    }

    @Override
    protected String getCategory() {
        return "contactProfileActivity";
    }

    @Override
    @LayoutRes
    protected int getContentView() {return R.layout.profile_contact_fragment;}

    /**
     * Admin actions offered for a contact: report and delete.
     */
    @Override
    protected ContainsUserAdminActionsFragment.AdminAction[] setAdminActions() {
        return new ContainsUserAdminActionsFragment.AdminAction[] {ContainsUserAdminActionsFragment.AdminAction.REPORT,
                ContainsUserAdminActionsFragment.AdminAction.DELETE};
    }

    @Override
    protected void setupFAB() {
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
                // The dial is closed first for every item, including unknown ones.
                fabOptions.closeMenu();
                switch (menuItem.getItemId()) {
                    case R.id.item_chat:
                        trackEvent("clickChat", "chatButton");
                        ((ContactProfileActivity) getActivity()).navigateToChatContainer(false);
                        break;
                    case R.id.item_play:
                        trackEvent("clickPlay", "playButton");
                        ((ContactProfileActivity) getActivity()).navigateToChatContainer(true);
                        break;
                    case R.id.item_more:
                        openAdminMenu(userJSON.getDisplayName(), userJSON);
                        fabOptions.closeMenu();
                        break;
                    default:
                        // Returning false tells the adapter the item was not handled.
                        return false;
                }
                return true;
            }

            @Override
            public void onMenuClosed() {
                ((BaseActivity) getActivity()).setStatusBarColor(R.color.transparent);
                super.onMenuClosed();
            }
        });
    }


    /**
     * With a null user no arguments bundle is set at all; otherwise the user is Parceler-wrapped
     * under "user".
     */
    public static ContactProfileFragment newInstance(UserJSON userJSON) {
        Bundle args;
        ContactProfileFragment fragment = new ContactProfileFragment();
        if (userJSON != null) {
            args = new Bundle();
            Parcelable wrappedUser = Parcels.wrap(userJSON);
            args.putParcelable("user", wrappedUser);
            fragment.setArguments(args);
        }
        return fragment;
    }
}
