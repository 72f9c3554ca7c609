/*
 * Immutable pair of an identifier called mid and an image path string, both set once in the
 * constructor.
 */
package com.belritia.messenger18.views.chat.busEvents;

public class ImageUpdateEvent {

    private String mid;
    private String imagePath;

    public ImageUpdateEvent(String mid, String path){
        this.mid = mid;
        this.imagePath = path;
    }

    public String getMid(){
        return this.mid;
    }

    public String getImagePath(){
        return this.imagePath;
    }
}
