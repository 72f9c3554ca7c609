/*
 * Holds one HomeGroupJoined set at construction; the field has package access and no getter, so
 * only same-package code reads it.
 */
package com.belritia.messenger18.views.home.busEvents;

import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;

public class HomeGroupClickedEvent {

    HomeGroupJoined homeGroup;

    public HomeGroupClickedEvent(HomeGroupJoined homeGroup) {
        this.homeGroup = homeGroup;
    }
}
