/*
 * Turns a settings JSON object into six read-only values. The constructor walks an optional
 * "properties" object and its nested "premium_services" and "notifications" objects, and the
 * getters return only what it stored. Any missing object leaves its fields at Java defaults.
 */
package com.belritia.messenger18.sockets.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings_JSON {

    private boolean disableAds;

    private String[] paidStickersTitles;

    private boolean hiddenFromSearch;

    private boolean enabledContactNotifications;

    private boolean enabledMessageNotifications;

    private boolean enabledGameNotifications;

    public Settings_JSON(JSONObject settings_json_object) throws JSONException {
        // If "properties" is absent, every field keeps its Java default: false for the flags and
        // null for the titles array.
        JSONObject properties = settings_json_object.optJSONObject("properties");

        if (properties != null) {

            JSONObject premiumServices = properties.optJSONObject("premium_services");
            if (premiumServices != null) {
                disableAds = premiumServices.optBoolean("disableAds", false);

                // Without a "paid_stickers" array the titles stay null, not an empty array, so
                // callers of getPaidStickersTitles must handle null.
                JSONArray paidStickers = premiumServices.optJSONArray("paid_stickers");
                if (paidStickers != null) {
                    paidStickersTitles = new String[paidStickers.length()];
                    for (int i = 0; i < paidStickers.length(); i++) {
                        // getString can throw JSONException for an entry; it propagates out of the
                        // constructor, so no object is built.
                        paidStickersTitles[i] = paidStickers.getString(i);
                    }
                }

            }

            hiddenFromSearch = properties.optBoolean("hidden_from_search", false);

            JSONObject notifications = properties.optJSONObject("notifications");
            if (notifications != null) {
                // The true defaults apply only when "notifications" exists; if that object is
                // absent, all three flags stay false.
                enabledContactNotifications = notifications.optBoolean("enabledContacts", true);
                enabledMessageNotifications = notifications.optBoolean("enabledMessages", true);
                enabledGameNotifications = notifications.optBoolean("enabledGameMessages", true);

            }

        }

    }

    /**
     * GETTERS
     */

    public boolean getDisableAds() {
        return disableAds;
    }

    public String[] getPaidStickersTitles() {
        return paidStickersTitles;
    }

    public boolean getHiddenFromSearch() {
        return hiddenFromSearch;
    }

    public boolean getEnabledContactNotifications() {
        return enabledContactNotifications;
    }

    public boolean getEnabledMessageNotifications() {
        return enabledMessageNotifications;
    }

    public boolean getEnabledGameNotifications() {
        return enabledGameNotifications;
    }

}
