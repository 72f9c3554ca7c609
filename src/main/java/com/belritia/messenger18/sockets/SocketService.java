package com.belritia.messenger18.sockets;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.sockets.busEvents.ActivityStateEvent;
import com.belritia.messenger18.sockets.busEvents.ChangeSocketStatusEvent;
import com.belritia.messenger18.sockets.busEvents.NetworkStateEvent;
import com.belritia.messenger18.sockets.socketEvnets.ChatroomEvents;
import com.belritia.messenger18.sockets.socketEvnets.ContactEvents;
import com.belritia.messenger18.sockets.socketEvnets.GameEvents;
import com.belritia.messenger18.sockets.socketEvnets.MessageEvents;
import com.belritia.messenger18.sockets.socketEvnets.SettingsEvents;
import com.belritia.messenger18.sockets.socketEvnets.StandardEvents;
import com.belritia.messenger18.sockets.socketEvnets.SystemEvents;
import com.belritia.messenger18.sockets.socketTasks.GetUserMeTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.ScreenReceiver;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.network.NetworkReceiver;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.google.firebase.iid.FirebaseInstanceId;

import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocketService extends Service {

    /** indication for service that it has started*/
    public static volatile boolean IS_RUNNING = false;
    /** name of opened activity */
    public static volatile String currentActivityClassName;
    /** state of application */
    public static volatile ActivityState currentActivityState;
    /** specialized receiver for SCREEN_ON and SCREEN_OFF intents*/
    private ScreenReceiver screenReceiver;
    /**specialized receiver for network changes */
    private NetworkReceiver networkReceiver;
    private boolean mAllowReBindView;
    /** service binder for activities */
    private IBinder mBinder;
    /** return value of onStartCommand */
    private int mStartMode = START_STICKY;
    /** user id */
    private String userID;
    /** user token */
    private String token;
    /** fcmToken user token */
    private String fcmToken;
    /** application version code*/
    private int appVersion;
    /** appliaction language code */
    private String language;
    /** list of managed sockets */
    private List<String> serverList;
    /**
     * @see AppUtils*/
    @Inject
    AppUtils appUtils;
    /**
     * @see SharedPreferencesHelper*/
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    private boolean isConnected;
    private boolean isWiFi;

    /**
     * overload method of android lifecycle
     * */
    @Override
    public void onCreate() {

        // Every setup step shares this one try, so a failure in any step skips all later ones; the
        // error is printed and the service stops itself.
        try {
            // Injecting dependencies
            ((Messenger) getApplication()).getDependencyComponent().inject(this);

            // Register event listeners
            EventBus.getDefault().register(this);

            // Register receiver for SCREEN_ON / SCREEN_OFF actions
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new ScreenReceiver();
            registerReceiver(screenReceiver, intentFilter);

            // Register receiver for connectivity action
            intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkReceiver();
            registerReceiver(networkReceiver, intentFilter);

            // Get userData
            userID = sharedPreferencesHelper.getUserID();
            token = sharedPreferencesHelper.getToken();
            appVersion = appUtils.getAppVersionCode(this);
            fcmToken = FirebaseInstanceId.getInstance().getToken();
            // The language is stored per user, so userID has to be read first.
            language = sharedPreferencesHelper.getUserLanguage(userID);
            serverList = new ArrayList<>();
            // There is exactly one server entry: the domain with the ns string appended. It is the
            // key for every SocketManager lookup in this class.
            serverList.add(appUtils.getDomain(this) + this.getString(R.string.ns));

            // Creating sockets
            createSockets();

            // Opening connections and do some socket tasks
            initSockets();

            // These values are the baseline the first NetworkStateEvent is compared against.
            isConnected = appUtils.isConnected(this);
            isWiFi = appUtils.isWiFiConnection(this);

        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }


    /** overload method of android lifecycle
     * calls when service is started
     * code within this method is executed every time when someone call "startService(intent)"
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Loading current activity information
        if (intent != null) {
            // A null intent, as a sticky restart delivers, or one without "ClassName" keeps the
            // previously stored activity and state.
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("ClassName")) {
                currentActivityClassName = extras.getString("ClassName");
                currentActivityState = ActivityState.RESUMED;
            }
        }

        // Signalize that service has started
        IS_RUNNING = true;

        // IS_RUNNING is set on each start request, even if setup in onCreate failed; a service
        // that is only bound never sets it. START_STICKY asks the system to recreate the service
        // after it is killed.
        return mStartMode;
    }

    /** overload method of android lifecycle called when activity binds this service */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** overload method of android lifecycle called when the task is removed from service in more recently used apps on Android */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Cleanup errors are swallowed so that stopSelf always runs.
        try {
            NotificationBuilder.clearAllNotifications(getApplicationContext());
        } catch (Exception e) {}
        stopSelf();
    }

    /** overload the method of android lifecycle calls when whole service is destroyed for some reason*/
    @Override
    public void onDestroy() {
        // Do some stuff before destoying service
        if (serverList != null) {
            destroySockets();
        }

        // Unregister receivers
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        // Unregister from EventBus
        EventBus.getDefault().unregister(this);

        // Signalize that service has stopped
        IS_RUNNING = false;
    }

    /**
     * bind all incoming events to socket callbacks inner classes
     * @param messengerSocket - socket represents on of web server
     * */
    private void addListeners(MessengerSocket messengerSocket) {

        Socket socket = messengerSocket.getSocket();

        // Each group registers its listeners on the same socket. socket.io keeps every listener
        // added for an event name and calls them in the order added, so earlier groups run first
        // for a shared name.
        StandardEvents standardEvents = new StandardEvents(messengerSocket, (Messenger) getApplication());
        for (EventListenerDuo pair : standardEvents.eventArray) {
            socket.on(pair.getEventName(), pair.getListener());
        }

        SystemEvents systemEvents = new SystemEvents(messengerSocket, (Messenger) getApplication());
        for (EventListenerDuo pair : systemEvents.eventArray) {
            socket.on(pair.getEventName(), pair.getListener());
        }

        SettingsEvents settingsEvents = new SettingsEvents(messengerSocket, (Messenger) getApplication());
        for (EventListenerDuo pair : settingsEvents.eventArray) {
            socket.on(pair.getEventName(), pair.getListener());
        }

        ContactEvents contactEvents = new ContactEvents(messengerSocket, (Messenger) getApplication());
        for (EventListenerDuo pair : contactEvents.eventArray) {
            socket.on(pair.getEventName(), pair.getListener());
        }

        ChatroomEvents chatroomEvents = new ChatroomEvents(messengerSocket, (Messenger) getApplication());
        for (EventListenerDuo pair : chatroomEvents.eventArray) {
            socket.on(pair.getEventName(), pair.getListener());
        }

        MessageEvents messageEvents = new MessageEvents(messengerSocket, (Messenger) getApplication());
        for (EventListenerDuo pair : messageEvents.eventArray) {
            socket.on(pair.getEventName(), pair.getListener());
        }

        GameEvents gameEvents = new GameEvents(messengerSocket, (Messenger) getApplication());
        for (EventListenerDuo pair : gameEvents.eventArray) {
            socket.on(pair.getEventName(), pair.getListener());
        }
    }

    /**
     * creates new socket {@see MessengerSocket} and puts it into {@see SocketManager} singleton
     * */
    private void createSockets() throws URISyntaxException {
        // There is one socket per server URI, all with the same credentials. A malformed URI
        // throws URISyntaxException and stops the loop, leaving later servers without a socket.
        for (String serverURI : serverList ) {
            SocketParameters socketParameters = new SocketParameters(serverURI, token, appVersion, fcmToken, language);
            SocketManager.getInstance(this).createSocket(socketParameters);
        }
    }

    /**
     * after we created new socket, we need to bind all socket callbacks and open connections
     */
    private void initSockets() {
        for (String serverURI : serverList ) {
            MessengerSocket messengerSocket = SocketManager.getInstance(this).getSocket(serverURI);
            // A URI whose socket was not created is skipped. Listeners are attached before connect
            // so the connect event itself reaches them.
            if (messengerSocket != null) {
                addListeners(messengerSocket);
                messengerSocket.getSocket().connect();
            }
        }
    }

    /**
     * before socket is destroyed, we need to remove all listeners
     * @param messengerSocket - socket represents on of web server
     * */
    private void removeListeners(MessengerSocket messengerSocket) {
        Socket socket = messengerSocket.getSocket();
        // off() with no arguments removes every listener on the socket, including any added
        // outside addListeners.
        socket.off();
    }

    /**
     * closing connection and delete reference from {@see SocketManager} singleton
     */
    private void destroySockets() {
        for (String serverURI : serverList ) {
            MessengerSocket messengerSocket = SocketManager.getInstance(this).getSocket(serverURI);
            if (messengerSocket != null) {
                // Listeners are removed first so no handler runs while the socket is being torn
                // down.
                removeListeners(messengerSocket);
                SocketManager.getInstance(this).destroySocket(serverURI);
            }
        }
    }

    /**
     * handle activity lifecycle
     * called when some activity fires some relevant state of activity to service
     * @param activityStateEvent handled by eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleActivityState(ActivityStateEvent activityStateEvent) {
        currentActivityClassName = activityStateEvent.getActivityClassName();
        currentActivityState = activityStateEvent.getState();
    }

    /**
     * handle notifications from applications regards to socket status change
     * changes may be - connection established - connection closed - sockets recreated - sockets destroyed
     * @param changeSocketStatusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSocketStatusChange(ChangeSocketStatusEvent changeSocketStatusEvent) {
        try {
            // Any other status code does nothing but still runs the callback.
            switch (changeSocketStatusEvent.getStatusType()) {
                case ChangeSocketStatusEvent.STATUS_START:
                    // Connect sockets
                    SocketManager.connectSockets();
                    String defaultDomain = appUtils.getDomain(this);
                    // After connecting, the current user is fetched from the default domain, the
                    // same one serverList was built from.
                    SocketManager.getInstance(this).executeSocketTask(defaultDomain, new GetUserMeTask(defaultDomain, userID));
                    break;
                case ChangeSocketStatusEvent.STATUS_STOP:
                    // Disconnect sockets
                    SocketManager.disconnectSockets();
                    break;
                case ChangeSocketStatusEvent.STATUS_RESTART:
                    // Recreate sockets
                    destroySockets();
                    // A token refresh posts this status, so the new fcmToken is read for the
                    // query; the token and language cached in onCreate are reused.
                    fcmToken = FirebaseInstanceId.getInstance().getToken();
                    createSockets();
                    initSockets();
                    break;
                case ChangeSocketStatusEvent.STATUS_DESTROY:
                    // Destroy sockets and stop the service
                    destroySockets();
                    // stopSelf does not destroy the service at once, so the callback below still
                    // runs; onDestroy later calls destroySockets again.
                    stopSelf();
                    break;
            }

            // task is completed
            ChangeSocketStatusEvent.SocketStatusCallback callback = changeSocketStatusEvent.getCallback();
            // An exception in the switch skips the callback, so a waiting caller is not notified.
            if (callback != null) {
                callback.taskCompleted();
            }
        } catch (Exception e) {
            SentryHelper.logException("Error when handling ChangESocketStatusEvent", e, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNetworkStatus(NetworkStateEvent networkStateEvent) {
        // Losing the network clears isConnected, so the next connected event reconnects.
        boolean reconnect = false;
        if (!networkStateEvent.isConnected()) isConnected = false;

        if (!isConnected && networkStateEvent.isConnected()) {
            // Not connected -> connected
            isConnected = true;
            isWiFi = networkStateEvent.isWiFi();
            reconnect = true;
        } else if (isConnected && isWiFi && !networkStateEvent.isWiFi()) {
            // WiFi connection -> mobile data
            isWiFi = false;
            reconnect = true;
        } else if (isConnected && !isWiFi && networkStateEvent.isWiFi()) {
            // Mobile data -> WiFi connection
            isWiFi = true;
            reconnect = true;
        }

        // Reconnect all sockets
        if (reconnect) {
            // The sockets are disconnected and connected again so they open new connections over
            // the changed network.
            SocketManager.disconnectSockets();
            SocketManager.connectSockets();
        }
    }


    /*
     * INNER CLASSES
     */

    public enum ActivityState {
        /**
         * getState gives the lower-case name, for example "resumed".
         */
        RESUMED("resumed"),
        PAUSED("paused");

        private String state;

        ActivityState(String state) {
            this.state = state;
        }

        public String getState() {
            return this.state;
        }
    }

}
