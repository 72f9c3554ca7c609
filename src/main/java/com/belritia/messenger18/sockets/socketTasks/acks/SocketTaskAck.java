/*
 * Serves as the socket.io Ack callback for a server reply. It turns the first argument into a
 * typed object of the class given at construction, then drives the subclass hooks in a fixed
 * order. A valid reply goes through checkAckTypeValid, setData, additionalCheck and doAck. An
 * invalid one goes to handleAckNotValid with its status and message.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.exceptions.InvalidApplicationStateException;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper;
import com.google.gson.Gson;

import io.socket.client.Ack;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SocketTaskAck<T extends EmptyBase_JSON> extends SocketTaskDaggerWrapper implements Ack{
    protected Class<T> ackClass;
    protected EmptyBase_JSON ack;

    public SocketTaskAck(Class<T> ackClass) {
        this.ackClass = ackClass;
    }

    @Override
    public void call(Object... args) {
        try {
            Gson gson = new Gson();
            // args[0] must be a JSONObject. A missing or differently typed argument throws, and
            // the catch below prints it.
            JSONObject jsonObject = wrapIfNeeded((JSONObject)args[0]);

            ack = gson.fromJson(jsonObject.toString(), ackClass);

            if (ack.checkValid() && checkAckTypeValid()) {
                setData();

                if(additionalCheck(args)) {
                    doAck(args);
                }
            } else {
                handleAckNotValid(ack.getStatus(), ack.getMessage(), args);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply without a "data" key is treated as a bare payload and wrapped in a success envelope.
     * For example, {"id":5} becomes {"status":200,"message":"","data":{"id":5}}, so it parses into
     * the same envelope type.
     */
    private JSONObject wrapIfNeeded(JSONObject jsonObject) throws JSONException{
        JSONObject objectTemp = jsonObject;
        if (!jsonObject.has("data")) {
            objectTemp = new JSONObject();
            objectTemp.put("status", 200);
            objectTemp.put("message", "");
            objectTemp.put("data", jsonObject);
        }

        return objectTemp;
    }

    abstract boolean checkAckTypeValid();

    abstract void setData();

    abstract boolean additionalCheck(Object... args) throws JSONException;

    abstract void doAck(Object... args) throws JSONException, InvalidApplicationStateException;

    abstract void handleAckNotValid(int status, String message, Object... args);
}
