/*
 * Wraps a list of light user records; the list is stored by reference and returned as is, so later
 * changes to it show through.
 */
package com.belritia.messenger18.views.profile.busEvents;

import com.belritia.messenger18.sockets.JSON.dataContainers.user.LightUser_JSON;

import java.util.List;

public class SearchUsersEvent {

    private List<LightUser_JSON> userList;

    public SearchUsersEvent(List<LightUser_JSON> userList) {
        this.userList = userList;
    }

    public List<LightUser_JSON> getUserList() {
        return userList;
    }
}
