/*
 * Runs chat between the signed-in app and a second user, bob, who is connected as an OtherUser.
 * Before each test the app signs in under a new account, reaches Home with SocketService started
 * and its socket connected, and accepts bob's contact request through its own socket task. Helpers
 * read the app's state from the database (contact, group, last message) and from the chat screen's
 * list, and read receipts from the chat message events bob recorded. Every controller a test
 * starts is kept in started and torn down afterwards, newest first, followed by every socket.
 * Socket replies arrive on other threads, so most checks use AppFlows.waitFor.
 */
package com.belritia.messenger18.jobs;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.sockets.busEvents.ChangeSocketStatusEvent;
import com.belritia.messenger18.sockets.socketTasks.ConfirmFriendRequestTask;
import com.belritia.messenger18.sockets.socketTasks.SendTypingTask;
import com.belritia.messenger18.utils.MediaHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.chat.ChatFragment;
import com.belritia.messenger18.views.chat.MessageAdapter;
import com.belritia.messenger18.views.gallery.GalleryActivity;
import com.belritia.messenger18.views.gallery.ImageFragment;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.home.adapters.ContactMessagesAdapter;
import com.belritia.messenger18.views.login.survey.SurveyActivity;

import com.rockerhieu.emojicon.emoji.Emojicon;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat between the app and a second user who are contacts: opening a chat, texts
 * both ways with their receipts, typing, images and the gallery, emoticons and history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    /**
     * Shared by the static lookup helpers below.
     */
    static final DatabaseHelper db = new DatabaseHelper();
    /** Screens and the service started by a test; stopped after it, so none stays on the bus. */
    static final List<Object> started = new ArrayList<>();
    /**
     * Unique per test from nanoTime, because the stub server lives for the whole run; one test
     * reconnects as this account from outside the app.
     */
    static String account;
    OtherUser bob;
    HomeActivity home;

    @Before
    public void contacts() throws Exception {
        StubServer.ensure();
        AppFlows.freshStaticState();
        home = homeWithSocket();
        // Bob records both event names, which the receipt and typing helpers read.
        bob = befriend("chat message", "chat typing");
    }

    @After
    public void stop() {
        // The app's screens, service and sockets are closed before bob disconnects.
        closeAll();
        if (bob != null) bob.close();
    }

    static void closeAll() {
        // Walks backwards so the newest controller goes first; the service, added after Home, is
        // destroyed before Home.
        for (int i = started.size() - 1; i >= 0; i--) {
            Object c = started.get(i);
            // Activities go through pause, stop and destroy, as on a real finish; any other entry
            // is a service controller.
            if (c instanceof ActivityController) ((ActivityController<?>) c).pause().stop().destroy();
            else ((ServiceController<?>) c).destroy();
        }
        started.clear();
        // The sockets live in the SocketManager singleton, which outlives the controllers, so they
        // are destroyed explicitly.
        SocketManager.getInstance(null).destroyAllSockets();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // returned screen is already resumed.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    static SharedPreferencesHelper prefs() {
        // Reads the same UserData preferences file the app keeps its signed-in user in.
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication().getSharedPreferences("UserData", 0));
    }

    static String uri() {
        return RuntimeEnvironment.getApplication().getString(R.string.domain);
    }

    static boolean connected() {
        // getSocket is null until the manager has made a socket for the domain, hence the check
        // before connected().
        return SocketManager.getInstance(null).getSocket(uri()) != null
                && SocketManager.getInstance(null).getSocket(uri()).getSocket().connected();
    }

    /** The app signed in, on Home with its socket connected. */
    static HomeActivity homeWithSocket() {
        account = "chat" + System.nanoTime();
        AppFlows.signInWithFacebook(account);
        SharedPreferencesHelper prefs = prefs();
        // With a survey answer stored for this user, launch routes to Home, which is what start()
        // below builds.
        prefs.storeAfterLoginSurvey(prefs.getUserID(), SurveyActivity.AfterLoginSurveyOption.CHAT_FRIENDS);
        HomeActivity home = start(HomeActivity.class, AppFlows.launch());
        // Routing to Home only records the service request, so the service is created and started
        // here and added to started for teardown.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        started.add(Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1));
        AppFlows.waitFor("the socket", ChatJobTest::connected);
        return home;
    }

    /** A second user whose contact request the app accepted with its own socket task. */
    static OtherUser befriend(String... events) throws Exception {
        // A unique account for bob too, so contacts from earlier tests never match.
        OtherUser other = new OtherUser("bob" + System.nanoTime(), events);
        // The request is addressed to the app's user id; the app gets it over its socket and
        // stores a contact, which the wait observes.
        other.emit("contact createNewRequest", new JSONObject().put("contactId", prefs().getUserID()));
        AppFlows.waitFor("the request", () -> contact(other) != null);
        // The app accepts through its own socket task rather than the UI; the relation becomes
        // FRIENDS once the server confirms.
        SocketManager.getInstance(null).executeSocketTask(uri(), new ConfirmFriendRequestTask(Messenger.getInstance(), uri(), other.uid));
        AppFlows.waitFor("the contact", () -> contact(other).getRelation() == Contact.ContactRelation.FRIENDS);
        return other;
    }

    static Contact contact(OtherUser other) {
        // Looked up under the current account id, so contacts stored by earlier test accounts in
        // the same database are not returned.
        return db.getContactByUid(other.uid, prefs().getCurrentUserAccountId());
    }

    static Group group(OtherUser other) {
        // Throws a NullPointerException if no contact exists yet, so callers use it only after
        // befriend.
        return db.getGroupForContactCid(contact(other).getCid());
    }

    static Message lastMessage(OtherUser other) {
        // Null while the group has no messages, which the refusal checks rely on.
        return db.getLastMessageFromGroup(group(other).getId());
    }

    /** Opens the chat from the contact's row in the Messages tab. */
    static ChatActivity openChat(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(HomeActivity.INDEX_CONTACTS_MESSAGES);
        // The rows exist only after the adapter binds, so the search runs inside waitFor, which
        // idles the looper. Only ContactRow holders count, and the last one found wins; with bob
        // as the only contact there is one.
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_groupList);
        View[] row = new View[1];
        AppFlows.waitFor("the contact's row", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof ContactMessagesAdapter.ContactRow) {
                    row[0] = list.getChildAt(i).findViewById(R.id.rootView);
                }
            }
            return row[0] != null;
        });
        // The click starts ChatActivity by intent; the test builds the screen from that intent and
        // tracks it in started.
        row[0].performClick();
        return start(ChatActivity.class, AppFlows.nextStarted(home));
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.text)).setText(text);
        chat.findViewById(R.id.ibtn_send).performClick();
        // Idling runs the send click's main-thread work before the caller checks the database.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the other user sends in the chatroom: a text, or a status for a message of the app. */
    static void emitChat(OtherUser from, String room, String mid, JSONObject msg) throws Exception {
        // A null room means the chatroom of bob's group with the app; the stranger test passes an
        // explicit room. senderts is the current time in UTC, in ISO format.
        from.emit("chat message", new JSONObject().put("msgid", mid).put("idchat", room == null ? group(from).getChatroomId() : room)
                .put("senderts", new DateTime(DateTimeZone.UTC).toString()).put("msg", msg));
    }

    static JSONObject text(String text) throws Exception {
        return new JSONObject().put("type", "text/plain").put("text", text);
    }

    /** The status the other user got back for its message, 0 if none yet. */
    static int receipt(OtherUser other, String mid) {
        int status = 0;
        for (Object o : other.received("chat message")) {
            JSONObject m = (JSONObject) o;
            // Status events are chat message events whose msg has a data object. Math.max keeps
            // the highest status sent for the mid, so the seen status outlasts the earlier
            // received one.
            if (m.optString("msgid").equals(mid) && m.optJSONObject("msg").has("data"))
                status = Math.max(status, m.optJSONObject("msg").optJSONObject("data").optInt("status"));
        }
        return status;
    }

    /** The message as the chat list holds it, or null. */
    static Message listed(ChatActivity chat, String mid) {
        // The list may hold null entries, which are skipped.
        for (Message m : chat.getMessages()) if (m != null && m.getMid().equals(mid)) return m;
        return null;
    }

    /** The row of the chat list that shows this message, or null. */
    static RecyclerView.ViewHolder row(ChatActivity chat, String mid) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.rv_messages);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Matches by identity with the listed message; the null check keeps a missing message
            // from matching an adapter item that is also null.
            if (((MessageAdapter) list.getAdapter()).getItem(holder.getAdapterPosition()) == listed(chat, mid) && listed(chat, mid) != null) return holder;
        }
        return null;
    }

    @Test
    public void openChatAsksForAChatroomWhenThereIsNone() {
        Group group = group(bob);
        String pair = group.getChatroomId();
        // Clearing the chatroom id in the database leaves a contact with no room; Home is launched
        // again so the chat opens from that stored group.
        group.setChatroomId(null);
        group.update();
        ChatActivity chat = openChat(start(HomeActivity.class, AppFlows.launch()));
        assertTrue(chat.getSupportFragmentManager().getFragments().get(0) instanceof ChatFragment);
        // The server hands back the existing pair room, so the same id is expected to be stored
        // again and used by the open chat.
        AppFlows.waitFor("the chatroom", () -> pair.equals(group(bob).getChatroomId()));
        assertEquals(pair, chat.getGroup().getChatroomId());
        assertEquals("a one-to-one room has no name; the group keeps its own", group.getDisplayName(), group(bob).getDisplayName());
        send(chat, "Hi Bob");
        // Sending from that chat reaches bob exactly once.
        AppFlows.waitFor("sent from the same chat", () -> bob.received("chat message").size() == 1);
    }

    @Test
    public void sentTextIsAcknowledgedAndEmptyTextRefused() throws Exception {
        ChatActivity chat = openChat(home);
        // Text of spaces only stores nothing.
        send(chat, "   ");
        assertNull(lastMessage(bob));
        ConnectivityManager network = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network.getActiveNetworkInfo();
        // With no active network the chat refuses to send; the network is restored before the real
        // send.
        shadowOf(network).setActiveNetworkInfo(null);
        send(chat, "offline");
        assertNull("refused without a network", lastMessage(bob));
        shadowOf(network).setActiveNetworkInfo(wifi);
        // Surrounding spaces are trimmed: bob gets "hello bob" and the input box is cleared.
        send(chat, " hello bob ");
        AppFlows.waitFor("the ack", () -> lastMessage(bob).getStatus() == Message.Status.SERVER_RECEIVED);
        AppFlows.waitFor("bob's copy", () -> bob.received("chat message").size() == 1);
        JSONObject got = (JSONObject) bob.received("chat message").get(0);
        assertEquals("hello bob", got.getJSONObject("msg").getString("text"));
        // Bob receives the same mid that is stored locally; receipts are matched on it.
        assertEquals(lastMessage(bob).getMid(), got.getString("msgid"));
        assertEquals("", ((EditText) chat.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void unsentTextWaitsAndGoesAgainWhenTheChatOpens() {
        ChatActivity chat = openChat(home);
        // With the sockets destroyed, the message stays NOT_SENT and a resend record is kept under
        // its mid.
        SocketManager.getInstance(null).destroyAllSockets();
        send(chat, "lost?");
        String mid = lastMessage(bob).getMid();
        AppFlows.waitFor("the resend record", () -> db.getResendMessageByMid(mid) != null);
        assertEquals(Message.Status.NOT_SENT, lastMessage(bob).getStatus());

        // A restart status on the default bus brings the socket back, but that alone does not
        // resend the message.
        EventBus.getDefault().post(new ChangeSocketStatusEvent(ChangeSocketStatusEvent.STATUS_RESTART));
        AppFlows.waitFor("the socket", ChatJobTest::connected);
        // Back from the chat starts Home. Reopening the chat is what sends the pending message,
        // and its resend record is removed after the ack.
        chat.onBackPressed();
        openChat(start(HomeActivity.class, AppFlows.nextStarted(chat)));
        AppFlows.waitFor("the ack", () -> lastMessage(bob).getStatus() == Message.Status.SERVER_RECEIVED);
        assertNull(db.getResendMessageByMid(mid));
        AppFlows.waitFor("bob's copy", () -> bob.received("chat message").size() == 1);
    }

    @Test
    public void receivedTextIsShownWithReceiptsAndTheOtherSideStatusShown() throws Exception {
        String mid = "m" + System.nanoTime();
        // Bob's text arrives while no chat is open. The app acknowledges RECIPIENT_RECEIVED at
        // once and RECIPIENT_SEEN only after the chat has shown it.
        emitChat(bob, null, mid, text("hi there"));
        AppFlows.waitFor("the received receipt", () -> receipt(bob, mid) == Message.Status.RECIPIENT_RECEIVED.getId());
        ChatActivity chat = openChat(home);
        AppFlows.waitFor("the text shown", () -> row(chat, mid) != null);
        assertEquals("hi there", ((TextView) row(chat, mid).itemView.findViewById(R.id.tv_message)).getText().toString());
        AppFlows.waitFor("the seen receipt", () -> receipt(bob, mid) == Message.Status.RECIPIENT_SEEN.getId());
        // A second connection signed in as the app's own account asks for pending messages.
        // Nothing comes back, because the app already confirmed the text.
        OtherUser again = new OtherUser(account, "chat message");
        again.emit("client request messages", new JSONObject());
        again.close();
        assertTrue("confirmed, so not delivered again", again.received("chat message").isEmpty());

        send(chat, "seen?");
        AppFlows.waitFor("the ack", () -> lastMessage(bob).getStatus() == Message.Status.SERVER_RECEIVED);
        String mine = lastMessage(bob).getMid();
        // Bob sends a status event with status 3 for the app's message; the chat then marks the
        // message seen and shows its status icon.
        emitChat(bob, null, mine, new JSONObject().put("type", "meta/chat-message-status").put("data", new JSONObject().put("status", 3)));
        AppFlows.waitFor("seen shown", () -> row(chat, mine) != null && listed(chat, mine).getStatus() == Message.Status.RECIPIENT_SEEN);
        assertEquals(View.VISIBLE, row(chat, mine).itemView.findViewById(R.id.iv_status).getVisibility());
    }

    static boolean typingShown(ChatActivity chat) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.rv_messages);
        // The typing indicator is the adapter's last item; findViewByPosition returns null when
        // that item is not laid out.
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return footer != null && footer.findViewById(R.id.ll_typingContainer).getVisibility() == View.VISIBLE;
    }

    @Test
    public void typingIsSentAndShownBothWays() throws Exception {
        ChatActivity chat = openChat(home);
        ((EditText) chat.findViewById(R.id.text)).setText("h");
        // One typed character sends one typing notice, with the app's user id as sender.
        AppFlows.waitFor("bob told of typing", () -> bob.received("chat typing").size() == 1);
        assertEquals(prefs().getUserID(), ((JSONObject) bob.received("chat typing").get(0)).getString("sender"));
        // The notice carries stay_on_time; the indicator must appear and then hide again on its
        // own once that time has passed.
        bob.socket.emit("chat typing", new JSONObject().put("idchat", group(bob).getChatroomId()).put("stay_on_time", 300));
        AppFlows.waitFor("typing shown", () -> typingShown(chat));
        AppFlows.waitFor("typing hidden after its time", () -> !typingShown(chat));
    }

    /** A JPEG as a camera or gallery app would write it. */
    static byte[] jpeg(int width, int height) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A blank RGB image encoded by ImageIO; only its size matters to the checks.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** An app on the phone that handles this action. */
    static void install(String action, String type) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The package name is derived from the action's hash, so each installed handler is
        // distinct and startActivityForResult finds one to launch.
        info.activityInfo.packageName = "com.example." + action.hashCode();
        info.activityInfo.name = info.activityInfo.packageName + ".Main";
        Intent intent = new Intent(action);
        if (type != null) intent.setType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Another app covers the chat and comes back with its result, in the order the phone does it. */
    static void returnFromApp(ChatActivity chat, Intent request, Intent result) {
        ActivityController<?> c = controller(chat);
        // The screen is paused, stopped and restarted, and gets its result before resuming, in the
        // same order Android uses.
        c.pause().stop();
        c.restart();
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, result);
        c.resume();
    }

    static ActivityController<?> controller(Activity activity) {
        // Throws for screens not started through start().
        for (Object c : started) if (c instanceof ActivityController && ((ActivityController<?>) c).get() == activity) return (ActivityController<?>) c;
        throw new AssertionError("not started here");
    }

    static List<Message> images(OtherUser other) {
        List<Message> found = new ArrayList<>();
        // Keeps only JPG messages, in the group's order.
        for (Message m : group(other).getMessages()) if (m.getType() == Message.Type.JPG) found.add(m);
        return found;
    }

    @Test
    public void imageFromThePickerAndFromTheCameraIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so the clicks open the picker and the camera
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        install(Intent.ACTION_GET_CONTENT, "image/*");
        install(MediaStore.ACTION_IMAGE_CAPTURE, null);
        ChatActivity chat = openChat(home);

        File picked = new File(app.getCacheDir(), "picked.jpg");
        // 2000 pixels wide, so the final check, which expects every sent image to be at most 1280
        // wide, passes only if the app scales it down.
        Files.write(picked.toPath(), jpeg(2000, 1000));
        chat.findViewById(R.id.ibtn_image).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picker's result carries the file's uri as its data.
        returnFromApp(chat, picker, new Intent().setData(Uri.fromFile(picked)));
        AppFlows.waitFor("the picked image sent", () -> images(bob).size() == 1 && images(bob).get(0).getStatus() == Message.Status.SERVER_RECEIVED);

        chat.findViewById(R.id.ibtn_camera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent's EXTRA_OUTPUT must be the FileProvider uri of the path the app stored
        // before launching. The test writes the photo there and returns a null result intent, as a
        // camera does when given an output uri.
        File photo = new File(prefs().getCapturedImagePath());
        assertEquals(output, FileProvider.getUriForFile(app, MediaHelper.FILE_PROVIDER, photo));
        Files.write(photo.toPath(), jpeg(800, 600));
        returnFromApp(chat, camera, null);
        AppFlows.waitFor("the photo sent", () -> images(bob).size() == 2 && images(bob).get(1).getStatus() == Message.Status.SERVER_RECEIVED);
        // The stored capture path is cleared once the photo is used.
        assertEquals("", prefs().getCapturedImagePath());

        AppFlows.waitFor("bob's copies", () -> bob.received("chat message").size() == 2);
        for (Object o : bob.received("chat message")) {
            JSONObject msg = ((JSONObject) o).getJSONObject("msg");
            assertEquals("image/jpeg", msg.getString("type"));
            // Images travel as Base64-encoded JPEG in the message text.
            byte[] image = Base64.decode(msg.getString("text"), Base64.DEFAULT);
            assertTrue(javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image)).getWidth() <= 1280);
        }
    }

    @Test
    public void receivedImagesOpenTheGalleryAtTheOneTapped() throws Exception {
        ChatActivity chat = openChat(home);
        for (String mid : new String[]{"first", "second"}) {
            // Each image is sent Base64-encoded with NO_WRAP. The app writes it to a file whose
            // path becomes the stored message text, as the isFile check below shows.
            emitChat(bob, null, mid + System.nanoTime(), new JSONObject().put("type", "image/jpeg")
                    .put("text", Base64.encodeToString(jpeg(64, 48), Base64.NO_WRAP)));
        }
        AppFlows.waitFor("both images shown", () -> images(bob).size() == 2 && row(chat, images(bob).get(1).getMid()) != null);
        Message tapped = images(bob).get(1), other = images(bob).get(0);
        assertTrue(new File(tapped.getText()).isFile());
        // The second image is tapped. The gallery holds both images and opens at the tapped one,
        // and switching to the other page (1 minus the current page) shows the other image's path.
        row(chat, tapped.getMid()).itemView.findViewById(R.id.iv_imageContainer).performClick();
        GalleryActivity gallery = start(GalleryActivity.class, AppFlows.nextStarted(chat));
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_imageContainer);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(tapped.getText(), shownPath(pager, pager.getCurrentItem()));
        pager.setCurrentItem(1 - pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other.getText(), shownPath(pager, pager.getCurrentItem()));
    }

    static String shownPath(ViewPager pager, int page) {
        // instantiateItem returns the fragment for that page; the first of its ImagePaths is the
        // image it shows.
        return ((ImageFragment) pager.getAdapter().instantiateItem(pager, page)).getArguments().getStringArray("ImagePaths")[0];
    }

    @Test
    public void emoticonsAreTypedAndErased() {
        ChatActivity chat = openChat(home);
        chat.findViewById(R.id.ibtn_emoticons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.emoticon_frame).getVisibility());
        GridView grid = null;
        // The grid is found as the parent of a touchable child and must have items; if more than
        // one grid qualifies, the last one wins.
        for (View v : chat.findViewById(R.id.emoticon_frame).getTouchables()) {
            if (v.getParent() instanceof GridView && ((GridView) v.getParent()).getCount() > 0) grid = (GridView) v.getParent();
        }
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Emojicon emoji = (Emojicon) grid.getItemAtPosition(0);
        EditText text = (EditText) chat.findViewById(R.id.text);
        assertEquals(emoji.getEmoji(), text.getText().toString());
        View backspace = chat.findViewById(R.id.emojis_backspace);
        // Backspace reacts to touch, not click: one down and up pair erases the single emoji.
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("", text.getText().toString());
        // With the emoticons open, back closes them first.
        chat.onBackPressed();
        assertEquals(View.GONE, chat.findViewById(R.id.emoticon_frame).getVisibility());
        assertFalse("back only closed the emoticons", chat.isFinishing());
    }

    @Test
    public void scrollingUpLoadsEarlierMessages() throws Exception {
        // All 30 texts arrive before the chat opens.
        for (int i = 0; i < 30; i++) emitChat(bob, null, "h" + i + "-" + System.nanoTime(), text("text " + i));
        AppFlows.waitFor("all received", () -> group(bob).getMessages().size() == 30);
        ChatActivity chat = openChat(home);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.rv_messages);
        // The list shows the latest 25 messages plus two extra items, the typing footer being the
        // last. Scrolling to the top loads the other 5, giving 32, and item 1 is then the oldest
        // text.
        assertEquals(25 + 2, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(0);
        AppFlows.waitFor("the earlier messages", () -> list.getAdapter().getItemCount() == 30 + 2);
        assertEquals("text 0", ((MessageAdapter) list.getAdapter()).getItem(1).getText());
    }

    @Test
    public void seenIsSentOnlyOnceTheChatPageShows() throws Exception {
        ChatActivity chat = openChat(home);
        send(chat, "are you there?");
        ViewPager pages = (ViewPager) chat.findViewById(R.id.chat_container);
        // Page 1 of the chat pager is not the chat page, so a message received there must stay
        // unseen until page 0 shows.
        pages.setCurrentItem(1);
        ActivityController<?> c = controller(chat);
        c.pause().stop();
        String mid = "away" + System.nanoTime();
        emitChat(bob, null, mid, text("while you were away"));
        AppFlows.waitFor("the received receipt", () -> receipt(bob, mid) == Message.Status.RECIPIENT_RECEIVED.getId());

        int typed = bob.received("chat typing").size();
        c.restart();
        c.resume();
        // Anything the app sends goes out in order: once bob sees this typing notice, a seen receipt would be there.
        SocketManager.getInstance(null).executeSocketTask(uri(), new SendTypingTask(uri(), prefs().getUserID(), group(bob).getChatroomId(), 1));
        AppFlows.waitFor("the barrier", () -> bob.received("chat typing").size() == typed + 1);
        assertEquals("not seen on the game page", Message.Status.RECIPIENT_RECEIVED.getId(), receipt(bob, mid));
        // Showing the chat page again is what sends the seen receipt.
        pages.setCurrentItem(0);
        AppFlows.waitFor("the seen receipt", () -> receipt(bob, mid) == Message.Status.RECIPIENT_SEEN.getId());
    }

    @Test
    public void firstTextIntoAnEmptyChatInTheBackgroundIsShownAndSeenOnReturn() throws Exception {
        ChatActivity chat = openChat(home);
        ActivityController<?> c = controller(chat);
        // The chat is in the background, and still empty, when the first text arrives; on return
        // the text is listed and its seen receipt is sent.
        c.pause().stop();
        String mid = "first" + System.nanoTime();
        emitChat(bob, null, mid, text("first one"));
        AppFlows.waitFor("the received receipt", () -> receipt(bob, mid) == Message.Status.RECIPIENT_RECEIVED.getId());
        c.restart();
        c.resume();
        AppFlows.waitFor("the text listed", () -> listed(chat, mid) != null);
        AppFlows.waitFor("the seen receipt", () -> receipt(bob, mid) == Message.Status.RECIPIENT_SEEN.getId());
    }

    @Test
    public void textFromAStrangerIsDroppedUnconfirmed() throws Exception {
        OtherUser stranger = new OtherUser("eve" + System.nanoTime(), "chat message");
        // The stranger makes a chatroom with the app without being a contact; data.cid in the ack
        // is that room.
        JSONObject room = stranger.emit("chatroom createNew", new JSONObject().put("members", new JSONArray().put(stranger.uid).put(prefs().getUserID())));
        String lost = "e" + System.nanoTime(), mid = "b" + System.nanoTime();
        emitChat(stranger, room.getJSONObject("data").getString("cid"), lost, text("hello stranger"));
        // Bob's text follows the stranger's. The app handles texts in order, so bob's receipt
        // shows the stranger's text has already been dealt with.
        emitChat(bob, null, mid, text("after it"));
        AppFlows.waitFor("bob's receipt, handled after the stranger's text", () -> receipt(bob, mid) > 0);
        stranger.close();
        // The stranger's text is not stored and no receipt is sent for it.
        assertNull(db.getMessageByMid(lost));
        assertTrue("no receipt", stranger.received("chat message").isEmpty());
    }
}
