/*
 * Checked exception with a fixed message for a failed server connection.
 */
package com.belritia.messenger18.exceptions;

public class NotConnectedToServerException extends Exception {

    public NotConnectedToServerException() {
        super("Can not establish connection with the server!");
    }

}
