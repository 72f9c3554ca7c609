/*
 * Wraps a socket event carrying one ContactJSON as its payload, held in data and marked
 * NonArray_JSON because the payload is a single object, not a list.
 */
package com.belritia.messenger18.sockets.JSON.socketEvents.contact;

import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.JSON.util.NonArray_JSON;

public class Contact_getSingle extends EmptyBase_JSON implements NonArray_JSON {

    protected ContactJSON data;

    public void setData(ContactJSON data) {
        this.data = data;
    }

    public ContactJSON getData() {
        return data;
    }
}
