/*
 * Hosts the profile of a user who sent a contact request and carries out confirming or rejecting
 * it. The user is unwrapped in initProfileFragment and kept for every later call, so
 * confirmRequest, deleteRequest and getReturnIntent rely on the fragment having been created
 * first. Confirming sends a socket task and finishes. Rejecting deletes the local contact first
 * and only then notifies the server and finishes. For the quick-game caller, each outcome also
 * sets a result carrying confirmedRequest.
 */
package com.belritia.messenger18.views.profile.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.ConfirmFriendRequestTask;
import com.belritia.messenger18.sockets.socketTasks.DeleteContactTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.profile.ProfileActivity;
import com.belritia.messenger18.views.profile.ProfileActivityValidator;
import com.belritia.messenger18.views.profile.ProfileFragment;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;
import com.belritia.messenger18.views.profile.contact.validators.ContactRequestProfileActivityValidator;
import com.joshdholtz.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class ContactRequestProfileActivity extends ProfileActivity {

    /**
     * Tag value logged when the local contact row could not be removed.
     */
    private static final String TAG_VALUE_LOCAL_DB_CANT_DELETE = "local db cant delete";
    /**
     * Stays false until confirmRequest, so a rejection reports false to the quick game.
     */
    private boolean confirmedRequest;
    private UserJSON userJSON;

    @Override
    protected String getActivityName() {
        return "CONTACT_REQUEST_PROFILE_CONTAINER";
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int minBackgroundedTimeLimit) {

    }

    /**
     * Injected in onCreate after super.onCreate returns, so it is null during the base setup.
     */
    @Inject
    ContactApi contactApi;

    @Override
    protected boolean isHandlingAContact() {
        return true;
    }

    @Override
    protected void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction action, String uid, String displayName, String extra) {

    }

    @Override
    protected boolean shouldSetResult(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        return isCalledByQuickGame();
    }

    @Override
    protected Intent getReturnIntent(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        Intent intent;
        // Quick game receives the user's uid and display name, plus TYPE_REPORTED_USER only for
        // REPORT; DELETE and other actions carry no eventType. Other callers go back to
        // HomeActivity's contacts, reusing an existing instance.
        if (isCalledByQuickGame()) {
            intent = new Intent();
            intent.putExtra("uid", userJSON.getUid());
            intent.putExtra("displayName", userJSON.getDisplayName());
            if (adminAction == ContainsUserAdminActionsFragment.AdminAction.REPORT) {
                intent.putExtra("eventType", UserEvent.TYPE_REPORTED_USER);
            }
        } else {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("navigate to contacts" ,true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    @Override
    protected int getResultCode(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        return Activity.RESULT_OK;
    }

    @Override
    protected ProfileActivityValidator setContainerValidator() {
        return new ContactRequestProfileActivityValidator();
    }

    @Override
    protected ProfileFragment initProfileFragment(Intent intent) {
        userJSON = Parcels.unwrap(intent.getExtras().getParcelable("user"));
        return ContactRequestProfileFragment.newInstance(userJSON);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ((Messenger) getApplication()).getDependencyComponent().inject(this);
    }

    /**
     * Sets an OK result with the confirmedRequest flag without finishing; the callers finish
     * afterwards.
     */
    private void returnToRandomGame() {
        Intent intent = new Intent();
        intent.putExtra("confirmedRequest", confirmedRequest);
        setResult(Activity.RESULT_OK, intent);
    }

    public void confirmRequest() {
        // Sends the confirmation as a socket task for this user's uid, then shows the
        // added-to-contacts toast with the display name.
        SocketManager.getInstance(this).executeSocketTask(uri, new ConfirmFriendRequestTask((Messenger) getApplication(), uri, userJSON.getUid()));
        Toast.makeText(this, String.format(getString(R.string.search_addedToContacts), userJSON.getDisplayName()), Toast.LENGTH_LONG).show();
        // Set before returnToRandomGame so that the result reports true.
        confirmedRequest = true;
        if (isCalledByQuickGame()) {
            returnToRandomGame();
        }
        finish();
    }

    public void deleteRequest() {
        Contact contact = databaseHelper.getContactByUid(userJSON.getUid(), myAccountID);
        // The server is told of the rejection only after the local delete succeeds. On failure the
        // screen stays open, and only a Sentry error carrying the user's uid is logged.
        if (contactApi.deleteContact(contact)) {
            SocketManager.getInstance(this).executeSocketTask(uri, new DeleteContactTask(uri, userJSON.getUid()));
            Toast.makeText(this, String.format(getString(R.string.contacts_rejected),
                    userJSON.getDisplayName()), Toast.LENGTH_LONG).show();

            if (isCalledByQuickGame()) {
                returnToRandomGame();
            }
            finish();
        } else {
            Map<String, String> extras = new HashMap<>();
            extras.put("contact userID", userJSON.getUid());
            SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, extras, "cause",
                    TAG_VALUE_LOCAL_DB_CANT_DELETE, true);
        }
    }

}
