/*
 * Requests a socket status change as one of four int codes, from STATUS_START (0) to
 * STATUS_DESTROY (3), with an optional callback. StatusType is a marker annotation with no list of
 * values, so the constructors accept any int. The callback interface has the single method
 * taskCompleted.
 */
package com.belritia.messenger18.sockets.busEvents;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangeSocketStatusEvent {

    public static final int STATUS_START = 0;
    public static final int STATUS_STOP = 1;
    public static final int STATUS_RESTART = 2;
    public static final int STATUS_DESTROY = 3;

    private @StatusType int status;
    private SocketStatusCallback callback;

    public ChangeSocketStatusEvent(@StatusType int statusType) {
        // Stores a null callback, so readers of getCallback must check for null.
        this(statusType, null);
    }

    public ChangeSocketStatusEvent(@StatusType int statusType, SocketStatusCallback callback) {
        status = statusType;
        this.callback = callback;
    }

    public @StatusType int getStatusType() {
        return status;
    }

    public SocketStatusCallback getCallback() {
        return callback;
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface StatusType{}

    public interface SocketStatusCallback {
        void taskCompleted();
    }
}
