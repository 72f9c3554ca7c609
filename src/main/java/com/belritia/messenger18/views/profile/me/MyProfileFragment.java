/*
 * Profile fragment for the user's own profile: it offers no admin actions and adds a floating edit
 * button that hands off to the host MyProfileActivity. newInstance wraps the given UserJSON with
 * Parceler under the "user" argument key; a null user leaves the fragment without arguments.
 */
package com.belritia.messenger18.views.profile.me;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.ProfileFragment;

import org.parceler.Parcels;

public class MyProfileFragment extends ProfileFragment {

    @BindView(R.id.fab_edit)
    protected FloatingActionButton fabEdit;

    @Override
    protected String getScreenName() {
        return "/myProfileScreen";
    }

    @Override
    protected String getCategory() {
        return "myProfileActivity";
    }

    @Override
    protected @LayoutRes int getContentView() {
        return R.layout.profile_myprofile_fragment;
    }

    @Override
    protected ContainsUserAdminActionsFragment.AdminAction[] setAdminActions() {
        // An empty array means no admin actions are offered for one's own profile.
        return new ContainsUserAdminActionsFragment.AdminAction[0];
    }

    @Override
    protected void setupFAB() {
        // The cast requires the host to be MyProfileActivity; any other host throws
        // ClassCastException when the button is tapped.
        fabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyProfileActivity) getActivity()).navigateToEditProfile();
            }
        });
    }

    public static MyProfileFragment newInstance(UserJSON userJSON) {
        MyProfileFragment profileFragment = new MyProfileFragment();
        if (userJSON != null) {
            Bundle args = new Bundle();
            Parcelable wrappedUser = Parcels.wrap(userJSON);
            args.putParcelable("user", wrappedUser);
            profileFragment.setArguments(args);
        }
        return profileFragment;
    }

}
