/*
 * Checked exception reporting member counts, e.g. (3, 2) gives "Given number: 3; expected: 2";
 * SENTRY_TAG holds a fixed label string.
 */
package com.belritia.messenger18.apis.groups.exceptions;

public class InvalidGroupMembersSizeExceptions extends Exception {

    public final static String SENTRY_TAG = "Invalid group size for the chat";
    public InvalidGroupMembersSizeExceptions(int actual, int expected) {
        super("Invalid number of members for a group. Given number: "
                + String.valueOf(actual) + "; expected: " + String.valueOf(expected));
    }
}
