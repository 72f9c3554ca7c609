/*
 * Wraps a socket event whose payload is a list of ContactJSON, kept in data on the EmptyBase_JSON
 * base, with the element type declared through Array_JSON.
 */
package com.belritia.messenger18.sockets.JSON.socketEvents.contact;

import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.sockets.JSON.util.Array_JSON;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;

import java.util.List;

public class LightContact_getAll extends EmptyBase_JSON implements Array_JSON<ContactJSON> {

    protected List<ContactJSON> data;

    public void setData(List<ContactJSON> data) {
        this.data = data;
    }

    public List<ContactJSON> getData() {
        return data;
    }
}
