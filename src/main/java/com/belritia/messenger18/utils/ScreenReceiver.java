package com.belritia.messenger18.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.sockets.busEvents.ChangeSocketStatusEvent;

import javax.inject.Inject;

/**
 * Registered by SocketService for SCREEN_ON and SCREEN_OFF: asks it to connect the sockets when
 * the screen goes on and to disconnect them when it goes off.
 */
public class ScreenReceiver extends BroadcastReceiver {
    @Inject
    EventBusHelper eventBusHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (eventBusHelper == null) {
            ((Messenger) context.getApplicationContext()).getDependencyComponent().inject(this);
        }

        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            eventBusHelper.getEventBus().post(new ChangeSocketStatusEvent(ChangeSocketStatusEvent.STATUS_START));
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            eventBusHelper.getEventBus().post(new ChangeSocketStatusEvent(ChangeSocketStatusEvent.STATUS_STOP));
        }
    }
}
