/*
 * Emits a bare "msnping" event, with no payload and no ack, over the socket for uri.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.tracking.SentryHelper;

public class SendPingTask implements Runnable {

    private String uri;

    public SendPingTask(String uri) {
        this.uri = uri;
    }

    public void run() {
        // A failure here is logged to Sentry as an exception, not printed to the console.
        try {
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit("msnping");
        } catch (Exception e) {
            /**
             * log exception to Sentry
             */
            SentryHelper.logException("Failed to send ping to server", e, null, null);
        }
    }

}
