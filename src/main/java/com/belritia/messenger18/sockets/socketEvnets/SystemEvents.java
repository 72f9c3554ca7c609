/*
 * Handles the "msnpong" socket event on a socket task keyed by the socket's URI. It reads the
 * stored ping start time and clears the pong-active flag. For a logged-in user it then stores the
 * pong time and posts the round-trip delta as a timing event. StandardEvents reads that stored
 * pong date on connect to decide whether to send a ping.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.sockets.EventListenerDuo;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.tracking.RequestUserTimingEvent;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.joshdholtz.sentry.Sentry;

import io.socket.emitter.Emitter;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SystemEvents {


    private MessengerSocket messengerSocket;
    private Context context;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    public SystemEvents(MessengerSocket messengerSocket, Messenger application) {
        this.messengerSocket = messengerSocket;
        this.context = application.getApplicationContext();
        application.getDependencyComponent().inject(this);
    }

    public final EventListenerDuo PONG = new EventListenerDuo("msnpong", new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                try {


                    // The start stamp is read before anything else, and the pong-active flag is
                    // cleared whether or not the user is logged in.
                    long start = sharedPreferencesHelper.getPongStartStamp(true);

                    sharedPreferencesHelper.storePongActive(false);

                    if (sharedPreferencesHelper.isUserLoggedIn()) {

                        // A non-positive start is only logged; the last pong date is not updated,
                        // so the next connect still sends a ping if the old date is a day or more
                        // old.
                        if (start <= 0) {
                            SentryHelper.logEvent("Pong delta was <= 0", Sentry.SentryEventBuilder.SentryEventLevel.WARNING, null, null, false);

                        } else {
                            long now = new Date().getTime();

                            sharedPreferencesHelper.storeLastPongDate(now);

                            // Delta is now minus start in milliseconds, provided start came from
                            // the same clock; for example, a start of 1000 and a now of 1250 posts
                            // 250.
                            long delta = now - start;

                            EventBus.getDefault().post(new RequestUserTimingEvent("system", "ping", "pong", delta));

                        }

                    }

                } catch (Exception e) {
                    // Failures are printed and also reported as a "Pong failed" exception.
                    e.printStackTrace();
                    SentryHelper.logException("Pong failed", e, null, null);
                }
            }});
        }
    });

    public EventListenerDuo[] eventArray = new EventListenerDuo[]{
            PONG
    };

}
