/*
 * Turns contact socket events into local database changes and bus notifications. Each listener
 * queues its work on the socket manager's task runner, keyed by this socket's URI. The work parses
 * the JSON payload with Gson, creates or updates contacts through the contact API, creates a group
 * for any contact without one, and posts a ContactEvent for contacts that are new. The friends
 * list and the request list share createContacts, while the single-friend handler repeats the same
 * steps inline. Status events update online state and last-seen time and post a
 * ContactStatusEvent. Injected fields, the socket and the context are read only when a task runs,
 * after the constructor has set them.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.contacts.ContactInfo;
import com.belritia.messenger18.apis.contacts.busEvents.ContactEvent;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.EventListenerDuo;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactProperties_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactStatus_JSON;
import com.belritia.messenger18.sockets.JSON.socketEvents.contact.Contact_getSingle;
import com.belritia.messenger18.sockets.JSON.socketEvents.contact.Contact_status;
import com.belritia.messenger18.sockets.JSON.socketEvents.contact.LightContact_getAll;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.ContactStatusEvent;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactEvents {

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    DatabaseHelper databaseHelper;

    @Inject
    AppUtils appUtils;

    @Inject
    ContactApi contactApi;

    @Inject
    GroupApi groupApi;

    /**
     * The messages request is emitted only after createContacts returns. If the payload is not a
     * JSONObject or cannot be parsed, the exception skips the request and is only printed.
     */
    public final EventListenerDuo GET_ALL_FRIENDS = new EventListenerDuo("lightContact getAll", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Perform the network and database task asynchronously
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {
                        // Failures on single contacts are caught inside createContacts, so they do
                        // not stop the messages request; only a failed cast or parse does.
                        createContacts((JSONObject) args[0], Contact.ContactRelation.FRIENDS);

                        // Contacts are saved now, request the messages
                        messengerSocket.getSocket().emit("client request messages", new JSONObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    });

    /**
     * Handles one friend pushed by the server with the same steps as one pass of the
     * createContacts loop, but a failure here is only printed, not reported to Sentry.
     */
    public final EventListenerDuo GET_SINGLE_FRIEND = new EventListenerDuo("contact getSingle", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        // Parses from args[0].toString(), so a JSONObject payload is read as its
                        // JSON text and no cast is needed.
                        Contact_getSingle jsonContact = gson.fromJson(args[0].toString(), Contact_getSingle.class);

                        ContactJSON contact = jsonContact.getData();

                        UserAccount userAccount = databaseHelper.getUserAccount(sharedPreferencesHelper.getUserID());

                        ContactInfo newContact = contactApi.createOrUpdateContact(context, userAccount, contact, Contact.ContactRelation.FRIENDS);

                        // If our new Contact does not have a Group, create one for him
                        if (databaseHelper.getGroupForContactCid(newContact.getContact().getCid()) == null) {
                            ContactProperties_JSON contactProperties = contact.getContactProperties();

                            // Stays null when the payload has no contact properties, so the group
                            // is then created without a chatroom ID.
                            String chatcid = null;
                            if (contactProperties != null) {
                                chatcid = contactProperties.getChatroomId();
                            }
                            groupApi.createNewGroup(userAccount, newContact.getContact().getCid(), chatcid, newContact.getContact().getUser());
                        }

                        // Only contacts the API reports as new are announced; an update to an
                        // existing contact posts nothing.
                        if (newContact.isNew()) {
                            List<ContactInfo> newContactList = new ArrayList<>();
                            newContactList.add(newContact);
                            EventBus.getDefault().post(new ContactEvent(newContactList));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    });

    /**
     * Stores pending requests with the REQUESTED relation; unlike the friends handler, it emits
     * nothing afterwards.
     */
    public final EventListenerDuo GET_ALL_REQUESTS = new EventListenerDuo("contact getAllRequests", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Perform the network and database task asynchronously
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {
                        createContacts((JSONObject) args[0], Contact.ContactRelation.REQUESTED);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    });

    /**
     * Queued through executeSocketTask like the other handlers, so a status that follows
     * contact getSingle finds the contact that it saved.
     */
    public final EventListenerDuo STATUS = new EventListenerDuo("contact status", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        ContactStatus_JSON statusPojo =
                                gson.fromJson(args[0].toString(), Contact_status.class).getData();

                        // Get Contact's local database entity
                        Contact currentContact = databaseHelper.getContactByUid(statusPojo.getContactUid(), sharedPreferencesHelper.getCurrentUserAccountId());

                        // A contact not stored for the current account gives null, and the check
                        // below then ignores the event.
                        Date timestamp = statusPojo.getTimestampToDate();

                        // Update only when the status changed and the update is newer than our last seen (or we have none)
                        if ((currentContact != null && currentContact.getOnlineStatus() != statusPojo.getOnlineStatus())
                                && (currentContact.getLastSeen() == null || currentContact.getLastSeen().before(timestamp))) {
                            Contact.OnlineStatus newStatus = statusPojo.getOnlineStatus();

                            // Example: a contact is stored as OFFLINE with last seen 10:00, and an
                            // ONLINE status stamped 10:05 arrives. Both tests pass, so last seen
                            // becomes 10:05 and the status becomes ONLINE. A later OFFLINE stamped
                            // 10:07 changes only the status, so last seen keeps the last online
                            // time. An unchanged status, or a timestamp not after last seen, is
                            // ignored.
                            if (newStatus == Contact.OnlineStatus.ONLINE) {
                                currentContact.setLastSeen(timestamp);
                            }

                            // Set contact Online status and save our update
                            currentContact.setOnlineStatus(newStatus);
                            currentContact.update();

                            EventBus.getDefault().post(new ContactStatusEvent(currentContact.getUid(), currentContact.getOnlineStatus()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    });

    /**
     * Groups the four listeners of this class, each built from an event name and a listener.
     */
    public EventListenerDuo[] eventArray = {
            GET_ALL_FRIENDS,
            GET_SINGLE_FRIEND,
            GET_ALL_REQUESTS,
            STATUS
    };

    private MessengerSocket messengerSocket;
    private Context context;

    /**
     * The field initializers have already built the listeners before these assignments run. This
     * works because the listeners read messengerSocket, context and the injected fields only when
     * they are invoked.
     */
    public ContactEvents(MessengerSocket socket, Messenger application) {
        this.messengerSocket = socket;

        this.context = application.getApplicationContext();

        // Dagger injection
        application.getDependencyComponent().inject(this);
    }

    /**
     * Parses a list of contacts and stores each with the given relation, creating a group for any
     * contact that lacks one. The user account is read once for the whole batch. A failure on one
     * contact is logged to Sentry with its cid, and the loop moves on. Example: of three contacts,
     * the second throws, the first is new and the third already existed; this gives one
     * ContactEvent listing only the first.
     */
    private void createContacts(JSONObject object, Contact.ContactRelation relation) throws JSONException {
        ArrayList<ContactInfo> newContactList = new ArrayList<>();

        Gson gson = new Gson();

        List<ContactJSON> contacts = gson
                .fromJson(object.toString(), LightContact_getAll.class)
                .getData();

        UserAccount userAccount = databaseHelper.getUserAccount(sharedPreferencesHelper.getUserID());

        for (ContactJSON c : contacts) {
            try {
                ContactInfo newContact = contactApi.createOrUpdateContact(context, userAccount, c, relation);

                // If our new Contact does not have a Group, create one for him
                if (databaseHelper.getGroupForContactCid(newContact.getContact().getCid()) == null) {
                    ContactProperties_JSON contactProperties = c.getContactProperties();

                    String chatcid = null;
                    if (contactProperties != null) {
                        chatcid = contactProperties.getChatroomId();
                    }
                    groupApi.createNewGroup(userAccount, newContact.getContact().getCid(), chatcid, newContact.getContact().getUser());
                }

                if (newContact.isNew()) {
                    newContactList.add(newContact);
                }
            } catch (Exception e) {
                // Log the failure and continue with the next contact
                Map<String, String> contexts = new HashMap<>();
                if (c != null){
                    contexts.put("contact cid", c.getCid());
                }
                // The report carries a fixed cause text naming lightContact getAll, even when the
                // request-list handler is the caller.
                SentryHelper.logException(this.getClass().getName(), e, contexts, "cause", "Error handling contact on lightContact getAll");
                e.printStackTrace();
            }
        }

        // An empty batch, or one holding only updates, posts nothing.
        if (newContactList.size() > 0) {
            EventBus.getDefault().post(new ContactEvent(newContactList));
        }
    }
}
