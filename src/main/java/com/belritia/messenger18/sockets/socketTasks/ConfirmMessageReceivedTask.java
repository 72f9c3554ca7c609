/*
 * Tells the server, over the socket for the given uri, that the message with id mid has arrived:
 * it sends {"mid": mid} as "confirm message received" and drops the reply.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.SocketManager;

import io.socket.client.Ack;

import org.json.JSONObject;

public class ConfirmMessageReceivedTask implements Runnable {

	private String uri;
	private String mid;

	public ConfirmMessageReceivedTask(String uri, String mid) {
		this.uri = uri;
		this.mid = mid;
	}

	@Override
	public void run() {
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("mid", mid);
			SocketManager.getInstance(null).getSocket(uri).getSocket().emit("confirm message received", jsonObject, new Ack() {
				@Override
				public void call(Object... args) {
					// leave blank
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
