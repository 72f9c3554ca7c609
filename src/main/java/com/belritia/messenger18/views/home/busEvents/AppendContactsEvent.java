/*
 * Wraps a list of HomeGroupJoined entries given at construction and returns that same list
 * reference from getContacts.
 */
package com.belritia.messenger18.views.home.busEvents;

import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;

import java.util.List;

public class AppendContactsEvent {
    List<HomeGroupJoined> contacts;

    public AppendContactsEvent(List<HomeGroupJoined> contacts) {
        this.contacts = contacts;
    }

    public List<HomeGroupJoined> getContacts() {
        return contacts;
    }
}
