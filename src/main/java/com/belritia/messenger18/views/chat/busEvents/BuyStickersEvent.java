/*
 * Immutable value object telling whether a sticker set purchase happened, together with that set's
 * title, both fixed at construction.
 */
package com.belritia.messenger18.views.chat.busEvents;

public class BuyStickersEvent {

    private boolean hasPurchased;
    private String title;

    public BuyStickersEvent(boolean hasPurchased, String title){
        this.hasPurchased = hasPurchased;
        this.title = title;
    }

    public boolean isHasPurchased(){
        return this.hasPurchased;
    }

    public String getTitle(){ return this.title; }
}
