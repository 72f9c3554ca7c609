/*
 * Checked exception whose message is built from the group id and the user uid passed to its
 * constructor.
 */
package com.belritia.messenger18.apis.groups.exceptions;

@SuppressWarnings("WeakerAccess")
public class GroupMemberNotFoundException extends Exception {

    public GroupMemberNotFoundException(long groupId, String uid) {
        super("GroupMember not found in group: " + groupId + "for the given uid: " + uid);
    }

}
