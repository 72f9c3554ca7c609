/*
 * Holds an opponent's uid and profile as read from the uid and profile keys.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game.quickGame;

import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.google.gson.annotations.SerializedName;

public class GameOpponentJSON {
    @SerializedName("uid")
    public String uid;

    @SerializedName("profile")
    public ProfileJSON profile;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProfile(ProfileJSON profile) {
        this.profile = profile;
    }

    public String getUid() {
        return uid;
    }

    public ProfileJSON getProfile() {
        return profile;
    }

    /**
     * Builds a new User on each call, setting the uid and then applying the profile through
     * modifyFromProfileJSON. Nothing here stores or caches the result.
     */
    public User mimicUser(){
        User user = new User();
        user.setUid(uid);
        user.modifyFromProfileJSON(profile);
        return user;
    }
}
