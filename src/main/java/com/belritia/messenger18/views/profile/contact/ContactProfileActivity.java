/*
 * Hosts the profile screen of an existing contact and decides where control goes when the user
 * acts on it. The fragment is built from a Parceler-wrapped "user" extra, and the contact cid is
 * read once the base onCreate has finished. Chat and quick-game callers get an intent back as the
 * result; other callers are sent on to chat or home directly.
 */
package com.belritia.messenger18.views.profile.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.profile.ProfileActivity;
import com.belritia.messenger18.views.profile.ProfileActivityValidator;
import com.belritia.messenger18.views.profile.ProfileFragment;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;
import com.belritia.messenger18.views.profile.contact.validators.ContactProfileActivityValidator;

import org.parceler.Parcels;

public class ContactProfileActivity extends ProfileActivity {

    /**
     * Intent extra key for the contact cid, which navigateToChatContainer forwards to
     * ChatActivity.
     */
    public static final String CONTACT_CID_ARGS = "contact_cid";

    private String contactCid;

    @Override
    protected String getActivityName() {
        return "CONTACT_PROFILE_CONTAINER";
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int minBackgroundedTimeLimit) {

    }

    @Override
    protected boolean isHandlingAContact() {
        return true;
    }

    @Override
    protected void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction action, String uid, String displayName, String extra) {

    }

    @Override
    protected boolean shouldSetResult(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        // A result is set only for the quick-game caller, matching the target-less intent built
        // below.
        return isCalledByQuickGame();
    }

    @Override
    protected Intent getReturnIntent(ContainsUserAdminActionsFragment.AdminAction adminAction) {
        Intent intent;
        // Quick game gets a bare intent whose eventType is TYPE_REPORTED_USER for REPORT,
        // TYPE_DELETE_CONTACT for DELETE, and absent otherwise. Other callers return to
        // HomeActivity's contacts, and CLEAR_TOP with SINGLE_TOP reuses an existing home instance.
        if (isCalledByQuickGame()) {
            intent = new Intent();
            if (adminAction == ContainsUserAdminActionsFragment.AdminAction.REPORT) {
                intent.putExtra("eventType", UserEvent.TYPE_REPORTED_USER);
            } else if (adminAction == ContainsUserAdminActionsFragment.AdminAction.DELETE) {
                intent.putExtra("eventType", UserEvent.TYPE_DELETE_CONTACT);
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
        return new ContactProfileActivityValidator();
    }

    @Override
    protected ProfileFragment initProfileFragment(Intent intent) {
        // Requires the start intent to carry extras with a Parceler-wrapped "user", which seeds
        // the fragment.
        UserJSON user = Parcels.unwrap(intent.getExtras().getParcelable("user"));
        return ContactProfileFragment.newInstance(user);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The cid is read only when the base setup left the state valid.
        if (isValidState) {
            contactCid = getIntent().getExtras().getString(CONTACT_CID_ARGS);
        }
    }

    private boolean isCalledByChat() {
        return getCallingActivity() != null && getCallingActivity().getClassName().equals(ChatActivity.class
                .getCanonicalName());
    }

    /**
     * Builds a ChatActivity intent for the cid that opens the game picker when navigateToQuickGame
     * is true and the chat otherwise. Chat and quick-game callers receive it as the result instead
     * of a new activity, and the screen always finishes.
     */
    void navigateToChatContainer(boolean navigateToQuickGame) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("contact cid", contactCid);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (navigateToQuickGame) {
            intent.putExtra("select game", true);
        } else {
            intent.putExtra("select chat", true);
        }
        if (isCalledByQuickGame()) {
            intent.putExtra("eventType", UserEvent.TYPE_OPEN_CHAT);
        }
        if (isCalledByChat() || isCalledByQuickGame()) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }
}
