/*
 * Robolectric tests that drive HomeActivity against StubServer, with OtherUser clients acting as
 * other accounts over connections of their own. Each test signs in a new account whose name ends
 * in System.nanoTime, so rows that earlier tests left on the server cannot match. The static
 * helpers from ContactsJobTest open Home and read the texts of its list. Clients made through
 * other are kept in the others list, and close() shuts them after the sockets of SocketManager are
 * destroyed. The status test takes the app's own "contact status" listener off the socket and
 * feeds it events directly, with apply waiting on the socket task queue.
 */
package com.belritia.messenger18.jobs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.search.SearchActivity;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.socket.emitter.Emitter;

import static com.belritia.messenger18.jobs.ContactsJobTest.befriend;
import static com.belritia.messenger18.jobs.ContactsJobTest.contact;
import static com.belritia.messenger18.jobs.ContactsJobTest.click;
import static com.belritia.messenger18.jobs.ContactsJobTest.home;
import static com.belritia.messenger18.jobs.ContactsJobTest.next;
import static com.belritia.messenger18.jobs.ContactsJobTest.signIn;
import static com.belritia.messenger18.jobs.ContactsJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: its tabs filled from the contact sync and the database, online status, the tiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeJobTest {
    /**
     * Every OtherUser made through other() is added here, so close() can shut it even when an
     * assertion stops the test early.
     */
    private final List<OtherUser> others = new ArrayList<>();

    @Before
    public void server() throws Exception {
        // freshStaticState runs both before and after each test, so every test starts and ends
        // with it.
        StubServer.ensure();
        AppFlows.freshStaticState();
    }

    @After
    public void close() throws Exception {
        // The app's sockets go first, then every extra client, then the shared static state.
        SocketManager.getInstance(null).destroyAllSockets();
        for (OtherUser o : others) o.close();
        AppFlows.freshStaticState();
    }

    /**
     * Use this rather than new OtherUser whenever the client has to be closed after the test; the
     * second client of ann's account in the first test is made directly and closed by hand.
     */
    private OtherUser other(String account) throws Exception {
        OtherUser o = new OtherUser(account);
        others.add(o);
        return o;
    }

    @Test
    public void homeListsFriendsRequestsAndHeldMessagesThenTheDatabase() throws Exception {
        String account = "ann" + System.nanoTime();
        String me = signIn(account);
        OtherUser bob = other("bob" + System.nanoTime()), carl = other("carl" + System.nanoTime());
        // Bob's request reply carries the pair's chatroom id under
        // data.contact_properties.chatroom_id, and his chat message below is addressed to that
        // room.
        String room = bob.emit("contact createNewRequest", new JSONObject().put("contactId", me))
                .getJSONObject("data").getJSONObject("contact_properties").getString("chatroom_id");
        // Carl's request is never answered, so he has to show up under "Friend requests" rather
        // than as a friend.
        carl.emit("contact createNewRequest", new JSONObject().put("contactId", me));
        // A second client of ann's own account accepts bob before the app opens, so Home has to
        // learn of the friendship from the server.
        OtherUser self = new OtherUser(account);
        self.emit("contact confirmRequest", new JSONObject().put("contactId", bob.uid));
        self.close();
        // The message is sent before Home exists, so "hello ann" can only reach the list through
        // what the server holds for her.
        bob.emit("chat message", new JSONObject().put("msgid", UUID.randomUUID().toString()).put("idchat", room)
                .put("senderts", DateTime.now().toString()).put("msg", new JSONObject().put("type", "text/plain").put("text", "hello ann")));

        ActivityController<HomeActivity> home = home();
        View list = home.get().findViewById(R.id.rv_groupList);
        String bobName = bob.user.getString("displayname"), carlName = carl.user.getString("displayname");
        // One wait covers both headers ("Online", "Friend requests"), both names and the held
        // message text.
        AppFlows.waitFor("friend, request and message rows", () -> texts(list).containsAll(
                Arrays.asList("Online", bobName, "Friend requests", carlName, "hello ann")));

        // elsewhere is another client of ann's account: ann asks dave from there and dave accepts,
        // so the change reaches the open Home only as a server event.
        OtherUser dave = other("dave" + System.nanoTime()), elsewhere = other(account);
        elsewhere.emit("contact createNewRequest", new JSONObject().put("contactId", dave.uid));
        dave.emit("contact confirmRequest", new JSONObject().put("contactId", me));
        AppFlows.waitFor("dave, accepted on another device", () -> texts(list).contains(dave.user.optString("displayname")));

        // Home is torn down and every socket dropped before a new HomeActivity is built. The rows
        // it shows then are expected to come from stored data, not from a live sync.
        home.pause().stop().destroy();
        SocketManager.getInstance(null).destroyAllSockets();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, AppFlows.launch()).setup().get();
        View stored = again.findViewById(R.id.rv_groupList);
        AppFlows.waitFor("the stored rows", () -> texts(stored).containsAll(Arrays.asList(bobName, carlName, "hello ann")));
    }

    @Test
    public void onlineStatusOnHomeAndInTheChat() throws Exception {
        String account = "ann" + System.nanoTime(), bobAccount = "bob" + System.nanoTime();
        signIn(account);
        OtherUser bob = other(bobAccount);
        // befriend comes from ContactsJobTest; bob is then a friend before Home opens, and his
        // client is still connected.
        befriend(account, bob);
        ActivityController<HomeActivity> home = home();
        View list = home.get().findViewById(R.id.rv_groupList);
        String bobName = bob.user.getString("displayname");
        // The "Online" label is expected in the list while bob's client is connected.
        AppFlows.waitFor("bob online", () -> texts(list).contains("Online"));

        bob.close();
        // Closing bob's only client should drop the "Online" label while his name stays in the
        // list, and the stored Contact then reads OFFLINE.
        AppFlows.waitFor("bob offline", () -> !texts(list).contains("Online") && texts(list).contains(bobName));
        assertEquals(Contact.OnlineStatus.OFFLINE, contact(bob.uid).getOnlineStatus());

        click(list, bobName);
        ActivityController<ChatActivity> chat = next(home, ChatActivity.class);
        // The chat is opened from bob's row while he is offline, so its Contact starts OFFLINE.
        assertEquals(Contact.OnlineStatus.OFFLINE, chat.get().getContact().getOnlineStatus());
        // A new client on bob's account brings him back online. The open chat has to pick this up
        // without being reopened, and going through other() gets the client closed afterwards.
        other(bobAccount);
        AppFlows.waitFor("bob online in the chat", () -> chat.get().getContact().getOnlineStatus() == Contact.OnlineStatus.ONLINE);
    }

    @Test
    public void contactStatusAppliesOnlyChangesNewerThanLastSeen() throws Exception {
        String account = "ann" + System.nanoTime();
        signIn(account);
        OtherUser bob = other("bob" + System.nanoTime());
        befriend(account, bob);
        home();
        // Waits both for bob's Contact row to exist and for it to read ONLINE, so that getLastSeen
        // below has a value to read.
        AppFlows.waitFor("bob online", () -> contact(bob.uid) != null && contact(bob.uid).getOnlineStatus() == Contact.OnlineStatus.ONLINE);
        // Takes the first listener on the app's socket for the domain, so events can be fed to it
        // without the server.
        Emitter.Listener status = SocketManager.getInstance(null).getSocket(RuntimeEnvironment.getApplication().getString(R.string.domain))
                .getSocket().listeners("contact status").get(0);
        // Example timeline with seen = 12:00. 11:59 offline is ignored. 12:01 offline is applied,
        // but lastSeen stays at 12:00. 12:02 online sets lastSeen to 12:02.
        DateTime seen = new DateTime(contact(bob.uid).getLastSeen());

        // An offline change one minute older than lastSeen leaves bob ONLINE.
        apply(status, statusOf(bob.uid, "offline", seen.minusMinutes(1)));
        assertEquals(Contact.OnlineStatus.ONLINE, contact(bob.uid).getOnlineStatus());
        // An event for a uid with no contact must change nothing and must still let the queued
        // task finish.
        apply(status, statusOf("nobody", "offline", seen.plusMinutes(1)));
        apply(status, statusOf(bob.uid, "offline", seen.plusMinutes(1)));
        assertEquals(Contact.OnlineStatus.OFFLINE, contact(bob.uid).getOnlineStatus());
        // Going offline flips the status but leaves lastSeen where it was.
        assertEquals(seen.getMillis(), contact(bob.uid).getLastSeen().getTime());
        apply(status, statusOf(bob.uid, "online", seen.plusMinutes(2)));
        // An online change newer than lastSeen moves lastSeen to the event's timestamp.
        assertEquals(seen.plusMinutes(2).getMillis(), contact(bob.uid).getLastSeen().getTime());
    }

    /** Calls the listener and waits for the socket task it queues. */
    private static void apply(Emitter.Listener status, JSONObject event) throws Exception {
        // The listener hands its work to a socket task. Queuing a second task for the same domain
        // that counts down the latch relies on those tasks running in order, so the status change
        // is stored by the time the wait returns. The assert fails if that takes longer than 10
        // seconds.
        status.call(event);
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        SocketManager.getInstance(null).executeSocketTask(RuntimeEnvironment.getApplication().getString(R.string.domain), done::countDown);
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    private static JSONObject statusOf(String uid, String status, DateTime at) throws Exception {
        // The event is shaped like a server reply: status 200, an empty message, and data holding
        // the status word, the timestamp as DateTime.toString gives it, and contact_user_id.
        return new JSONObject().put("status", 200).put("message", "").put("data", new JSONObject()
                .put("status", status).put("timestamp", at.toString()).put("contact_user_id", uid));
    }

    @Test
    public void homeTilesAndTheEmptyContactsTabReachTheirTargets() {
        signIn("ann" + System.nanoTime());
        ActivityController<HomeActivity> home = home();
        HomeActivity activity = home.get();
        // Taps share, invite, like and follow in that order; with no app registered yet for the
        // follow link, the follow tap ends in the toast checked below.
        for (int tile : new int[]{R.id.rl_share, R.id.rl_invite, R.id.btn_home_facebookLike, R.id.rl_follow}) tap(activity, tile);
        // The share and invite dialogs are seen only through their log lines, tagged ShareDialog
        // and AppInviteDialog, each message being the action word and its URL.
        assertEquals("share " + activity.getString(R.string.app_redirect_url), ShadowLog.getLogsForTag("ShareDialog").get(0).msg);
        assertEquals("invite " + activity.getString(R.string.facebook_invite_url), ShadowLog.getLogsForTag("AppInviteDialog").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").toString().contains("likeButton"));
        assertEquals("This action is not supported by your device", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.btn_inviteFriends);
        // The empty contacts tab's invite button opens the invite dialog again, giving the second
        // AppInviteDialog entry.
        assertEquals(2, ShadowLog.getLogsForTag("AppInviteDialog").size());
        tap(activity, R.id.btn_findFriends);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once a browser resolves a VIEW intent for the follow URL, the same tile starts that
        // intent instead of showing the toast.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.twitter_follow_url)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        tap(activity, R.id.rl_follow);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }

    /** A click, then the main looper runs (the click debouncing waits for it). */
    private static void tap(HomeActivity activity, int view) {
        activity.findViewById(view).performClick();
        // Without idling the main looper, the click debouncing would leave the tap unhandled
        // before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
