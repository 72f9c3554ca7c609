/*
 * A DBFlow model for a chat group that can also be written to an Android Parcel through Parceler.
 * References to a message and to the owning account are held as ForeignKeyContainers keyed by id,
 * so only the ids are kept until getMessage or getUserAccount loads the rows. Member and message
 * lists are queried on demand by group_id. equals and hashCode use the numeric id alone, while
 * deepEquals compares every stored field. GroupParcelConverter writes the fields in a fixed order
 * with -1 for absent values, and fromParcel must read them back in exactly that order.
 */
package com.belritia.messenger18.persistance.entities;

import com.belritia.messenger18.utils.CompareHelper;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConverter;

@Parcel(converter = Group.GroupParcelConverter.class)
public class Group extends BaseModel {
    /**
     * Primary key; equals, hashCode and the group_id queries all use it.
     */
    long id;

    String chatroomId;
    Date chatroomCreatedAt;
    @NotNull
    String contactCid;
    String avatar;
    String displayName;
    Date lastUpdated;

    /**
     * Holds only the referenced message's id until getMessage loads it.
     */
    ForeignKeyContainer<Message> message;

    @NotNull
    ForeignKeyContainer<UserAccount> userAccount;

    /**
     * These hold the results of the last getMessages or getMembers call; each getter replaces them
     * with a fresh query.
     */
    List<Message> messages;
    List<GroupMember> members;

    public List<GroupMember> getMembers() {
        // always reloads the collection from the database
        members = SQLite.select()
                .from(GroupMember.class)
                .where(GroupMember_Table.group_id.is(id))
                .queryList();
        return members;
    }

    public List<GroupMember> getMembersWithoutMe(String my_uid) {
        // Same query as getMembers, plus a filter that excludes rows whose user_uid equals my_uid;
        // the result is not stored in members.
        return SQLite.select()
                .from(GroupMember.class)
                .where(GroupMember_Table.group_id.is(id))
                .and(GroupMember_Table.user_uid.isNot(my_uid))
                .queryList();
    }


    public List<Message> getMessages() {
        // Runs a new query on every call, selecting messages whose group_id equals this group's
        // id.
        messages = SQLite.select()
                .from(Message.class)
                .where(Message_Table.group_id.is(id))
                .queryList();
        return messages;
    }

    public Group() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setChatroomCreatedAt(Date chatroomCreatedAt) {
        this.chatroomCreatedAt = chatroomCreatedAt;
    }

