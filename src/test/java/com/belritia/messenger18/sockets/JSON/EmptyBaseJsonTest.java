/*
 * Checks that Gson turns a server reply into an ack object that is read through the EmptyBase_JSON
 * type. A 200 reply with a chatroom array should be valid and give typed data. A 404 reply without
 * data should be invalid but still keep its status and message.
 */
package com.belritia.messenger18.sockets.JSON;

import com.belritia.messenger18.sockets.JSON.dataContainers.chatroom.ChatroomJSON;
import com.belritia.messenger18.sockets.JSON.socketEvents.chatroom.Chatroom_getAll;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A server reply read the way SocketTaskAck reads it: Gson into the ack class, then checkValid,
 * status, message and data through the EmptyBase_JSON type.
 */
public class EmptyBaseJsonTest {

    @Test
    public void replyIsReadWithStatusMessageAndData() {
        // The reply is parsed into Chatroom_getAll, and the test expects getData to give the data
        // array back as ChatroomJSON objects.
        EmptyBase_JSON ack = new Gson().fromJson(
                "{\"status\":200,\"message\":\"\",\"data\":[{\"cid\":\"c1\",\"members\":[\"u1\",\"u2\"]}]}",
                Chatroom_getAll.class);

        assertTrue(ack.checkValid());
        List<ChatroomJSON> rooms = ack.getData();
        assertEquals("c1", rooms.get(0).cid);
        assertEquals(2, rooms.get(0).members.size());
    }

    @Test
    public void errorReplyIsNotValidAndKeepsItsMessage() {
        EmptyBase_JSON ack = new Gson().fromJson("{\"status\":404,\"message\":\"no such user\"}", EmptyBase_JSON.class);

        assertFalse(ack.checkValid());
        assertEquals(404, ack.getStatus());
        assertEquals("no such user", ack.getMessage());
        // The reply has no data field, so the test expects getData to return null rather than an
        // empty list.
        assertNull(ack.getData());
    }
}
