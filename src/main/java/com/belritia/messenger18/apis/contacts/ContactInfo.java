/*
 * Mutable result of a contact operation: the contact plus three flags that tell its receiver
 * whether the contact is new, was updated, or should move to the top of a list.
 */
package com.belritia.messenger18.apis.contacts;

import com.belritia.messenger18.persistance.entities.Contact;

public class ContactInfo {

    /**
     * ContactApi sets this to true for newly inserted contacts.
     */
    private boolean isNew;
    private boolean isUpdated;
    /**
     * ContactApi sets this only together with isNew.
     */
    private boolean moveToTop;
    private Contact contact;

    public ContactInfo(boolean isNew, boolean isUpdated, boolean moveToTop, Contact contact) {
        this.isNew = isNew;
        this.isUpdated = isUpdated;
        this.moveToTop = moveToTop;
        this.contact = contact;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public boolean isMoveToTop() {
        return moveToTop;
    }

    public void setMoveToTop(boolean moveToTop) {
        this.moveToTop = moveToTop;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
