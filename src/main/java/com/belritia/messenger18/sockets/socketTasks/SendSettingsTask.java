/*
 * Pushes the user's settings to the server in one "send settings" emit. run() combines the values
 * captured at construction with three notification switches read from SharedPreferencesHelper when
 * it runs. The values captured at construction are search visibility, the two language locales,
 * the ad setting and the paid stickers. The ad setting and the stickers are nested under
 * premium_services and the switches under notifications. An empty Ack ignores the reply.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import io.socket.client.Ack;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendSettingsTask implements Runnable {

    private String uri;
    private String languageLocale;
    private String displayLanguageLocale;
    private boolean hiddenFromSearch;
    private boolean adsDisabled;
    private String[] paidStickers;
    /**
     * Read only inside run(), so the notification flags reflect the preferences at the moment the
     * task runs, not when it was created.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    public SendSettingsTask(SharedPreferencesHelper sharedPreferencesHelper, String uri, String languageLocale, String displayLanguageLocale, boolean hiddenFromSearch, boolean adsDisabled, String[] paidStickers) {
        this.uri = uri;
        this.languageLocale = languageLocale;
        this.displayLanguageLocale = displayLanguageLocale;
        this.hiddenFromSearch = hiddenFromSearch;
        this.adsDisabled = adsDisabled;
        this.paidStickers = paidStickers;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    public void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hidden_from_search", hiddenFromSearch);
            jsonObject.put("language", languageLocale);
            jsonObject.put("displayLanguage", displayLanguageLocale);

            JSONObject premiumServices = new JSONObject();
            premiumServices.put("disableAds", adsDisabled);

            // A null array leaves out the paid_stickers key entirely, while an empty array sends
            // an empty list. For example, {"a","b"} is sent as ["a","b"], in the same order.
            if (paidStickers != null) {
                JSONArray stickers = new JSONArray();
                for (String title : paidStickers) {
                    stickers.put(title);
                }
                premiumServices.put("paid_stickers", stickers);
            }
            jsonObject.put("premium_services", premiumServices);

            JSONObject notifications = new JSONObject();
            notifications.put("enabledContacts", sharedPreferencesHelper.getEnabledContactRequestNotifications());
            notifications.put("enabledMessages", sharedPreferencesHelper.getEnabledMessageNotifications());
            notifications.put("enabledGameMessages", sharedPreferencesHelper.getEnabledGameMessageNotifications());
            jsonObject.put("notifications", notifications);

            // The callback is empty, so nothing in the server's reply is checked. Only exceptions
            // raised while building the payload or emitting it are printed.
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit("send settings", jsonObject, new Ack() {
                @Override
                public void call(Object... args) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
