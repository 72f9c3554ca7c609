/*
 * Asks the server to remove a contact by emitting "contact remove" with {"contact_uid": contactID}
 * on the socket for the given uri. The reply callback only prints an empty line. A failure while
 * sending is printed and also reported to Sentry, tagged with the contact id.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.tracking.SentryHelper;

import io.socket.client.Ack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeleteContactTask implements Runnable {

	private String uri;
	private String contactID;

	public DeleteContactTask(String uri, String contactID) {
		this.uri = uri;
		this.contactID = contactID;
	}

	@Override
	public void run() {
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("contact_uid", contactID);
			SocketManager.getInstance(null).getSocket(uri).getSocket()
			             .emit("contact remove", jsonObject, new Ack() {
				             @Override
				             public void call(Object... args) {
					             System.out.println();
				             }
			             });
		} catch (Exception e) {
			e.printStackTrace();
			Map<String, String> extras = new HashMap<>();
			// A null id is recorded as the text "_NULL" so the extras map never holds null.
			extras.put("contact userID", contactID == null ? "_NULL" : contactID);
			SentryHelper.logException(getClass().getName(), e, extras, "cause", "unknown");
		}
	}
}
