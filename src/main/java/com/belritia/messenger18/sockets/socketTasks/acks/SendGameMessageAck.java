/*
 * Acknowledgement for a sent game message. It keeps the empty-payload behavior of
 * EmptySocketTaskAck and only reports the stored message id to MessageApi when doAck runs.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.messaging.MessageApi;

import javax.inject.Inject;

import org.json.JSONException;

public class SendGameMessageAck extends EmptySocketTaskAck {

    @Inject MessageApi messageApi;

    private String mid;

    public SendGameMessageAck(String _mid) {
        mid = _mid;
        Messenger.getInstance().getDependencyComponent().inject(this);
    }


    @Override
    void doAck(Object... args) throws JSONException{
        messageApi.handleGameMessageAcknowledged(mid);
    }
}
