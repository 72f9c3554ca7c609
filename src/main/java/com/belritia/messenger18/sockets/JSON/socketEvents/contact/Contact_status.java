/*
 * Wraps a socket event whose single payload is a ContactStatus_JSON, kept in data and marked
 * NonArray_JSON because the payload is one object, not a list.
 */
package com.belritia.messenger18.sockets.JSON.socketEvents.contact;

import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactStatus_JSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.JSON.util.NonArray_JSON;

public class Contact_status extends EmptyBase_JSON implements NonArray_JSON {

    protected ContactStatus_JSON data;

    public void setData(ContactStatus_JSON data) {
        this.data = data;
    }

    public ContactStatus_JSON getData() {
        return data;
    }
}
