package com.belritia.messenger18.sockets.JSON.dataContainers.chatroom;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Chatroom as received over the socket. The three timestamps stay raw strings and are never parsed
 * here.
 */
public class ChatroomJSON implements DataContainer {
    @SerializedName("cid")
    public String cid;
    @SerializedName("is_temporary")
    public boolean isTemporary;


    @SerializedName("created")
    public String createdDate;                    //String timestamp representing 'created at' time for this Chatroom
    @SerializedName("last_modified")
    public String lastModified;                   //String timestamp representing 'last updated at' time for this Chatroom
    @SerializedName("last_used")
    public String lastUsed;                       //String timestamp representing 'last used at' time for this Chatroom

    @SerializedName("displayname")
    public String displayName;
    /**
     * No SerializedName, so the JSON key is "members". It starts empty for instances built in
     * code, but an explicit JSON null still replaces it.
     */
    public List<String> members = new ArrayList<>();       //List of uids of users in this chatroom
}
