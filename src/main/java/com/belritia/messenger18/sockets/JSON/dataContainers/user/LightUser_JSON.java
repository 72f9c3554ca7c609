/*
 * Carries a compact user record received over the socket. Gson maps several fields to snake-case
 * or lowercase JSON keys, and Parceler packs the object through LightUser_JSON$$Parcelable, which
 * reads and writes these package-private fields directly. Gender is kept twice: as the raw string
 * and as a User.Gender enum resolved from it. convertToUser reshapes the flat record into the
 * nested UserJSON and ProfileJSON models.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.user;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.rest.JSON.Age;
import com.belritia.messenger18.rest.JSON.Games;
import com.belritia.messenger18.rest.JSON.Gender;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class LightUser_JSON implements DataContainer {

    // properties

    String uid;
    @SerializedName("displayname")
    String displayName;
    @SerializedName("appversion")
    int appVersion;
    @SerializedName("last_updated")
    String lastUpdated;
    @SerializedName("profile_picture")
    String profilePicture;
    /**
     * Zero means no age here, because convertToUser attaches an age only when this is above zero.
     */
    int age;
    String gender;
    /**
     * Set by setGenderValue, or by Gson from a key named genderValue; it can be null even while
     * gender holds text.
     */
    User.Gender genderValue;
    String location;
    int points;

    // ==================================================================================
    // setters
    // ==================================================================================

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * The raw string is always stored, but the enum is updated only for a non-empty string, so
     * passing null or "" keeps any earlier enum value.
     */
    public void setGenderValue(String gender) {
        this.gender = gender;
        if (! TextUtils.isEmpty(gender)) {
            this.genderValue = User.Gender.getByRawValue(gender);
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    // ==================================================================================
    // getters
    // ==================================================================================

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    @Nullable
    public User.Gender getGenderValue() {
        return genderValue;
    }

    public String getLocation() {
        return location;
    }

    public int getPoints() {
        return points;
    }

    // ==================================================================================
    // helpered methods
    // ==================================================================================

    /**
     * Converts {@link LightUser_JSON} to its master's response model
     * @return {@link UserJSON} object
     */
    public UserJSON convertToUser() {

        // Identity and version go on the UserJSON, while display data goes on a new ProfileJSON;
        // displayName is copied to both.
        UserJSON model = new UserJSON();
        model.setUid(uid);
        model.setDisplayName(displayName);
        model.setAppVersion(appVersion);
        model.setLastModified(lastUpdated);

        ProfileJSON profile = new ProfileJSON();
        profile.setProfilePicture(profilePicture);
        profile.setDisplayName(displayName);

        // For example, age 25 yields an Age with value 25, while age 0 or a negative age leaves
        // the profile age unset.
        if (age > 0) {
            Age ageObj = new Age();
            ageObj.setValue(age);
            profile.setAge(ageObj);
        }

        // Gender is written from the resolved enum; when genderValue was never set, the enum is
        // resolved from the raw string.
        User.Gender resolvedGender = genderValue;
        if (resolvedGender == null && ! TextUtils.isEmpty(gender)) {
            resolvedGender = User.Gender.getByRawValue(gender);
        }
        // With no resolvable gender, the profile gender is left unset instead of holding an empty
        // Gender.
        if (resolvedGender != null) {
            Gender genderObj = new Gender();
            genderObj.setValue(resolvedGender.getRawValue());
            profile.setGender(genderObj);
        }

        profile.setLocation(location);

        // Points are reported as the games-won count; for example, points 7 becomes a Games object
        // with won set to 7.
        Games games = new Games();
        games.setWon(points);

        profile.setGames(games);

        model.setProfile(profile);

        return model;
    }
}
