package com.belritia.messenger18.sockets.JSON.util;

import com.google.gson.annotations.SerializedName;

/**
 * Base of every socket wrapper: {"status":int,"message":String,"data":...}. Subclasses declare
 * their own "data" field and override getData with its type.
 */
public class EmptyBase_JSON {

    @SerializedName("status")
    protected int status;

    @SerializedName("message")
    protected String message;

    public EmptyBase_JSON() {
    }

    //REGION GETTERS

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A wrapper without data of its own has none.
     */
    public <T> T getData() {
        return null;
    }

    //REGION UTILS

    /**
     * Only a 200 status is a valid reply.
     */
    public boolean checkValid() {
        return status == 200;
    }
}
