/*
 * Drives the search screen from Home against the stub server. The other users are created with a
 * unique query prefix so that only they match. Helpers read the rendered rows, open search, type a
 * query and look through a user's received request lists. The tests walk voice input, the language
 * filter, paging to the end, opening a result's profile and sending contact requests, checking the
 * rows after each step. After each test the sockets are destroyed and static state is reset, so
 * the next test starts fresh.
 */
package com.belritia.messenger18.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.home.HomeActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * User search: a query by voice with the language filter, the paged results, a found
 * user's profile and contact requests from there and from the result's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void server() {
        StubServer.ensure();
    }

    @After
    public void closeSockets() {
        // Tears down the sockets the app opened so none outlive the test.
        SocketManager.getInstance(null).destroyAllSockets();
        AppFlows.freshStaticState();
    }

    /** The names in the result rows, then the footer's text if shown. */
    private static List<String> rows(SearchActivity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_users);
        // An unlaid-out RecyclerView has no children, so it is measured and laid out at 1080 by
        // 5000 to bind a child for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_displayName);
            TextView info = list.getChildAt(i).findViewById(R.id.tv_info);
            // A result row has a name view and the footer has only tv_info, so the footer's text
            // ends up last.
            if (name != null || info != null) rows.add((name != null ? name : info).getText().toString());
        }
        return rows;
    }

    /** Opens search from Home; the first page, asked for as it opens, is shown (or lost when answered before the list listens). */
    private static SearchActivity openSearch(HomeActivity home) {
        home.findViewById(R.id.btn_home_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, AppFlows.nextStarted(home)).setup().get();
        // More than one row means results beyond the footer. After 1.5 seconds the wait gives up
        // and goes on, since the first page may be lost.
        long until = System.currentTimeMillis() + 1500;
        AppFlows.waitFor("the first page", () -> rows(search).size() > 1 || System.currentTimeMillis() > until);
        return search;
    }

    private static void search(SearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.et_searchBar)).setText(query);
        search.findViewById(R.id.btn_tempSearch).performClick();
    }

    private static boolean hasRequestFrom(OtherUser user, String uid) {
        // Scans every request list the user received, so a request found in any of them counts;
        // events without a data array are skipped.
        for (Object event : user.received("contact getAllRequests")) {
            JSONArray data = ((JSONObject) event).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                if (uid.equals(data.optJSONObject(i).optString("contact_uid"))) return true;
            }
        }
        return false;
    }

    @Test
    public void searchByVoiceWithLanguageThenRequestContacts() throws Exception {
        String q = "zed" + System.nanoTime();
        OtherUser ann = new OtherUser(q + "ann", "contact getAllRequests"), ben = new OtherUser(q + "ben", "contact getAllRequests"),
                cy = new OtherUser(q + "cy"), di = new OtherUser(q + "di"), kai = new OtherUser(q + "kai");
        try {
            // kai's language becomes German, which the English filter below excludes.
            kai.emit("send settings", new JSONObject().put("language", "de"));
            // Gives ben an about text, so the profile can be checked as fetched rather than taken
            // from the row.
            ben.emit("profile update", new JSONObject().put("displayname", q + "ben").put("about", "ben's about"));
            for (OtherUser u : new OtherUser[]{cy, di, kai}) u.close(); // socket.io shares 5 connections a host
            HomeActivity home = ProfileJobTest.signedInHome("gus" + q);
            // This account's uid, looked for in ben's and ann's request lists.
            String me = new SharedPreferencesHelper(home.getSharedPreferences("UserData", 0)).getUserID();
            SearchActivity search = openSearch(home);

            search.findViewById(R.id.ll_languageContainer).performClick();
            ProfileJobTest.pick(search, "language_filter_dialog", "English");
            search.findViewById(R.id.ll_micIconContainer).performClick();
            ShadowActivity.IntentForResult voice = shadowOf(search).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
            // The recognizer returns two matches; only the first, the query, is expected in the
            // bar.
            shadowOf(search).receiveResult(voice.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(q, "said"))));
            shadowOf(Looper.getMainLooper()).idle();
            // The spoken text is placed in the bar with a trailing space.
            assertEquals(q + " ", ((EditText) search.findViewById(R.id.et_searchBar)).getText().toString());
            // kai speaks German: the English filter leaves him out; the next page, asked for at offset 4, is empty.
            search.findViewById(R.id.btn_tempSearch).performClick();
            // Four matches then the end footer; cy and di stay in because only kai is set to
            // German.
            List<String> found = Arrays.asList(q + "ann", q + "ben", q + "cy", q + "di", search.getString(R.string.no_more_results));
            AppFlows.waitFor("the English results to the end", () -> rows(search).equals(found));

            // A result opens the user's profile, fetched; a request sent there takes the user off the list.
            RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_users);
            // Row 1 is ben, going by the order checked just above.
            list.getChildAt(1).findViewById(R.id.root_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult open = shadowOf(search).getNextStartedActivityForResult();
            UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, open.intent).setup().get();
            AppFlows.waitFor("ben's fetched about", () -> "ben's about".equals(((TextView) profile.findViewById(R.id.tv_about)).getText().toString()));
            ProfileJobTest.fab(profile, "Add contact");
            assertTrue(profile.isFinishing());
            AppFlows.waitFor("ben to get the request", () -> hasRequestFrom(ben, me));
            // Passing the profile's result back to search is what takes ben's row out.
            shadowOf(search).receiveResult(open.intent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
            assertEquals(Arrays.asList(q + "ann", q + "cy", q + "di", search.getString(R.string.no_more_results)), rows(search));

            // The result's menu adds a contact too.
            list.getChildAt(0).findViewById(R.id.ll_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_addContact));
            shadowOf(Looper.getMainLooper()).idle();
            AppFlows.waitFor("ann to get the request", () -> hasRequestFrom(ann, me));
            assertEquals(Arrays.asList(q + "cy", q + "di", search.getString(R.string.no_more_results)), rows(search));
        } finally {
            // Closes every user even when an assertion fails; cy, di and kai were already closed
            // above.
            for (OtherUser u : new OtherUser[]{ann, ben, cy, di, kai}) u.close();
        }
    }

    @Test
    public void voiceCancelledNothingFoundAndFilterCleared() throws Exception {
        String q = "yak" + System.nanoTime();
        OtherUser en = new OtherUser(q + "en"), de = new OtherUser(q + "de");
        de.emit("send settings", new JSONObject().put("language", "de"));
        // Both users only need to exist as matches, so they are closed once the German setting is
        // sent.
        en.close();
        de.close();
        SearchActivity search = openSearch(ProfileJobTest.signedInHome("hal" + q));
        EditText bar = (EditText) search.findViewById(R.id.et_searchBar);

        // The mic clears the field; a cancelled recognizer hands nothing on.
        bar.setText("typed");
        search.findViewById(R.id.ll_micIconContainer).performClick();
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", bar.getText().toString());

        // Nothing found: the list ends at once.
        search(search, q + "none");
        // Only the footer row is shown.
        AppFlows.waitFor("an empty end", () -> rows(search).equals(Arrays.asList(search.getString(R.string.no_more_results))));

        // The language filter set, then cleared: every language is searched.
        search.findViewById(R.id.ll_languageContainer).performClick();
        ProfileJobTest.pick(search, "language_filter_dialog", "English");
        search.findViewById(R.id.ll_languageContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) search.getSupportFragmentManager().findFragmentByTag("language_filter_dialog")).getDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(search.getString(R.string.language), ((TextView) search.findViewById(R.id.tv_language)).getText().toString());
        search(search, q);
        // Both the English and the German user are found, in that order, then the footer.
        AppFlows.waitFor("both languages", () -> rows(search).equals(Arrays.asList(q + "en", q + "de", search.getString(R.string.no_more_results))));
    }
}
