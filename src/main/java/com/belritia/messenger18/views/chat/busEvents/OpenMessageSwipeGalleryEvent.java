/*
 * Carries a single mid string, set at construction and only read afterwards.
 */
package com.belritia.messenger18.views.chat.busEvents;

public class OpenMessageSwipeGalleryEvent {

    private String mid;

    public OpenMessageSwipeGalleryEvent(String mid){
        this.mid = mid;
    }

    public String getMid(){
        return this.mid;
    }
}
