/*
 * Robolectric tests that drive the signed-in session against the stub server: logout from the
 * settings tab, a forced logout the server pushes for a deactivated account, an update prompt when
 * the server's minimum version is above the app's, and the Facebook token check at launch with its
 * three outcomes. Before each test, server() starts the default stub server and resets static app
 * state. Each test then signs in through AppFlows, and the Home-based ones open HomeActivity
 * together with the SocketService it starts. close() tears down whatever home and service hold and
 * destroys every socket, so the next test starts unconnected. Tests that restart the stub server
 * with flags restore the plain server in finally, so later tests see default behaviour.
 */
package com.belritia.messenger18.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.loading.LoadingActivity;
import com.belritia.messenger18.views.login.LoginActivity;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session after sign-in: logout, the server's forced logout and update prompt, and the
 * Facebook token check when the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    /**
     * Set only by openHome; tests that never open Home leave it null, which close() checks for.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Built in openHome from the service intent Home starts; null when Home was never opened.
     */
    private ServiceController<SocketService> service;

    @Before
    public void server() {
        // Called with no flags; the flagged tests make the same call in finally to return to this
        // default server.
        StubServer.ensure();
        AppFlows.freshStaticState();
    }

    @After
    public void close() {
        // What the system does to a finished screen and a stopped service.
        if (home != null) home.pause().stop().destroy();
        if (service != null) service.destroy();
        // Runs even when no service was built, so sockets that AppFlows or another path opened do
        // not stay connected into the next test.
        SocketManager.getInstance(null).destroyAllSockets();
    }

    private static SharedPreferencesHelper prefs() {
        // A new helper on each call over the "UserData" preferences in mode 0 (private), so every
        // read sees what the app has written since.
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication().getSharedPreferences("UserData", 0));
    }

    private static String uri() {
        // The domain string is the key under which SocketManager holds the app's socket; every
        // socket lookup here uses it.
        return RuntimeEnvironment.getApplication().getString(R.string.domain);
    }

    /** Signs in with Facebook, with the survey already answered. */
    private static void signIn(String account) {
        AppFlows.signInWithFacebook(account);
        // The survey answer is keyed by the user id that signInWithFacebook has just stored, so it
        // must run after that call.
        prefs().storeAfterLoginSurvey(prefs().getUserID(), SurveyActivity.AfterLoginSurveyOption.PLAY_GAMES);
    }

    /** Signs in, starts the app again and opens Home with its socket service connected. */
    private void openHome(String account) {
        signIn(account);
        // setup() runs create, start and resume, and Home starts its socket service during those
        // calls.
        home = Robolectric.buildActivity(HomeActivity.class, AppFlows.launch()).setup();
        // Takes the service intent Home queued during setup; getNextStartedService removes it from
        // the queue, so it can be read only once.
        service = Robolectric.buildService(SocketService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Does by hand what the system would do: onCreate, then onStartCommand with flags 0 and
        // start id 1.
        service.create().startCommand(0, 1);
        // Both checks are needed: getSocket returns null until the service has registered the
        // socket, and a registered socket may not have connected yet.
        AppFlows.waitFor("the socket to connect", () -> SocketManager.getInstance(null).getSocket(uri()) != null
                && SocketManager.getInstance(null).getSocket(uri()).getSocket().connected());
    }

    /** Waits for Home to show a dialog with that message (screens left behind by the test stay subscribed too). */
    private Dialog dialogSaying(int message) {
        // The text comes from Home's resources, so the comparison follows whatever locale Home is
        // running in.
        String text = home.get().getString(message);
        // A one-element array lets the lambda hand back the matching dialog, because a local
        // captured by a lambda must be effectively final.
        Dialog[] dialog = new Dialog[1];
        // The dialog is recorded only after the isShowing and owner checks pass. anyMatch stops at
        // the first full match, so when waitFor returns, dialog[0] holds the dialog whose message
        // matched.
        AppFlows.waitFor("a dialog saying " + text, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ownedByHome(d.getContext()) && text.equals(((TextView) (dialog[0] = d).findViewById(android.R.id.message)).getText().toString())));
        return dialog[0];
    }

    private boolean ownedByHome(Context context) {
        // A dialog's context is often a wrapper, such as a themed context, around the activity.
        // The method follows getBaseContext down the chain until it reaches Home or a context that
        // is not a wrapper.
        return context == home.get() || context instanceof ContextWrapper && ownedByHome(((ContextWrapper) context).getBaseContext());
    }

    /** The screen started after logout: LoadingActivity, which routes to the login screen. */
    private void assertLoggedOut() {
        // Logout must start LoadingActivity from Home, and both stored credentials must be gone.
        Intent loading = AppFlows.nextStarted(home.get());
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertNull(prefs().getToken());
        assertNull(prefs().getUserID());
        // Services left running by other test classes answer the stop too, each starting LoadingActivity again.
        while (shadowOf(home.get()).getNextStartedActivity() != null) ;
        // Runs the LoadingActivity from that intent and checks that it routes on to the login
        // screen.
        Intent next = AppFlows.nextStarted(Robolectric.buildActivity(LoadingActivity.class, loading).setup().get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsStopsSocketAndShowsLogin() {
        // The nanoTime suffix gives each run a fresh account, so nothing the stub server stored
        // earlier applies.
        openHome("lo" + System.nanoTime());
        ((TabLayout) home.get().findViewById(R.id.tabs)).getTabAt(HomeActivity.INDEX_SETTINGS).select();
        // Idling lets the tab selection build the settings page, so the logout row exists before
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.di_logout).findViewById(R.id.rl_rootView).performClick();
        // The service must have stopped itself, and its socket must be removed from the manager,
        // not just disconnected.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(SocketManager.getInstance(null).getSocket(uri()));
        assertLoggedOut();
    }

    @Test
    public void deactivatedAccountIsForcedToLogOut() {
        String account = "fo" + System.nanoTime();
        // Restarts the stub server so that it treats this account as deactivated; finally restores
        // the default server even when an assertion fails.
        StubServer.ensure("--deactivate", account);
        try {
            openHome(account);
            // The screen turns on: the socket service connects and asks for the user's account.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            Dialog dialog = dialogSaying(R.string.force_logout_reason_reported);
            // The force-logout flag is already stored while the dialog shows; confirming the
            // dialog clears it again, as checked below.
            assertTrue(prefs().getForceLogout());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the work posted by the button's click run before the flag and logout are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(prefs().getForceLogout());
            assertLoggedOut();
        } finally {
            StubServer.ensure();
        }
    }

    @Test
    public void incompatibleVersionPromptsUpdateOnResume() {
        // Sets a minimum version above the app's own, so the version check reports the app as
        // incompatible.
        StubServer.ensure("--min-version", "1000");
        try {
            openHome("up" + System.nanoTime());
            // The result of the version check arrives asynchronously over the socket, so the test
            // polls the stored flag before acting on it.
            AppFlows.waitFor("the version check", () -> !prefs().isAppVersionCompatible());
            // The prompt is checked after Home pauses and resumes, so Home is cycled only once the
            // flag has flipped.
            home.pause().resume();
            Dialog dialog = dialogSaying(R.string.appDeprecatedMsg);
            assertEquals(home.get().getString(R.string.updateApp), ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        } finally {
            StubServer.ensure();
        }
    }

    private static void expireFacebookToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Rebuilds the current token with its expiry at epoch 0, so isExpired() is true while the
        // rest of the sign-in stays in place.
        AccessToken.setCurrentAccessToken(new AccessToken(token.getToken(), token.getDeclinedPermissions(), new Date(0)));
    }

    @Test
    public void expiredFacebookTokenIsRefreshedOnStart() {
        signIn("rs" + System.nanoTime());
        expireFacebookToken();
        // Launch must refresh the expired token and go on to Home without showing login.
        Intent next = AppFlows.launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccessToken.getCurrentAccessToken().isExpired());
    }

    @Test
    public void failedFacebookTokenRefreshLogsOut() {
        signIn("rx" + System.nanoTime());
        expireFacebookToken();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refresh cannot succeed, so launch must toast the expired
        // message and clear the stored user id and token.
        shadowOf(network).setActiveNetworkInfo(null);
        AppFlows.launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fb_token_expired_msg), ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getUserID());
        assertNull(prefs().getToken());
    }

    @Test
    public void facebookSessionWithoutTokenShowsLogin() {
        signIn("nt" + System.nanoTime());
        // Clears the current Facebook token while the app's own preferences still hold the
        // sign-in, so launch finds a session without a token.
        LoginManager.getInstance().logOut();
        Intent next = AppFlows.launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fb_token_expired_msg), ShadowToast.getTextOfLatestToast());
    }
}
