/*
 * Rejects a friend request by handing a DeleteContactTask for the same uri and contact to
 * SocketManager.executeSocketTask, so the server receives a "contact remove" event rather than a
 * dedicated reject event.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;

// temp solution: rejecting a request is done by wrapping a DeleteContactTask
public class RejectFriendRequest_TEMP implements Runnable {

	private String uri;
	private String contactID;

	public RejectFriendRequest_TEMP(String uri, String contactID) {
		this.uri = uri;
		this.contactID = contactID;
	}

	@Override
	public void run() {
		try {
			SocketManager.getInstance(null).executeSocketTask(uri, new DeleteContactTask(uri, contactID));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
