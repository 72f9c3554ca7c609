/*
 * Handles the "get settings" socket event by copying the server's account settings into shared
 * preferences. The payload is parsed on a socket task keyed by the socket's URI. The premium,
 * hide-from-search and paid sticker set values are stored under the user ID read at construction;
 * the three notification toggles are stored without it.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.sockets.EventListenerDuo;
import com.belritia.messenger18.sockets.JSON.socketEvents.settings.Get_settings;
import com.belritia.messenger18.sockets.MessengerSocket;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import javax.inject.Inject;

public class SettingsEvents {

    private MessengerSocket messengerSocket;
    private Context context;
    /**
     * Read once in the constructor, so every per-user setting written by this instance goes under
     * the user who was logged in at that time.
     */
    private String myID;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    public SettingsEvents(MessengerSocket messengerSocket, Messenger application) {
        this.messengerSocket = messengerSocket;
        this.context = application.getApplicationContext();
        application.getDependencyComponent().inject(this);

        this.myID = sharedPreferencesHelper.getUserID();
    }

    public final EventListenerDuo GET_SETTINGS = new EventListenerDuo("get settings", new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            SocketManager.getInstance(context).executeSocketTask(messengerSocket.getUri(), new Runnable() {
                @Override
                public void run() {
                    try {

                        final Gson gson = new Gson();

                        // Parsing failures land in the catch below. A failure part-way through
                        // leaves the earlier preference writes in place.
                        Get_settings settings = gson.fromJson(args[0].toString(), Get_settings.class);

                        sharedPreferencesHelper.storeIsPremiumUser(myID, settings.getDisabledAds());

                        // A null title list stores nothing; the loop only adds sets and never
                        // clears sets stored earlier.
                        if (settings.getPaidStickersTitles() != null) {
                            for (String setName : settings.getPaidStickersTitles()) {
                                sharedPreferencesHelper.storePaidStickerSet(myID, setName);
                            }
                        }

                        sharedPreferencesHelper.storeHideMeFromSearch(myID, settings.getHiddenFromSearch());

                        // These three getters take the context, unlike the others; their results
                        // are stored without the user ID.
                        sharedPreferencesHelper.storeEnabledContactRequestNotifications(settings.getEnabledContactNotifications(context));
                        sharedPreferencesHelper.storeEnabledMessageNotifications(settings.getEnabledMessageNotifications(context));
                        sharedPreferencesHelper.storeEnabledGameMessageNotifications(settings.getEnabledGameNotifications(context));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    });

    public EventListenerDuo[] eventArray = new EventListenerDuo[]{
            GET_SETTINGS
    };
}
