/*
 * Asks the server to create a chatroom for a list of member uids and, when the reply arrives,
 * links the returned chatroom to a local Group row. run only sends the request; the result is
 * handled later inside the Ack callback, which relies on the databaseHelper injected by the
 * constructor and on the groupId and myID captured at construction. On success, the first member
 * other than myID is announced through a sticky ChatroomArrivedEvent, and a missing group or
 * contact is reported to Sentry instead.
 */
package com.belritia.messenger18.sockets.socketTasks;

import android.text.TextUtils;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.JSON.dataContainers.chatroom.ChatroomJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.ChatroomArrivedEvent;
import com.belritia.messenger18.tracking.SentryHelper;
import com.google.gson.Gson;
import com.joshdholtz.sentry.Sentry;

import io.socket.client.Ack;

import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CreateNewChatroomTask implements Runnable {

   private String uri;
   private String[] memberUids;
   private String myID;
   private String displayName;
   private long groupId;

   @Inject
   DatabaseHelper databaseHelper;

   public CreateNewChatroomTask(String uri, String displayName, String[] memberUids, String myID, long groupId) {
      this.uri = uri;
      this.displayName = displayName;
      this.memberUids = memberUids;
      this.myID = myID;
      this.groupId = groupId;
      // Injection is done here, not in run, so databaseHelper is already set when the reply
      // callback reads it.
      Messenger.getInstance().getDependencyComponent().inject(this);
   }

   @Override
   public void run() {
      try {
         final JSONObject jsonObject = new JSONObject();
         // A null memberUids array throws in Arrays.asList and is caught below, so nothing is
         // emitted. Example: ["me","u2"] with displayName "Team" gives
         // {"members":["me","u2"],"displayName":"Team"}.
         final JSONArray membersArr = new JSONArray(Arrays.asList(memberUids));
         jsonObject.put("members", membersArr);
         // Null or empty names are left out of the payload entirely.
         if (displayName != null && !displayName.isEmpty()) {
         	jsonObject.put("displayName", displayName);
         }
         SocketManager.getInstance(null).getSocket(uri).getSocket().emit("chatroom createNew", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
            	try {
		            int statusCode = ((JSONObject) args[0]).getInt("status");
		            // Any status other than 200 is dropped without logging. A reply that is not a
		            // JSONObject, or has no "status", throws and is caught below.
		            if (statusCode == 200) {
			            Gson gson = new Gson();
			            JSONObject data = ((JSONObject) args[0]).getJSONObject("data");
			            ChatroomJSON chatroomJson = gson.fromJson(data.toString(), ChatroomJSON.class);
			            Group group = databaseHelper.getGroupById(groupId);

			            if (group != null) {
				            // The cid is copied even when empty, but the creation time is stamped
				            // only when the cid has text.
				            group.setChatroomId(chatroomJson.cid);

				            if (!TextUtils.isEmpty(chatroomJson.cid)) {
					            group.setChatroomCreatedAt(new Date());
				            }

				            // A one-to-one chatroom has no name; the group keeps its own.
				            if (chatroomJson.displayName != null)
					            group.setDisplayName(chatroomJson.displayName);
				            group.save();

				            String contactUid = null;
				            // Takes the first member that is not myID: members ["me","u2","u3"]
				            // with myID "me" gives "u2". If every member equals myID, contactUid
				            // stays null and the Sentry branch runs.
				            for (String uid : chatroomJson.members) {
					            if (!uid.equals(myID)) {
						            contactUid = uid;
						            break;
					            }
				            }

				            if (!TextUtils.isEmpty(contactUid)) {
					            // Posted sticky, so EventBus keeps it and a subscriber that
					            // registers after the reply still receives it.
					            EventBus.getDefault().postSticky(new ChatroomArrivedEvent(contactUid, chatroomJson.cid));
				            } else {
					            SentryHelper.logEvent("Chatroom arrived for a non existing contact", Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, null, false);
				            }
			            } else {
				            SentryHelper.logEvent("Chatroom arrived for a non existing group", Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, null, false);
			            }
		            }
            	} catch (Exception e) {
            		// Catching here keeps a malformed reply from propagating out of the Ack
            		// callback.
            		e.printStackTrace();
            	}
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
