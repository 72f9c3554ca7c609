/*
 * Holds one contact as it arrives in socket chunk data: the contact's uid, the chatroom id, the
 * receiving uid, an optional chatroom and optional contact properties, plus an embedded user. Gson
 * fills the fields from their keys. isFbFriend reads the properties to classify the contact. The
 * shortcut getters pass straight through to the embedded user, so that object carries the display,
 * profile and date details.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.contact;

import android.support.annotation.Nullable;

import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.chatroom.ChatroomJSON;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Represents Contact model received as socket's chunk data from server
 */
public class ContactJSON implements DataContainer {
    /**
     * This field and user have no SerializedName, so Gson reads them from the keys chatroom and
     * user.
     */
    @Nullable
    ChatroomJSON chatroom;
    UserJSON user;

    @SerializedName("cid")
    String cid;
    /**
     * The JSON key uid fills destinationUid, while the key contact_uid fills uid below, so the
     * Java names differ from the keys.
     */
    @SerializedName("uid")
    String destinationUid;
    @SerializedName("contact_uid")
    String uid;
    @SerializedName("contact_properties")
    @Nullable
    ContactProperties_JSON contactProperties;



    //region Setters
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDestinationUid(String destinationUid) {
        this.destinationUid = destinationUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContactProperties(@Nullable ContactProperties_JSON contactProperties) {
        this.contactProperties = contactProperties;
    }

    public void setUserJSON(UserJSON user) {
        this.user = user;
    }

    public void setChatroom(@Nullable ChatroomJSON chatroomJSON){
        this.chatroom = chatroomJSON;
    }
    //endregion

    //region Getters

    public String getCid() {
        return cid;
    }

    public String getDestinationUid() {
        return destinationUid;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public ContactProperties_JSON getContactProperties() {
        return contactProperties;
    }

    public UserJSON getUserJSON() {
        return user;
    }

    @Nullable
    public ChatroomJSON getChatroom() {
        return chatroom;
    }

    //endregion


    public boolean isFbFriend(){
        // Both null checks run first because getById calls toLowerCase on the type string, so a
        // null type would throw there instead of giving false.
        if (contactProperties == null || contactProperties.type == null)
            return false;
        return contactProperties.getContactType() == ContactProperties_JSON.ContactType.Facebook;
    }


    //region Shortcuts to embedded User fields

    public String getDisplayName() {
        // Each shortcut dereferences user with no null check, so user must be set first, by Gson
        // or by setUserJSON.
        return user.getDisplayName();
    }

    public int getAppVersion() {
        return user.getAppVersion();
    }

    @Nullable
    public ProfileJSON getProfile() {
        return user.getProfile();
    }

    public Date getLastUpdated() {
        return user.getLastModifiedToDate();
    }

    public Date getLastSeen() {
        return user.getLastSeenToDate();
    }

    //endregion
}
