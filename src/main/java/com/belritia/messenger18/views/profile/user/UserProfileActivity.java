/*
 * Shows another user's profile by plugging user-specific parts into ProfileActivity: a validator,
 * a fragment built from the intent's parcelled user, and the result returned after admin actions.
 * UserEvents arrive on the main thread through the event bus. A friend request (type 0) is handled
 * here by queuing a socket task and finishing with an eventType 0 result. Every other event goes
 * to the superclass. The userJSON field is filled only by handleUserEvent, so getReturnIntent
 * needs an event to have arrived first.
 */
package com.belritia.messenger18.views.profile.user;

import android.content.Intent;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendFriendRequestTask;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.ProfileActivity;
import com.belritia.messenger18.views.profile.ProfileActivityValidator;
import com.belritia.messenger18.views.profile.ProfileFragment;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;
import com.belritia.messenger18.views.profile.user.validators.UserProfileActivityValidator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class UserProfileActivity extends ProfileActivity {

    public static final String IS_RANDOM_GAME_ARGS = "isRandomGame";
    /**
     * Holds the user from the most recent UserEvent. getReturnIntent reads it to fill uid and
     * displayName.
     */
    private UserJSON userJSON;

    @Override
    protected String getActivityName() {
        return "USER_PROFILE_CONTAINER";
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int level) {

    }

    @Override
    protected boolean isHandlingAContact() {
        return false;
    }

    @Override
    protected void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction adminAction, String uid, String displayName, String chatId) {

    }

    @Override
    protected boolean shouldSetResult(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        return true;
    }

    /**
     * The result always carries eventType 5, whatever the admin action, while a friend request
     * from addContact carries eventType 0.
     */
    @Override
    protected Intent getReturnIntent(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("uid", userJSON.getUid());
        resultIntent.putExtra("displayName", userJSON.getDisplayName());
        resultIntent.putExtra("eventType", 5);

        return resultIntent;
    }

    @Override
    protected int getResultCode(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        return RESULT_OK;
    }

    @Override
    protected ProfileActivityValidator setContainerValidator() {
        return new UserProfileActivityValidator();
    }

    @Override
    protected ProfileFragment initProfileFragment(Intent intent) {
        // Reads the "user" parcel and the random-game flag, the keys UserProfileActivityValidator
        // requires. The flag falls back to false if absent.
        UserJSON userJSON = Parcels.unwrap(intent.getExtras().getParcelable("user"));
        boolean isRandom = intent.getBooleanExtra(IS_RANDOM_GAME_ARGS, false);

        return UserProfileFragment.newInstance(userJSON, isRandom);
    }

    private void addContact(UserJSON userJSON) {
        // Queues the friend request on the socket manager first. The caller then gets the user's
        // uid and name with eventType 0 before this screen closes.
        SocketManager.getInstance(getApplicationContext())
                .executeSocketTask(uri, new SendFriendRequestTask((Messenger) getApplicationContext(), uri, userJSON));

        Intent resultIntent = new Intent();
        resultIntent.putExtra("uid", userJSON.getUid());
        resultIntent.putExtra("displayName", userJSON.getDisplayName());
        resultIntent.putExtra("eventType", 0);

        setResult(RESULT_OK, resultIntent);
        finish();
    }


    //          Event  Bus

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserEvent(UserEvent event) {
        // Stored before branching so the value is available to getReturnIntent when the superclass
        // handles the event.
        userJSON = event.getUserJSON();

        // Event type 0 is a friend request
        if (event.getEventType() == 0) {
            addContact(userJSON);
        } else {
            super.handleUserEvent(event);
        }
    }
}
