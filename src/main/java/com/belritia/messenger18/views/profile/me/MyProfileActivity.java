/*
 * Shows the signed-in user's own profile through the shared ProfileActivity flow, with no admin
 * actions and no result. The fragment's edit button calls navigateToEditProfile, which starts
 * EditProfileActivity with request code 7. When that screen returns RESULT_OK, onActivityResult
 * reloads userMe from the database and posts a sticky UserProfileReceivedEvent that carries the
 * new profile.
 */
package com.belritia.messenger18.views.profile.me;

import android.app.Activity;
import android.content.Intent;

import com.belritia.messenger18.sockets.busEvents.UserProfileReceivedEvent;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.ProfileActivity;
import com.belritia.messenger18.views.profile.ProfileActivityValidator;
import com.belritia.messenger18.views.profile.ProfileFragment;
import com.belritia.messenger18.views.profile.me.validators.MyProfileActivityValidator;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MyProfileActivity extends ProfileActivity {

    /**
     * Request code that links onActivityResult to the edit screen; other codes fall through the
     * switch untouched.
     */
    private static final int EDIT_PROFILE_REQ_CODE = 7;

    @Override
    protected String getActivityName() {
        return "PROFILE_CONTAINER";
    }

    @Override
    protected void clearUiResources() {}

    @Override
    protected void clearMemoryResources(int level) {}

    @Override
    protected boolean isHandlingAContact() {
        return false;
    }

    @Override
    protected void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction action, String uid, String userName, String extra) {

    }

    /**
     * The own profile never sets a result for admin actions; the null intent and 0 code below go
     * with this.
     */
    @Override
    protected boolean shouldSetResult(ContainsUserAdminActionsFragment.AdminAction action) {
        return false;
    }

    @Override
    protected Intent getReturnIntent(ContainsUserAdminActionsFragment.AdminAction action) {
        return null;
    }

    @Override
    protected int getResultCode(ContainsUserAdminActionsFragment.AdminAction action) {
        return 0;
    }

    @Override
    protected ProfileActivityValidator setContainerValidator() {
        return new MyProfileActivityValidator();
    }

    @Override
    protected ProfileFragment initProfileFragment(Intent intent) {
        // The fragment is built from a UserJSON snapshot of userMe; later changes are announced by
        // the sticky event in onActivityResult instead of rebuilding the fragment.
        return MyProfileFragment.newInstance(userMe.convertToUserJSON());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_PROFILE_REQ_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        //reload own profile
                        userMe = databaseHelper.getUserById(myID);
                        // A sticky post keeps the latest event, so a subscriber that registers
                        // afterwards still gets it; any failure is only printed, and the old state
                        // is kept.
                        EventBus.getDefault().postSticky(new UserProfileReceivedEvent(myID, userMe.getProfileJSON(), new Date()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected boolean isCalledByQuickGame() {
        return false;
    }

    public void navigateToEditProfile() {
        Intent intent = new Intent(MyProfileActivity.this, EditProfileActivity.class);
        startActivityForResult(intent, EDIT_PROFILE_REQ_CODE);
    }
}
