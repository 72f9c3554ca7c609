/*
 * Handles game socket events: incoming game messages, the start of a random game and its closing.
 * Each listener queues its work on the socket manager's task runner, keyed by this socket's URI,
 * and parses the payload with Gson. It then either hands the payload to the message API or posts a
 * bus event, and reports failures to Sentry with one of the tag values below. Game messages are
 * acknowledged, checked against the current user ID and confirmed back to the server. Follow-up
 * tasks are built with the domain address computed once in the constructor.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.games.randomGame.RandomGameProperties;
import com.belritia.messenger18.games.utils.GameHelper;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.EventListenerDuo;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.GameMessageJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.quickGame.GameClosedJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.quickGame.GameStartedJSON;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.EnterRandomGameEvent;
import com.belritia.messenger18.sockets.busEvents.RandomGameClosedEvent;
import com.belritia.messenger18.sockets.socketTasks.ConfirmMessageReceivedTask;
import com.belritia.messenger18.sockets.socketTasks.LeaveRandomGameQueueTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.joshdholtz.sentry.Sentry;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameEvents {

    // Tag values sent to Sentry describing which event handler failed
    public static final String
            TAG_VALUE_GAME_MSG_EXCP = "game message exception",
            TAG_VALUE_ENTER_RAND_GAME_EXCP = "enter random game exception",
            TAG_VALUE_RANDOM_GAME_CLOSED_EXCP = "random game closed exception";

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    DatabaseHelper databaseHelper;

    @Inject
    AppUtils appUtils;

    @Inject
    MessageApi messageApi;

    /**
     * The ack goes out first, before parsing and before the destination check, so it is sent even
     * for a message that is later dropped. Only a message addressed to this user is stored and
     * then confirmed with its msgid.
     */
    public final EventListenerDuo GAME_MESSAGE = new EventListenerDuo("game message", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Perform the network and database task asynchronously
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {
                        handleCallbackIfNeeded(args);

                        String myId = sharedPreferencesHelper.getUserID();

                        Gson gson = new Gson();
                        GameMessageJSON gameMessageJSON = gson.fromJson(args[0].toString(), GameMessageJSON.class);

                        if (checkIfMsgIsForMe(myId, gameMessageJSON.getDestinationUid(), GAME_MESSAGE.getEventName())) {
                            messageApi.handleReceivedGameMessage(context, gameMessageJSON);
                            SocketManager.getInstance(context).executeSocketTask(uri, new ConfirmMessageReceivedTask(uri, gameMessageJSON.getMsgid()));
                        }
                    } catch (Exception e) {
                        // Here "this" is the anonymous Runnable, so the logged class name is that
                        // inner class, not GameEvents.
                        SentryHelper.logException(this.getClass().getName(), e, null, "cause", TAG_VALUE_GAME_MSG_EXCP);
                    }
                }
            });
        }
    });

    /**
     * Builds the game properties from the started-game payload, then either shows the game or
     * leaves the queue, depending on a stored flag.
     */
    public final EventListenerDuo ENTER_RANDOM_GAME = new EventListenerDuo("random game started", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Perform the network and database task asynchronously
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();

                        long myAccountID = sharedPreferencesHelper.getCurrentUserAccountId();

                        GameStartedJSON gameStartedJSON = gson.fromJson(args[0].toString(), GameStartedJSON.class);

                        RandomGameProperties gameProperties = new RandomGameProperties(
                                gameStartedJSON.getGame().getFirstMove(),
                                gameStartedJSON.getChatroom().cid,
                                gameStartedJSON.getOpponent().mimicUser().convertToUserJSON(),
                                // Check if the random opponent is already one of my contacts
                                databaseHelper.getContactByUid(gameStartedJSON.getOpponent().getUid(), myAccountID) != null);

                        // When the stored flag is false, no event is posted. Instead a task leaves
                        // the random-game queue, passing the tic-tac-toe type ID, the chatroom ID
                        // and the opponent's UID.
                        if(sharedPreferencesHelper.getCanHandleRandomGameEvents()) {
                            // Let the current activity show the game dialog
                            EventBus.getDefault().post(new EnterRandomGameEvent(gameProperties));
                        } else {
                            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(),
                                    new LeaveRandomGameQueueTask(uri, GameHelper.GameType.TIC_TAC_TOE.getId(), gameProperties.getChatroomId(), gameProperties.getUserOpponent().getUid()));
                        }
                    } catch (Exception e) {
                        SentryHelper.logException(this.getClass().getName(), e, null, "cause", GameEvents.TAG_VALUE_ENTER_RAND_GAME_EXCP);
                    }
                }
            });
        }
    });

    /**
     * Only forwards the closed game's chatroom ID on the bus; nothing is stored.
     */
    public final EventListenerDuo RANDOM_GAME_CLOSED = new EventListenerDuo("random game closed", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Perform the network and database task asynchronously
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        GameClosedJSON gameClosedJSON = gson.fromJson(args[0].toString(), GameClosedJSON.class);
                        EventBus.getDefault().post(new RandomGameClosedEvent(gameClosedJSON.getChatroomId()));
                    } catch (Exception e) {
                        SentryHelper.logException(this.getClass().getName(), e, null, "cause", GameEvents.TAG_VALUE_RANDOM_GAME_CLOSED_EXCP);
                    }
                }
            });
        }
    });

    /**
     * Groups the three listeners of this class.
     */
    public EventListenerDuo[] eventArray = {
            GAME_MESSAGE,
            ENTER_RANDOM_GAME,
            RANDOM_GAME_CLOSED
    };

    private MessengerSocket messengerSocket;
    private Context context;
    /**
     * Domain address passed to the confirm and leave-queue tasks, while messengerSocket.getUri()
     * selects which task runner they are queued on.
     */
    private String uri;

    /**
     * Injection has to come before the uri lookup, because appUtils is an injected field and is
     * null until inject runs.
     */
    public GameEvents(MessengerSocket socket, Messenger application) {
        this.messengerSocket = socket;

        this.context = application.getApplicationContext();

        // Dagger injection
        application.getDependencyComponent().inject(this);


        // Store connection address for later use
        uri = appUtils.getDomain(context);
    }

    private void handleCallbackIfNeeded(Object... args) {
        // Acknowledge the message to the server if it asked for an ack
        if (args[args.length - 1] instanceof Ack) {
            Ack callback = (Ack) args[1];
            try {
                JSONObject jsonObject = (JSONObject) args[0];
                String mid = jsonObject.getString("msgid");
                callback.call("I got your package " + mid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Return true if the message is addressed to the current user
    private boolean checkIfMsgIsForMe(String myId, String msgDestinationId, String msgName) {
        // A null myId throws NullPointerException here, which the calling handler catches and
        // reports to Sentry. On a mismatch, a warning event named after the socket event is logged
        // and the message is dropped without confirmation.
        if (myId.equals(msgDestinationId)) {
            // Message was destined to us
            return true;
        }

        // Message wasn't destined to our device user, report it to Sentry
        SentryHelper.logEvent(msgName + ": Got a message that was not for me", Sentry.SentryEventBuilder.SentryEventLevel.WARNING, null, null, false);

        return false;
    }
}
