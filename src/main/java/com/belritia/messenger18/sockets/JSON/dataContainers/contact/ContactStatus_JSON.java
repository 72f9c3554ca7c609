/*
 * Carries one contact's online status update, with the contact uid, a status string and a
 * timestamp string. The two converters turn the raw strings into a Date and a Contact.OnlineStatus
 * value.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.contact;

import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ContactStatus_JSON implements DataContainer {
    String status;
    String timestamp;
    @SerializedName("contact_user_id")
    String contactUid;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContactUid(String contactUid) {
        this.contactUid = contactUid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }

    public String getContactUid() {
        return contactUid;
    }

    public Date getTimestampToDate(){
        // A null or empty timestamp returns null. Any other value goes to the Joda DateTime
        // constructor in UTC, which parses an ISO-8601 string and throws on text it cannot parse.
        return timestamp != null && !timestamp.isEmpty() ? new DateTime(timestamp, DateTimeZone.UTC).toDate() : null;
    }

    public Contact.OnlineStatus getOnlineStatus(){
        // A missing or empty status counts as OFFLINE. Only a non-empty string is passed to
        // OnlineStatus.getById.
        return status != null && !status.isEmpty() ? Contact.OnlineStatus.getById(status) : Contact.OnlineStatus.OFFLINE;
    }

}
