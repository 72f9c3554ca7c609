/*
 * Drives the app's push handling under Robolectric against a stub server. Other users, as socket
 * clients, make the server send this account real payloads, which are then started into the push
 * service the way FCM would deliver them. The tests then check the database, the shown
 * notifications and the screens their taps open. The fields hold the session and every other
 * client, and the after-hook closes them all. pushAll sets friend, asker and room for the tests
 * that read them. The other tests cover notifications held while a tab is open or cleared per chat
 * or on task removal, a token refresh that reconnects the socket, and pushes that must change
 * nothing.
 */
package com.belritia.messenger18.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.fcm.MessengerFcmListenerService;
import com.belritia.messenger18.fcm.MessengerInstanceIDListenerService;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.utils.notifications.NotificationService;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages and the ones the code turns away, tapping their notifications, holding
 * them back and clearing them, the FCM token refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * Set by each test that needs the app; it stays null when a test fails before making one,
     * which is why close checks it.
     */
    private HomeSession session;
    /**
     * Every client made through user(), so close() can shut each one even when a test fails
     * midway.
     */
    private final List<OtherUser> users = new ArrayList<>();
    /**
     * Set only by pushAll; tests that do not call it keep their own local users instead.
     */
    private OtherUser friend, asker;
    /**
     * The chatroom id the server returned when the contact was confirmed; the stored group and the
     * pushed message both use it.
     */
    private String room;

    @Before
    public void server() {
        // Runs before every test so the stub server is up before any session or client connects.
        StubServer.ensure();
    }

    @After
    public void close() {
        if (session != null) session.close();
        for (OtherUser user : users) user.close();
    }

    /**
     * The events passed are the ones the test later reads back through received(); registering the
     * client here ties its lifetime to close().
     */
    private OtherUser user(String account, String... events) throws Exception {
        OtherUser user = new OtherUser(account, events);
        users.add(user);
        return user;
    }

    /** What FCM hands the app: a started intent for the push service with "from" and the data keys. */
    private void push(String key, Object payload) {
        // Default sender for pushes the app should accept; pushesTheCodeTurnsAwayChangeNothing
        // sends one push from another sender and expects it ignored.
        push("1234567890", key, payload);
    }

    private void push(String from, String key, Object payload) {
        // The payload travels as its JSON text under one data key, whether it is a JSONObject or
        // an element taken from a JSONArray.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessengerFcmListenerService.class).putExtra("from", from).putExtra(key, payload.toString());
        // Creates the service, starts it once with flags 0 and start id 1, then destroys it, as
        // for a single delivery.
        Robolectric.buildService(MessengerFcmListenerService.class, intent).create().startCommand(0, 1).destroy();
    }

    /** Pushes, then waits for its notification, as pushes come one after another. */
    private void pushAndShow(String key, Object payload) {
        // Counting first means the wait is for exactly one more: with 2 notifications shown, it
        // waits until there are 3.
        int before = notifications().length;
        push(key, payload);
        AppFlows.waitFor(key + "'s notification", () -> notifications().length == before + 1);
    }

    private Notification[] notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists notifications posted and not cancelled, so a cleared one drops out of
        // this array.
        return shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
    }

    private List<Notification> shown(String title) {
        List<Notification> found = new ArrayList<>();
        for (Notification n : notifications()) {
            // Notifications are matched by title, which the tests take to be the other user's
            // display name; equals on a missing title is false, so those are skipped.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) found.add(n);
        }
        return found;
    }

    private static Object last(OtherUser user, String event) {
        List<Object> got = user.received(event);
        // Returns the newest recorded event and throws when none arrived, so callers wait for one
        // first.
        return got.get(got.size() - 1);
    }

    /**
     * The app, opened once before, is in the background without its socket. A friend and a user who
     * asks to be a contact talk to the stub server; each payload FCM would carry is what the server
     * sends this account (received by a second client of it), handed to the push service.
     */
    private void pushAll() throws Exception {
        session = new HomeSession();
        AppFlows.launch();
        // A second client on this account listens for the three events whose latest copy becomes
        // the message, game and request pushes.
        OtherUser me = user(session.account, "chat message", "game message", "contact getAllRequests");
        friend = user("f" + System.nanoTime());
        asker = user("a" + System.nanoTime());
        // The friend asks and this account confirms, so the server makes them contacts; the
        // confirm reply's data is the contact later pushed as fbFriendAdded.
        friend.emit("contact createNewRequest", new JSONObject().put("contactId", me.uid));
        JSONObject contact = me.emit("contact confirmRequest", new JSONObject().put("contactId", friend.uid)).getJSONObject("data");
        room = contact.getJSONObject("contact_properties").getString("chatroom_id");
        // Set to fbfriend before pushing; eachPushIsStoredAndNotified expects this contact stored
        // as FRIENDS.
        contact.getJSONObject("contact_properties").put("type", "fbfriend");
        pushAndShow("fbFriendAdded", new JSONObject().put("contact", contact));

        // Sent into the confirmed room, so the pushed copy lands in the friend's group.
        friend.emit("chat message", new JSONObject().put("msgid", UUID.randomUUID().toString()).put("idchat", room)
                .put("senderts", "2017-05-01T12:00:00.000Z").put("msg", new JSONObject().put("type", "text/plain").put("text", "hi")));
        AppFlows.waitFor("the message", () -> !me.received("chat message").isEmpty());
        pushAndShow("message", last(me, "chat message"));

        // A state after one move at index 0, with this account as player 2 and the one to move.
        JSONObject state = new JSONObject().put("values", new JSONArray("[1,0,0,0,0,0,0,0,0]")).put("game chatroom id", room)
                .put("last move index", 0).put("move ct", 1).put("game over", false)
                .put("player 1", new JSONObject().put("uid", friend.uid).put("is cross", false).put("my turn", false).put("won last round", false))
                .put("player 2", new JSONObject().put("uid", me.uid).put("is cross", true).put("my turn", true).put("won last round", false));
        // The destination names this account as the receiver of the move.
        friend.emit("game message", new JSONObject().put("msgid", UUID.randomUUID().toString()).put("idchat", room).put("destination", me.uid)
                .put("msg", new JSONObject().put("gameType", "tic tac toe").put("isGameRandom", false).put("gameState", state)));
        AppFlows.waitFor("the move", () -> !me.received("game message").isEmpty());
        pushAndShow("gameMessage", last(me, "game message"));

        asker.emit("contact createNewRequest", new JSONObject().put("contactId", me.uid));
        // the request list the server sent when the friend asked may still be the last one received
        AppFlows.waitFor("the request", () -> last(me, "contact getAllRequests").toString().contains(asker.uid));
        // The first request in the latest list is pushed, taken to be the asker's; the wait above
        // ensured that list includes the asker.
        pushAndShow("request", ((JSONObject) last(me, "contact getAllRequests")).getJSONArray("data").get(0));
        // Carries only the two uids, yet it shows a notification under the friend's name.
        pushAndShow("request_accept", new JSONObject().put("uid", me.uid).put("contact_uid", friend.uid));
    }

    @Test
    public void eachPushIsStoredAndNotified() throws Exception {
        pushAll();
        DatabaseHelper db = new DatabaseHelper();
        long account = session.prefs.getCurrentUserAccountId();
        Contact friendContact = db.getContactByUid(friend.uid, account);
        Group group = db.getGroupForContactCid(friendContact.getCid());
        assertEquals(Contact.ContactRelation.FRIENDS, friendContact.getRelation());
        assertEquals(room, group.getChatroomId());
        assertEquals("hi", db.getLastMessageFromGroup(group.getId()).getText());
        assertNotNull(db.getTicTacToeGameStateByGroupId(group.getId()));
        assertEquals(Contact.ContactRelation.REQUESTED, db.getContactByUid(asker.uid, account).getRelation());
        // Four notifications carry the friend's name (added, message, game move and accepted
        // request), and one carries the asker's name for the request.
        assertEquals(4, shown(friend.user.getString("displayname")).size());
        assertEquals(1, shown(asker.user.getString("displayname")).size());
    }

    @Test
    public void tappingANotificationOpensItsScreen() throws Exception {
        pushAll();
        List<Notification> all = shown(friend.user.getString("displayname"));
        all.addAll(shown(asker.user.getString("displayname")));
        for (Notification n : all) {
            // The saved intent is what the PendingIntent would send when tapped;
            // NotificationService then starts the screen from it.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            // Falls back to 0 when the type extra is missing.
            int type = tap.getIntExtra(NotificationService.NOTIFICATION_TYPE_ARGS, 0);
            Robolectric.buildIntentService(NotificationService.class, tap).handleIntent();
            Intent opened = shadowOf(session.app).getNextStartedActivity();
            // A request notification opens the asker's profile, with the user parceled under
            // "user".
            if (type == NotificationService.NOTIFICATION_TYPE_REQUEST) {
                assertEquals(ContactRequestProfileActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(asker.uid, ((UserJSON) Parcels.unwrap(opened.getParcelableExtra("user"))).getUid());
                continue;
            }
            assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
            // Only the game notification asks the chat to open on the game.
            assertEquals(type == NotificationService.NOTIFICATION_TYPE_GAME_MESSAGE, opened.getBooleanExtra("select game", false));
            // The chat must stay open and title itself with the friend's name, which shows the tap
            // carried enough to find the group.
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
            assertFalse(chat.isFinishing());
            assertEquals(friend.user.getString("displayname"), chat.getSupportActionBar().getTitle());
        }
        // Four friend notifications plus the asker's one, so the loop checked every one of them.
        assertEquals(5, all.size());
    }

    @Test
    public void notificationsWaitWhileTheirTabIsOpenAndAreCleared() throws Exception {
        session = new HomeSession();
        OtherUser friend = user("f" + System.nanoTime());
        session.friend(friend);
        session.open();
        String name = friend.user.getString("displayname");
        HomeSession.say(friend, "one");
        // While the home tab is shown, a message still notifies.
        AppFlows.waitFor("the notification from the home tab", () -> shown(name).size() == 1);
        // Opening the messages tab removes the waiting notification.
        session.tab(HomeActivity.INDEX_CONTACTS_MESSAGES);
        assertEquals(0, shown(name).size());

        HomeSession.say(friend, "two");
        DatabaseHelper db = new DatabaseHelper();
        // The second message is stored even though it is not notified while the messages tab is
        // open.
        AppFlows.waitFor("the second message", () -> "two".equals(db.getLastMessageFromGroup(
                db.getGroupForContactCid(db.getContactByUid(friend.uid, session.prefs.getCurrentUserAccountId()).getCid()).getId()).getText()));
        // The pause gives any late notification time to appear before asserting that none did.
        Thread.sleep(300);
        assertEquals(0, shown(name).size());

        session.tab(HomeActivity.INDEX_HOME);
        HomeSession.say(friend, "three");
        AppFlows.waitFor("the third notification", () -> shown(name).size() == 1);
        // Removing the task clears every shown notification for this sender.
        session.service.get().onTaskRemoved(null);
        assertEquals(0, shown(name).size());
        JSONObject accepted = new JSONObject().put("uid", session.uid).put("contact_uid", friend.uid);
        // Whatever this first accept showed is cleared by the removal that follows, so the one
        // notification left comes from the second push.
        push("request_accept", accepted);
        session.service.get().onTaskRemoved(null);
        push("request_accept", accepted);
        assertEquals(1, shown(name).size());
    }

    @Test
    public void aClearedNotificationLeavesTheOthersShown() throws Exception {
        session = new HomeSession();
        OtherUser a = user("a" + System.nanoTime()), b = user("b" + System.nanoTime()), c = user("c" + System.nanoTime());
        // Three friends let one clear be checked against a notification already shown (b) and one
        // arriving after it (c).
        for (OtherUser friend : new OtherUser[]{a, b, c}) session.friend(friend);
        session.open();
        String nameA = a.user.getString("displayname"), nameB = b.user.getString("displayname"), nameC = c.user.getString("displayname");
        HomeSession.say(a, "one");
        AppFlows.waitFor("a's notification", () -> shown(nameA).size() == 1);
        HomeSession.say(b, "two");
        AppFlows.waitFor("b's notification", () -> shown(nameB).size() == 1);

        Intent tap = shadowOf(shown(nameA).get(0).contentIntent).getSavedIntent();
        Robolectric.buildIntentService(NotificationService.class, tap).handleIntent();
        Robolectric.buildActivity(ChatActivity.class, shadowOf(session.app).getNextStartedActivity()).setup();  // a's chat clears a's
        assertEquals(0, shown(nameA).size());
        // A later notification must neither bring back a's nor remove b's.
        HomeSession.say(c, "three");
        AppFlows.waitFor("c's notification", () -> shown(nameC).size() == 1);
        assertEquals(1, shown(nameB).size());
    }

    @Test
    public void tokenRefreshReconnectsWithTheNewToken() throws Exception {
        session = new HomeSession().open();
        MessengerSocket before = session.socket();
        // Writes a new token into the preferences read by the Firebase instance id; the test
        // expects getToken to return it.
        session.app.getSharedPreferences("com.google.firebase.iid", 0).edit().putString("token", "refreshed" + System.nanoTime()).commit();
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(MessengerInstanceIDListenerService.class).create().get().onTokenRefresh();
        // A refresh must replace the socket object rather than reuse it, and the new one must be
        // connected.
        AppFlows.waitFor("a new socket", () -> session.socket() != before && session.socket().getSocket().connected());
        assertFalse(before.getSocket().connected());
        // A second client on this account asks for settings; the device list the server keeps must
        // include the new token, showing the reconnect registered it.
        OtherUser me = user(session.account, "get settings");
        AppFlows.waitFor("the settings", () -> !me.received("get settings").isEmpty());
        JSONArray devices = ((JSONObject) me.received("get settings").get(0)).getJSONObject("data").getJSONObject("properties").getJSONArray("gcmDevices");
        assertTrue(devices.toString().contains(token));
    }

    @Test
    public void pushesTheCodeTurnsAwayChangeNothing() throws Exception {
        String x = "x" + System.nanoTime();
        JSONObject chat = new JSONObject().put("msgid", "m" + x).put("sender", x).put("idchat", "r" + x).put("ts", "2017-05-01T12:00:00.000Z")
                .put("senderts", "2017-05-01T12:00:00.000Z").put("msg", new JSONObject().put("type", "text/plain").put("text", "hi"));
        // With no session yet, this push must be dropped.
        push("message", chat); // no session yet
        session = new HomeSession();
        AppFlows.launch();
        // The contact uses an unknown uid x, so any stored row or notification for x can only come
        // from these pushes.
        JSONObject contact = new JSONObject().put("cid", "c" + x).put("uid", session.uid).put("contact_uid", x)
                .put("user", new JSONObject().put("uid", x).put("displayname", x).put("last_modified", "2017-05-01T12:00:00.000Z"))
                .put("contact_properties", new JSONObject().put("chatroom_id", "r" + x).put("type", "fbfriend"));
        // A request whose uid belongs to another account is refused.
        push("request", new JSONObject(contact.toString()).put("uid", "someone else"));
        // The same fbFriendAdded is refused because it comes from a different sender.
        push("google.com/iid", "fbFriendAdded", new JSONObject().put("contact", contact));
        // A message from someone who is not a contact is refused, and the refusal is logged under
        // the Sentry tag.
        push("message", chat);
        DatabaseHelper db = new DatabaseHelper();
        long account = session.prefs.getCurrentUserAccountId();
        assertNull(db.getContactByUid(x, account));
        assertEquals(0, shown(x).size());
        assertTrue(ShadowLog.getLogsForTag("Sentry").stream().anyMatch(l -> l.msg.contains("GCM handling normal message")));

        // From the default sender the contact is added. Of these three pushes only one
        // notification for x stays, and the relation ends as FRIENDS.
        push("fbFriendAdded", new JSONObject().put("contact", contact));
        push("request", contact);
        push("fbFriendAdded", new JSONObject().put("contact", contact));
        assertEquals(Contact.ContactRelation.FRIENDS, db.getContactByUid(x, account).getRelation());
        assertEquals(1, shown(x).size());
        // put changes chat itself. The message now names another destination, so it is not stored
        // even though its sender is now a friend.
        push("message", chat.put("destination", "someone else"));
        assertNull(db.getMessageByMid("m" + x));
    }
}
