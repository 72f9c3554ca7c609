/*
 * Holds a ProfileGet_JSON payload. getData narrows the NonArray_JSON return type and returns null
 * until setData has stored a value.
 */
package com.belritia.messenger18.sockets.JSON.socketTasks.ack;

import com.belritia.messenger18.sockets.JSON.dataContainers.user.ProfileGet_JSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.JSON.util.NonArray_JSON;

public class User_getProfileAck extends EmptyBase_JSON implements NonArray_JSON {
    protected ProfileGet_JSON data;

    public void setData(ProfileGet_JSON user) {
        data = user;
    }

    public ProfileGet_JSON getData() {
        return data;
    }
}
