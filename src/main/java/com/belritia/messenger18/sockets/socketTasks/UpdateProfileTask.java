/*
 * Sends the user's edited profile as a "profile update" emit and reports the outcome on the
 * default EventBus as a MyProfileUpdateResultEvent.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.views.profile.me.busEvents.MyProfileUpdateResultEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.Ack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UpdateProfileTask implements Runnable {

    private String uri;
    private ProfileJSON profile;

    public UpdateProfileTask(String uri, ProfileJSON profile) {
        this.uri = uri;
        this.profile = profile;
    }

    public void run() {
        try {
            // The Gson output is parsed back into a JSONObject so that the profile is emitted as a
            // JSON object.
            Gson gson = new GsonBuilder().create();
            String jsonString = gson.toJson(profile);
            // The ack posts true for any reply and never reads its arguments. False is posted only
            // when serialising, finding the socket or emitting throws.
            SocketManager.getInstance(null).getSocket(uri).getSocket().emit("profile update", new JSONObject(jsonString), new Ack() {
                @Override
                public void call(Object... args) {
                    EventBus.getDefault().post(new MyProfileUpdateResultEvent(true));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MyProfileUpdateResultEvent(false));
        }
    }

}
