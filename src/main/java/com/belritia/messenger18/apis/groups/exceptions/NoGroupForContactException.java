/*
 * Checked exception with a fixed message saying no group was found for a contact.
 */
package com.belritia.messenger18.apis.groups.exceptions;

public class NoGroupForContactException extends Exception {

    public NoGroupForContactException() {
        super("No group found for the given contact!");
    }

}
