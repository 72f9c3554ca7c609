/*
 * Describes one tic-tac-toe player for the socket JSON: the user's identity and picture, the
 * chatroom the game runs in, which mark the player uses, whose turn it is and the last round's
 * result. Conversion runs both ways. One constructor flattens a domain player and its user into
 * these fields. mimicTicTacToePlayer rebuilds a domain player, through mimicUser, from the
 * deserialised values.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.game.ticTacToe;

import com.belritia.messenger18.games.ticTacToe.TicTacToePlayer;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class TicTacToePlayerJSON implements DataContainer {

    @SerializedName("uid")
    String uid;

    @SerializedName("photo url")
    String photoUrl;

    @SerializedName("display name")
    String displayName;

    @SerializedName("game chatroom id")
    String gameChatroomId;

    @SerializedName("is cross")
    Boolean isCross;

    @SerializedName("my turn")
    Boolean myTurn;

    @SerializedName("won last round")
    Boolean wonLastRound;

    public TicTacToePlayerJSON() {
    }

    /**
     * The player must have a user attached, since the uid, picture and display name are read
     * straight from it.
     */
    public TicTacToePlayerJSON(TicTacToePlayer player, String chatroomId) {
        User user = player.getUser();
        uid = user.getUid();
        photoUrl = user.getProfilePicture();
        displayName = user.getDisplayName();
        gameChatroomId = chatroomId;
        isCross = player.isCross();
        myTurn = player.isMyTurn();
        wonLastRound = player.getWonLastRound();
    }

    //REGION SETTERS


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGameChatroomId(String gameChatroomId) {
        this.gameChatroomId = gameChatroomId;
    }

    public void setCross(Boolean cross) {
        isCross = cross;
    }

    public void setMyTurn(Boolean myTurn) {
        this.myTurn = myTurn;
    }

    public void setWonLastRound(Boolean wonLastRound) {
        this.wonLastRound = wonLastRound;
    }

    //REGION GETTERS

    public String getUid() {
        return uid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGameChatroomId() {
        return gameChatroomId;
    }

    public Boolean getCross() {
        return isCross;
    }

    public Boolean getMyTurn() {
        return myTurn;
    }

    public Boolean getWonLastRound() {
        return wonLastRound;
    }

    //REGIONS UTILS

    public TicTacToePlayer mimicTicTacToePlayer() {
        // The mark is passed at construction, while the turn and last-round result are set
        // afterwards. The rebuilt player carries only what this container holds.
        TicTacToePlayer ticTacToePlayer = new TicTacToePlayer(mimicUser(), isCross);
        ticTacToePlayer.setMyTurn(myTurn);
        ticTacToePlayer.setWonLastRound(wonLastRound);
        return ticTacToePlayer;
    }

    /**
     * Builds a new User with just the uid, display name and picture, the three user fields this
     * format keeps. Any other user data stays at User's defaults.
     */
    public User mimicUser() {
        User user = new User();
        user.setUid(uid);
        user.setDisplayName(displayName);
        user.setProfilePicture(photoUrl);
        return user;
    }


}
