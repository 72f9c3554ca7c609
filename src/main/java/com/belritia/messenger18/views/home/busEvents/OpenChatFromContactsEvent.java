/*
 * Bundles a HomeGroupJoined with a navigation code, 0 for chat and 1 for game, so a receiver can
 * tell which screen to open for that group. NavigationType limits the constructor argument and the
 * getter result to these two constants at lint time only; nothing checks them at runtime.
 */
package com.belritia.messenger18.views.home.busEvents;

import android.support.annotation.IntDef;

import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OpenChatFromContactsEvent {

    public static final int NAVIGATE_CHAT = 0;
    public static final int NAVIGATE_GAME = 1;

    @Retention(RetentionPolicy.CLASS)
    @IntDef({NAVIGATE_CHAT, NAVIGATE_GAME})
    public @interface NavigationType{};

    HomeGroupJoined homeGroup;
    @NavigationType
    int navigationType;

    public OpenChatFromContactsEvent(HomeGroupJoined homeGroup, @NavigationType int navigationType) {
        this.homeGroup = homeGroup;
        this.navigationType = navigationType;
    }

    public HomeGroupJoined getHomeGroup() {
        return homeGroup;
    }

    @NavigationType
    public int getNavigationType() {
        return navigationType;
    }
}
