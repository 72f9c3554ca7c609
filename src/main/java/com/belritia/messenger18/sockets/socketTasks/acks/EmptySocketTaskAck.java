/*
 * A socket task ack with an empty payload type whose hooks accept any ack and do nothing.
 * Subclasses such as SendGameMessageAck override only the hooks they need.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;

import org.json.JSONException;

public class EmptySocketTaskAck extends SocketTaskAck<EmptyBase_JSON> {

    public EmptySocketTaskAck() {
        super(EmptyBase_JSON.class);
    }

    @Override
    boolean checkAckTypeValid() {
        // Returns true without looking at ack, so every reply passes the type check.
        return true;
    }

    @Override
    void setData() {
        // do nothing it has no properties
    }

    @Override
    boolean additionalCheck(Object... args) throws JSONException {
        return true;
    }

    @Override
    void doAck(Object... args) throws JSONException {
        // do nothing
    }

    @Override
    void handleAckNotValid(int status, String message, Object... args) {
        // do nothing
    }
}
