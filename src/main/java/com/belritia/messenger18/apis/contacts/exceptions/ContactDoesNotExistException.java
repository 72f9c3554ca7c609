/*
 * Checked exception whose only constructor sets no message and no cause.
 */
package com.belritia.messenger18.apis.contacts.exceptions;

public class ContactDoesNotExistException extends Exception {

    public ContactDoesNotExistException() {
        super();
    }
}
