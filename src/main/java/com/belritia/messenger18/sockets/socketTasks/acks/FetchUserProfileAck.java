/*
 * Processes a user profile reply. For a friend it refreshes the stored User when the profile's
 * last-updated date calls for it. It then posts a UserProfileReceivedEvent on the default EventBus
 * unless the friend lookup failed. The two constructor flags decide whether the database is
 * touched and whether the event is sticky.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.exceptions.InvalidApplicationStateException;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.sockets.JSON.dataContainers.user.ProfileGet_JSON;
import com.belritia.messenger18.sockets.JSON.socketTasks.ack.User_getProfileAck;
import com.belritia.messenger18.sockets.busEvents.UserProfileReceivedEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class FetchUserProfileAck extends SocketTaskAck<User_getProfileAck> {

    private ProfileGet_JSON data;

    private boolean isFriend;
    /**
     * A sticky event is kept by EventBus and delivered to subscribers that register after the
     * post.
     */
    private boolean isSticky;

    public FetchUserProfileAck(boolean isFriend, boolean isSticky) {
        super(User_getProfileAck.class);
        this.isFriend = isFriend;
        this.isSticky = isSticky;
    }

    @Override
    boolean checkAckTypeValid() {
        return ack instanceof User_getProfileAck;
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
    void doAck(Object... args) throws JSONException, InvalidApplicationStateException {

        Date date = data.getLastUpdatedToDate();
        if (isFriend) {
            User user = databaseHelper.get().getUserById(data.getUid());

            // A friend must already exist locally; a missing row aborts with
            // InvalidApplicationStateException, and no event is posted.
            if (user == null) {
                throw new InvalidApplicationStateException("User was null on FetchUserProfileAck");
            }

            if (user.checkShouldUpdate(date)) {
                user.modifyFromProfileJSON(data.getProfile());
                // A missing date is replaced by the current time before being stored, and the
                // event carries that substituted date. Without an update, the event keeps the raw,
                // possibly null, date.
                if (date == null) {
                    date = new Date();
                }
                user.setLastUpdatedProfile(date);
                user.update();
            }
        }

        if (isSticky) {
            EventBus.getDefault().postSticky(new UserProfileReceivedEvent(data.getUid(), data.getProfile(), date));
        } else {
            EventBus.getDefault().post(new UserProfileReceivedEvent(data.getUid(), data.getProfile(), date));
        }
    }

    @Override
    void handleAckNotValid(int status, String message, Object... args) {

    }
}
