/*
 * Wraps a single HomeGroupJoined contact given at construction and hands back that same reference
 * from getContact.
 */
package com.belritia.messenger18.views.home.busEvents;

import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;

public class OpenContactProfileEvent {

    HomeGroupJoined contact;

    public OpenContactProfileEvent(HomeGroupJoined contact) {
        this.contact = contact;
    }

    public HomeGroupJoined getContact() {
        return contact;
    }
}