    public void setContactCid(String contactCid) {
        this.contactCid = contactCid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMessage(Message message) {
        // A null message is ignored, leaving any earlier reference in place.
        if (message != null) {
            this.message = FlowManager.getContainerAdapter(Message.class).toForeignKeyContainer(message);
        }
    }

    public void setMessageId(long messageId) {
        // Builds the reference from the id alone under the key "id", without loading or checking
        // the message row; getMessageId reads back the same key.
        Map<String, Object> keys = new LinkedHashMap<>();
        keys.put("id", messageId);
        this.message = new ForeignKeyContainer<>(Message.class, keys);
    }

    public void setUserAccount(UserAccount userAccount) {
        if (userAccount != null) {
            this.userAccount = FlowManager.getContainerAdapter(UserAccount.class).toForeignKeyContainer(userAccount);
        }
    }

    public void setUserAccountId(long userAccountId) {
        Map<String, Object> keys = new LinkedHashMap<>();
        keys.put("id", userAccountId);
        this.userAccount = new ForeignKeyContainer<>(UserAccount.class, keys);
    }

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

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public Message getMessage() {
        // Loads the message from the database on each call, and returns null when no reference was
        // set.
        return message == null ? null : message.load();
    }

    public Long getMessageId() {
        return message == null ? null : message.getLongValue("id");
    }

    public UserAccount getUserAccount() {
        return userAccount.load();
    }

    public Long getUserAccountId() {
        return userAccount == null ? null : userAccount.getLongValue("id");
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Group) {
            return ((Group) object).id == this.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same formula as Long.hashCode: the high 32 bits are folded into the low ones. For
        // example, id 5 hashes to 5 and id 4294967296 (2^32) hashes to 1.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Compares every field of this group with the given one, unlike {@link #equals(Object)}
     * which only compares the primary key.
     *
     * @param modelClass        The model to compare
     * @param comparePrimaryKey true if we want to compare the key.
     * @return true if every field is equal.
     */
    public boolean deepEquals(Group modelClass, boolean comparePrimaryKey) {
        // With comparePrimaryKey false, two groups with different ids but identical other fields
        // compare equal. Each later step short-circuits once a difference is found.
        boolean areEqual = comparePrimaryKey ? CompareHelper.compare(Long.valueOf(id), Long.valueOf(modelClass.id)) : true;

        areEqual = areEqual && CompareHelper.compare(chatroomId, modelClass.chatroomId);
        areEqual = areEqual && CompareHelper.compare(chatroomCreatedAt, modelClass.chatroomCreatedAt);
        areEqual = areEqual && CompareHelper.compare(contactCid, modelClass.contactCid);
        areEqual = areEqual && CompareHelper.compare(avatar, modelClass.avatar);
        areEqual = areEqual && CompareHelper.compare(displayName, modelClass.displayName);
        areEqual = areEqual && CompareHelper.compare(lastUpdated, modelClass.lastUpdated);
        // References are compared by their ids, without loading the rows.
        areEqual = areEqual && CompareHelper.compare(getMessageId(), modelClass.getMessageId());
        areEqual = areEqual && CompareHelper.compare(getUserAccountId(), modelClass.getUserAccountId());

        return areEqual;
    }

    public void deleteAndCleanUp() {
        // Messages and members are deleted before the group row, so no row is left whose group_id
        // names a group that no longer exists.
        messages = getMessages();
        for (Message message : messages) {
            message.delete();
        }

        members = getMembers();
        for (GroupMember member : members) {
            member.delete();
        }

        delete();
    }

    public static class GroupParcelConverter implements ParcelConverter<Group> {
        @Override
        public void toParcel(Group input, android.os.Parcel parcel) {
            // The write order here is the read order in fromParcel; adding or moving a field means
            // changing both.
            parcel.writeLong(input.id);
            parcel.writeString(input.chatroomId);

            if (input.chatroomCreatedAt != null) {
                // Dates are written as epoch milliseconds, with -1 marking null. fromParcel
                // restores only values above zero, so a date at exactly 0 also comes back null.
                parcel.writeLong(input.chatroomCreatedAt.getTime());
            } else {
                parcel.writeLong(-1);
            }

            parcel.writeString(input.contactCid);
            parcel.writeString(input.avatar);
            parcel.writeString(input.displayName);

            if (input.lastUpdated != null) {
                parcel.writeLong(input.lastUpdated.getTime());
            } else {
                parcel.writeLong(-1);
            }

            if (input.message != null) {
                // References are reduced to their ids, again with -1 when absent. getMessageId
                // must return a value whenever message is set, because writeLong unboxes it.
                parcel.writeLong(input.getMessageId());
            } else {
                parcel.writeLong(-1);
            }

            if (input.userAccount != null) {
                parcel.writeLong(input.getUserAccountId());
            } else {
                parcel.writeLong(-1);
            }
        }

        @Override
        public Group fromParcel(android.os.Parcel parcel) {
            // setId runs first because id was written first; the reads that follow mirror toParcel
            // step by step.
            Group group = new Group();
            group.setId(parcel.readLong());
            group.setChatroomId(parcel.readString());

            long chatroomCreatedAt = parcel.readLong();
            if (chatroomCreatedAt > 0) {
                group.setChatroomCreatedAt(new Date(chatroomCreatedAt));
            }

            group.setContactCid(parcel.readString());
            group.setAvatar(parcel.readString());
            group.setDisplayName(parcel.readString());

            long lastUpdated = parcel.readLong();
            if (lastUpdated > 0) {
                group.setLastUpdated(new Date(lastUpdated));
            }

            long messageId = parcel.readLong();
            // Only positive ids rebuild a reference, so a -1 leaves message null and getMessageId
            // then returns null.
            if (messageId > 0) {
                group.setMessageId(messageId);
            }

            long userAccountId = parcel.readLong();
            if (userAccountId > 0) {
                group.setUserAccountId(userAccountId);
            }

            return group;
        }
    }
}
