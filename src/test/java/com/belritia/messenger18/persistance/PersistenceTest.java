/*
 * Robolectric tests of the database layer that the job tests rest on. signedInWithOneContact
 * builds the preferences, notifications and APIs by hand, stores a signed-in User and UserAccount,
 * stores one contact from server-style JSON, and creates a group for that contact's chatroom. Each
 * test then reads the data back through DatabaseHelper's query models, through GroupApi's paging,
 * or after an acknowledgement or deletion. message() creates messages with chosen local times, so
 * the paging test can predict the order of results.
 */
package com.belritia.messenger18.persistance;

import android.app.Application;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.FbLike;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The database the jobs rest on, through the app's own DatabaseHelper, ContactApi, GroupApi and
 * MessageApi, wired as DependencyModule wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {
    /**
     * JUnit builds a new test instance for each test, so these APIs are never shared between
     * tests.
     */
    private final DatabaseHelper databaseHelper = new DatabaseHelper();
    private final GroupApi groupApi = new GroupApi();
    /**
     * Needs the preferences and the notification builder, so it is built in
     * signedInWithOneContact.
     */
    private ContactApi contactApi;
    private MessageApi messageApi;
    private UserAccount account;
    private Group group;
    private Contact contact;

    @Before
    public void signedInWithOneContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app.getSharedPreferences("UserData", 0));
        NotificationBuilder notifications = new NotificationBuilder(prefs);
        // ContactApi is built first because MessageApi takes it as a dependency.
        contactApi = new ContactApi(prefs, databaseHelper, notifications);
        messageApi = new MessageApi(prefs, databaseHelper, contactApi, new AppUtils(prefs, notifications, app),
                notifications, EventBus.getDefault(), app);

        // as LoginActivity.afterSuccessfulLogin stores the signed-in user
        User me = new User();
        me.setUid("me");
        me.setDisplayName("Me");
        me.save();
        account = new UserAccount(new Date());
        account.setUser(me);
        account.save();
        // The stored user id matches the uid of the saved user.
        prefs.storeUserID("me");

        // as ContactEvents stores a contact the server pushes
        ContactJSON json = new Gson().fromJson("{\"cid\":\"c1\",\"uid\":\"me\",\"contact_uid\":\"bob\","
                + "\"user\":{\"uid\":\"bob\",\"displayname\":\"Bob\"},\"contact_properties\":{\"chatroom_id\":\"room1\"}}",
                ContactJSON.class);
        // The contact is stored as a friend; its user is bob, created from the nested "user"
        // object.
        contact = contactApi.createOrUpdateContact(app, account, json, Contact.ContactRelation.FRIENDS).getContact();
        // The group is tied to the contact's cid "c1" and to chatroom "room1", with bob's user as
        // a member.
        group = groupApi.createNewGroup(account, contact.getCid(), "room1", contact.getUser());
    }

    @Test
    public void contactWithUserAndGroupReadBackThroughQueryModels() {
        // Looked up by the account's row id, not by the "me" uid.
        List<ContactUserJoined> contacts = databaseHelper.getContactsAsUsers(account.getId());
        assertEquals(1, contacts.size());
        assertEquals("bob", contacts.get(0).getUid());
        assertEquals("Bob", contacts.get(0).getDisplayName());

        List<HomeGroupJoined> home = databaseHelper.getHomeGroupJoinedList(account.getId());
        assertEquals(1, home.size());
        assertEquals("room1", home.get(0).getChatroomId());
        assertEquals("c1", home.get(0).getContactCid());
        // Looking a group up by contact cid must return the group created in
        // signedInWithOneContact.
        assertEquals(group.getId(), databaseHelper.getGroupForContactCid("c1").getId());
    }

    @Test
    public void messagesArePagedByTimeNewestFirst() {
        Message[] sent = new Message[3];
        for (int i = 0; i < 3; i++) {
            // m0, m1 and m2 get local times of 1000, 2000 and 3000 ms.
            sent[i] = message("m" + i, 1000L * (i + 1));
        }

        // Asks for the newest 2, so m2 (3000) comes first and then m1 (2000).
        List<Message> last = groupApi.getLastMessages(group, 2);
        assertEquals("m2", last.get(0).getMid());
        assertEquals("m1", last.get(1).getMid());
        // Only m0 (1000) is older than m1's 2000, so one result comes back, well under the limit
        // of 25.
        List<Message> older = groupApi.getMessagesBeforeDate(group, last.get(1).getLocalTime(), 25);
        assertEquals(1, older.size());
        assertEquals("m0", older.get(0).getMid());
        // After m0's 1000, m1 and m2 remain, which shows m0 itself is excluded.
        assertEquals(2, groupApi.getMessagesAfterDate(group, sent[0].getLocalTime()).size());
    }

    @Test
    public void messageFoundAndUpdatedByMid() {
        message("m1", 1000L);
        Date serverTime = new Date(5000L);

        // Acknowledges m1 with a server time of 5000 ms; the stored row must take both the status
        // and the time.
        messageApi.handleMessageAcknowledged("m1", MessageApi.TYPE_MESSAGE, serverTime, Message.Status.SERVER_RECEIVED);

        Message stored = databaseHelper.getMessageByMid("m1");
        assertEquals(Message.Status.SERVER_RECEIVED, stored.getStatus());
        assertEquals(serverTime, stored.getServerTime());
    }

    @Test
    public void deletedContactTakesItsGroupMembersAndMessagesAlong() {
        message("m1", 1000L);

        // Deletion must also remove the contact's group, the group members and the messages.
        contactApi.deleteContact(contact);

        assertNull(databaseHelper.getContactByUid("bob", account.getId()));
        assertNull(databaseHelper.getGroupForContactCid("c1"));
        assertNull(databaseHelper.getMessageByMid("m1"));
        // Counts members in every group; only one group existed, so the count must drop to zero.
        assertEquals(0, new com.raizlabs.android.dbflow.sql.language.Select().from(GroupMember.class).queryList().size());
    }

    @Test
    public void aRefreshedProfileKeepsOnlyItsCurrentLikes() {
        User bob = contact.getUser();
        // The first profile lists two music likes, with ids 1 and 2.
        bob.modifyFromProfileJSON(new Gson().fromJson("{\"likes\":{\"value\":{\"music\":[{\"id\":\"1\",\"name\":\"A\"},"
                + "{\"id\":\"2\",\"name\":\"B\"}]}}}", ProfileJSON.class));
        assertEquals(2, bob.getFbLikes().size());

        // The second profile lists only id 2, so the like with id 1 must be dropped, not kept.
        bob.modifyFromProfileJSON(new Gson().fromJson("{\"likes\":{\"value\":{\"music\":[{\"id\":\"2\",\"name\":\"B\"}]}}}", ProfileJSON.class));
        List<FbLike> likes = bob.getFbLikes();
        assertEquals(1, likes.size());
        assertEquals("2", likes.get(0).getFacebookID());
    }

    private Message message(String mid, long time) {
        // The sender is the group's first member.
        Message message = messageApi.createNewMessage(group, group.getMembers().get(0), Message.Type.TEXT, "hi " + mid);
        message.setMid(mid);
        // The local time is set after creation and saved afterwards, so the paging tests control
        // the order of messages.
        message.setLocalTime(new Date(time));
        message.save();
        return message;
    }
}
