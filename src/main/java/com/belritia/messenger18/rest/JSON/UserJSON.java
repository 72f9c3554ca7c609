/*
 * Holds one user as received in JSON; Gson maps several fields to other key names, and the object
 * can be passed through a Parcel or serialized. Besides the accessors, it parses its timestamp
 * strings into Date values. It also copies itself into two other user shapes, a persistence User
 * and a LightUser_JSON. Both equals and hashCode use uid alone.
 */
package com.belritia.messenger18.rest.JSON;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.sockets.JSON.dataContainers.user.LightUser_JSON;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.Parcel;

@Parcel
public class UserJSON implements Serializable{
    String uid;
    String contact_uid;
    @SerializedName("displayname")
    String displayName;
    @Nullable Properties_JSON properties;
    @SerializedName("appversion")
    int appVersion;
    @SerializedName("last_modified")
    @Nullable String lastModified;
    @SerializedName("last_seen")
    @Nullable String lastSeen;
    @Nullable ProfileJSON profile;

    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setContact_uid(String contact_uid) {
        this.contact_uid = contact_uid;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public void setProperties(@Nullable Properties_JSON properties) {
        this.properties = properties;
    }
    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
    public void setLastModified(@Nullable String lastModified) {
        this.lastModified = lastModified;
    }
    public void setLastSeen(@Nullable String lastSeen) {
        this.lastSeen = lastSeen;
    }
    public void setProfile(@Nullable ProfileJSON profile) {
        this.profile = profile;
    }


    public String getUid() {
        return uid;
    }
    public String getContact_uid() {
        return contact_uid;
    }
    public String getDisplayName() {
        return displayName;
    }
    @Nullable
    public Properties_JSON getProperties() {
        return properties;
    }
    public int getAppVersion() {
        return appVersion;
    }
    @Nullable
    public String getLastModified() {
        return lastModified;
    }
    @Nullable
    public String getLastSeen() {
        return lastSeen;
    }
    @Nullable
    public ProfileJSON getProfile() {
        return profile;
    }

    /**
     * A null or empty lastModified gives null. Otherwise Joda parses the string as an ISO
     * date-time with UTC as the zone and converts it to a Date; text that is not a valid date
     * makes the DateTime constructor throw.
     */
    public Date getLastModifiedToDate() {
        return TextUtils.isEmpty(lastModified) ? null : new DateTime(lastModified, DateTimeZone.UTC).toDate();
    }
    /**
     * Gives the same result for lastSeen that getLastModifiedToDate gives for lastModified, but
     * tests null and empty by hand instead of with TextUtils.
     */
    public Date getLastSeenToDate() {
        return (lastSeen != null && !lastSeen.isEmpty()) ? new DateTime(lastSeen, DateTimeZone.UTC).toDate() : null;
    }


    /**
     * Builds a new User that copies only uid and displayName. Everything else comes from profile
     * through modifyFromProfileJSON, which is called even when profile is null.
     */
    public User mimicUser() {
        User user = new User();
        user.setUid(uid);
        user.setDisplayName(displayName);
        user.modifyFromProfileJSON(profile);
        return user;
    }

    /**
     * lastModified becomes the light user's last-updated value. The profile fields are copied only
     * when a profile exists. Within it, a missing age or games falls back to 0 and a missing
     * gender to null, so a profile with no games gives 0 points. Points are the games won count.
     */
    public LightUser_JSON toLightUser() {
        LightUser_JSON lightUser = new LightUser_JSON();
        lightUser.setUid(uid);
        lightUser.setDisplayName(displayName);
        lightUser.setAppVersion(appVersion);
        lightUser.setLastUpdated(lastModified);


        if (profile != null) {
            lightUser.setProfilePicture(profile.getProfilePicture());
            lightUser.setAge(profile.getAge() != null ? profile.getAge().getValue() : 0);
            lightUser.setGenderValue(profile.getGender() != null ? profile.getGender().getValue() : null);
            lightUser.setPoints((profile.getGames() != null ? profile.getGames().getWon() : 0));
        }
        return lightUser;
    }

    @Override
    public boolean equals(Object object) {
        boolean same = false;
        if (object != null && object instanceof UserJSON) {
            // Only uid is compared, so two users whose other fields differ still count as equal.
            same = this.uid.equals(((UserJSON) object).getUid());
        }
        return same;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}
