/*
 * Fetches the signed-in user's record from the server and applies it locally. run emits "get
 * userJSON info" with the raw userID string as the payload. The Ack callback then either forces a
 * logout when the account is not activated, or copies the returned profile into the stored User
 * row. Both helpers and the application context are set up in the constructor, because the
 * callback uses them after run has returned.
 */
package com.belritia.messenger18.sockets.socketTasks;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.exceptions.InvalidApplicationStateException;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.ForceLogoutEvent;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import io.socket.client.Ack;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GetUserMeTask implements Runnable {

	@Inject
	DatabaseHelper databaseHelper;
	@Inject
	SharedPreferencesHelper sharedPreferencesHelper;

	private String uri;
	private String userID;
	private Context context;

	public GetUserMeTask(String uri, String userID) {
		this.uri = uri;
		this.userID = userID;
		context = Messenger.getInstance().getApplicationContext();
		Messenger.getInstance().getDependencyComponent().inject(this);
	}

	@Override
	public void run() {
		try {
			// The id is sent as a plain string, not wrapped in a JSON object.
			SocketManager.getInstance(null).getSocket(uri).getSocket().emit("get userJSON info", userID, new Ack() {
				@Override
				public void call(Object... args) {
					try {
						int statusCode = ((JSONObject) args[0]).getInt("status");
						// A non-200 status leaves the needs-update flag untouched.
						if (statusCode == 200) {
							JSONObject data = ((JSONObject) args[0]).getJSONObject("data");
							// getBoolean throws if "activated" is missing; that is caught below
							// and also leaves the flag untouched. When the value is false, the
							// flag and message are written to preferences before the event is
							// posted, so the reason is kept there as well as carried by the event.
							if (!data.getBoolean("activated")) {
								String msg = context.getString(R.string.force_logout_reason_reported);
								sharedPreferencesHelper.storeForceLogout(true);
								sharedPreferencesHelper.storeForceLogoutMsg(msg);
								EventBus.getDefault().post(new ForceLogoutEvent(msg));
							} else {
								Gson gson = new Gson();
								UserJSON userJSON = gson.fromJson(data.toString(), UserJSON.class);
								// A reply without a profile changes nothing locally but still
								// clears the flag below.
								if (userJSON.getProfile() != null) {
									// update user me with what server sent us
									User userMe = databaseHelper.getUserById(userID);
									if (userMe == null) {
										// This is thrown inside the surrounding try, so it is only
										// printed, and the flag below is not cleared.
										throw new InvalidApplicationStateException("User me was null for given id when receiving my profile from server");
									} else {
										userMe.modifyFromProfileJSON(userJSON.getProfile());
										userMe.update();
									}
								}
							}
							// Reached on every 200 reply that gets this far, including the
							// deactivated branch.
							sharedPreferencesHelper.storeNeedsUserUpdateFromServer(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			SentryHelper.logException(getClass().getName(), e, null, "cause", "unknown");
		}
	}
}
