/*
 * Creates, sends and receives chat and tic-tac-toe messages. Outgoing messages go out as socket
 * tasks, and a delayed ResendMessage save is scheduled for each one unless an acknowledgement
 * cancels it first. Incoming messages, statuses and game moves are written to the database, then
 * announced on the EventBus and, when needed, as notifications. The executor and the
 * scheduledResends map are shared state, guarded by the instance lock. reInitiateCaching must
 * create them before anything is scheduled, and executeAndClearCachedData shuts the executor down
 * until reInitiateCaching runs again.
 */
package com.belritia.messenger18.apis.messaging;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.exceptions.NoGroupForContactException;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameOverOutput;
import com.belritia.messenger18.games.ticTacToe.busEvents.TicTacToeMessageEvent;
import com.belritia.messenger18.games.utils.GameHelper;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.entities.ResendMessage;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.GameMessageJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.ticTacToe.TicTacToeGameMessageJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessageStatus_JSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.message.ChatMessage_JSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendGameMessageTask;
import com.belritia.messenger18.sockets.socketTasks.SendMessageTask;
import com.belritia.messenger18.sockets.socketTasks.SendMessageUpdateTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.utils.notifications.NotificationHelper;
import com.belritia.messenger18.utils.notifications.busEvents.GameMessageNotificationPendingEvent;
import com.belritia.messenger18.utils.notifications.busEvents.MessageNotificationPendingEvent;
import com.belritia.messenger18.views.chat.busEvents.ImageUpdateEvent;
import com.belritia.messenger18.views.chat.busEvents.MessageEvent;
import com.belritia.messenger18.views.chat.busEvents.MessageUpdateEvent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Contract;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MessageApi {

    /**
     * Seconds to wait for an acknowledgement before the resend record of a sent game message is
     * saved.
     */
    private static final long SAVE_GAME_MESSAGE_CALLBACK_DELAY = 5;
    /**
     * Seconds to wait for an acknowledgement before the resend record of a sent chat or status
     * message is saved.
     */
    private static final long SAVE_TEXT_MESSAGE_CALLBACK_DELAY = 5;

    /**
     * Acknowledgement kinds for handleMessageAcknowledged: only TYPE_MESSAGE also copies the
     * server date onto the stored message.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_STATUS = 1;

    @IntDef({TYPE_MESSAGE, TYPE_STATUS})
    public @interface EventType {
    }

    private ContactApi contactApi;

    private AppUtils appUtils;
    private DatabaseHelper databaseHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ScheduledExecutorService executorService;
    private @EventType
    int eventType;

    /**
     * Maps a message mid, or a game state id as a string, to its pending delayed save. Read and
     * written only while holding the MessageApi instance lock.
     */
    private HashMap<String, ScheduledFuture> scheduledResends;

    private GameHelper gameHelper;
    private String uri;
    private EventBus eventBus;
    private NotificationBuilder notificationBuilder;
    private SocketManager socketManager;

    public MessageApi(SharedPreferencesHelper sharedPreferencesHelper, DatabaseHelper databaseHelper,
            ContactApi contactApi,
            AppUtils appUtils, NotificationBuilder notificationBuilder, EventBus eventBus,
            Context context) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.databaseHelper = databaseHelper;
        this.contactApi = contactApi;
        this.appUtils = appUtils;
        this.notificationBuilder = notificationBuilder;
        this.eventBus = eventBus;
        // The domain serves both as the key for socket tasks and as the target passed into each
        // task.
        this.uri = appUtils.getDomain(context);
        socketManager = SocketManager.getInstance(context);
        gameHelper = new GameHelper();
        // Creates the executor and resend map, so sends are tracked from construction on.
        reInitiateCaching();
    }

    /*
    SENDING AND RECIEVING OPERATION ---------------------------------------
     */

    private void emitMessage(Message message, String chatRoomId) {
        socketManager.executeSocketTask(uri, new SendMessageTask(uri, message, chatRoomId));
    }

    private void emitStatusMessage(Message message, String chatRoomId) {
        socketManager.executeSocketTask(uri, new SendMessageUpdateTask(uri, message, chatRoomId));
    }

    /**
     * Applies an incoming non-random move to the stored game of the sender's group and returns
     * that state. Returns null when the sender is not a contact of the current account or the move
     * is not newer than the stored state. Throws when the contact has no group.
     */
    @Nullable TicTacToeGameState handleNonRandomGameMessage(Context context, String myID,
            GameMessageJSON gameMessageJSON, TicTacToeGameState newState)
            throws NoGroupForContactException {
        String senderUid = gameMessageJSON.getSenderUid();
        Date newMessageDate = gameMessageJSON.getDate();
        TicTacToeGameState latestGameState;
        Contact contact = databaseHelper.getContactByUid(senderUid,
                sharedPreferencesHelper.getCurrentUserAccountId());
        if (contact != null) {
            Group group = databaseHelper.getGroupForContactCid(contact.getCid());
            if (group == null) throw new NoGroupForContactException();

            latestGameState = databaseHelper.getTicTacToeGameStateByGroupId(group.getId());
            // The first move received for a group starts a fresh state bound to that group.
            if (latestGameState == null) {
                latestGameState = new TicTacToeGameState();
                latestGameState.setGroup(group);
            }

            if (latestGameState.checkIfNeedsUpdate(newMessageDate)) {
                latestGameState.copyValuesFrom(newState, true);
                sharedPreferencesHelper.storeGroupGameActive(group.getId(), true);

                TicTacToeGameOverOutput gameOverData =
                        gameHelper.checkTicTacToeGameOver(latestGameState);

                if (gameOverData.isGameOver() && gameOverData.hasBeenWon()) {
                    //check if i won
                    String wingingUserUidString;

                    if (gameOverData.getWiningMoveMark() == latestGameState.getMyMark()) {
                        wingingUserUidString = myID;
                        latestGameState.incrementGamesWonMe();
                    } else {
                        wingingUserUidString = senderUid;
                        latestGameState.incrementGamesWonOpponent();
                    }

                    User winningUser = databaseHelper.getUserById(wingingUserUidString);
                    winningUser.incrementGamesWon();
                    winningUser.update();

                    sharedPreferencesHelper.storeLastGameDateForGroup(
                            latestGameState.getGroup().getId(), newMessageDate);
                }
                // A move just came in from the opponent, so the next move is mine.
                latestGameState.setMyTurn(true);
                latestGameState.save();

                // Any stored resend records for this group's game are deleted once the newer state
                // is saved.
                List<ResendMessage> messages = databaseHelper.getResendGameMessageForGroup(
                        latestGameState.getGroup().getId());

                for (ResendMessage resendMessage : messages) {
                    resendMessage.delete();
                }
                // Set on the returned object after the save call.
                latestGameState.setRandomGame(false);
                return latestGameState;
            } else {
                return null;
            }
        }
        return null;
    }

    /*
    MANAGES RESEND MESSAGES
     */
    @NonNull @Contract("_ -> !null") private Runnable writeToResendMessageArray(
            ResendMessage resendMessage) {
        // Captures the map that exists now, so a task running after reInitiateCaching removes its
        // key from the old map rather than the new one.
        final HashMap<String, ScheduledFuture> resends = scheduledResends;
        return new Runnable() {
            @Override public void run() {
                synchronized (MessageApi.this) {
                    // remove returns non-null only if cancelScheduledResend has not already taken
                    // this mid. An acknowledgement that arrives within the delay therefore stops
                    // the save.
                    if (resends.remove(resendMessage.getMid()) != null) {
                        resendMessage.save();
                    }
                }
            }
        };
    }

    private void scheduleMessageExecution(ResendMessage resendMessage, long delayInSeconds) {
        synchronized (this) {
            // A shut-down executor would reject the task, so nothing is scheduled and no resend
            // record is saved. A second schedule for the same mid replaces the map entry without
            // cancelling the first task; whichever task runs first saves, and the other then finds
            // no entry.
            if (!executorService.isShutdown()) {
                scheduledResends.put(resendMessage.getMid(), executorService.schedule(
                        writeToResendMessageArray(resendMessage), delayInSeconds, TimeUnit.SECONDS));
            }
        }
    }

    // Drops the delayed save for this mid, so an acknowledged message gets no resend record.
    private synchronized void cancelScheduledResend(String mid) {
        if (scheduledResends != null) {
            ScheduledFuture task = scheduledResends.remove(mid);
            if (task != null) {
                task.cancel(false);
            }
        }
    }

    /*
    PUBLIC API  --------------------------------------
     */

    public Message createNewMessage(Group group, GroupMember memberMe, Message.Type type,
            String msg) {
        // Status messages must be built with createStatusMessage from an existing message instead.
        if (type == Message.Type.STATUS) {
            throw new IllegalArgumentException(
                    "Wrong type parameter Status for a non status message!");
        } else {
            Message message = new Message();
            // The random UUID becomes the mid that acknowledgements and resend records are keyed
            // by.
            message.setMid(UUID.randomUUID().toString());
            message.setText(msg);
            message.setType(type);
            // NOT_SENT lets handleUnseenAndUnsentMessage send the message again later.
            message.setStatus(Message.Status.NOT_SENT);
            // Local, sender and server times all start at the same UTC instant.
            message.setLocalTime(new DateTime(DateTimeZone.UTC).toDate());
            message.setSenderTime(message.getLocalTime());
            message.setServerTime(message.getLocalTime());

            message.setSender(memberMe);
            message.setGroup(group);

            return message;
        }
    }

    public Message createStatusMessage(Message message, Message.Status status) {
        Message statusMessage = new Message();
        // Fields are copied into a new Message, so the original keeps its status and type. The
        // copy keeps the same mid, so its acknowledgement targets the same resend key.
        message.copyTo(statusMessage);
        statusMessage.setStatus(status);
        statusMessage.setType(Message.Type.STATUS);
        return statusMessage;
    }

    public void handleReceivedNormalMessage(Context context, ChatMessage_JSON messageJson,
            Group group, Contact contact) throws IOException {

        // A message already stored under this mid is updated in place and keeps its original
        // times; only a new message takes times from the JSON.
        Message message = databaseHelper.getMessageByMid(messageJson.getMessageId());
        Date localTime = new DateTime(DateTimeZone.UTC).toDate();
        boolean isNew = false;

        if (message == null) {
            message = new Message();
            isNew = true;
            message.setServerTime(messageJson.getTimestampToDate());
            message.setLocalTime(localTime);
            message.setSenderTime(messageJson.getSenderTimestampToDate());
        }

        boolean isAnImage = messageJson.getType() == Message.Type.JPG
                || messageJson.getType() == Message.Type.PNG;
        message.setMid(messageJson.getMessageId());
        message.setGroup(group);
        // The sender is taken as the first group member who is not the current user.
        message.setSender(group.getMembersWithoutMe(sharedPreferencesHelper.getUserID()).get(0));
        message.setType(messageJson.getType());
        message.setText(messageJson.getText());
        // Image messages carry base64 data in their text. It is decoded and saved to storage, and
        // the text is replaced by the saved path. Empty text is left as is.
        if (isAnImage && !TextUtils.isEmpty(message.getText())) {
            String newPath = appUtils.saveImageToSD(context,
                    appUtils.decodeBase64(message.getText()), sharedPreferencesHelper.getUserID());
            message.setText(newPath);
        }

        message.setStatus(Message.Status.SERVER_RECEIVED);

        String talkingTo =  sharedPreferencesHelper.getCurrentTalkingContact();
        String activeActivityName =  sharedPreferencesHelper.getActiveActivityName();
        boolean isActivityInForeground = sharedPreferencesHelper.getAnyActivityInForeground();

        // A new message is inserted and becomes the group's latest message; a known one is only
        // updated.
        if (isNew) {
            message.insert();
            sharedPreferencesHelper.storeGroupChatActive(group.getId(), true);
            group.setMessageId(message.getId());
            group.update();
        } else {
            message.update();
        }

        Message.Status messageStatus;

        messageStatus = Message.Status.RECIPIENT_RECEIVED;
        // Seen when the chat screen for this contact is in the foreground or this contact is the
        // current talking partner; otherwise only received.
        if ((activeActivityName != null && isActivityInForeground && activeActivityName.equals(
                "CHAT_CONTAINER_" + contact.getUid())) || talkingTo.equals(contact.getUid())) {
            messageStatus = Message.Status.RECIPIENT_SEEN;
        }

        // -2 matches no group member, so a status update is always sent back
        handleUnseenAndUnsentMessage(context, group.getChatroomId(), message, messageStatus,
                -2L);

        // Only new messages raise a MessageEvent and a notification. Either the notification is
        // shown now, or a pending event is posted when the user is already looking at this chat.
        if (isNew) {
            eventBus.post(new MessageEvent(message));
            ContactUserJoined contactUser =
                    databaseHelper.getContactAsUser(sharedPreferencesHelper.getCurrentUserAccountId(),
                            messageJson.getSenderId());
            if (contactUser != null) {

                if (checkIfNotificationNeeded(messageJson.getSenderId())) {
                    showMessageNotification(message, contactUser);
                } else {
                    eventBus.post(new MessageNotificationPendingEvent(message, contactUser));
                }
            }
            sharedPreferencesHelper.storeGroupChatActive(group.getId(), true);
        } else if (isAnImage) {
            eventBus.post(new ImageUpdateEvent(message.getMid(), message.getText()));
        }
    }

    public boolean handleReceivedStatusMessage(ChatMessageStatus_JSON statusJson, Group group) {
        boolean shouldAcknowledge = false;
        Message message = databaseHelper.getMessageByMid(statusJson.getMessageId());
        // Status ids only move forward. For example, a stored id of 2 with an incoming 3 is
        // updated, while an incoming 2 or 1 is ignored and false is returned.
        if (message != null && (message.getStatus().getId() < statusJson.getStatus().getId())) {
            message.setStatus(statusJson.getStatus());
            message.setServerTime(statusJson.getTimestampToDate());
            message.update();
            shouldAcknowledge = true;

            eventBus.post(new MessageUpdateEvent(group.getId(), message));
        }

        return shouldAcknowledge;
    }

    /**
     * Online with a chat room id, the message is emitted and its resend record is saved after 5
     * seconds unless acknowledged. Otherwise the delay is 0 and the record is saved right away for
     * a later resend.
     */
    public void sendMessage(Context context, Message message, String chatRoomId) {
        long delayInSeconds = 0;
        if (appUtils.isConnected(context) && !TextUtils.isEmpty(chatRoomId)) {
            delayInSeconds = SAVE_TEXT_MESSAGE_CALLBACK_DELAY;
            if (message.getType() == Message.Type.STATUS) {
                emitStatusMessage(message, chatRoomId);
            } else {
                emitMessage(message, chatRoomId);
            }
        }
        //delayed execution
        scheduleMessageExecution(new ResendMessage(message.getMid(),
                ResendMessage.ResendMessageType.NORMAL, message.getGroup().getId(),
                message.getLocalTime()), delayInSeconds);
    }

    /**
     * Game messages follow the same delay rule as sendMessage. Only non-random games get a resend
     * record, keyed by the game state id as a string, and handleGameMessageAcknowledged must
     * receive that same string to cancel it.
     */
    public void sendGameMessage(Context context, TicTacToeGameMessage message, String chatRoomId) {
        long callbackDelay = 0;
        if (appUtils.isConnected(context) && !TextUtils.isEmpty(chatRoomId)) {
            callbackDelay = SAVE_GAME_MESSAGE_CALLBACK_DELAY;
            SocketManager.getInstance(context)
                    .executeSocketTask(uri, new SendGameMessageTask(uri, message, chatRoomId));
        }

        if (!message.isRandom()) {
            scheduleMessageExecution(new ResendMessage(
                    String.valueOf(message.getGameState().getId()),
                    ResendMessage.ResendMessageType.GAME,
                    message.getGameState().getGroup().getId(), message.getGameState().getTimeStamp()),
                    callbackDelay);
        }
    }

    /**
     * Builds the new game state from the JSON. Non-random games go through
     * handleNonRandomGameMessage, and nothing is posted when it returns null. Random games are
     * only posted as an event and are not stored.
     */
    public void handleReceivedGameMessage(Context context, GameMessageJSON gameMessageJSON) {
        try {
            TicTacToeGameMessageJSON message = gameMessageJSON.getTicTacToeGameMessage();

            TicTacToeGameState newState = new TicTacToeGameState();
            newState.setChatroomId(gameMessageJSON.getIdchat());

            String myID = sharedPreferencesHelper.getUserID();

            newState.modifyFromJSON(myID, gameMessageJSON.getDate(), message.getGameState());

            if (!message.isGameRandom()) {
                newState = handleNonRandomGameMessage(context, myID, gameMessageJSON, newState);

                // Null means the sender is unknown or the move is stale, so no event or
                // notification follows.
                if (newState!= null) {

                    eventBus.post(new TicTacToeMessageEvent(
                            new TicTacToeGameMessage(gameMessageJSON.getMsgid(), false, newState)));
                    ContactUserJoined contactUser =
                            databaseHelper.getContactAsUser(sharedPreferencesHelper.getCurrentUserAccountId(),
                                    gameMessageJSON.getSenderUid());
                    if (contactUser != null) {
                        if (checkIfNotificationNeeded(gameMessageJSON.getSenderUid())) {
                            showGameNotification(newState.getTimeStamp(), contactUser);
                        } else {
                            eventBus.post(new GameMessageNotificationPendingEvent(newState.getTimeStamp(), contactUser));
                        }
                    }
                }

            } else {

                newState.setRandomGame(true);

                eventBus.post(new TicTacToeMessageEvent(
                        new TicTacToeGameMessage(gameMessageJSON.getMsgid(), true, newState)));
            }
        } catch (@NonNull NoGroupForContactException e1) {
            SentryHelper.logException(getClass().getName(), e1,null, "cause",
                    "NO_GROUP_FOR_CONTACT_AT_GAME");
            e1.printStackTrace();
        } catch (Exception e) {
            SentryHelper.logException(getClass().getName(), e,null, null);
            e.printStackTrace();
        }
    }

    /**
     * NOT_SENT messages are sent again whole. Otherwise a status message is sent only if it raises
     * the stored status and the message was not sent by myIdAsGroupMember. For example, -2 matches
     * no member, so received messages always get a reply.
     */
    public void handleUnseenAndUnsentMessage(Context context, String chatRoomID, Message message,
            Message.Status status, long myIdAsGroupMember) {
        if (message.getStatus() == Message.Status.NOT_SENT) {
            sendMessage(context, message, chatRoomID);
        } else if (message.getStatus().getId() < status.getId()) {
            if (myIdAsGroupMember != message.getSenderAsGroupMemberId()) {
                //update or sent the new message status
                Message statusMessage = createStatusMessage(message, status);
                sendMessage(context, statusMessage, chatRoomID);
            }
        }
    }

    /**
     * Applies the same rule to each message in order, with the same target status.
     */
    public void handleUnseenAndUnsentMessages(Context context, String chatRoomID,
            List<Message> messages, Message.Status status, long myIdAsGroupMember) {
        for (Message message : messages) {
            handleUnseenAndUnsentMessage(context, chatRoomID, message, status, myIdAsGroupMember);
        }
    }

    @SuppressWarnings("SameParameterValue") public void handleMessageAcknowledged(String mid,
            @MessageApi.EventType int eventType,
            Date serverDate, Message.Status status) {
        // Cancels the pending save first. The record is then deleted in case it was already saved,
        // either because the delay had passed or because it was 0.
        cancelScheduledResend(mid);

        ResendMessage resendMessage = databaseHelper.getResendMessageByMid(mid);
        if (resendMessage != null) {
            resendMessage.delete();
        }

        Message message = databaseHelper.getMessageByMid(mid);
        if (message != null) {
            // Status acknowledgements leave the server time unchanged.
            if (eventType == TYPE_MESSAGE) {
                message.setServerTime(serverDate);
            }
            message.setStatus(status);
            message.update();

            //firing new event
            eventBus.post(new MessageUpdateEvent(message.getGroup().getId(), message));
        }
    }

    /**
     * Game acknowledgements touch only the resend bookkeeping; the game state is left unchanged.
     */
    public void handleGameMessageAcknowledged(String mid) {
        cancelScheduledResend(mid);
        ResendMessage resendMessage = databaseHelper.getResendMessageByMid(mid);
        if (resendMessage != null) {
            resendMessage.delete();
        }
    }

    /**
     * Returns true when no activity is in the foreground, or when the foreground name is empty.
     * Otherwise it returns true only if the screen is neither the home screen nor this contact's
     * chat, and the contact is not the current talking partner. For example, a foreground
     * "HOME_CONTAINER" gives false.
     */
    public boolean checkIfNotificationNeeded(String contactUid){
        if (NotificationHelper.isThereAnyActivityInForeground(sharedPreferencesHelper)) {
            String activeActivity = NotificationHelper.getActiveActivityName(sharedPreferencesHelper);
            return TextUtils.isEmpty(activeActivity) || (!activeActivity.equals("HOME_CONTAINER"))
                            && !activeActivity.equals("CHAT_CONTAINER_" + contactUid)
                            && !sharedPreferencesHelper.getCurrentTalkingContact().equals(contactUid);

        } else {
            return true;
        }
    }

    public void showMessageNotification(Message message, ContactUserJoined contactUser){
        notificationBuilder.addMessageNotification(message, contactUser);
    }

    public void showGameNotification(Date messageTime, ContactUserJoined contactUser){
        notificationBuilder.addGameMessageNotification(messageTime, contactUser);
    }

    /**
     * For each group of the account, deletes its messages and its stored game state, then clears
     * the group's latest-message reference.
     */
    public void clearAllMessages(UserAccount currentAccount) {
        List<Group> groups = currentAccount.getGroups();
        for (Group group : groups) {
            List<Message> messages = group.getMessages();
            for (Message message : messages) {
                message.delete();
            }

            TicTacToeGameState persistedGameState =
                    databaseHelper.getTicTacToeGameStateByGroupId(group.getId());

            if (persistedGameState != null) {
                persistedGameState.delete();
            }
            group.setMessage(null);
            group.update();
        }
    }

    public void executeAndClearCachedData() {
        // shutdown still runs already scheduled delayed tasks under the executor's default policy,
        // so pending saves happen. Later sends skip scheduling until reInitiateCaching is called.
        if (executorService != null) executorService.shutdown();
    }

    /**
     * Replaces both the executor and the map. Tasks still pending from before keep using the old
     * map they captured.
     */
    public void reInitiateCaching() {
        executorService = Executors.newScheduledThreadPool(1);
        scheduledResends = new HashMap<>();
    }
}
