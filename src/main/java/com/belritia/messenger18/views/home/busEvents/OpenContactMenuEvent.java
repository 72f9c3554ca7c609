/*
 * Carries what is needed to open a menu for one contact: its source as an int code (0 for the
 * messages list, 1 for the games list), the HomeGroupJoined contact, and an Android View passed
 * along with them. All three fields are private and set only by the constructor.
 */
package com.belritia.messenger18.views.home.busEvents;

import android.support.annotation.IntDef;
import android.view.View;

import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OpenContactMenuEvent {

    public static final int MENU_SOURCE_MESSAGES = 0;
    public static final int MENU_SOURCE_GAMES = 1;

    @Retention(RetentionPolicy.CLASS)
    @IntDef({MENU_SOURCE_MESSAGES, MENU_SOURCE_GAMES})
    public @interface MenuSource{}

    @MenuSource
    private int menuSource;
    private HomeGroupJoined contact;
    /**
     * The event keeps this View, and through it its context, reachable for as long as the event
     * itself is referenced.
     */
    private View view;

    public OpenContactMenuEvent(@MenuSource int menuSource, HomeGroupJoined contact, View view) {
        this.menuSource = menuSource;
        this.contact = contact;
        this.view = view;
    }

    @MenuSource
    public int getMenuSource() {
        return menuSource;
    }

    public HomeGroupJoined getContact() {
        return contact;
    }

    public View getView() {
        return view;
    }
}
