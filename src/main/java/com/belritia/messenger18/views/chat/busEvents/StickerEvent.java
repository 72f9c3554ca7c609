package com.belritia.messenger18.views.chat.busEvents;

/**
 * Bus event for a tapped sticker: its URL and its drawable's resource name.
 */
public class StickerEvent {

    private String url;
    private String name;

    public StickerEvent(String url, String name){
        this.url = url;
        this.name = name;
    }

    public String getUrl(){
        return this.url;
    }

    public String getName(){
        return this.name;
    }
}
