package com.belritia.messenger18.sockets.JSON.dataContainers.message;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a chat message: the type plus its text (a sticker's URL for stickers).
 */
public class ChatMessageData_JSON extends DefaultMessageData_JSON {

    @SerializedName("text")
    String text;

    public ChatMessageData_JSON() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
