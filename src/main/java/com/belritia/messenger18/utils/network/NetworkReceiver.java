/*
 * Broadcast receiver that turns the current active network into a NetworkStateEvent posted on the
 * default EventBus.
 */
package com.belritia.messenger18.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belritia.messenger18.sockets.busEvents.NetworkStateEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the checks below treat
        // that as disconnected.
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();

        // Wi-Fi posts (true, true) and mobile posts (true, false). No active network, or any other
        // type such as ethernet, posts (false, false).
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            EventBus.getDefault().post(new NetworkStateEvent(true, true));
        else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            EventBus.getDefault().post(new NetworkStateEvent(true, false));
        else
            EventBus.getDefault().post(new NetworkStateEvent(false, false));

    }
}
