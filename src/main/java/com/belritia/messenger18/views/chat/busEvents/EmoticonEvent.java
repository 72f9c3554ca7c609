/*
 * Wraps one Emojicon for posting; the no-argument constructor leaves it null, so callers of
 * getEmojicon must handle null.
 */
package com.belritia.messenger18.views.chat.busEvents;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmoticonEvent {

    private Emojicon emojicon;

    public EmoticonEvent(){
    }

    public EmoticonEvent(Emojicon emojicon){
        this.emojicon = emojicon;
    }

    public Emojicon getEmojicon(){
        return this.emojicon;
    }
}
