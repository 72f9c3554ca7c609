/*
 * Holds the optional properties of a contact: a raw type string and a chatroom id. getContactType
 * turns the type string into an enum value through a search that ignores case.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.contact;

import com.google.gson.annotations.SerializedName;

public class ContactProperties_JSON {
    String type;
    @SerializedName("chatroom_id")
    String chatroomId;


    public void setType(String type) {
        this.type = type;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public String getType() {
        return type;
    }

    public ContactType getContactType(){
        return ContactType.getById(type);
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public enum ContactType{
        Facebook("fbfriend");

        String id;

        ContactType(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * Both sides are lowercased, so a type of FBFRIEND or FbFriend still matches Facebook. A
         * null id throws NullPointerException at toLowerCase, and a string that matches no
         * constant throws IllegalArgumentException rather than returning null.
         */
        public static ContactType getById(String id){
            id = id.toLowerCase();
            for (ContactType contactType : values()){
                if (id.equals(contactType.getId().toLowerCase()))
                    return contactType;
            }
            throw new IllegalArgumentException("ContactType not found");
        }
    }
}
