/*
 * Handles the socket acknowledgement of a confirmed friend request. The contact payload is
 * confirmed through ContactApi, and then the local group for that contact is either created or has
 * its chatroom id refreshed. doAck reads the payload stored by setData and uses the APIs injected
 * in the constructor.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.sockets.JSON.socketTasks.ack.Contact_confirmRequestAck;

import javax.inject.Inject;

import org.json.JSONException;

public class ConfirmFriendRequestAck extends SocketTaskAck<Contact_confirmRequestAck> {

    private ContactJSON data;

    @Inject
    ContactApi contactApi;
    @Inject
    GroupApi   groupApi;

    public ConfirmFriendRequestAck() {
        super(Contact_confirmRequestAck.class);
        // Fills the @Inject fields contactApi and groupApi that doAck uses.
        Messenger.getInstance().getDependencyComponent().inject(this);
    }

    @Override
    boolean checkAckTypeValid() {
        return ack instanceof Contact_confirmRequestAck;
    }

    @Override
    void setData() {
        data = ack.getData();
    }

    @Override
    boolean additionalCheck(Object... args) throws JSONException {
        return true;
    }

    @Override
    void doAck(Object... args) throws JSONException {

        try {
            UserJSON userJSON = data.getUserJSON();
            Contact  contact  = contactApi.confirmFriendRequest(userJSON);

            String chatroomId = null;
            // Without contact properties chatroomId stays null, and that null is passed to
            // createNewGroup or written into an existing group.
            if (data.getContactProperties() != null) {
                chatroomId = data.getContactProperties().getChatroomId();
            }

            UserAccount myAccount = databaseHelper.get().getUserAccount(sharedPreferencesHelper.get().getUserID());

            Group group = databaseHelper.get().getGroupForContactCid(contact.getCid());
            // An existing group for this contact cid is reused instead of a second one being
            // created; only its chatroom id is replaced and saved.
            if (group == null) {
                groupApi.createNewGroup(myAccount, contact.getCid(), chatroomId, contact.getUser());
            } else {
                group.setChatroomId(chatroomId);
                group.update();
            }

        } catch (Exception e) {
            // Any failure, including a null payload, is only printed, so doAck never passes the
            // exception on to its caller.
            e.printStackTrace();
        }
    }

    @Override
    void handleAckNotValid(int status, String message, Object... args) {

    }
}
