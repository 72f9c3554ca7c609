/*
 * Request body for entering a random game, serialized through the SerializedName names as
 * {"game":{"type":...},"player":{"profile":...}}. The two-argument constructor builds both nested
 * objects. The no-argument constructors leave every field null and give Gson an instance to fill
 * when deserializing.
 */
package com.belritia.messenger18.sockets.JSON.socketTasks;

import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class EnterRandomGameJSON implements DataContainer {

    @SerializedName("game")
    public GameJSON game;

    @SerializedName("player")
    public PlayerJSON player;

    public EnterRandomGameJSON() {}

    /**
     * The profile reference is stored as passed, so later changes to that object appear in the
     * serialized body.
     */
    public EnterRandomGameJSON(String gameType, ProfileJSON profile){
        this.game = new GameJSON(gameType);
        this.player = new PlayerJSON(profile);
    }

    class GameJSON{
        @SerializedName("type")
        public String type;

        public GameJSON() {}

        public GameJSON(String type){
            this.type = type;
        }
    }

    class PlayerJSON{
        @SerializedName("profile")
        public ProfileJSON profile;

        public PlayerJSON() {}

        public PlayerJSON(ProfileJSON profile){
            this.profile = profile;
        }

    }

}
