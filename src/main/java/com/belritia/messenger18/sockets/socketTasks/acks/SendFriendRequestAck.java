/*
 * Handles the reply to an outgoing friend request. The returned contact is stored with a FRIENDS
 * relation, and a group is created for it under the current user's account. The Context passed in
 * is kept for ContactApi.createOrUpdateContact, and contactApi and groupApi are injected in the
 * constructor.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.contacts.ContactInfo;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.sockets.JSON.socketTasks.ack.Contact_createNewRequestAck;
import com.belritia.messenger18.tracking.SentryHelper;

import javax.inject.Inject;

import org.json.JSONException;

public class SendFriendRequestAck extends SocketTaskAck<Contact_createNewRequestAck> {
    private ContactJSON data;
    private Context     context;

    @Inject ContactApi contactApi;
    @Inject GroupApi   groupApi;

    public SendFriendRequestAck(Context _context) {
        super(Contact_createNewRequestAck.class);
        context = _context;
        Messenger.getInstance().getDependencyComponent().inject(this);
    }

    @Override
    boolean checkAckTypeValid() {
        return ack instanceof Contact_createNewRequestAck;
    }

    @Override
    public void setData() {
        data = ack.getData();
    }

    @Override
    boolean additionalCheck(Object... args) throws JSONException {
        return true;
    }

    @Override
    void doAck(Object... args) throws JSONException {

        try {
            UserAccount myAccount = databaseHelper.get().getUserAccount(sharedPreferencesHelper.get().getUserID());

            ContactInfo contactInfo = contactApi.createOrUpdateContact(context, myAccount, data, Contact.ContactRelation.FRIENDS);

            String chatroomId = null;
            // chatroomId stays null when the payload has no contact properties.
            if (data.getContactProperties() != null) {
                chatroomId = data.getContactProperties().getChatroomId();
            }

            Contact contact = contactInfo.getContact();
            // Unlike ConfirmFriendRequestAck, a group is created here without first looking for an
            // existing one with this cid.
            groupApi.createNewGroup(myAccount, contact.getCid(), chatroomId, contact.getUser());
        } catch (Exception e) {
            // Failures are reported through SentryHelper with the class name and a "cause" label,
            // then printed; nothing is rethrown.
            SentryHelper.logException(this.getClass().getName(), e, null, "cause", "Friend Request Ack");
            e.printStackTrace();
        }
    }

    @Override
    void handleAckNotValid(int status, String message, Object... args) {

    }
}
