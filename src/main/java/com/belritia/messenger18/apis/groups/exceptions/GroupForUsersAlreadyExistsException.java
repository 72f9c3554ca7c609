/*
 * Checked exception that createNewGroup throws when a group with the same members already exists.
 */
package com.belritia.messenger18.apis.groups.exceptions;

public class GroupForUsersAlreadyExistsException extends Exception {

    public GroupForUsersAlreadyExistsException() {
        super("A group for the given set of users already exists!");
    }

}
