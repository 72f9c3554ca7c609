/*
 * Drives SocketService inside a signed-in Home session. It checks that Home starts the service and
 * reports its lifecycle through static fields on SocketService, and that connectivity and screen
 * on/off broadcasts reconnect or drop the socket. It also checks the ping sent on connect: its
 * pong is timed in Google Analytics, while an unexpected pong is reported to Sentry. Broadcasts go
 * through the application with the main looper idled so receivers run first, and socket changes on
 * other threads are awaited with waitFor.
 */
package com.belritia.messenger18.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.sockets.socketEvnets.SystemEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SocketService in the background: started by the screens, network, screen, ping/pong. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSocketJobTest {
    /**
     * Null if a test fails before creating it; closed after each test.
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

    private void broadcast(String action) {
        session.app.sendBroadcast(new Intent(action));
        // sendBroadcast only queues delivery on the main looper; idling it runs the registered
        // receivers before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The device's network becomes that type (-1: none) and the system says so. */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) session.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type clears the active network, which is the state of no connection; any
        // other value installs a connected NetworkInfo of that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Test
    public void screensStartTheServiceAndReportTheirState() {
        session = new HomeSession().open();
        Intent fromHome = shadowOf(session.app).getNextStartedService();
        assertEquals(SocketService.class.getName(), fromHome.getComponent().getClassName());
        // The start intent Home sent is delivered to the session's already created service.
        session.service.withIntent(fromHome).startCommand(0, 2);
        assertTrue(SocketService.IS_RUNNING);
        // The service reports the current screen through static fields, so pausing Home changes
        // the state the service reports to PAUSED.
        assertEquals("HomeActivity", SocketService.currentActivityClassName);
        assertEquals(SocketService.ActivityState.RESUMED, SocketService.currentActivityState);
        session.home.pause();
        assertEquals(SocketService.ActivityState.PAUSED, SocketService.currentActivityState);
    }

    @Test
    public void networkChangesReconnectTheSocket() {
        session = new HomeSession().open(); // on mobile data
        AtomicInteger connects = new AtomicInteger();
        // Attached after the session's first connect, so it counts only reconnects: one when
        // mobile data comes back, a second on the switch to WiFi.
        session.socket().getSocket().on(Socket.EVENT_CONNECT, args -> connects.incrementAndGet());
        network(-1);
        network(ConnectivityManager.TYPE_MOBILE);
        AppFlows.waitFor("a reconnect when the network is back", () -> connects.get() == 1);
        network(ConnectivityManager.TYPE_WIFI);
        AppFlows.waitFor("a reconnect on WiFi", () -> connects.get() == 2);
    }

    @Test
    public void screenOffDisconnectsAndScreenOnConnects() {
        session = new HomeSession().open();
        // Screen off is expected to drop the connection, and screen on to bring it back.
        broadcast(Intent.ACTION_SCREEN_OFF);
        AppFlows.waitFor("the socket to disconnect", () -> !session.socket().getSocket().connected());
        broadcast(Intent.ACTION_SCREEN_ON);
        AppFlows.waitFor("the socket to connect", () -> session.socket().getSocket().connected());
    }

    @Test
    public void pingOnConnectIsTimedByItsPong() {
        session = new HomeSession().open();
        // The stored pong date stays 0 until a pong arrives; the timing hit is a Google Analytics
        // hit of type timing in category system.
        AppFlows.waitFor("the pong", () -> session.prefs.getLastPongDate() > 0);
        AppFlows.waitFor("the timing hit", () -> ShadowLog.getLogsForTag("GoogleAnalytics").stream()
                .anyMatch(l -> l.msg.contains("&t=timing") && l.msg.contains("&utc=system")));
    }

    @Test
    public void noPingAfterARecentPongAndAPongWithoutPingIsReported() {
        session = new HomeSession();
        // A pong stored an hour ago counts as recent: opening then sends no ping, so the pong
        // start stamp stays 0.
        long recent = System.currentTimeMillis() - 3600000;
        session.prefs.storeLastPongDate(recent);
        session.open();
        assertEquals(0, session.prefs.getPongStartStamp(false));
        // Calling the PONG listener directly stands for a pong that arrives with no ping
        // outstanding; it must be reported to Sentry and leave the stored pong date as it was.
        new SystemEvents(session.socket(), session.app).PONG.getListener().call();
        AppFlows.waitFor("the report", () -> ShadowLog.getLogsForTag("Sentry").stream().anyMatch(l -> l.msg.contains("Pong delta was <= 0")));
        assertEquals(recent, session.prefs.getLastPongDate());
    }
}
