/*
 * Request body for reporting a user, with four flat fields. With the no-argument constructor the
 * string stays null, and the ints and the boolean default to 0 and false.
 */
package com.belritia.messenger18.sockets.JSON.socketTasks;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

public class ReportUserJSON implements DataContainer {

    /**
     * The Java name contactUid is written to JSON as contactId.
     */
    @SerializedName("contactId")
    public String contactUid;

    @SerializedName("reasonId")
    public int reasonId;

    @SerializedName("objectTypeId")
    public int objectTypeId;

    @SerializedName("isContact")
    public boolean isContact;

    public ReportUserJSON(){}

    public ReportUserJSON(String contactUid, int reasonId, int objectTypeId, boolean isContact){
        this.contactUid = contactUid;
        this.reasonId = reasonId;
        this.objectTypeId = objectTypeId;
        this.isContact = isContact;
    }

}
