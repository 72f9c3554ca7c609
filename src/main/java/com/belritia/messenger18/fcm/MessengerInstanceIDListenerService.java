/*
 * Asks for a socket restart each time Firebase reports a refreshed instance token, by posting a
 * restart event on the shared event bus. onCreate must inject eventBusHelper first, because
 * onTokenRefresh dereferences that field.
 */
package com.belritia.messenger18.fcm;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.sockets.busEvents.ChangeSocketStatusEvent;
import com.belritia.messenger18.utils.EventBusHelper;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

public class MessengerInstanceIDListenerService extends FirebaseInstanceIdService {


    public static final String FCM_TOKEN_QUERY_NAME = "fcmToken";

    @Inject
    EventBusHelper eventBusHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        ((Messenger) getApplication()).getDependencyComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        // Posts socket status change 2 on the event bus when the token is refreshed
        eventBusHelper.getEventBus().post(new ChangeSocketStatusEvent(ChangeSocketStatusEvent.STATUS_RESTART));
    }
}
