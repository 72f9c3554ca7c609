package com.belritia.messenger18.views.chat.busEvents;

import com.belritia.messenger18.persistance.entities.Message;

/**
 * Bus event carrying a newly received Message.
 */
public class MessageEvent {

    private Message message;

    public MessageEvent(Message message){
        this.message = message;
    }

    public Message getMessage(){
        return this.message;
    }
}
