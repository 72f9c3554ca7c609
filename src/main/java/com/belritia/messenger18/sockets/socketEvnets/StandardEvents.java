/*
 * Handles the socket lifecycle events and the "meta is compatible" reply. On connect, the
 * reconnect counter is reset, a connect message is posted to the event bus, and a ping is sent if
 * the last pong is at least a day old. Each reconnect attempt increases the counter, and the
 * socket is destroyed once it reaches 20. The compatibility reply stores a flag in preferences.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.sockets.EventListenerDuo;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.SocketEventMessage;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import io.socket.emitter.Emitter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONObject;

public class StandardEvents {

    private MessengerSocket messengerSocket;
    private Context context;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    AppUtils appUtils;

    public StandardEvents(MessengerSocket _messengerSocket, Messenger application) {
        this.messengerSocket = _messengerSocket;
        this.context = application.getApplicationContext();
        // Dependencies must be injected before any listener fires, since CONNECT and
        // COMPATIBLE_VERSION_CHECK use the injected fields.
        application.getDependencyComponent().inject(this);
    }

    public final EventListenerDuo CONNECT = new EventListenerDuo("connect", new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Resetting the counter here makes RECONNECT_ATTEMPT count only the attempts since the
            // last successful connect.
            messengerSocket.resetReconAttempts();

            EventBus.getDefault().post(new SocketEventMessage("connect"));

            // Whole days between the stored last pong time and now. A pong 36 hours ago gives 1
            // day and sends a ping, while 23 hours gives 0 and sends none. A stored value of 0
            // maps to the epoch and always triggers a ping.
            DateTime lastPongDate = new DateTime(sharedPreferencesHelper.getLastPongDate());
            if (Days.daysBetween(lastPongDate, new DateTime()).isGreaterThan(Days.ZERO)) {
                appUtils.sendPing(context, messengerSocket.getUri());
            }

        }
    });

    public final EventListenerDuo CONNECT_ERROR = new EventListenerDuo("connect_error", new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The failure is only reported on the event bus; the reconnect counter is left
            // unchanged.
            EventBus.getDefault().post(new SocketEventMessage("connect_error"));


        }
    });

    public final EventListenerDuo RECONNECT_ATTEMPT = new EventListenerDuo("reconnect_attempt", new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            messengerSocket.incrementReconAttempts();

            // With the counter reset on each connect, 19 consecutive failed attempts keep the
            // socket, and the 20th destroys it.
            if (messengerSocket.getReconAttempts() >= 20) {
                // Destroy this socket
                SocketManager.getInstance(null).destroySocket(messengerSocket.getUri());
            }
        }
    });

    public final EventListenerDuo RECONNECT = new EventListenerDuo("reconnect", new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    });

    public final EventListenerDuo TIMEOUT = new EventListenerDuo("connect_timeout", new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    });

    public final EventListenerDuo DISCONNECT = new EventListenerDuo("disconnect", new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    });

    public final EventListenerDuo ERROR = new EventListenerDuo("error", new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    });

    public final EventListenerDuo COMPATIBLE_VERSION_CHECK = new EventListenerDuo("meta is compatible", new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // A non-JSONObject argument or a missing status throws; the exception is caught
                // and printed, and the stored flag is left unchanged.
                JSONObject wrappedData = (JSONObject) args[0];

                int status = wrappedData.getInt("status");

                // The flag is stored only for status 200 with a data object that has "compatible";
                // any other reply keeps the previous value.
                if (status == 200) {
                    JSONObject data = wrappedData.optJSONObject("data");

                    if (data != null) {
                        if (data.has("compatible")) {

                            sharedPreferencesHelper.storeIsAppVersionCompatible(data.getBoolean("compatible"));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * This array must stay below every listener it lists, because field initializers run in text
     * order.
     */
    public EventListenerDuo[] eventArray = new EventListenerDuo[]{
            CONNECT,
            CONNECT_ERROR,
            RECONNECT_ATTEMPT,
            RECONNECT,
            TIMEOUT,
            DISCONNECT,
            ERROR,
            COMPATIBLE_VERSION_CHECK
    };

}
