/*
 * Robolectric tests that drive the contact flows of the app. Each test signs an account in, starts
 * Home together with the socket service, and plays second accounts through OtherUser connections
 * to the stub server. It then walks from screen to screen by building each activity from the
 * intent the previous one started. Checks look at the local contact table, at the rows a user
 * would see, at the packets the app's socket writes, and at what the server lists afterwards.
 * Setup and teardown reset static state around every test, and every OtherUser made through
 * other() is closed at the end.
 */
package com.belritia.messenger18.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.TextView;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.socketTasks.SendFriendRequestTask;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.belritia.messenger18.views.appSearchResult.SearchResultActivity;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.profile.contact.ContactProfileActivity;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity;
import com.belritia.messenger18.views.profile.user.UserProfileActivity;
import com.belritia.messenger18.views.search.SearchActivity;

import org.json.JSONArray;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.socket.client.Manager;
import io.socket.engineio.parser.Packet;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contacts and requests between the app's user and second accounts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ContactsJobTest {
    /**
     * Holds every second account made through other() so that close() can shut its connection
     * after the test, pass or fail.
     */
    private final List<OtherUser> others = new ArrayList<>();

    /**
     * Runs before each test: calls StubServer.ensure, then resets the app's static state so no
     * singleton is carried over from a previous test.
     */
    @Before
    public void server() throws Exception {
        StubServer.ensure();
        AppFlows.freshStaticState();
    }

    /**
     * Destroys the app's sockets first, then closes each second account, then resets static state
     * again.
     */
    @After
    public void close() throws Exception {
        SocketManager.getInstance(null).destroyAllSockets();
        for (OtherUser o : others) o.close();
        AppFlows.freshStaticState();
    }

    /**
     * Use this rather than calling the constructor directly, so the connection is registered for
     * closing in close(); the events listed are the ones later read back through received().
     */
    OtherUser other(String account, String... events) throws Exception {
        OtherUser o = new OtherUser(account, events);
        others.add(o);
        return o;
    }

    /**
     * Stores the CHAT_FRIENDS after-login survey answer under the signed-in user's id, and returns
     * that id, which other accounts then use as contactId.
     */
    static String signIn(String account) {
        AppFlows.signInWithFacebook(account);
        SharedPreferencesHelper prefs = prefs();
        prefs.storeAfterLoginSurvey(prefs.getUserID(), SurveyActivity.AfterLoginSurveyOption.CHAT_FRIENDS);
        return prefs.getUserID();
    }

    /**
     * Builds a new helper on each call, reading the "UserData" preferences file in mode 0
     * (MODE_PRIVATE), so it always sees what the app itself has stored.
     */
    static SharedPreferencesHelper prefs() {
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication().getSharedPreferences("UserData", 0));
    }

    /**
     * Looks the uid up for the current account only; a null result is how tests assert that a
     * contact was deleted or never stored.
     */
    static Contact contact(String uid) {
        return new DatabaseHelper().getContactByUid(uid, prefs().getCurrentUserAccountId());
    }

    /** Starts the app from its launcher with a stored session: Home plus the socket service. */
    static ActivityController<HomeActivity> home() {
        // The order matters: the launch both returns Home's intent and starts the socket service,
        // and that service intent is taken from the shadow application before anything else is
        // started.
        Intent next = AppFlows.launch();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        // Robolectric does not run started services on its own, so the service is created and
        // given one start command by hand.
        Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        String uri = home.get().getString(R.string.domain);
        // Tests emit from other accounts right after this returns, so the method waits until the
        // socket for the domain exists and reports connected.
        AppFlows.waitFor("the socket to connect", () -> SocketManager.getInstance(null).getSocket(uri) != null
                && SocketManager.getInstance(null).getSocket(uri).getSocket().connected());
        return home;
    }

    /** The screen the current one starts, built from its intent; the current one is paused as on a phone. */
    static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
        // Fails at once if the started screen is not of the expected class. The pause lets a later
        // resume() of the same controller run the screen's onResume again, as returning to it
        // would.
        Intent intent = AppFlows.nextStarted(from.get());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        from.pause();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts a user sees in that view. */
    static List<String> texts(View v) {
        // Walks depth first, in child order. A view that is not shown is skipped together with its
        // whole subtree, so text in hidden rows never counts.
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static View withText(View v, String text) {
        // Returns the first shown TextView, depth first, whose text equals the given text exactly,
        // or null when there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the row showing the text (its nearest clickable ancestor), as a finger would. */
    static void click(View root, String text) {
        // Lists often fill after socket replies, so the method waits for the text to appear before
        // looking it up.
        AppFlows.waitFor("a row showing " + text, () -> withText(root, text) != null);
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Drains the main looper so that work posted by the click, such as starting the next
        // screen, has run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a profile's speed dial and picks the item with that title. */
    static void fab(Activity profile, String title) {
        FabSpeedDial dial = (FabSpeedDial) profile.findViewById(R.id.fab_options);
        // Clicking the dial's second child opens it; the item is then found by its visible title.
        dial.getChildAt(1).performClick();
        click(dial, title);
    }

    /** Makes the app's account and the other account friends on the server, before the app connects. */
    static void befriend(String account, OtherUser o) throws Exception {
        // A separate connection for the app's own account confirms the request that the other
        // account sends. It is closed afterwards, so only the app's own connection is left on that
        // account.
        OtherUser self = new OtherUser(account);
        o.emit("contact createNewRequest", new JSONObject().put("contactId", self.uid));
        self.emit("contact confirmRequest", new JSONObject().put("contactId", o.uid));
        self.close();
    }

    /** Opens the menu of the contact row (not the online strip) showing that name. */
    static void rowMenu(View list, String name) {
        // Only direct children of the list that contain an ll_menu view count as rows. This is
        // what keeps the online strip out, and it is why the target must be a contact row.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View menu = rows.getChildAt(i).findViewById(R.id.ll_menu);
            if (menu != null && texts(rows.getChildAt(i)).contains(name)) {
                menu.performClick();
                return;
            }
        }
        // Reached when no row both has a menu and shows the name.
        throw new AssertionError("no row for " + name);
    }

    /** Picks an item of the row menu (a PopupMenu) the last click opened. */
    static void popup(int item) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the item found by id, rather than clicking
        // a rendered menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the dialog fragment shown under that tag. */
    static void dialog(Activity activity, String tag, int view) {
        // The first idle lets the pending fragment transaction commit so findFragmentByTag can see
        // the dialog; the second runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        f.getDialog().findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events the app's socket emits from now on, as written on the wire. */
    static List<String> sent() throws Exception {
        List<String> out = new ArrayList<>();
        // Reaches the engine.io socket through the private "engine" field of the socket.io
        // Manager, because packets are only visible at that level.
        Manager manager = SocketManager.getInstance(null).getSocket(RuntimeEnvironment.getApplication().getString(R.string.domain)).getSocket().io();
        Field engine = Manager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        ((io.socket.engineio.client.Socket) engine.get(manager)).on(io.socket.engineio.client.Socket.EVENT_PACKET_CREATE,
                args -> { synchronized (out) { out.add(String.valueOf(((Packet) args[0]).data)); } });
        return out;
    }

    /** Waits until the server no longer lists that user among the contacts of that account. */
    void goneFromServer(String account, String uid) {
        // Each attempt opens a new connection for the account and waits for its contact list. It
        // passes once the uid no longer appears anywhere in that list's text; otherwise the outer
        // wait retries with a fresh connection.
        AppFlows.waitFor(uid + " gone from the server", () -> {
            // try-with-resources closes the connection made on each attempt, so retries do not
            // pile up open sockets.
            try (OtherUser again = new OtherUser(account, "lightContact getAll")) {
                AppFlows.waitFor("the contact list", () -> !again.received("lightContact getAll").isEmpty());
                return !again.received("lightContact getAll").toString().contains(uid);
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so failures are rethrown as
                // assertion errors.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void sendRequestFromAFoundUsersProfile() throws Exception {
        // Account names carry System.nanoTime() so that repeated runs against the same server
        // never share accounts.
        String me = signIn("ann" + System.nanoTime());
        String name = "carl" + System.nanoTime();
        OtherUser carl = other(name, "contact getAllRequests");
        ActivityController<HomeActivity> home = home();
        home.get().findViewById(R.id.rl_search).performClick();
        ActivityController<SearchActivity> search = next(home, SearchActivity.class);
        ((EditText) search.get().findViewById(R.id.et_searchBar)).setText(name);
        search.get().findViewById(R.id.btn_tempSearch).performClick();
        click(search.get().findViewById(R.id.rv_users), name);
        ActivityController<UserProfileActivity> profile = next(search, UserProfileActivity.class);
        fab(profile.get(), "Add contact");
        // Choosing "Add contact" finishes the profile screen.
        assertTrue(profile.get().isFinishing());
        AppFlows.waitFor("carl to get the request", () -> carl.received("contact getAllRequests").toString().contains(me));
        AppFlows.waitFor("carl stored as a friend", () -> contact(carl.uid) != null);
        // The contact is stored as FRIENDS as soon as the request goes out, before carl has
        // confirmed it.
        assertEquals(Contact.ContactRelation.FRIENDS, contact(carl.uid).getRelation());

        carl.emit("contact confirmRequest", new JSONObject().put("contactId", me));
        AppFlows.waitFor("carl online once he accepts", () -> contact(carl.uid).getOnlineStatus() == Contact.OnlineStatus.ONLINE);
        // Home was paused by next(); resuming it lets the list show carl under the "Online"
        // heading.
        home.resume();
        AppFlows.waitFor("carl listed online", () -> texts(home.get().findViewById(R.id.rv_groupList)).containsAll(Arrays.asList("Online", name)));
    }

    @Test
    public void friendWhoAcceptsWhileOnlineIsShownOnlineAtOnce() throws Exception {
        String account = "ann" + System.nanoTime();
        signIn(account);
        OtherUser dave = other("dave" + System.nanoTime());
        home();
        // A second connection for the same account sends the request while the app is connected.
        // The app must still store dave as online once he confirms, without any step from its own
        // UI.
        OtherUser elsewhere = other(account);
        elsewhere.emit("contact createNewRequest", new JSONObject().put("contactId", dave.uid));
        dave.emit("contact confirmRequest", new JSONObject().put("contactId", elsewhere.uid));
        AppFlows.waitFor("dave stored online", () -> contact(dave.uid) != null && contact(dave.uid).getOnlineStatus() == Contact.OnlineStatus.ONLINE);
    }

    @Test
    public void requestTheServerRefusesStoresNothing() throws Exception {
        signIn("ann" + System.nanoTime());
        HomeActivity home = home().get();
        OtherUser probe = other("probe" + System.nanoTime());
        String uri = home.getString(R.string.domain);
        // Sends two friend requests straight through the socket manager: one to the uid "nobody"
        // and one to a real account.
        for (String uid : new String[]{"nobody", probe.uid}) {
            UserJSON user = new UserJSON();
            user.setUid(uid);
            SocketManager.getInstance(home).executeSocketTask(uri, new SendFriendRequestTask((Messenger) home.getApplication(), uri, user));
        }
        AppFlows.waitFor("the later request stored", () -> contact(probe.uid) != null);
        // Once the later, valid request is stored, the one to "nobody" must have left no row
        // behind.
        assertNull(contact("nobody"));
    }

    @Test
    public void acceptOneRequestAndRejectAnother() throws Exception {
        String me = signIn("ann" + System.nanoTime());
        String doraAccount = "dora" + System.nanoTime();
        OtherUser carl = other("carl" + System.nanoTime(), "contact getSingle"), dora = other(doraAccount);
        String carlName = carl.user.getString("displayname"), doraName = dora.user.getString("displayname");
        // carl's request is sent before Home starts, so it must be present when the app loads.
        // dora's is sent after the app is connected, so it has to arrive live.
        carl.emit("contact createNewRequest", new JSONObject().put("contactId", me));
        ActivityController<HomeActivity> home = home();
        View list = home.get().findViewById(R.id.rv_groupList);
        dora.emit("contact createNewRequest", new JSONObject().put("contactId", me));
        AppFlows.waitFor("both requests listed", () -> texts(list).containsAll(Arrays.asList("Friend requests", carlName, doraName)));

        click(list, carlName);
        ActivityController<ContactRequestProfileActivity> profile = next(home, ContactRequestProfileActivity.class);
        fab(profile.get(), "Accept");
        assertTrue(profile.get().isFinishing());
        // Accepting must reach carl as a "contact getSingle" event that carries the app user's id.
        AppFlows.waitFor("carl told of the new friend", () -> carl.received("contact getSingle").toString().contains(me));
        AppFlows.waitFor("carl a friend", () -> contact(carl.uid).getRelation() == Contact.ContactRelation.FRIENDS);

        home.resume();
        click(list, doraName);
        profile = next(home, ContactRequestProfileActivity.class);
        fab(profile.get(), "Delete");
        assertTrue(profile.get().isFinishing());
        // Deleting a request removes the local row at once, with no wait. The server side is then
        // checked from dora's account.
        assertNull(contact(dora.uid));
        goneFromServer(doraAccount, me);
        home.resume();
        // After the accept and the delete, carl shows as a plain row, and the "Friend requests"
        // heading is gone because no requests are left.
        AppFlows.waitFor("carl a friend row, no requests", () -> texts(list).contains(carlName)
                && !texts(list).contains("Friend requests") && !texts(list).contains(doraName));
    }

    @Test
    public void deleteContactsFromTheRowMenuAndTheChatToolbar() throws Exception {
        String account = "ann" + System.nanoTime(), bobAccount = "bob" + System.nanoTime();
        String me = signIn(account);
        OtherUser bob = other(bobAccount), eve = other("eve" + System.nanoTime());
        befriend(account, bob);
        befriend(account, eve);
        ActivityController<HomeActivity> home = home();
        View list = home.get().findViewById(R.id.rv_groupList);
        String bobName = bob.user.getString("displayname"), eveName = eve.user.getString("displayname");
        AppFlows.waitFor("both friends listed", () -> texts(list).contains(bobName) && texts(list).contains(eveName));

        ConnectivityManager network = (ConnectivityManager) home.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, choosing delete must open no confirmation dialog; the original
        // network info is put back before the real delete.
        shadowOf(network).setActiveNetworkInfo(null);
        rowMenu(list, bobName);
        popup(R.id.menu_deleteContact);
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("delete dialog"));
        shadowOf(network).setActiveNetworkInfo(connected);
        rowMenu(list, bobName);
        popup(R.id.menu_deleteContact);
        dialog(home.get(), "delete dialog", R.id.tv_ok);
        // The local row is already gone when the OK click returns, while the list and the server
        // are checked by waiting.
        assertNull(contact(bob.uid));
        AppFlows.waitFor("bob gone from the list", () -> !texts(list).contains(bobName));
        goneFromServer(bobAccount, me);

        click(list, eveName);
        ActivityController<ChatActivity> chat = next(home, ChatActivity.class);
        // The same delete is reached from the chat toolbar; confirming it also finishes the chat
        // screen.
        shadowOf(chat.get()).clickMenuItem(R.id.btn_deleteContact);
        dialog(chat.get(), "delete dialog", R.id.tv_ok);
        assertNull(contact(eve.uid));
        assertTrue(chat.get().isFinishing());
    }

    @Test
    public void reportContactsFromTheRowMenuAndTheChatToolbar() throws Exception {
        String account = "ann" + System.nanoTime();
        signIn(account);
        OtherUser bob = other("bob" + System.nanoTime()), eve = other("eve" + System.nanoTime()), carl = other("carl" + System.nanoTime());
        befriend(account, bob);
        befriend(account, eve);
        befriend(account, carl);
        ActivityController<HomeActivity> home = home();
        View list = home.get().findViewById(R.id.rv_groupList);
        String bobName = bob.user.getString("displayname"), eveName = eve.user.getString("displayname");
        AppFlows.waitFor("both friends listed", () -> texts(list).contains(bobName) && texts(list).contains(eveName));
        // Recording starts only after both friends are listed, so earlier traffic is not captured.
        List<String> sent = sent();

        rowMenu(list, bobName);
        popup(R.id.menu_reportContact);
        DialogFragment report = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("report dialog");
        ((NumberPicker) report.getDialog().findViewById(R.id.num_picker)).setValue(2);
        dialog(home.get(), "report dialog", R.id.tv_ok);
        assertNull(contact(bob.uid));
        AppFlows.waitFor("bob gone from the list", () -> !texts(list).contains(bobName));
        JSONObject payload = emitted(sent, "user report");
        assertEquals(bob.uid, payload.getString("contactId"));
        assertEquals(3, payload.getInt("reasonId"));
        // The payload must also carry objectTypeId 1 and isContact true.
        assertEquals(1, payload.getInt("objectTypeId"));
        assertTrue(payload.getBoolean("isContact"));

        click(list, eveName);
        ActivityController<ChatActivity> chat = next(home, ChatActivity.class);
        // Clearing the list makes emitted() find the chat's report rather than the row-menu report
        // captured earlier.
        sent.clear();
        shadowOf(chat.get()).clickMenuItem(R.id.btn_reportContact);
        dialog(chat.get(), "report dialog", R.id.tv_ok);
        assertEquals(1, emitted(sent, "user report").getInt("reasonId"));
        assertNull(contact(eve.uid));
        assertTrue(chat.get().isFinishing());
        // The account used here is the app's own, so this checks the server's list for the app
        // user no longer holds bob or eve.
        goneFromServer(account, bob.uid);
        goneFromServer(account, eve.uid);

        // Started again, the app stores a text carl sent meanwhile only after the contact list the server gives.
        SocketManager.getInstance(null).destroyAllSockets();
        // After destroying the app's sockets, carl sends a text while the app is offline. The app
        // is then started again from its launcher.
        String mid = "c" + System.nanoTime();
        ChatJobTest.emitChat(carl, null, mid, ChatJobTest.text("still here"));
        ActivityController<HomeActivity> again = home();
        // Carl's text must be stored after the restart, while bob and eve must not come back as
        // contacts or rows.
        AppFlows.waitFor("carl's text", () -> new DatabaseHelper().getMessageByMid(mid) != null);
        assertNull(contact(bob.uid));
        assertNull(contact(eve.uid));
        assertFalse(texts(again.get().findViewById(R.id.rv_groupList)).contains(eveName));
    }

    /** The payload of the first such event in what the app's socket wrote. */
    static JSONObject emitted(List<String> sent, String event) throws Exception {
        // Waits until some packet contains the event name in quotes, then takes the first such
        // packet.
        AppFlows.waitFor(event + " sent", () -> sent.toString().contains("\"" + event + "\""));
        synchronized (sent) {
            for (String packet : sent)
                if (packet.contains("\"" + event + "\"")) return new JSONArray(packet.substring(packet.indexOf('['))).getJSONObject(1);
        }
        // Reached only if no packet names the event, which the wait above rules out unless the
        // list is cleared in between.
        return null;
    }

    @Test
    public void searchContactsLocallyThenOpenChatOrProfile() throws Exception {
        String account = "ann" + System.nanoTime();
        signIn(account);
        OtherUser bob = other("bob" + System.nanoTime()), eve = other("eve" + System.nanoTime());
        befriend(account, bob);
        befriend(account, eve);
        ActivityController<HomeActivity> home = home();
        String bobName = bob.user.getString("displayname"), eveName = eve.user.getString("displayname");
        AppFlows.waitFor("both friends stored", () -> contact(bob.uid) != null && contact(eve.uid) != null);

        // This control opens the local search screen, which is not the server user search used in
        // the first test.
        home.get().findViewById(R.id.ll_searchControl).performClick();
        ActivityController<SearchResultActivity> search = next(home, SearchResultActivity.class);
        View results = search.get().findViewById(R.id.rv_searchResults);
        ((EditText) search.get().findViewById(R.id.et_searchBar)).setText("EVE");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(results).contains(bobName));
        rowMenu(results, eveName);
        popup(R.id.menu_viewProfile);
        // Only the intent is checked here; the profile screen is never built, so the search screen
        // stays in use for the next step.
        Intent profile = AppFlows.nextStarted(search.get());
        assertEquals(ContactProfileActivity.class.getName(), profile.getComponent().getClassName());

        ((EditText) search.get().findViewById(R.id.et_searchBar)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        click(results, bobName);
        Intent chat = AppFlows.nextStarted(search.get());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(search.get().isFinishing());
    }

    @Test
    public void contactProfileReturnsHomeOnTheContactsTab() throws Exception {
        String account = "ann" + System.nanoTime();
        signIn(account);
        OtherUser bob = other("bob" + System.nanoTime());
        befriend(account, bob);
        ActivityController<HomeActivity> home = home();
        View list = home.get().findViewById(R.id.rv_groupList);
        String bobName = bob.user.getString("displayname");
        AppFlows.waitFor("bob listed", () -> texts(list).contains(bobName));
        rowMenu(list, bobName);
        popup(R.id.menu_viewProfile);
        ActivityController<ContactProfileActivity> profile = next(home, ContactProfileActivity.class);

        fab(profile.get(), "More");
        // "More" opens an AlertDialog list, and the item at position 1 leads to the delete dialog.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog(profile.get(), "delete dialog", R.id.tv_ok);
        // Confirming the delete makes the profile start Home, which must open on the contacts tab.
        ActivityController<HomeActivity> back = next(profile, HomeActivity.class);
        assertEquals(HomeActivity.INDEX_CONTACTS_MESSAGES, ((ViewPager) back.get().findViewById(R.id.home_view_pager)).getCurrentItem());
    }

}
