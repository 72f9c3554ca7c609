/*
 * Defines a stored chat message with its ids, text and timestamps, and references to the group it
 * belongs to and the member who sent it. Type and status are kept as a string id such as
 * text/plain and an int, and the nested enums convert between those raw values and constants. The
 * group and sender are held as foreign key containers, so getGroup, getSender and copyTo read the
 * referenced rows while the id getters do not. equals and hashCode use mid alone, while
 * deepEquals, nonPrimaryKeyEquals and totalEqual compare the other fields.
 */
package com.belritia.messenger18.persistance.entities;

import com.belritia.messenger18.utils.CompareHelper;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;

public class Message extends BaseModel {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    long id;

    @NotNull
    String mid;

    @NotNull
    ForeignKeyContainer<Group> group;

    @NotNull
    ForeignKeyContainer<GroupMember> sender;

    String text;
    String type;
    /**
     * Raw id of a Status constant; null means not set yet, which getStatus treats as NOT_SENT.
     */
    Integer status;

    Date serverTime;
    Date localTime;
    Date senderTime;

    public enum Type {
        TEXT("text/plain"), JPG("image/jpeg"), PNG("image/png"), STICKER("text/sticker"), STATUS("meta/chat-message-status"), TIC_TAC_TOE("game/tic-tac-toe");
        private String id;

        Type(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * Linear search over the constants; an unknown id throws IllegalArgumentException and a
         * null id throws NullPointerException from the equals call.
         */
        public static Type getById(String id) {
            for (Type t : Type.values()) {
                if (id.equals(t.getId())) {
                    return t;
                }
            }
            throw new IllegalArgumentException("Type not found!");
        }

    }

    public enum Status {
        NOT_SENT(-1), CLIENT_SENT(0), SERVER_RECEIVED(1), RECIPIENT_RECEIVED(2), RECIPIENT_SEEN(3);

        private int id;

        Status(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Maps the stored int back to a constant, for example 2 to RECIPIENT_RECEIVED; any id
         * outside -1 to 3 throws.
         */
        public static Status getById(int id) {
            for (Status s : Status.values()) {
                if (id == s.getId()) {
                    return s;
                }
            }
            throw new IllegalArgumentException("Status not found!");
        }
    }

    /*Setters*/

    public void setId(long id) {
        this.id = id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setType(Type type) {
        this.type = type.getId();
    }

    public void setStatus(Status status) {
        this.status = status.getId();
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public void setLocalTime(Date localTime) {
        this.localTime = localTime;
    }

    public void setSenderTime(Date senderTime) {
        this.senderTime = senderTime;
    }

    public void setSender(GroupMember sender) {
        this.sender = FlowManager.getContainerAdapter(GroupMember.class).toForeignKeyContainer(sender);
    }

    public void setGroup(Group group) {
        this.group = FlowManager.getContainerAdapter(Group.class).toForeignKeyContainer(group);
    }

    /*Getters*/

    public long getId() {
        return id;
    }

    public String getMid() {
        return mid;
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return Type.getById(type);
    }

    public Status getStatus() {
        // Reading the status also stores the default: a message with no status gets -1 written to
        // the field and returns NOT_SENT.
        if (status == null) { //if status is not set
            status = Status.NOT_SENT.getId();
        }
        return Status.getById(status);
    }

    public Date getServerTime() {
        return serverTime;
    }

    public Date getLocalTime() {
        return localTime;
    }

    public Date getSenderTime() {
        return senderTime;
    }

    public GroupMember getSender() {
        // load() reads the referenced row on every call; getSenderAsGroupMemberId reads only the
        // stored id.
        return sender.load();
    }

    public long getSenderAsGroupMemberId() {
        return sender.getLngValue("id");
    }

    /**
     * Walks from the sender to its user and returns null if either link is missing.
     */
    public String getSenderId() {
        GroupMember groupMember = getSender();
        if (groupMember != null) {
            User sender = groupMember.getUser();
            if (sender != null) {
                return sender.getUid();
            }
        }
        return null;
    }

    public Group getGroup() {
        return group.load();
    }

    public Long getGroupId() {
        // Unlike getSenderAsGroupMemberId, this handles a missing reference by returning null.
        return group == null ? null : group.getLongValue("id");
    }

    public void copyTo(Message fullValues) {
        // Copies every field except id; group and sender are loaded and then re-wrapped, and
        // status is normalized, so a null status arrives as NOT_SENT on both messages.
        fullValues.setMid(mid);
        fullValues.setGroup(group.load());
        fullValues.setSender(sender.load());
        fullValues.setText(text);
        fullValues.setType(Type.getById(type));
        fullValues.setStatus(getStatus());
        fullValues.setServerTime(serverTime);
        fullValues.setLocalTime(localTime);
        fullValues.setSenderTime(senderTime);
    }

    /**
     * Two messages are equal when their mid matches, whatever their id or content, which is
     * consistent with hashCode.
     */
    public boolean equals(Object message) {
        if (!(message instanceof Message))
            return false;
        Message messageE = (Message) message;
        return messageE.getMid().equals(this.mid);
    }

    public int hashCode() {
        return mid == null ? 0 : mid.hashCode();
    }

    public boolean deepEquals(Message message, boolean withId) {
        // With withId false the id is skipped, so a saved and an unsaved copy can still match;
        // sender and group are compared by passing the id key to CompareHelper instead of loading
        // them.
        return (!withId || CompareHelper.compare(this.id, message.id)) &&
                CompareHelper.compare(this.mid, message.mid) &&
                CompareHelper.compare(this.text, message.text) &&
                CompareHelper.compare(this.type, message.type) &&
                CompareHelper.compare(this.status, message.status) &&
                CompareHelper.compare(this.localTime, message.localTime) &&
                CompareHelper.compare(this.senderTime, message.senderTime) &&
                CompareHelper.compare(this.serverTime, message.serverTime) &&
                CompareHelper.compare(this.sender, message.sender, "id") &&
                CompareHelper.compare(this.group, message.group, "id");
    }

    public boolean nonPrimaryKeyEquals(Message mE) {
        // Loads the group and sender rows and compares them with equals; type and status go
        // through their getters, which may set a null status to NOT_SENT on either message.
        return mE.getMid().equals(this.mid) &&
                mE.getGroup().equals(this.getGroup()) &&
                mE.getSender().equals(this.getSender()) &&
                mE.getText().equals(this.getText()) &&
                mE.getType().equals(this.getType()) &&
                mE.getStatus().equals(this.getStatus()) &&
                mE.getServerTime().equals(this.serverTime) &&
                mE.getLocalTime().equals(this.localTime) &&
                mE.getSenderTime().equals(this.senderTime);
    }

    public boolean totalEqual(Message mE) {
        return (mE.getId() == this.id) && nonPrimaryKeyEquals(mE);
    }
}
