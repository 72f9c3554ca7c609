/*
 * Checks ads and analytics in a signed-in Home session against the stub server. It covers the
 * per-session interstitial cap and its reset, AdMob load failures reported to Sentry, and tracking
 * hits that reach Google Analytics and Firebase Analytics always but Piwik only when its flag is
 * stored. It also checks that remote config values are stored on launch and that they pick the
 * server address. Each assertion counts Robolectric's captured log lines for a tag.
 */
package com.belritia.messenger18.jobs;

import android.view.View;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.ads.CustomAdListener;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ads and tracking, with the remote config flags behind them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTrackingJobTest {
    /**
     * Created by each test and closed afterwards; it stays null if a test fails before creating
     * it.
     */
    private HomeSession session;

    @Before
    public void server() {
        StubServer.ensure();
    }

    @After
    public void close() {
        if (session != null) session.close();
    }

    private static long logged(String tag, String text) {
        // Logs pile up for the whole test, so this is a running total. For example, after the
        // second launch the Google Analytics count for &cd4=true is still expected to be 1.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void bannerAndInterstitialsUpToTheSessionCap() {
        session = new HomeSession().open();
        session.tab(HomeActivity.INDEX_CONTACTS_MESSAGES);
        assertEquals(View.VISIBLE, HomeSession.banner(session.home.get()).getVisibility());
        // The loop runs ADS_PER_SESSION + 1 times, one Settings-then-Home switch more than the
        // cap, so the stored count must stop at the cap instead of reaching cap + 1.
        for (int i = 0; i <= AdMobHelper.ADS_PER_SESSION; i++) {
            session.tab(HomeActivity.INDEX_SETTINGS);
            session.tab(HomeActivity.INDEX_HOME);
        }
        assertEquals(AdMobHelper.ADS_PER_SESSION, session.prefs.getAdCtForSession());
        // Destroying Home is what resets the per-session count to 0, as asserted next.
        session.home.pause().stop().destroy();
        assertEquals(0, session.prefs.getAdCtForSession());

        // Built directly, with null for the two middle arguments, because only its failure
        // handling is exercised.
        CustomAdListener listener = new CustomAdListener(session.app, null, null, session.prefs);
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        // Of the two failures, one network error and one no-fill, exactly one Sentry line is
        // expected and it is the no-fill one, so a network error is not reported.
        assertEquals(1, ShadowLog.getLogsForTag("Sentry").size());
        assertEquals(1, logged("Sentry", "AdMob Interstitial error: No fill"));
    }

    @Test
    public void trackingReachesItsServicesAndPiwikOnlyWhenEnabled() {
        // Creating the session signs in, which logs the Facebook login event. The session is not
        // opened yet, so Piwik has logged nothing so far.
        session = new HomeSession();
        assertEquals(1, logged("GoogleAnalytics", "&el=Login with Facebook successful"));
        assertEquals(1, logged("FirebaseAnalytics", "label=Login with Facebook successful"));
        assertTrue(ShadowLog.getLogsForTag("Piwik").isEmpty());

        // Stored before open so that Home starts with Piwik enabled.
        session.prefs.storeBoolean("enable_piwik", true);
        session.open();
        session.tab(HomeActivity.INDEX_SETTINGS);
        // One tap on the hide-me switch is expected to give exactly one event in each of the three
        // trackers, and Piwik also logs the settings screen URL.
        session.home.get().findViewById(R.id.s_hideMe).performClick();
        assertEquals(1, logged("GoogleAnalytics", "&el=hidden from search true"));
        assertEquals(1, logged("FirebaseAnalytics", "label=hidden from search true"));
        assertEquals(1, logged("Piwik", "e_n=hidden from search true"));
        assertEquals(1, logged("Piwik", "url=settingsActivity"));
    }

    @Test
    public void remoteConfigIsStoredOnceAndPicksTheServerAddress() {
        Messenger app = (Messenger) RuntimeEnvironment.getApplication();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app.getSharedPreferences(Messenger.SHARED_PREFERENCES_NAME, 0));
        AppFlows.launch();
        // Each default passed here is the opposite of the expected value, so the assertions pass
        // only if launch actually stored the remote values.
        assertTrue(prefs.getBoolean("enable_login_survey", false));
        assertFalse(prefs.getBoolean("enable_ssl", true));
        assertFalse(prefs.getBoolean("enable_piwik", true));
        assertEquals("true", prefs.getString(app.getString(R.string.login_survey_shared_pref), ""));
        assertEquals(1, logged("GoogleAnalytics", "&cd4=true"));
        assertEquals(1, logged("FirebaseAnalytics", "user property enable_login_survey=true"));
        // The next fetch is pushed at least 11 hours beyond now.
        assertTrue(prefs.getLong("NEXT_REMOTE_FETCH_TIME", 0) > System.currentTimeMillis() + 11 * 3600000L);

        // Zeroing the next fetch time makes the second launch fetch again. Firebase's user
        // property count then rises to 2, while the Google Analytics custom dimension stays at 1.
        prefs.storeLong("NEXT_REMOTE_FETCH_TIME", 0);
        AppFlows.launch();
        assertEquals(1, logged("GoogleAnalytics", "&cd4=true"));
        assertEquals(2, logged("FirebaseAnalytics", "user property enable_login_survey=true"));

        // Passes null for the middle argument. getDomain returns domain_ssl only after enable_ssl
        // is stored as true, and the plain domain otherwise.
        AppUtils appUtils = new AppUtils(prefs, null, app);
        assertEquals(app.getString(R.string.domain), appUtils.getDomain(app));
        prefs.storeBoolean("enable_ssl", true);
        assertEquals(app.getString(R.string.domain_ssl), appUtils.getDomain(app));
    }
}
