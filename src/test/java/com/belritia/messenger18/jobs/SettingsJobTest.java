/*
 * Robolectric tests of the settings tab and of the settings the server keeps for an account. Each
 * test opens Home through a HomeSession; click and pick work the settings rows, and found() asks
 * the stub server, through another user's socket client, whether a search sees the session's
 * account. Some tests set up friends, messages or server-side settings before open(), so the data
 * is already waiting when Home connects. close() closes the session and restores the JVM default
 * Locale, which the display-language test changes.
 */
package com.belritia.messenger18.jobs;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.profile.me.MyProfileActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings tab and the settings the server pushes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Captured when the test instance is built, before any test runs, so close() can undo a locale
     * change.
     */
    private final Locale locale = Locale.getDefault();
    private HomeSession session;

    @Before
    public void server() {
        StubServer.ensure();
    }

    @After
    public void close() {
        // Null when a test failed before creating its session.
        if (session != null) session.close();
        Locale.setDefault(locale);
    }

    /** Taps a settings row (its listener sits on the row's inner layout). */
    static void click(HomeActivity home, int row) {
        // The click goes to the inner layout because the row's listener sits there; the row view
        // itself does nothing when clicked.
        home.findViewById(row).findViewById(R.id.rl_rootView).performClick();
        // Lets dialogs and fragment transactions posted by the click run before the caller looks
        // for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a wheel dialog from the settings row and confirms the entry named. */
    static void pick(HomeActivity home, int row, String value) {
        click(home, row);
        // Every wheel dialog opened from a settings row is looked up under this one fragment tag,
        // including the display-language dialog.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("language_filter_dialog");
        NumberPicker picker = (NumberPicker) dialog.getDialog().findViewById(R.id.num_picker);
        // Selects the entry by its position among the displayed labels, so callers pass the label
        // exactly as the wheel shows it.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many users of that name and chat language another user's search finds. */
    private static int found(OtherUser finder, String name, String language) {
        try {
            // Search payload: the account name, offset 0, and a filter on chat language.
            JSONObject query = new JSONObject().put("query", name).put("offset", 0).put("filters", new JSONObject().put("language", language));
            // The reply's "data" array holds one entry per matching user.
            return finder.emit("lightUser search", query).getJSONArray("data").length();
        } catch (Exception e) {
            // Checked JSON and socket exceptions are rethrown unchecked so that found() can be
            // used inside waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsChosenAreSentToTheServer() throws Exception {
        session = new HomeSession().open();
        HomeActivity home = session.home.get();
        OtherUser finder = new OtherUser("finder" + System.nanoTime());
        session.tab(HomeActivity.INDEX_SETTINGS);
        // The label is German's name in the current default locale, which is how the wheel lists
        // it.
        pick(home, R.id.di_chatIn, new Locale("de").getDisplayLanguage());
        // Both halves of the test leave the settings tab before waiting for the server to reflect
        // the change.
        session.tab(HomeActivity.INDEX_HOME);
        // Exactly one hit: the session's own account, now filed under German.
        AppFlows.waitFor("the chat language on the server", () -> found(finder, session.account, "de") == 1);

        session.tab(HomeActivity.INDEX_SETTINGS);
        // The hide-me switch is clicked directly, unlike the rows, which need their inner layout
        // clicked.
        home.findViewById(R.id.s_hideMe).performClick();
        session.tab(HomeActivity.INDEX_HOME);
        // The same search must now find nobody, although the account's language is still German.
        AppFlows.waitFor("hidden from search", () -> found(finder, session.account, "de") == 0);
        finder.close();
    }

    @Test
    public void displayLanguageRestartsHomeInIt() throws Exception {
        session = new HomeSession().open();
        HomeActivity home = session.home.get();
        session.tab(HomeActivity.INDEX_SETTINGS);
        pick(home, R.id.di_displayLanguage, "Deutsch");
        // Picking a display language finishes Home and changes the JVM default locale.
        assertTrue(home.isFinishing());
        assertEquals("de", Locale.getDefault().getLanguage());
        // The intent Home queued to restart itself in the new language.
        Intent restart = shadowOf(home).getNextStartedActivity();
        // The old Home is torn down before the restarted one is built, as the system would do.
        session.home.pause().stop().destroy();
        session.home = Robolectric.buildActivity(HomeActivity.class, restart).setup();
        // The restarted Home must open on the settings tab and show the new language label.
        assertEquals(HomeActivity.INDEX_SETTINGS, ((ViewPager) session.home.get().findViewById(R.id.home_view_pager)).getCurrentItem());
        assertEquals("Deutsch", ((TextView) session.home.get().findViewById(R.id.tv_displayLanguage)).getText().toString());
        // A second client signed in as the same account; its "get settings" replies are polled
        // below.
        OtherUser me = new OtherUser(session.account, "get settings");
        AppFlows.waitFor("the settings", () -> !me.received("get settings").isEmpty());
        me.close();
        // The server's stored properties must carry the display language as the code "de".
        assertEquals("de", ((JSONObject) me.received("get settings").get(0)).getJSONObject("data").getJSONObject("properties").getString("displayLanguage"));
    }

    @Test
    public void clearHistoryRateFollowAndMyProfile() throws Exception {
        // Built but not opened, so the friend and the friend's message exist on the server before
        // Home connects.
        session = new HomeSession();
        OtherUser friend = new OtherUser("f" + System.nanoTime());
        session.friend(friend);
        HomeSession.say(friend, "hello");
        session.open();
        friend.close();
        // The message sent before open() must be delivered and stored once Home connects.
        AppFlows.waitFor("the message", () -> SQLite.select().from(Message.class).queryList().size() == 1);
        HomeActivity home = session.home.get();
        session.tab(HomeActivity.INDEX_SETTINGS);

        click(home, R.id.di_clearMsgs);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SQLite.select().from(Message.class).queryList().size());
        assertEquals(home.getString(R.string.settings_clear_history_successful),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Traces both branches of the rating check. 5 stars passes stars > 4 and opens the store
        // listing; 3 stars fails it and opens the web page.
        for (float stars : new float[]{5, 3}) {
            click(home, R.id.di_rate);
            Dialog rate = ShadowDialog.getLatestDialog();
            ((RatingBar) rate.findViewById(R.id.rb_ratingBar)).setRating(stars);
            rate.findViewById(R.id.tv_ok).performClick();
            assertEquals(stars > 4 ? "https://play.google.com/store/apps/details?id=com.belritia.messenger18" : "http://www.chat-app.example/",
                    shadowOf(home).getNextStartedActivity().getDataString());
        }

        click(home, R.id.di_twitter);
        // In this test environment the twitter row answers with this toast instead of opening
        // anything.
        assertEquals("This action is not supported by your device", ShadowToast.getTextOfLatestToast());
        click(home, R.id.di_myProfile);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), profile.getComponent().getClassName());
        // MyProfileActivity must stay open after setup, which shows it can load the signed-in
        // user's profile.
        assertFalse(Robolectric.buildActivity(MyProfileActivity.class, profile).setup().get().isFinishing());
    }

    @Test
    public void settingsFromTheServerAreKeptAndPremiumHidesAds() throws Exception {
        session = new HomeSession();
        OtherUser friend = new OtherUser("f" + System.nanoTime());
        session.friend(friend);
        // Acting as the session's own account before Home opens, this client stores settings on
        // the server for Home to receive when it connects.
        OtherUser me = new OtherUser(session.account);
        me.emit("send settings", new JSONObject().put("hidden_from_search", true)
                .put("premium_services", new JSONObject().put("disableAds", true).put("paid_stickers", new JSONArray().put("Cats")))
                .put("notifications", new JSONObject().put("enabledContacts", true).put("enabledMessages", false).put("enabledGameMessages", false)));
        me.close();
        session.open();
        // Game-message notifications are off in the pushed settings, so this flag flipping to
        // false shows the settings have arrived.
        AppFlows.waitFor("the settings", () -> !session.prefs.getEnabledGameMessageNotifications());
        assertTrue(session.prefs.getIsPremiumUser(session.uid));
        assertTrue(session.prefs.getHasPaidStickerSet(session.uid, "Cats"));
        assertTrue(session.prefs.getHideMeFromSearch(session.uid));
        assertFalse(session.prefs.getEnabledMessageNotifications());
        // Each pushed notification flag is kept as sent: contacts on, messages off.
        assertTrue(session.prefs.getEnabledContactRequestNotifications());

        HomeSession.say(friend, "quiet");
        friend.close();
        AppFlows.waitFor("the message", () -> SQLite.select().from(Message.class).queryList().size() == 1);
        NotificationManager manager = (NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Messages notifications are off, so the message from the friend is stored but raises no
        // notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        session.tab(HomeActivity.INDEX_SETTINGS);
        // Switching away and back to the contacts tab redraws it, so the banner reflects the
        // premium setting.
        session.tab(HomeActivity.INDEX_CONTACTS_MESSAGES);
        assertEquals(View.GONE, HomeSession.banner(session.home.get()).getVisibility());
        // The ad counter for the session stays at zero, since premium disables ads.
        assertEquals(0, session.prefs.getAdCtForSession());
    }

    @Test
    public void chatLanguageIsKeptUnderOneKeyAndSentOnConnect() throws Exception {
        session = new HomeSession();
        // The setter and both getters take the same uid; both getters returning "fr" shows the
        // value is kept under one key.
        session.prefs.storeLanguageSetting(session.uid, "fr");
        assertEquals("fr", session.prefs.getLanguageSetting(session.uid));
        assertEquals("fr", session.prefs.getUserLanguage(session.uid));
        session.open();
        OtherUser finder = new OtherUser("finder" + System.nanoTime());
        // Checked without waitFor, so the test relies on open() returning only after the connect
        // has sent the stored language.
        assertEquals(1, found(finder, session.account, "fr"));
        finder.close();
        // The chat-language row shows French's name in the current default locale.
        assertEquals(new Locale("fr").getDisplayLanguage(), ((TextView) session.home.get().findViewById(R.id.tv_chatIn)).getText().toString());
    }
}
