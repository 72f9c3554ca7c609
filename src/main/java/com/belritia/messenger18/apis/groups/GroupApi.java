/*
 * Looks up, creates and queries chat groups and their messages through DBFlow models.
 * createNewGroup adds the owner to the user list, then refuses with
 * GroupForUsersAlreadyExistsException if getGroupForUsers already finds a group with exactly those
 * members. Otherwise it saves the Group and then inserts one GroupMember per user. The message
 * queries filter by group id and return rows newest first by localTime, and some are capped at
 * MAX_LOAD.
 */
package com.belritia.messenger18.apis.groups;

import android.text.TextUtils;

import com.belritia.messenger18.apis.groups.exceptions.GroupForUsersAlreadyExistsException;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.entities.Message_Table;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"WeakerAccess"})
public class GroupApi {

    // Default row cap, used when a null limit is passed; getMessagesBeforeOrEqDate always uses it.
    public static final int MAX_LOAD = 50;

    // Returns the first owner group whose members are exactly the users in groupUsers, otherwise
    // null. Extra entries in groupUsers block a match.
    public Group getGroupForUsers(UserAccount owner, List<User> groupUsers) {
        List<Group> allGroups = owner.getGroups();
        for (Group g : allGroups) {
            int ct = 0; // number of common members
            List<GroupMember> members = g.getMembers();
            for (GroupMember m : members) {
                if (groupUsers.contains(m.getUser())) {
                    ct++;
                }
            }
            // Example: members {A, B} with groupUsers [A, B, owner] gives ct 2 against a list size
            // of 3, so there is no match; members {A, B, owner} would match.
            if (ct == members.size() && ct == groupUsers.size()) { // a group for the given set of users already exists
                return g;
            }
        }
        return null;
    }

    public Group createNewGroup(UserAccount owner, String contactCid, String chatroomId, User user) throws GroupForUsersAlreadyExistsException {
        List<User> users = new ArrayList<>();
        // The list must be mutable because the six-argument overload appends the owner to it.
        users.add(user);
        return createNewGroup(owner, contactCid, chatroomId, users, user.getProfilePicture(), user.getDisplayName());
    }
    public Group createNewGroup(UserAccount owner, String contactCid, String chatroomId, List<User> groupUsers, String avatar, String displayName) throws GroupForUsersAlreadyExistsException {
        // Appends the owner to the caller's own list, so both the lookup and the inserted member
        // rows include the owner, and the caller's list stays changed after return.
        groupUsers.add(owner.getUser());
        //check if group for existed users already exists
        Group existedGroup = getGroupForUsers(owner, groupUsers);
        if (existedGroup != null) {
            throw new GroupForUsersAlreadyExistsException();
        }
        // create a new group
        Group chatGroup = new Group();
        chatGroup.setUserAccount(owner);
        chatGroup.setChatroomId(chatroomId);

        // TextUtils.isEmpty is true for null or zero length, so the creation time is set only for
        // a real chatroom id.
        if(!TextUtils.isEmpty(chatroomId)) {
            chatGroup.setChatroomCreatedAt(new Date());
        }

        chatGroup.setContactCid(contactCid);
        chatGroup.setAvatar(avatar);
        chatGroup.setDisplayName(displayName);
        // Saved before the member rows are inserted, since each one refers to this group.
        chatGroup.save();

        //add all users to the chatgroup
        for (User u : groupUsers) {
            GroupMember groupMember = new GroupMember();
            groupMember.setGroup(chatGroup);
            groupMember.setUser(u);
            groupMember.insert();
        }

        return chatGroup;
    }

    public List<Message> getLastMessages(Group group, Integer limit) {

        // Newest first, so the limit keeps the latest messages; a null limit falls back to
        // MAX_LOAD.
        return SQLite.select()
                .from(Message.class)
                .where(Message_Table.group_id.is(group.getId()))
                .orderBy(Message_Table.localTime, false)
                .limit(limit != null ? limit : MAX_LOAD)
                .queryList();
    }

    public List<Message> getMessagesAfterDate(Group group, Date date) {
        // Strictly newer than date, newest first, with no row limit.
        return SQLite.select()
                .from(Message.class)
                .where(Message_Table.group_id.is(group.getId()))
                .and(Message_Table.localTime.greaterThan(date))
                .orderBy(Message_Table.localTime, false)
                .queryList();
    }

    public List<Message> getMessagesBeforeDate(Group group, Date date, Integer limit) {
        // Descending order plus the limit returns the messages just before date, which suits
        // paging back through history; a null limit means MAX_LOAD.
        return SQLite.select()
                .from(Message.class)
                .where(Message_Table.group_id.is(group.getId()))
                .and(Message_Table.localTime.lessThan(date))
                .orderBy(Message_Table.localTime, false)
                .limit(limit != null ? limit : MAX_LOAD)
                .queryList();
    }

    public List<Message> getMessagesBeforeOrEqDate(Group group, Date date) {
        // Unlike getMessagesBeforeDate, this includes messages stamped exactly at date, and it
        // always caps at MAX_LOAD.
        return SQLite.select()
                .from(Message.class)
                .where(Message_Table.group_id.is(group.getId()))
                .and(Message_Table.localTime.lessThanOrEq(date))
                .orderBy(Message_Table.localTime, false)
                .limit(MAX_LOAD)
                .queryList();
    }

    // Messages newer than lastSeenMessage (all, when it is null) not sent by meAsMember, newest first, unbounded.
    public List<Message> getFromLastSeenMessage(Group group, GroupMember meAsMember, Date lastSeenMessage) {
        // A null lastSeenMessage becomes epoch time zero, so greaterThan then matches every
        // message with a later localTime; sender_id is compared with the GroupMember id.
        return SQLite.select()
                .from(Message.class)
                .where(Message_Table.group_id.is(group.getId()))
                .and(Message_Table.sender_id.isNot(meAsMember.getId()))
                .and(Message_Table.localTime.greaterThan(lastSeenMessage != null ? lastSeenMessage : new Date(0)))
                .orderBy(Message_Table.localTime, false)
                .queryList();
    }


}
