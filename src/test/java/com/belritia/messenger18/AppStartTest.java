/*
 * Starts the app from its launcher under Robolectric against the stub server and checks where
 * LoadingActivity routes: to the login screen on a fresh install, and to Home with SocketService
 * requested once a session and a survey answer are stored. Each test starts with a fresh default
 * EventBus and snackbar manager. After each test the service and every socket are torn down, so
 * the next test starts unconnected.
 */
package com.belritia.messenger18;

import android.content.Intent;

import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.LoginActivity;
import com.belritia.messenger18.views.login.survey.SurveyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started from its launcher: the Application, then LoadingActivity, which routes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void server() {
        // With no options, a server that is already running is reused as it is.
        StubServer.ensure();
        AppFlows.freshStaticState();
    }

    /**
     * Only the second test sets this, so it is still null after the first test.
     */
    private ServiceController<SocketService> socketService;

    @After
    public void closeSockets() {
        if (socketService != null) {
            socketService.destroy();
        }
        // The sockets live in the SocketManager singleton, which outlives the test, so they are
        // destroyed here even if no service was started.
        SocketManager.getInstance(null).destroyAllSockets();
    }

    @Test
    public void freshInstallShowsLogin() {
        Intent next = AppFlows.launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.btn_fb_login).isShown());
    }

    @Test
    public void storedSessionShowsHomeWithSocketConnected() {
        AppFlows.signInWithFacebook("alice");
        Messenger app = (Messenger) RuntimeEnvironment.getApplication();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app.getSharedPreferences("UserData", 0));
        // Signing in stores no survey answer, so one is stored for the signed-in user before
        // relaunching; the Home assertion below runs with that answer in place.
        prefs.storeAfterLoginSurvey(prefs.getUserID(), SurveyActivity.AfterLoginSurveyOption.CHAT_FRIENDS);

        Intent next = AppFlows.launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Routing to Home also requests SocketService; the shadow only records the request, so the
        // test creates and starts the service itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SocketService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildActivity(HomeActivity.class, next).setup();
        socketService = Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        String uri = app.getString(R.string.domain);
        // The socket connects on its own threads, so waitFor keeps idling the main looper;
        // getSocket is null until the manager has created a socket for the domain.
        AppFlows.waitFor("the socket to connect", () -> SocketManager.getInstance(null).getSocket(uri) != null
                && SocketManager.getInstance(null).getSocket(uri).getSocket().connected());
    }
}
