/*
 * Checked exception that puts a fixed invalid-state notice before the given reason, with a
 * constant tag string.
 */
package com.belritia.messenger18.exceptions;

public class InvalidApplicationStateException extends Exception {

    public static final String SENTRY_TAG = "invalid application state";

    public InvalidApplicationStateException(String reason) {
        super("Messenger encountered an invalid state! Reason: " + reason);
    }

}
