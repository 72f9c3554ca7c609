/*
 * Keeps the socket and application context for chatroom events and runs dependency injection when
 * it is built. It registers no listeners, because the event array is empty and the deprecated
 * getAll listener has an empty body.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.sockets.EventListenerDuo;
import com.belritia.messenger18.sockets.MessengerSocket;

import io.socket.emitter.Emitter;

public class ChatroomEvents {

    @Deprecated
    public final EventListenerDuo GET_ALL = new EventListenerDuo("chatroom getAll", new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
        }
    });

    // No chatroom events are registered
    public EventListenerDuo[] eventArray = {
    };

    private MessengerSocket messengerSocket;
    private Context context;

    public ChatroomEvents(MessengerSocket socket, Messenger application) {
        this.messengerSocket = socket;

        // Stores the application-wide context rather than the passed object, so it stays valid for
        // the app's lifetime.
        this.context = application.getApplicationContext();
        // Dagger injection
        application.getDependencyComponent().inject(this);
    }
}
