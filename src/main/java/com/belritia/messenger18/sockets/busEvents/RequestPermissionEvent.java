/*
 * Carries a single permission string, set at construction and read through getPermission.
 */
package com.belritia.messenger18.sockets.busEvents;

public class RequestPermissionEvent {

    private String permission;

    public RequestPermissionEvent(String permission){
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
