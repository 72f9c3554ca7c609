/*
 * Carries three notification switches (messages, game messages and contacts) with setters and
 * is-getters. It is a DataContainer that Notifications_JSON$$Parcelable can send through an
 * Android Parcel.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;

import org.parceler.Parcel;

@Parcel
public class Notifications_JSON implements DataContainer {
    /**
     * All three flags default to false on a new instance. The fields are package-private so the
     * parcel wrapper in this package can set them directly.
     */
    boolean enabledMessages;

    boolean enabledGameMessages;

    boolean enabledContacts;

    /**
     * The public no-arg constructor is what Notifications_JSON$$Parcelable.read calls before it
     * fills in the flags.
     */
    public Notifications_JSON() {
    }

    public void setEnabledMessages(boolean enabledMessages) {
        this.enabledMessages = enabledMessages;
    }

    public void setEnabledGameMessages(boolean enabledGameMessages) {
        this.enabledGameMessages = enabledGameMessages;
    }

    public void setEnabledContacts(boolean enabledContacts) {
        this.enabledContacts = enabledContacts;
    }

    public boolean isEnabledMessages() {
        return enabledMessages;
    }

    public boolean isEnabledGameMessages() {
        return enabledGameMessages;
    }

    public boolean isEnabledContacts() {
        return enabledContacts;
    }
}
