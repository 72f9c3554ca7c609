/*
 * Requests one user's profile by uid with a "user getProfile" event on the socket for the given
 * uri. FetchUserProfileAck receives the reply together with the isFriend and isSticky flags, which
 * this class only passes through.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.acks.FetchUserProfileAck;

import org.json.JSONObject;

public class FetchUserProfileTask implements Runnable {

	private String uri;
	private String uid;
	private boolean isFriend;
	private boolean isSticky;

	public FetchUserProfileTask(String uri, String uid, boolean isFriend, boolean isSticky) {
		this.uri = uri;
		this.uid = uid;
		this.isSticky = isSticky;
		this.isFriend = isFriend;
	}

	@Override
	public void run() {
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", uid);
			SocketManager.getInstance(null).getSocket(uri).getSocket().emit("user getProfile", jsonObject, new FetchUserProfileAck(isFriend, isSticky));
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
