/*
 * Handles the incoming "chat message" and "chat typing" socket events for one socket. A chat
 * message is handled on a socket task keyed by the socket's own URI. It is answered if the last
 * argument is an Ack, then parsed into a base JSON object to find the sender contact and the
 * group. It is parsed again as a status or content message and passed to the message API, and a
 * confirmation task may then be queued on the domain URI. Typing events are parsed on the calling
 * thread and posted to the event bus only when the sender is the contact currently being talked
 * to. The constructor injects dependencies before it reads the user ID, account ID and domain.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.EventListenerDuo;
import com.belritia.messenger18.sockets.JSON.dataContainers.chatroom.ChatTyping_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageBaseImp_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageStatus_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessage_JSON;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.ConfirmMessageReceivedTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.chat.busEvents.TypingEvent;
import com.google.gson.Gson;
import com.joshdholtz.sentry.Sentry;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessageEvents {

    private MessengerSocket messengerSocket;
    private Context context;
    private String myID;

    /**
     * Account scope for contact lookups, so a sender uid only matches contacts stored under the
     * current account.
     */
    private long myAccountID;

    /**
     * Domain URI from appUtils, used to queue and send receipt confirmations, while incoming
     * messages are handled under messengerSocket.getUri().
     */
    private String uri;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    DatabaseHelper databaseHelper;

    @Inject
    AppUtils appUtils;

    @Inject
    ContactApi contactApi;

    @Inject
    MessageApi messageApi;

    /**
     * Injection has to run before the reads below, because sharedPreferencesHelper and appUtils
     * stay null until inject returns.
     */
    public MessageEvents(MessengerSocket messengerSocket, Messenger application) {
        this.messengerSocket = messengerSocket;
        this.context = application.getApplicationContext();
        application.getDependencyComponent().inject(this);

        this.myID = sharedPreferencesHelper.getUserID();
        this.myAccountID = sharedPreferencesHelper.getCurrentUserAccountId();

        this.uri = appUtils.getDomain(context);
    }

    public final EventListenerDuo CHAT_MESSAGE = new EventListenerDuo("chat message", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The work runs as a socket task for this socket's URI instead of on the emitter's
            // thread; args is final so the Runnable can capture it.
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {

                    try {

                        // Check to see if this message requires an ack
                        if (args[args.length - 1] instanceof Ack) {
                            // The reply goes through the callback and includes the payload's
                            // msgid; if reading msgid fails, the error is printed and handling of
                            // the message still continues.
                            Ack callback = (Ack) args[1];

                            try {
                                String mid = ((JSONObject) args[0]).getString("msgid");
                                callback.call("I got your package " + mid);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // The payload is parsed twice: first as the base type to read sender,
                        // chatroom, type and message ID, then as the concrete status or content
                        // type once the type is known.
                        final Gson gson = new Gson();

                        // Parse JSON to base object
                        ChatMessageBaseImp_JSON baseMessageJson = gson.fromJson(args[0].toString(), ChatMessageBaseImp_JSON.class);

                        // An unknown sender is logged as a warning with its uid, and the message
                        // is dropped without a receipt confirmation.
                        Contact contact = databaseHelper.getContactByUid(baseMessageJson.getSenderId(), myAccountID);
                        if (contact == null) {
                            Map<String, String> extra = new HashMap<String, String>();
                            extra.put("contact uid", baseMessageJson.getSenderId());
                            SentryHelper.logEvent("Got message for non existent contact", Sentry.SentryEventBuilder.SentryEventLevel.WARNING, extra, null, false);

                            return;
                        }

                        // The group is looked up by chatroom ID first, then by the contact's cid;
                        // if both return null an error is logged and the message is dropped
                        // unconfirmed.
                        Group group = databaseHelper.getGroupByChatroomId(baseMessageJson.getChatroomId());
                        if (group == null) {
                            // Try getting group for contact
                            group = databaseHelper.getGroupForContactCid(contact.getCid());

                            if (group == null) {
                                Map<String, String> extra = new HashMap<String, String>();
                                extra.put("contact uid", baseMessageJson.getSenderId());
                                SentryHelper.logEvent("Got message for non existent group", Sentry.SentryEventBuilder.SentryEventLevel.ERROR, extra, null, false);

                                return;
                            }

                        }

                        boolean sendNoteToServer;
                        if (baseMessageJson.getType() == Message.Type.STATUS) {
                            ChatMessageStatus_JSON statusMessageJson = gson.fromJson(args[0].toString(), ChatMessageStatus_JSON.class);
                            // For status messages, the API's boolean return decides whether a
                            // receipt confirmation is sent.
                            sendNoteToServer = messageApi.handleReceivedStatusMessage(statusMessageJson, group);

                        } else {
                            ChatMessage_JSON contentMessageJson = gson.fromJson(args[0].toString(), ChatMessage_JSON.class);

                            // Handle getting a new normal chat message
                            messageApi.handleReceivedNormalMessage(context, contentMessageJson, group, contact);
                            // Content messages are always confirmed, but only after
                            // handleReceivedNormalMessage returns; if it throws, the catch below
                            // skips the confirmation.
                            sendNoteToServer = true;
                        }

                        // If we should, let the server know to confirm the message received
                        if (sendNoteToServer) {
                            // Send the socket event to confirm we received the message
                            SocketManager.getInstance(context).executeSocketTask(uri, new ConfirmMessageReceivedTask(uri, baseMessageJson.getMessageId()));
                        }
                    } catch (Exception e) {
                        // Any failure, such as a bad cast, a JSON parse error or a database error,
                        // is printed, and no confirmation is queued for that message.
                        e.printStackTrace();
                    }


                }
            });
        }
    });

    /**
     * Runs directly in the listener callback, not as a socket task. If the current talking contact
     * is null or different, equals is false and nothing is posted; for example, a sender "u1"
     * while "u2" is open is ignored.
     */
    public final EventListenerDuo TYPING = new EventListenerDuo("chat typing", new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {

                final Gson gson = new Gson();

                ChatTyping_JSON chatTypingJson = gson.fromJson(args[0].toString(), ChatTyping_JSON.class);

                String currentContact = sharedPreferencesHelper.getCurrentTalkingContact();

                if (chatTypingJson.getSenderId().equals(currentContact)) {
                    EventBus.getDefault().post(new TypingEvent(chatTypingJson.getChatroomId(), chatTypingJson.getSenderId(), chatTypingJson.getStayOnTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });


    /**
     * Field initializers run in text order, so this array has to stay below CHAT_MESSAGE and
     * TYPING, or it would hold nulls.
     */
    public EventListenerDuo[] eventArray = new EventListenerDuo[]{
            CHAT_MESSAGE,
            TYPING
    };

}
