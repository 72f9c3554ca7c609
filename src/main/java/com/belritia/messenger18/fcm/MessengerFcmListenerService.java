/*
 * Handles incoming Firebase Cloud Messaging data messages for the signed-in user. After injection
 * in onCreate, onMessageReceived drops a message unless a user ID, a non-negative account ID and a
 * non-empty token are stored, and it also ignores messages from the instance-ID sender. It then
 * checks five payload keys in a fixed order: message, gameMessage, fbFriendAdded, request and
 * request_accept. Each key that is present is parsed, dropped when its destination UID names
 * another user, and passed to the message, contact or group APIs.
 */
package com.belritia.messenger18.fcm;

import android.text.TextUtils;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.contacts.ContactInfo;
import com.belritia.messenger18.apis.contacts.exceptions.ContactDoesNotExistException;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.apis.groups.exceptions.NoGroupForContactException;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactProperties_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.GameMessageJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessage_JSON;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class MessengerFcmListenerService extends FirebaseMessagingService {

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    DatabaseHelper databaseHelper;
    @Inject
    MessageApi messageApi;
    @Inject
    ContactApi contactApi;
    @Inject
    GroupApi groupApi;

    /**
     * Set from preferences on each incoming message and read by retrieveContactFromDB, so that
     * helper gives correct results only after onMessageReceived has set it.
     */
    private long myAccountID;

    @Override
    public void onCreate() {
        // Injection has to happen here so the @Inject fields are set before onMessageReceived
        // runs. Without it the first preference read would throw, and the outer catch would only
        // print the trace.
        super.onCreate();
        ((Messenger) getApplication()).getDependencyComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The outer catch takes anything the per-key handlers do not catch themselves, including
        // the request_accept branch, which has no catch of its own, and it only prints the stack
        // trace.
        try{
            final String from = remoteMessage.getFrom();
            final Map<String, String> data = remoteMessage.getData();
            final String myID = sharedPreferencesHelper.getUserID();
            myAccountID = sharedPreferencesHelper.getCurrentUserAccountId();
            final String token = sharedPreferencesHelper.getToken();

            // A negative account ID counts as no signed-in account. If any of these values is
            // missing, the message is dropped without logging.
            if (myID == null || myAccountID < 0 || token == null || token.isEmpty())
                return;

            // constraint: if message from fcm server - ignore it
            if (from.equals("google.com/iid"))
                return;


            // constraint: if is not valid message are data - ignore it
            if (data.isEmpty() || data.get("from") != null && data.get("from").equals("google.com/iid"))
                return;


            // Each map value is a JSON string. The keys are checked independently, so one payload
            // can drive several handlers in sequence.
            final String message = data.get("message");
            // One Gson instance serves all the parsing below.
            final Gson gson = new Gson();

            if (message != null) {
                try {
                    final ChatMessage_JSON incomingMessage = gson.fromJson(message, ChatMessage_JSON.class);

                    // An empty or absent destination UID is accepted as meant for this user. A
                    // mismatch returns from the whole method, so any later keys in the same
                    // payload are skipped too.
                    if (!TextUtils.isEmpty(incomingMessage.getDestinationUid()) && !incomingMessage.getDestinationUid().equals(myID)) {
                        // invalid recipient of the message
                        return;
                    }

                    // Both lookups throw when the sender is unknown or has no group. The exception
                    // lands in the catch below, which logs it and drops the chat message.
                    final Contact contact = retrieveContactFromDB(incomingMessage.getSenderId());
                    final com.belritia.messenger18.persistance.entities.Group group = retireveGroupForContact(contact);

                    messageApi.handleReceivedNormalMessage(getApplicationContext(), incomingMessage, group, contact);

                } catch (Exception e) {
                    // Logs under a cause tag naming the branch, then carries on with the remaining
                    // keys instead of returning.
                    SentryHelper.logException(getClass().getName(), e, null, "cause", "GCM handling normal message");
                    e.printStackTrace();
                }
            }

            final String gameMessage = data.get("gameMessage");
            if (gameMessage != null) {
                try {
                    final GameMessageJSON gameMessageJSON = gson.fromJson(gameMessage, GameMessageJSON.class);
                    // Same recipient rule as for chat messages. For example, destination "u2" with
                    // myID "u1" returns before fbFriendAdded, request and request_accept are read.
                    if (!TextUtils.isEmpty(gameMessageJSON.getDestinationUid()) && !gameMessageJSON.getDestinationUid().equals(myID)) {
                        // invalid recipient of the message
                        return;
                    }

                    messageApi.handleReceivedGameMessage(getApplicationContext(), gameMessageJSON);
                }catch (Exception e){
                    SentryHelper.logException(getClass().getName(), e, null, "cause", "GCM handling game message");
                    e.printStackTrace();
                }
            }


            final String fbFriendAdded = data.get("fbFriendAdded");
            if (fbFriendAdded != null) {
                // Declared outside the try so the catch can delete a contact that was created
                // before a later step failed.
                ContactInfo contactInfo = null;
                try {
                    final JSONObject fbFriendJSON = new JSONObject(fbFriendAdded);
                    // A payload without a contact field is ignored without logging.
                    if (fbFriendJSON.has("contact")) {

                        final ContactJSON contactJSON = gson.fromJson(fbFriendJSON.get("contact").toString(), ContactJSON.class);
                        if (!TextUtils.isEmpty(contactJSON.getDestinationUid()) && !contactJSON.getDestinationUid().equals(myID)) {
                            // invalid recipient of the message
                            return;
                        }

                        // The account is looked up by the user ID string, while the contact
                        // lookups below use the account's numeric ID.
                        final UserAccount myAccount = databaseHelper.getUserAccount(myID);
                        if (myAccount != null) {
                                // hasn't this contact already been added?
                            if (databaseHelper.getContactByCid(contactJSON.getCid(), myAccount.getId()) == null) {
                                // Stored with the FRIENDS relation. A friend already stored under
                                // this cid is left untouched, and no group is created for it.
                                contactInfo = contactApi.createOrUpdateContact(getApplicationContext(), myAccount, contactJSON, Contact.ContactRelation.FRIENDS);

                                if (contactInfo.getContact() != null) {

                                    // create group for friends
                                    String chatroomId = null;
                                    // The chatroom ID is optional; when contact properties are
                                    // missing, null is passed to createNewGroup.
                                    final ContactProperties_JSON contactPropertiesJson = contactJSON.getContactProperties();
                                    if (contactPropertiesJson != null)
                                        chatroomId = contactPropertiesJson.getChatroomId();

                                    groupApi.createNewGroup(myAccount, contactJSON.getCid(), chatroomId, contactInfo.getContact().getUser());
                                } else {
                                    // Thrown so the catch logs the failure; contactInfo holds no
                                    // contact here, so nothing is deleted.
                                    throw new ContactDoesNotExistException();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Rolls back a contact that createOrUpdateContact returned if group creation
                    // threw afterwards, so the friend is not left stored without a group.
                    if (contactInfo != null && contactInfo.getContact() != null) {
                        contactApi.deleteContact(contactInfo.getContact());
                    }

                    Map<String, String> extras = new HashMap<>();
                    // The raw fbFriendAdded payload is attached to the Sentry extras under the key
                    // "contact data".
                    extras.put("contact data", fbFriendAdded);
                    SentryHelper.logException(getClass().getName(), e, extras, "cause", "GCM handling FB friend");
                    e.printStackTrace();
                }
            }

            final String request = data.get("request");
            if (request != null) {
                try {
                    // A contact request is stored with the REQUESTED relation only if no contact
                    // with that cid exists for this account, so a duplicate request is ignored.
                    final ContactJSON contactJSON = gson.fromJson(request, ContactJSON.class);
                    if (!TextUtils.isEmpty(contactJSON.getDestinationUid()) && !contactJSON.getDestinationUid().equals(myID)) {
                        // As above, a request aimed at another user ends the whole method and
                        // skips request_accept.
                        return;
                    }

                    final UserAccount myAccount = databaseHelper.getUserAccount(myID);
                    if (myAccount != null) {
                        if (databaseHelper.getContactByCid(contactJSON.getCid(), myAccount.getId()) == null)
                            contactApi.createOrUpdateContact(getApplicationContext(), myAccount, contactJSON, Contact.ContactRelation.REQUESTED);
                    }
                } catch (Exception e) {
                    SentryHelper.logException(getClass().getName(), e, null, "cause", "GCM handling contact request");
                    e.printStackTrace();
                }
            }

            String request_accept = data.get("request_accept");
            if (request_accept != null) {
                // Malformed JSON makes this constructor throw a JSONException, which goes to the
                // outer catch because this branch has no catch of its own.
                JSONObject jsonObject = new JSONObject(request_accept);
                String uid = jsonObject.optString("uid");
                if (uid != null && myID.equals(uid)) {
                    String contact_uid = jsonObject.optString("contact_uid");
                    if (contact_uid != null) {
                        // Looks up the accepting contact by UID within the current account and
                        // shows the accepted-request notification for it.
                        ContactUserJoined contact = databaseHelper.getContactAsUser(myAccountID, contact_uid);
                        contactApi.showReqAcceptedNotification(contact);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Resolves the sender by UID within the account in myAccountID and throws
     * ContactDoesNotExistException when none is stored.
     */
    private Contact retrieveContactFromDB(String contactUid) throws ContactDoesNotExistException {
        Contact contact = databaseHelper.getContactByUid(contactUid, myAccountID);

        if (contact == null) {
            throw new ContactDoesNotExistException();
        }

        return contact;
    }

    /**
     * Finds the group keyed by the contact's cid and throws NoGroupForContactException when there
     * is none, so a chat message is never handled without a group.
     */
    private Group retireveGroupForContact(Contact contact) throws NoGroupForContactException {
        Group group = databaseHelper.getGroupForContactCid(contact.getCid());

        if (group == null) {
            throw new NoGroupForContactException();
        }

        return group;
    }

}
