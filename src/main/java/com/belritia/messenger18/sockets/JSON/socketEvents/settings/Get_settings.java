/*
 * Wraps a received settings payload and derives single flags from its properties object. setData
 * must run before any getter, because each getter dereferences the stored payload and its
 * properties with no null check on either. The premium getters fall back to false for ads and to
 * null for sticker titles when premium services are absent. The three notification getters fall
 * back to true when the notifications block is absent.
 */
package com.belritia.messenger18.sockets.JSON.socketEvents.settings;

import android.content.Context;

import com.belritia.messenger18.R;
import com.belritia.messenger18.sockets.JSON.dataContainers.settings.Settings_JSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.JSON.util.NonArray_JSON;

import java.util.List;

public class Get_settings extends EmptyBase_JSON implements NonArray_JSON {

    Settings_JSON data;

    public void setData(Settings_JSON settings) {
        data = settings;
    }

    public Settings_JSON getData() {
        return data;
    }

    public boolean getDisabledAds() {
        // Example: a payload with no premium services block yields false here rather than
        // throwing.
        return data.getProperties().getPremiumServices() == null ? false : data.getProperties().getPremiumServices().getDisableAds();
    }

    /**
     * Returns null, not an empty list, when premium services are absent, so callers must handle
     * null.
     */
    public List<String> getPaidStickersTitles() {
        return data.getProperties().getPremiumServices() == null ? null : data.getProperties().getPremiumServices().getPaidStickers();
    }

    public boolean getHiddenFromSearch() {
        return data.getProperties().isHiddenFromSearch();
    }

    private boolean getNotificationsRemoteDefault(Context context) {
        return context.getResources().getXml(R.xml.remote_config_defaults).getAttributeBooleanValue(0, false);
    }

    public boolean getEnabledContactNotifications(Context context) {
        // A missing notifications block counts as enabled, the same default the two getters below
        // use.
        return data.getProperties().getNotifications() == null ? true : data.getProperties().getNotifications().isEnabledContacts();
    }

    public boolean getEnabledMessageNotifications(Context context) {
        return data.getProperties().getNotifications() == null ? true : data.getProperties().getNotifications().isEnabledMessages();
    }

    public boolean getEnabledGameNotifications(Context context) {
        return data.getProperties().getNotifications() == null ? true : data.getProperties().getNotifications().isEnabledGameMessages();
    }
}
