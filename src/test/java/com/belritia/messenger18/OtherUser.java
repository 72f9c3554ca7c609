/*
 * A second account on the stub server, driven from the test JVM. The constructor signs in at the
 * REST login endpoint, opens a socket.io connection over websocket only with the returned token,
 * and blocks until it connects. Listeners for the named events add each event's first argument to
 * a shared list. Those callbacks run on socket threads, so received reads the list under the same
 * lock. emit blocks until the server's ack arrives, and close disconnects.
 */
package com.belritia.messenger18;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/**
 * A second user of the stub server, outside the app: signs in over REST like the app does and
 * talks socket.io directly. Every event it receives is recorded.
 */
public final class OtherUser implements AutoCloseable {
    public final String uid;
    public final String token;
    public final JSONObject user;
    public final Socket socket;
    /**
     * Each entry is {event name, first argument or null}, in order of arrival; the list is guarded
     * by its own monitor.
     */
    private final List<Object[]> received = new ArrayList<>();

    /** Signs in as that account and connects, recording the events named. */
    public OtherUser(String account, String... events) throws Exception {
        // The account string is sent as the auth token. getString and getJSONObject throw if the
        // reply lacks token, user or uid, so a failed sign-in stops construction.
        JSONObject login = post("/v1/users/loginfb", "authtoken=" + URLEncoder.encode(account, "UTF-8") + "&appversion=100&fcmToken=");
        token = login.getString("token");
        user = login.getJSONObject("user");
        uid = user.getString("uid");
        IO.Options options = new IO.Options();
        options.query = "token=" + token + "&appVersion=100&properties={\"language\": \"en\"}";
        options.transports = new String[]{WebSocket.NAME};
        // forceNew gives this user its own connection manager rather than reusing one cached for
        // the same URL, so it never shares a connection with the app's socket.
        options.forceNew = true;
        socket = IO.socket("http://localhost:" + StubServer.PORT, options);
        // Listeners are added before connect so that events arriving right after connecting are
        // not missed.
        for (String event : events) {
            socket.on(event, args -> {
                synchronized (received) {
                    received.add(new Object[]{event, args.length > 0 ? args[0] : null});
                }
            });
        }
        // Capacity one is enough: once() drops the listener after the first connect.
        BlockingQueue<Boolean> connected = new ArrayBlockingQueue<>(1);
        socket.once(Socket.EVENT_CONNECT, args -> connected.offer(true));
        socket.connect();
        // poll returns null when ten seconds pass without a connect.
        if (connected.poll(10, TimeUnit.SECONDS) == null) {
            throw new AssertionError("second user did not connect");
        }
    }

    /** Emits an event and waits for the server's ack. */
    public JSONObject emit(String event, JSONObject data) throws InterruptedException {
        BlockingQueue<Object> ack = new ArrayBlockingQueue<>(1);
        // An ack with no argument or a null one is queued as JSONObject.NULL; the queue cannot
        // hold null, and poll uses null to mean timeout.
        socket.emit(event, data, (Ack) args -> ack.offer(args.length > 0 && args[0] != null ? args[0] : JSONObject.NULL));
        Object reply = ack.poll(10, TimeUnit.SECONDS);
        if (reply == null) {
            throw new AssertionError("no ack for " + event);
        }
        // Any reply that is not a JSONObject, JSONObject.NULL included, is returned as null.
        return reply instanceof JSONObject ? (JSONObject) reply : null;
    }

    /** The data of the recorded events of that name received so far. */
    public List<Object> received(String event) {
        // Returns a new list, so callers can iterate it while more events arrive.
        List<Object> data = new ArrayList<>();
        synchronized (received) {
            for (Object[] args : received) {
                if (event.equals(args[0])) {
                    data.add(args[1]);
                }
            }
        }
        return data;
    }

    public void close() {
        socket.disconnect();
        socket.close();
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + StubServer.PORT + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a rejected request
        // ends in an exception rather than a parse of an error body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }
}
