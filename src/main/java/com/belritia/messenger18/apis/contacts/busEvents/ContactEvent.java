/*
 * Holds a list of ContactInfo given at construction; the same list reference is stored and
 * returned, not copied.
 */
package com.belritia.messenger18.apis.contacts.busEvents;

import com.belritia.messenger18.apis.contacts.ContactInfo;

import java.util.List;

public class ContactEvent {

    private List<ContactInfo> contacts;


    public ContactEvent(List<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    public List<ContactInfo> getContacts() {
        return contacts;
    }

}
