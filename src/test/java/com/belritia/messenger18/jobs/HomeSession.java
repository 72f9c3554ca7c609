package com.belritia.messenger18.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.survey.SurveyActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: a user signed in (survey answered) who opens the app to Home,
 * with the SocketService LoadingActivity starts and its socket connected to the stub server.
 */
final class HomeSession {
    final String account = "u" + System.nanoTime();
    final Messenger app;
    final SharedPreferencesHelper prefs;
    final String uid;
    ActivityController<HomeActivity> home;
    ServiceController<SocketService> service;

    HomeSession() {
        AppFlows.freshStaticState();
        AppFlows.signInWithFacebook(account);
        app = (Messenger) RuntimeEnvironment.getApplication();
        prefs = new SharedPreferencesHelper(app.getSharedPreferences(Messenger.SHARED_PREFERENCES_NAME, 0));
        uid = prefs.getUserID();
        prefs.storeAfterLoginSurvey(uid, SurveyActivity.AfterLoginSurveyOption.CHAT_FRIENDS);
    }

    /** Launches the app to Home and starts the socket service from LoadingActivity's intent. */
    HomeSession open() {
        Intent next = AppFlows.launch();
        Intent start = shadowOf(app).getNextStartedService();
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        service = Robolectric.buildService(SocketService.class, start).create().startCommand(0, 1);
        AppFlows.waitFor("the socket to connect", () -> socket() != null && socket().getSocket().connected());
        return this;
    }

    MessengerSocket socket() {
        return SocketManager.getInstance(null).getSocket(app.getString(R.string.domain));
    }

    /** Home's own banner, below the pager (the tabs' fragments have banners of their own). */
    static View banner(HomeActivity home) {
        return ((ViewGroup) home.findViewById(R.id.home_view_pager).getParent()).getChildAt(2);
    }

    void tab(int index) {
        ((TabLayout) home.get().findViewById(R.id.tabs)).getTabAt(index).select();
    }

    /**
     * Makes the user a friend on the server before the app connects: the friend asks, and this
     * account (as a second client of the same account) accepts. The pair chatroom id goes into
     * friend.user under "chatroom".
     */
    void friend(OtherUser friend) throws Exception {
        OtherUser me = new OtherUser(account);
        JSONObject asked = friend.emit("contact createNewRequest", new JSONObject().put("contactId", uid));
        me.emit("contact confirmRequest", new JSONObject().put("contactId", friend.uid));
        me.close();
        friend.user.put("chatroom", asked.getJSONObject("data").getJSONObject("contact_properties").getString("chatroom_id"));
    }

    /** The friend sends a chat text to this user. */
    static void say(OtherUser friend, String text) throws Exception {
        friend.emit("chat message", new JSONObject().put("msgid", UUID.randomUUID().toString())
                .put("idchat", friend.user.getString("chatroom")).put("senderts", "2017-05-01T12:00:00.000Z")
                .put("msg", new JSONObject().put("type", "text/plain").put("text", text)));
    }

    void close() {
        if (home != null && !home.get().isDestroyed()) home.pause().stop().destroy();
        if (service != null) service.destroy();
        SocketManager.getInstance(null).destroyAllSockets();
    }
}
