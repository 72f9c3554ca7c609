/*
 * Wraps a socket event whose payload is a list of ChatroomJSON, held in data, with the
 * EmptyBase_JSON base and the Array_JSON contract typed to that element.
 */
package com.belritia.messenger18.sockets.JSON.socketEvents.chatroom;

import com.belritia.messenger18.sockets.JSON.dataContainers.chatroom.ChatroomJSON;
import com.belritia.messenger18.sockets.JSON.util.Array_JSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;

import java.util.List;

public class Chatroom_getAll extends EmptyBase_JSON implements Array_JSON<ChatroomJSON> {

    protected List<ChatroomJSON> data;

    public void setData(List<ChatroomJSON> data) {
        this.data = data;
    }

    public List<ChatroomJSON> getData() {
        return data;
    }
}
