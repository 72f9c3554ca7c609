/*
 * Holds a user's profile fetched over the socket, together with the user id and a last_updated
 * timestamp string. getLastUpdatedToDate turns that string into a java.util.Date for callers that
 * need a date object.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.user;

import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ProfileGet_JSON implements DataContainer {

    String uid;
    @SerializedName("last_updated")
    String lastUpdated;
    ProfileJSON profile;

    // ==================================================================================
    // setters
    // ==================================================================================

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setProfile(ProfileJSON profile) {
        this.profile = profile;
    }

    // ==================================================================================
    // getters
    // ==================================================================================

    public String getUid() {
        return uid;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public ProfileJSON getProfile() {
        return profile;
    }

    // ==================================================================================
    // helpered methods
    // ==================================================================================

    public Date getLastUpdatedToDate() {

        // Null or empty text means there is no timestamp, so null is returned instead of letting
        // the parse fail.
        if (this.lastUpdated == null || this.lastUpdated.isEmpty()) {
            return null;
        }

        // Joda parses the string as an ISO-8601 date-time and reads it as UTC when it carries no
        // offset; text in any other form makes the constructor throw IllegalArgumentException.
        DateTime dateTime = new DateTime(this.lastUpdated, DateTimeZone.UTC);
        return dateTime.toDate();
    }
}
