/*
 * Holds the data for one random game match: who moves first, the chat room id, the opponent user,
 * and whether the opponent is already a contact. The fields are package-private so the generated
 * Parcelable wrapper can read and write them directly. The no-argument constructor lets that
 * wrapper create an empty instance before filling it.
 */
package com.belritia.messenger18.games.randomGame;

import com.belritia.messenger18.rest.JSON.UserJSON;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class RandomGameProperties implements Serializable {
    String whoGoesFirstUid;
    String chatroomId;
    UserJSON userOpponent;
    boolean isAlreadyAContact;

    public RandomGameProperties() {}

    public RandomGameProperties(String whoGoesFirstUid, String chatroomId, UserJSON userOpponent,
                                boolean isAlreadyAContact) {
        this.whoGoesFirstUid = whoGoesFirstUid;
        this.chatroomId = chatroomId;
        this.userOpponent = userOpponent;
        this.isAlreadyAContact = isAlreadyAContact;
    }

    public void setAlreadyAContact(boolean alreadyAContact) {
        isAlreadyAContact = alreadyAContact;
    }

    public String getWhoGoesFirstUid() {
        return whoGoesFirstUid;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public UserJSON getUserOpponent() {
        return userOpponent;
    }

    public boolean isAlreadyAContact() {
        return isAlreadyAContact;
    }

    /**
     * A null field prints as the text null. Only the opponent's uid is shown, and
     * isAlreadyAContact is left out.
     */
    public String toString() {
        String msg = "whoGoesFirst: ";
        msg += whoGoesFirstUid == null ? "null" : whoGoesFirstUid;
        msg += " | chatroomId: ";
        msg += chatroomId == null ? "null" : chatroomId;
        msg += " | userOpponentUid: ";
        msg += userOpponent == null ? "null" : userOpponent.getUid();
        return msg;
    }
}
