package com.belritia.messenger18.jobs;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.NumberPicker;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.views.home.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings tab (job 36) and the settings the server pushes (job 45). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private final Locale locale = Locale.getDefault();
    private HomeSession session;

    @Before
    public void server() {
        StubServer.ensure();
    }

    @After
    public void close() {
        if (session != null) session.close();
        Locale.setDefault(locale);
    }

    /** Taps a settings row (its listener sits on the row's inner layout). */
    static void click(HomeActivity home, int row) {
        home.findViewById(row).findViewById(R.id.rl_rootView).performClick();
    }

    /** Opens a wheel dialog from the settings row and confirms the entry named. */
    static void pick(HomeActivity home, int row, String value) {
        click(home, row);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("language_filter_dialog");
        NumberPicker picker = (NumberPicker) dialog.getDialog().findViewById(R.id.num_picker);
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int found(OtherUser finder, String name, String language) throws Exception {
        JSONObject query = new JSONObject().put("query", name).put("offset", 0).put("filters", new JSONObject().put("language", language));
        return finder.emit("lightUser search", query).getJSONArray("data").length();
    }

    @Test
    public void settingsChosenAreSentToTheServer() throws Exception {
        session = new HomeSession().open();
        HomeActivity home = session.home.get();
        OtherUser finder = new OtherUser("finder" + System.nanoTime());
        session.tab(HomeActivity.INDEX_SETTINGS);
        pick(home, R.id.di_chatIn, new Locale("de").getDisplayLanguage());
        session.tab(HomeActivity.INDEX_HOME);
        AppFlows.waitFor("the chat language on the server", () -> {
            try { return found(finder, session.account, "de") == 1; } catch (Exception e) { throw new AssertionError(e); }
        });

        session.tab(HomeActivity.INDEX_SETTINGS);
        home.findViewById(R.id.s_hideMe).performClick();
        session.tab(HomeActivity.INDEX_HOME);
        AppFlows.waitFor("hidden from search", () -> {
            try { return found(finder, session.account, "de") == 0; } catch (Exception e) { throw new AssertionError(e); }
        });
        finder.close();
    }
}
