/*
 * Turns contact data from ContactJSON or UserJSON into stored Contact and User rows and reports
 * the outcome as ContactInfo flags. createOrUpdateContact either refreshes lastUpdated on a known
 * contact or inserts a new contact together with its user. For a new contact it then shows a
 * notification or, on the home screen, posts a pending event instead. confirmFriendRequest sets
 * the relation to FRIENDS and announces the change on the EventBus.
 */
package com.belritia.messenger18.apis.contacts;

import android.content.Context;
import android.text.TextUtils;

import com.belritia.messenger18.apis.contacts.busEvents.ContactEvent;
import com.belritia.messenger18.apis.contacts.exceptions.ContactDoesNotExistException;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.utils.notifications.NotificationHelper;
import com.belritia.messenger18.utils.notifications.busEvents.ContactNotificationPendingEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactApi {
    private SharedPreferencesHelper sharedPreferencesHelper;
    private DatabaseHelper databaseHelper;
    private NotificationBuilder notificationBuilder;


    public ContactApi(SharedPreferencesHelper sharedPreferencesHelper, DatabaseHelper databaseHelper, NotificationBuilder notificationBuilder) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.databaseHelper = databaseHelper;
        this.notificationBuilder = notificationBuilder;
    }

    /**
     * Returns true only when Contact.shouldUpdate says so; in that case it stores the received
     * date, or the current time if that date is null, and updates the row.
     */
    private boolean checkIfWeNeedToAskForContactProfile (Contact contact, Date receivedContactLastUpdated){
        //profile needs update
        boolean profileUpdateRequested = false;

        if (contact.shouldUpdate(receivedContactLastUpdated)){
            profileUpdateRequested = true;
            contact.setLastUpdated(receivedContactLastUpdated == null ? new Date() : receivedContactLastUpdated);
            contact.update();
        }

        return profileUpdateRequested;
    }

    /**
     * Reuses the stored User with the same uid, or creates a new one, and copies the JSON into it;
     * the caller must save it.
     */
    private User createUserForContact(ContactJSON receivedContactData) {
        //try to fetch the user
        User customContactUser = databaseHelper.getUserById(receivedContactData.getUid());

        //if it's new user create him
        if (customContactUser == null) {
            customContactUser = new User();
        }
        //pass new info to a user
        customContactUser.modifyFromJSON(receivedContactData);

        return customContactUser;
    }

    /**
     * The contact is looked up by uid within this account, so the same uid under another account
     * is a separate contact.
     */
    public ContactInfo createOrUpdateContact (Context context, UserAccount myAccount, ContactJSON receivedContactData, Contact.ContactRelation contactRelation){
        boolean isNew = false;
        boolean isUpdated = false;
        boolean moveToTop = false;

        //fetch the Contact from db
        Contact customContact = databaseHelper.getContactByUid(receivedContactData.getUid(), myAccount.getId());

        //if it's first time we've seen this contact, create him
        if (customContact == null) {
            customContact = new Contact();
            isNew = true;
        }

        //if we have a contact, just update him
        if (!isNew) {
            //profile needs update
            isUpdated = checkIfWeNeedToAskForContactProfile(customContact, receivedContactData.getLastUpdated());
        } else {
            //if it's new contact, then pass new info to a user
            customContact.modifyFromJSON(receivedContactData);

            // if it's new contact create him along with it's contact
            User customContactUser = createUserForContact(receivedContactData);
            // The user is saved before it is linked and before the contact is inserted.
            customContactUser.save();
            customContact.setUser(customContactUser);

            customContact.setRelation(contactRelation);
            customContact.setUserAccount(myAccount);
            customContact.setAddedFromFacebook(receivedContactData.isFbFriend());
            // New contacts always start offline.
            customContact.setOnlineStatus(Contact.OnlineStatus.OFFLINE);
            customContact.insert();

            //set the flag in sp that current user has contacts
            sharedPreferencesHelper.storeUserHasContacts(myAccount.getUid());

            //prepare it for display in ui
            ContactUserJoined contactUserJoined = databaseHelper.getContactAsUser(myAccount.getId(), customContact.getUid());

            boolean isConfirmedMaster = receivedContactData.isFbFriend();

            //notify about facebook friends and contact requests, now or once the home screen is left
            if (contactRelation == Contact.ContactRelation.FRIENDS && isConfirmedMaster || contactRelation == Contact.ContactRelation.REQUESTED){
                if (checkIfNotificationNeeded()) {
                    showNotification(contactUserJoined);
                } else {
                    EventBus.getDefault().post(new ContactNotificationPendingEvent(contactUserJoined));
                }
            }

            //element needs to be moved to top of list
            isNew = true;
            moveToTop = true;
            isUpdated= false;
        }

        return new ContactInfo(isNew, isUpdated, moveToTop, customContact);
    }

    /**
     * Returns false only when an activity is in the foreground and its name is HOME_CONTAINER; in
     * every other case, including when no activity is in the foreground, it returns true.
     */
    public boolean checkIfNotificationNeeded () {
        boolean showNotification = true;

        if (NotificationHelper.isThereAnyActivityInForeground(sharedPreferencesHelper)) {
            String currentActivityName = NotificationHelper.getActiveActivityName(sharedPreferencesHelper);

            if (!TextUtils.isEmpty(currentActivityName) && currentActivityName.equals("HOME_CONTAINER")) {
                showNotification = false;
            }
        }

        return showNotification;
    }

    public void showNotification (ContactUserJoined contactUserJoined) {

        // Facebook friends get the joined notification; all other contacts get a contact request
        // notification built from their user's JSON.
        if (contactUserJoined.isFbFriend()) {
            notificationBuilder.addFbFriendJoinedNotification(contactUserJoined);
        } else {
            notificationBuilder.addContRequestNotification(contactUserJoined.getUser().convertToUserJSON());
        }
    }

    public void showReqAcceptedNotification (ContactUserJoined contactUserJoined) {
        if (contactUserJoined != null) {
            notificationBuilder.addAcceptedRequestNotification(contactUserJoined);
        }
    }

    /**
     * Looks the contact up under the current account id and throws ContactDoesNotExistException
     * when there is no match.
     */
    public Contact confirmFriendRequest(UserJSON confirmFriendContactUserData) throws ContactDoesNotExistException {
        Contact confirmFriendContact = databaseHelper.getContactByUid(confirmFriendContactUserData.getUid(), sharedPreferencesHelper.getCurrentUserAccountId());

        if (confirmFriendContact == null) {
            throw new ContactDoesNotExistException();
        } else {
            confirmFriendContact.setAppVersion(confirmFriendContactUserData.getAppVersion());
            confirmFriendContact.setRelation(Contact.ContactRelation.FRIENDS);
            confirmFriendContact.setOnlineStatus(Contact.OnlineStatus.OFFLINE);
            confirmFriendContact.update();

            //announce the updated contact on the bus
            ContactInfo contactInfo = new ContactInfo(false, true, false, confirmFriendContact);
            List<ContactInfo> contactInfoList = new ArrayList<>();
            contactInfoList.add(contactInfo);
            EventBus.getDefault().post(new ContactEvent(contactInfoList));

            return confirmFriendContact;
        }
    }

    /**
     * Returns false for null; otherwise returns true after deleteAndCleanUp.
     */
    public boolean deleteContact (Contact contact) {
        boolean result = false;

        if (contact != null) {
            contact.deleteAndCleanUp();
            result = true;
        }

        return result;
    }
}
