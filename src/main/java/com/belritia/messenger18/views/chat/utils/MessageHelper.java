/*
 * Keeps the in-memory message list for one group chat ordered by server time. initMessages must
 * run first, because it creates the list and the position map. The list carries a null placeholder
 * at each end, so real messages sit between index 1 and size minus 2. New messages go before the
 * trailing placeholder, older history goes after the leading one, and repositionMessages moves
 * each message into server-time order while recording its index by id and collecting images. The
 * newest message's local time is stored per user and group so the next load starts from it.
 */
package com.belritia.messenger18.views.chat.utils;

import android.content.Context;
import android.net.Uri;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MessageHelper {
    /**
     * Both the first page size and the page size for each history request.
     */
    private static final int INITIAL_MESSAGE_LOAD_SIZE = 25;

    @Inject
    protected GroupApi groupApi;

    @Inject
    protected MessageApi messageApi;

    @Inject
    protected AppUtils appUtils;

    private GroupMember memberMe;
    private Group group;
    private Context context;

    private List<Message> messages;
    /**
     * Maps message id to its index in messages; updateMessage uses it to find the cached copy.
     */
    private HashMap<String, Integer> messagePositions;
    private Date lastMsgTime;
    private List<ImageWrapper> imageWrappers;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String myID;
    /**
     * Messages reported with a status other than seen, held until setSeenForCached marks them
     * seen.
     */
    private List<Message> onlyRecievedStatus;
    private int startingSize;
    /**
     * True only while initMessages runs, which makes appendHistory do nothing during the initial
     * load.
     */
    private boolean isCreateRound;

    public MessageHelper(Context context, SharedPreferencesHelper sharedPreferencesHelper, Group group, GroupMember memberMe) {
        this.context = context;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.group = group;
        this.memberMe = memberMe;
        this.myID = sharedPreferencesHelper.getUserID();
        this.onlyRecievedStatus = new ArrayList<>();
        // The three injected fields stay null until this call.
        Messenger.getInstance().getDependencyComponent().inject(this);
    }

    public void initMessages() {
        isCreateRound = true;
        imageWrappers = new ArrayList<>();
        lastMsgTime = sharedPreferencesHelper.getLastSeenMsgTimeForGroup(myID, group.getId());
        Date loadExtra = null;
        if (lastMsgTime != null) {
            messages = groupApi.getFromLastSeenMessage(group, memberMe, lastMsgTime);
            if (messages.size() < INITIAL_MESSAGE_LOAD_SIZE && messages.size() > 0) {
                // With 10 unseen messages, the last one's local time becomes the cut-off and 25 -
                // 10 = 15 more are requested below.
                loadExtra = messages.get(messages.size() - 1).getLocalTime();
            }
        }
        if (loadExtra != null) {
            List<Message> extraMessages = groupApi.getMessagesBeforeDate(group, loadExtra, INITIAL_MESSAGE_LOAD_SIZE - messages.size());
            messages.addAll(extraMessages);
            extraMessages.clear();
        } else if (messages == null || messages.isEmpty()) {
            messages = groupApi.getLastMessages(group, INITIAL_MESSAGE_LOAD_SIZE);
        }
        Collections.reverse(messages);
        messageApi.handleUnseenAndUnsentMessages(context, group.getChatroomId(), messages, Message.Status.RECIPIENT_SEEN, memberMe.getId());
        // Counted before the placeholders are added, so getMessageSizeDelta compares real messages
        // only.
        startingSize = messages.size();
        //adds two elemts so there is room to insert one at the beginning and one at the end, this way we dont lose any information by not using the margins
        messages.add(0, null);
        messages.add(messages.size(), null);
        messagePositions = new HashMap<>();
        repositionMessages();
        isCreateRound = false;
    }

    public Message createBasicMessage(Message.Type type, String msg) {
        return messageApi.createNewMessage(group, memberMe, type, msg);
    }

    public Message createImageMessage(Message.Type type, Uri imageUri, int orientation) throws IOException {
        Message message = createBasicMessage(type, "");
        String msg = appUtils.prepareImageForSending(context, imageUri, message.getMid(), orientation);
        message.setText(msg);
        return message;
    }

    public void sendMessage(Message message, Uri imagePathFallback) throws Exception {
        message.insert();
        // The socket layer is handed a separate Message object rather than the stored one.
        Message copy = new Message();
        message.copyTo(copy);
        messageApi.sendMessage(context, copy, group.getChatroomId());
        if (message.getType() == Message.Type.JPG || message.getType() == Message.Type.PNG) {
            String imagePath = appUtils.getRealPath2(context, imagePathFallback);
            if (imagePath == null) {
                imagePath = appUtils.getRealPathFromURI_online(imagePathFallback);
            }
            if (imagePath == null) {
                imagePath = appUtils.getRealPathFromURI(context, imagePathFallback);
            }
            if (imagePath == null && imagePathFallback != null) {
                String[] split = imagePathFallback.toString().split("file://");
                if (split.length > 1) {
                    imagePath = split[1];
                }
            }
            // The stored text becomes the local file path, which is null if every attempt failed.
            message.setText(imagePath);
            message.update();
        }
        appendMessage(message);
    }

    /**
     * Returns null when the id has no recorded position; a position beyond the list is returned,
     * but nothing is copied.
     */
    public Integer updateMessage(Message message) {
        Integer position = messagePositions.get(message.getMid());
        if (position != null && messages.size() > position) {
            message.copyTo(messages.get(position));
        }
        return position;
    }

    public void saveMessagePosition(String mid, int position) {
        messagePositions.put(mid, position);
    }

    public void appendHistory() {
        if (!isCreateRound && messages.size() > 2) {
            // Index 1 holds the oldest loaded message, whose local time is the cut-off for the
            // next older page.
            Date firstLocalTime = messages.get(1).getLocalTime();
            List<Message> history = groupApi.getMessagesBeforeDate(group, firstLocalTime, INITIAL_MESSAGE_LOAD_SIZE);
            if (history.size() > 0) {
                Collections.reverse(history);
                // Inserting after the leading placeholder shifts every later index, so the full
                // reposition below rebuilds the position map.
                messages.addAll(1, history);
                history.clear();
                repositionMessages();
            }
        }
    }

    public void appendMessage(Message message) {
        // Duplicate detection relies on Message.equals; a message already present is neither moved
        // nor recorded again.
        if (!messages.contains(message)) {
            // This is the trailing placeholder's slot: with 3 real messages the size is 5, the
            // message goes in at 4 and the placeholder moves to 5.
            int position = messages.size() - 1;
            messages.add(position, message);
            saveMessagePosition(message.getMid(), position);
            if (checkIfIsAnImage(message)) {
                addToImagePaths(message.getMid(), message.getText(), false);
            }
            // Every append sets the last-seen time to this message's time, whatever that time is.
            lastMsgTime = message.getLocalTime();
            storeLastSeenMessageTime();
        }
    }

    public void appendNewMessages(List<Message> newMessages) {
        for (Message message : newMessages) {
            appendMessage(message);
        }
    }

    public void repositionMessages() {
        // Walks from the newest real message down to index 1, leaving both placeholders untouched.
        for (int i = messages.size() - 2; i > 0; i--) {
            Message message = messages.get(i);
            positionMessage(message, i);
            if (checkIfIsAnImage(message)) {
                // Passing true prepends, so images met later in the backward walk end up nearer
                // the front.
                addToImagePaths(message.getMid(), message.getText(), true);
            }
            if (messages.get(i) != message) {
                //the message moved earlier, so process the one that shifted into this slot
                i++;
            }
        }
        if (messages.size() > 2) {
            lastMsgTime = messages.get(messages.size() - 2).getLocalTime();
        }
    }

    /**
     * Moves m to the earliest slot at or below index where it still precedes by server time, and
     * gives it a local time between its new neighbours. The index is recorded whether or not m
     * moved.
     */
    public void positionMessage(Message m, int index) {
        int finalIndex = index;
        int newIndex = index;
        //go through list backwards and find the nearest index where message should fit
        for (int i = index; i > 0; i--) {
            Message message = messages.get(i);
            // Messages with the same server time are stepped over without changing newIndex; the
            // first strictly earlier message ends the scan.
            if (m.getServerTime().before(message.getServerTime())) {
                newIndex = i;
            } else if (m.getServerTime().after(message.getServerTime())) {
                break;
            }
        }
        if (newIndex < index) {
            //if the message changed position set the final position and update its localtime
            messages.remove(index);
            messages.add(newIndex, m);
            finalIndex = newIndex;
            long afterTime = messages.get(newIndex + 1).getLocalTime().getTime();
            if (newIndex > 1) {
                long prevTime = messages.get(newIndex - 1).getLocalTime().getTime();
                // Midpoint of the neighbours' local times: 1000 and 1100 give 1000 + 50 = 1050.
                long delta = (afterTime - prevTime) / 2;
                m.setLocalTime(new Date(prevTime + delta));
            } else {
                // At index 1 the earlier neighbour is the leading placeholder, so m instead takes
                // a time 20 ms before the next message.
                m.setLocalTime(new Date(afterTime - 20));
            }
            m.update();
        }
        saveMessagePosition(m.getMid(), finalIndex);
    }

    public boolean checkIfIsAnImage(Message message) {
        return message.getType() == Message.Type.JPG || message.getType() == Message.Type.PNG;
    }

    public void addToImagePaths(String mid, String path, boolean putToFront) {
        if (imageWrappers == null) {
            imageWrappers = new ArrayList<>();
        }
        ImageWrapper imageWrapper = new ImageWrapper(mid, path);
        // Relies on ImageWrapper's id-only equality, so a later path for an id already in the list
        // is ignored.
        if (!imageWrappers.contains(imageWrapper)) {
            int index = imageWrappers.size();
            if (putToFront) {
                index = 0;
            }
            imageWrappers.add(index, imageWrapper);
        }
    }

    public void setSeenForCached() {
        if (onlyRecievedStatus.size() > 0) {
            // Clearing after the call keeps the same messages from being reported again.
            messageApi.handleUnseenAndUnsentMessages(context, group.getChatroomId(), onlyRecievedStatus, Message.Status.RECIPIENT_SEEN, memberMe.getId());
            onlyRecievedStatus.clear();
        }
    }


    public void checkUnseenMessages(Message.Status status) {
        // Fetches everything after the current last-seen time; appendNewMessages then advances
        // that time, so the next call starts after these.
        List<Message> newUnseen = groupApi.getFromLastSeenMessage(group, memberMe, lastMsgTime);
        Collections.reverse(newUnseen);
        if (status != Message.Status.RECIPIENT_SEEN) {
            // newUnseen is cleared at the end, but onlyRecievedStatus holds its own references, so
            // the cache keeps them.
            onlyRecievedStatus.addAll(newUnseen);
        }
        messageApi.handleUnseenAndUnsentMessages(context, group.getChatroomId(), newUnseen, status, memberMe.getId());
        appendNewMessages(newUnseen);
        newUnseen.clear();
    }

    public void clearCache() {
    }

    public List<Message> getMessages() {
        return messages;
    }

    public int getActualMessagesNumber() {
        // Subtracts the two placeholders; returns 0 before initMessages and when only placeholders
        // remain.
        return messages != null && messages.size() > 2 ? messages.size() - 2 : 0;
    }

    public int getMessageSizeDelta() {
        return getActualMessagesNumber() - startingSize;
    }

    public Message getLastMessage() {
        // Index size - 2 is the newest real message, just before the trailing placeholder.
        return messages.size() > 2 ? messages.get(messages.size() - 2) : null;
    }

    public List<ImageWrapper> getImageWrappers() {
        return imageWrappers;
    }

    public void storeLastSeenMessageTime() {
        // initMessages reads this value back on the next load for the same user and group.
        sharedPreferencesHelper.storeLastSeenMsgTimeForGroup(myID, group.getId(), lastMsgTime);
    }
}
