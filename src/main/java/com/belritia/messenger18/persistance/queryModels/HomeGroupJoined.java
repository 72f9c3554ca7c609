/*
 * Holds one row of a home-list query that joins group, contact and game-state columns, plus a
 * lastMessage that is set separately. extractGroup and extractContact split the row into new Group
 * and Contact entities tied to a given UserAccount. The game-state getters replace null with a
 * default and store it. Equality and hashing use only id, so rows with the same id are treated as
 * one in sets and maps. createFake makes a placeholder row that carries only a uid and the isFake
 * flag.
 */
package com.belritia.messenger18.persistance.queryModels;

import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.util.EntityHelper;
import com.raizlabs.android.dbflow.structure.BaseQueryModel;

import java.util.Date;

public class HomeGroupJoined extends BaseQueryModel {
    long id;
    String chatroomId;
    Date chatroomCreatedAt;
    String contactCid;
    String avatar;
    String displayName;
    Date groupLastUpdated;
    long message_id;
    /**
     * Integer rather than int, so a SQL NULL can stay null; it is passed to Contact.setAppVersion
     * unchanged.
     */
    Integer appVersion;
    int relation;
    boolean addedFromFacebook;
    String onlineStatus;
    Date contactLastUpdated;
    Date contactLastSeen;
    String user_uid;

    long mySenderId;
    Integer moveCt;
    Boolean myTurn;
    Boolean gameOver;
    Date gameTimestamp;

    /**
     * lastMessage and isFake have no descriptor in HomeGroupJoined_QueryModel; they are set by
     * setLastMessage and createFake.
     */
    Message lastMessage;

    boolean isFake;

    public long getId() {
        return id;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public Date getChatroomCreatedAt() {
        return chatroomCreatedAt;
    }

    public String getContactCid() {
        return contactCid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Date getGroupLastUpdated() {
        return groupLastUpdated;
    }

    public boolean isAddedFromFacebook() {
        return addedFromFacebook;
    }

    public long getLastMessageId() {
        return message_id;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public long getMySenderId() {
        return mySenderId;
    }

    public Integer getMoveCt() {
        // null becomes 0 and is stored.
        if (moveCt == null) moveCt = 0;
        return moveCt;
    }

    public boolean isMyTurn() {
        // A null myTurn defaults to true, not false, and is stored.
        if (myTurn == null) myTurn = true;
        return myTurn;
    }

    public boolean isGameOver() {
        // A null gameOver defaults to false and is stored.
        if (gameOver == null) gameOver = false;
        return gameOver;
    }

    public Date getGameTimestamp() {
        return gameTimestamp;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public boolean isFake() {
        return isFake;
    }

    public void setLastMessageId(long message_id) {
        this.message_id = message_id;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    public void setMyTurn(Boolean myTurn) {
        this.myTurn = myTurn;
    }

    public void setMoveCt(Integer moveCt) {
        this.moveCt = moveCt;
    }

    public void setOnlineStatus(Contact.OnlineStatus onlineStatus) {
        // Stores the enum's id string; a null argument throws NullPointerException.
        this.onlineStatus = onlineStatus.getId();
    }

    public Contact.ContactRelation getRelation() {
        return EntityHelper.getRelation(relation);
    }

    public Contact.OnlineStatus getOnlineStatus() {
        // Unlike ContactUserJoined, a null onlineStatus is passed to getById without an OFFLINE
        // default.
        return Contact.OnlineStatus.getById(onlineStatus);
    }

    public boolean isOnline() {
        return getOnlineStatus() == Contact.OnlineStatus.ONLINE;
    }

    /**
     * Only user_uid and isFake are set, so id stays 0. Under equals, every fake row is then equal
     * to every other fake row and to any row whose id is 0.
     */
    public static HomeGroupJoined createFake(String uid) {
        HomeGroupJoined object = new HomeGroupJoined();
        object.user_uid = uid;
        object.isFake = true;
        return object;
    }

    /**
     * The group's message is lastMessage, which is null unless setLastMessage ran first.
     */
    public Group extractGroup(UserAccount user) {
        Group group = new Group();
        group.setId(id);
        group.setChatroomId(chatroomId);
        group.setChatroomCreatedAt(chatroomCreatedAt);
        group.setContactCid(contactCid);
        group.setAvatar(avatar);
        group.setDisplayName(displayName);
        group.setLastUpdated(groupLastUpdated);
        group.setMessage(lastMessage);
        group.setUserAccount(user);
        return group;
    }

    /**
     * The contact's id comes from contactCid, and its user id comes from user_uid.
     */
    public Contact extractContact(UserAccount user) {
        Contact contact = new Contact();
        contact.setId(contactCid);
        contact.setAppVersion(appVersion);
        contact.setRelation(getRelation());
        contact.setOnlineStatus(getOnlineStatus());
        contact.setLastUpdated(contactLastUpdated);
        contact.setLastSeen(contactLastSeen);
        contact.setUserId(user_uid);
        contact.setUserAccount(user);
        return contact;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id, so two rows for the same group are equal even if their contact or game
        // columns differ.
        return obj instanceof HomeGroupJoined && ((HomeGroupJoined) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits of id into the lower ones. For example, id 5 gives 5 and id 2^32
        // gives 1.
        return (int) (id ^ (id >>> 32));
    }
}
