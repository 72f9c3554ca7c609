/*
 * Holds this acknowledgement's ContactJSON payload. getData narrows the NonArray_JSON return type
 * and returns null until setData runs.
 */
package com.belritia.messenger18.sockets.JSON.socketTasks.ack;

import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.JSON.util.NonArray_JSON;

public class Contact_confirmRequestAck extends EmptyBase_JSON implements NonArray_JSON {

    protected ContactJSON data;

    public void setData(ContactJSON contact) {
        data = contact;
    }

    public ContactJSON getData() {
        return data;
    }
}
