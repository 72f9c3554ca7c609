package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A sent message or game move that got no acknowledgement in time, keyed by its mid (for a game
 * move, the game state id as a string).
 */
public class ResendMessage extends BaseModel {

    @NotNull
    String mid;
    /**
     * Stores ResendMessageType.getId(), not the enum.
     */
    int messageType;
    long groupId;
    Date created;

    public enum ResendMessageType {
        NORMAL(0), GAME(1);

        private int id;

        ResendMessageType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public ResendMessage() {
    }

    public ResendMessage(String mid, ResendMessageType type, long groupId, Date created) {
        this.mid = mid;
        this.messageType = type.getId();
        this.groupId = groupId;
        this.created = created;
    }

    public String getMid() {
        return mid;
    }
}
