/*
 * Robolectric tests of the profile screens. signedInHome opens a Home with its socket connected to
 * StubServer, and results are checked on screen and, where it matters, by asking the server
 * through an OtherUser client. Static helpers do the repeated UI steps: pick sets a wheel dialog
 * and confirms it, contactProfileFromHome opens a contact's row menu and returns the started
 * intent, fab chooses a FabSpeedDial item by title, and message reads the latest dialog's text.
 * Robolectric does not launch started screens, so each one is built by hand from the intent the
 * previous screen started. Clients a test makes are closed in its finally block.
 */
package com.belritia.messenger18.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.gallery.GalleryActivity;
import com.belritia.messenger18.views.home.ContactMessagesFragment;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.belritia.messenger18.views.profile.contact.ContactProfileActivity;
import com.belritia.messenger18.views.profile.me.EditProfileActivity;
import com.belritia.messenger18.views.profile.me.MyProfileActivity;
import com.belritia.messenger18.views.profile.user.UserProfileActivity;
import com.belritia.messenger18.views.utils.ReportDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profiles: my profile and its edit, a contact's profile, the picture full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Before
    public void server() {
        // Only the server is ensured here; freshStaticState runs after each test, in closeSockets.
        StubServer.ensure();
    }

    @After
    public void closeSockets() {
        SocketManager.getInstance(null).destroyAllSockets();
        // Runs after the sockets are destroyed.
        AppFlows.freshStaticState();
    }

    /** Signs in as a new account, answers the survey and opens Home with the socket connected. */
    static HomeActivity signedInHome(String account, OtherUser... friends) throws Exception {
        // Storing the CHAT_FRIENDS answer for the new uid lets launch() go straight to Home
        // instead of the survey.
        AppFlows.signInWithFacebook(account);
        Messenger app = (Messenger) RuntimeEnvironment.getApplication();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app.getSharedPreferences("UserData", 0));
        prefs.storeAfterLoginSurvey(prefs.getUserID(), SurveyActivity.AfterLoginSurveyOption.CHAT_FRIENDS);
        if (friends.length > 0) {
            // The friends ask, and my account, on a second connection, accepts before the app connects.
            OtherUser me = new OtherUser(account);
            for (OtherUser friend : friends) {
                // Each friend's request is confirmed straight after it is made, one friend at a
                // time, and me is closed before the app launches.
                friend.emit("contact createNewRequest", new JSONObject().put("contactId", me.uid));
                me.emit("contact confirmRequest", new JSONObject().put("contactId", friend.uid));
            }
            me.close();
        }
        Intent next = AppFlows.launch();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Home queues the start of SocketService; the service is created and started from that
        // intent by hand.
        Robolectric.buildService(SocketService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        String uri = app.getString(R.string.domain);
        // Returns only once the app's socket for the domain exists and reports connected.
        AppFlows.waitFor("the socket to connect", () -> SocketManager.getInstance(null).getSocket(uri) != null
                && SocketManager.getInstance(null).getSocket(uri).getSocket().connected());
        return home;
    }

    /** Picks the entry of a wheel dialog shown under that tag and confirms it. */
    static void pick(FragmentActivity activity, String tag, String value) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Running pending transactions makes the dialog fragment that the last click added
        // findable by its tag.
        fm.executePendingTransactions();
        Dialog dialog = ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
        NumberPicker picker = dialog.findViewById(R.id.num_picker);
        // Sets the picker to the position of the wanted label among its displayed values, not to
        // the label read as a number.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        // tv_ok confirms the choice, and idling the main looper lets the dialog's result reach the
        // screen.
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the contact's menu in Home's contacts tab and chooses "view profile"; returns the screen started. */
    static Intent contactProfileFromHome(HomeActivity home, String name) {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(HomeActivity.INDEX_CONTACTS_MESSAGES);
        // A one-element array lets the lambda hand the found row back out of waitFor.
        View[] row = new View[1];
        AppFlows.waitFor(name + " in the contacts", () -> (row[0] = rowOf(home, name)) != null);
        // ll_menu opens the row's popup menu.
        row[0].findViewById(R.id.ll_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's click listener is called directly with the "view profile" item, since no
        // popup window is shown to click.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_viewProfile));
        return AppFlows.nextStarted(home);
    }

    private static View rowOf(HomeActivity home, String name) {
        // Only fragments that are ContactMessagesFragment and have a view are searched, and only
        // the rows the RecyclerView currently has as children.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactMessagesFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_groupList);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView tv = list.getChildAt(i).findViewById(R.id.tv_displayName);
                    // A row counts only when its display name matches exactly and it has an
                    // ll_menu, so rows without a menu are skipped. With no match the method
                    // returns null and waitFor tries again.
                    if (tv != null && name.equals(tv.getText().toString()) && list.getChildAt(i).findViewById(R.id.ll_menu) != null) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** Opens the FAB's menu and chooses the item of that title. */
    static void fab(Activity activity, String title) {
        FabSpeedDial dial = activity.findViewById(R.id.fab_options);
        // Child 1 of the dial is the button that opens its menu, and child 0 the LinearLayout of
        // item buttons.
        dial.getChildAt(1).performClick();
        LinearLayout items = (LinearLayout) dial.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (title.equals(((Button) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No item button had that exact title.
        throw new AssertionError("no FAB item " + title);
    }

    static String message() {
        // Idles first so that a dialog posted by the last action is showing before its message is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void myProfileEditedAndShown() throws Exception {
        String name = "mia" + System.nanoTime();
        HomeActivity home = signedInHome(name);
        home.findViewById(R.id.btn_home_profile).performClick();
        MyProfileActivity mine = Robolectric.buildActivity(MyProfileActivity.class, AppFlows.nextStarted(home)).setup().get();
        assertEquals(name, ((TextView) mine.findViewById(R.id.tv_userName)).getText().toString());

        mine.findViewById(R.id.fab_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(mine).getNextStartedActivityForResult();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit.intent).setup().get();
        shadowOf(editor).clickMenuItem(R.id.btn_save);
        // Saving with no age is refused, with a dialog asking for the age; once the age is set,
        // the next save asks for the country.
        assertEquals(editor.getString(R.string.editProfile_requestAge), message());

        editor.findViewById(R.id.tv_age).performClick();
        pick(editor, "age_edit_dialog", "27");
        shadowOf(editor).clickMenuItem(R.id.btn_save);
        assertEquals(editor.getString(R.string.editProfile_requestCountry), message());

        editor.findViewById(R.id.tv_country).performClick();
        pick(editor, "country_edit_dialog", "Norway");
        editor.findViewById(R.id.tv_gender).performClick();
        pick(editor, "gender_edit_dialog", editor.getString(R.string.gender_female));
        ((EditText) editor.findViewById(R.id.et_about)).setText("  chess and skiing ");
        shadowOf(editor).clickMenuItem(R.id.btn_save);
        // The save finishes the editor, with RESULT_OK.
        AppFlows.waitFor("the save to finish", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The editor's result is passed back to MyProfileActivity, which then shows the new
        // values.
        shadowOf(mine).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("27", ((TextView) mine.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("Norway", ((TextView) mine.findViewById(R.id.tv_country)).getText().toString());
        assertEquals("chess and skiing", ((TextView) mine.findViewById(R.id.tv_about)).getText().toString());

        OtherUser other = new OtherUser("olav" + System.nanoTime());
        try {
            String uid = new SharedPreferencesHelper(mine.getSharedPreferences("UserData", 0)).getUserID();
            // A separate account reads the profile from the server, so the edit is checked where
            // it was stored. Norway is stored as "NO", and the gender as "female".
            JSONObject profile = other.emit("user getProfile", new JSONObject().put("uid", uid)).getJSONObject("data").getJSONObject("profile");
            assertEquals(27, profile.getJSONObject("age").getInt("value"));
            assertEquals("NO", profile.getString("location"));
            assertEquals("female", profile.getJSONObject("gender").getString("value"));
            assertEquals("chess and skiing", profile.getString("about"));
        } finally {
            other.close();
        }
    }

    @Test
    public void contactProfileRefreshedAndItsActions() throws Exception {
        long n = System.nanoTime();
        OtherUser bea = new OtherUser("bea" + n), cal = new OtherUser("cal" + n);
        try {
            // dan befriends both bea and cal before Home connects. bea is used for viewing,
            // chatting, playing and reporting; cal is used for deleting.
            HomeActivity home = signedInHome("dan" + n, bea, cal);
            // Changed after the app stored bea: her profile screen shows it only once fetched.
            bea.emit("profile update", new JSONObject().put("displayname", "bea" + n).put("about", "hi there")
                    .put("age", new JSONObject().put("value", 31).put("editable", true)).put("location", "IT"));

            Intent profile = contactProfileFromHome(home, "bea" + n);
            ContactProfileActivity screen = Robolectric.buildActivity(ContactProfileActivity.class, profile).setup().get();
            // Her age of 31 comes only from the fetch, since it changed after the app stored her.
            AppFlows.waitFor("the fetched profile", () -> "31".equals(((TextView) screen.findViewById(R.id.tv_age)).getText().toString()));
            assertEquals("hi there", ((TextView) screen.findViewById(R.id.tv_about)).getText().toString());

            fab(screen, "Chat");
            Intent chat = shadowOf(screen).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            // The chat gets the same contact id, under the key "contact cid" where the profile
            // intent uses "contact_cid", and the profile screen finishes.
            assertEquals(profile.getStringExtra("contact_cid"), chat.getStringExtra("contact cid"));
            assertTrue(screen.isFinishing());
            // The earlier screen is finishing, so each later action gets a new
            // ContactProfileActivity built from the same intent.
            ContactProfileActivity again = Robolectric.buildActivity(ContactProfileActivity.class, profile).setup().get();
            fab(again, "Play");
            // "Play" starts a screen with "select game" set to true.
            assertTrue(shadowOf(again).getNextStartedActivity().getBooleanExtra("select game", false));

            ContactProfileActivity reporting = Robolectric.buildActivity(ContactProfileActivity.class, profile).setup().get();
            fab(reporting, "More");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            pick(reporting, "report dialog", reporting.getString(ReportDialog.ReportReason.FAKE_PROFILE.getTextId()));
            Intent back = shadowOf(reporting).getNextStartedActivity();
            // Reporting sends the user back to Home's contacts and shows a toast naming bea.
            assertTrue(back.getBooleanExtra("navigate to contacts", false));
            assertEquals(String.format(reporting.getString(R.string.report_reportUserValue), "bea" + n), ShadowToast.getTextOfLatestToast());

            // The Home built from that intent is then used to reach cal's profile.
            HomeActivity home2 = Robolectric.buildActivity(HomeActivity.class, back).setup().get();
            ContactProfileActivity deleting = Robolectric.buildActivity(ContactProfileActivity.class, contactProfileFromHome(home2, "cal" + n)).setup().get();
            fab(deleting, "More");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) deleting.getSupportFragmentManager().findFragmentByTag("delete dialog")).getDialog().findViewById(R.id.tv_ok).performClick();
            assertTrue(shadowOf(deleting).getNextStartedActivity().getBooleanExtra("navigate to contacts", false));
            // A new client for cal that records "lightContact getAll" replies. dan was cal's only
            // contact, so an empty data array shows the delete reached the server.
            OtherUser calAgain = new OtherUser("cal" + n, "lightContact getAll");
            AppFlows.waitFor("cal's contacts", () -> !calAgain.received("lightContact getAll").isEmpty());
            assertEquals(0, ((JSONObject) calAgain.received("lightContact getAll").get(0)).getJSONArray("data").length());
            calAgain.close();
        } finally {
            bea.close();
            cal.close();
        }
    }

    @Test
    public void profilePictureFullScreen() throws Exception {
        long n = System.nanoTime();
        // The picture URL includes n, so it is unique to this run.
        String picture = "https://graph.facebook.com/" + n + "/picture";
        OtherUser eve = new OtherUser("eve" + n);
        try {
            // The picture is set before eve becomes a friend, so the app stores it with her
            // contact.
            eve.emit("profile update", new JSONObject().put("displayname", "eve" + n).put("profile_picture", picture));
            HomeActivity home = signedInHome("fay" + n, eve);
            ContactProfileActivity profile = Robolectric.buildActivity(ContactProfileActivity.class, contactProfileFromHome(home, "eve" + n)).setup().get();
            profile.findViewById(R.id.iv_profilePicture).performClick();
            Intent full = shadowOf(profile).getNextStartedActivity();
            // The gallery intent carries exactly one path, eve's picture.
            assertArrayEquals(new String[]{picture}, full.getStringArrayExtra(GalleryActivity.IMAGE_PATHS_ARGS));
            GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, full).setup().get();
            // With a single image, the pager has one page and the page indicator is hidden.
            assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp_imageContainer)).getAdapter().getCount());
            assertEquals(View.GONE, gallery.findViewById(R.id.page_indicator).getVisibility());

            // My own profile has no picture: nothing opens. A gallery without its extras closes.
            home.findViewById(R.id.btn_home_profile).performClick();
            MyProfileActivity mine = Robolectric.buildActivity(MyProfileActivity.class, AppFlows.nextStarted(home)).setup().get();
            mine.findViewById(R.id.iv_profilePicture).performClick();
            // My profile has no picture, so tapping it starts nothing.
            assertNull(shadowOf(mine).getNextStartedActivity());
            // A GalleryActivity built without IMAGE_PATHS_ARGS finishes during setup.
            assertTrue(Robolectric.buildActivity(GalleryActivity.class, new Intent(mine, GalleryActivity.class)).setup().get().isFinishing());
        } finally {
            eve.close();
        }
    }

    @Test
    public void profileScreensCloseOnIncompleteIntents() {
        Context c = RuntimeEnvironment.getApplication();
        // A UserJSON made with its no-argument constructor, wrapped with Parceler for the "user"
        // extra.
        Parcelable user = Parcels.wrap(new UserJSON());
        // Each screen gets an intent without some data it needs, and is expected to be finishing
        // once setup ends.
        assertTrue(Robolectric.buildActivity(MyProfileActivity.class, new Intent(c, MyProfileActivity.class)
                .putExtra("profileType", 2)).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ContactProfileActivity.class, new Intent(c, ContactProfileActivity.class)
                .putExtra("profileType", 2).putExtra("user", user).putExtra("contact_cid", "")).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(UserProfileActivity.class, new Intent(c, UserProfileActivity.class)
                .putExtra("profileType", 0).putExtra("user", user)).setup().get().isFinishing());
    }
}
