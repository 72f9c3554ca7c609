/*
 * Keeps one socket.io connection per URI in a process-wide singleton. Each connection is paired
 * with a single-thread executor, so tasks for one URI run one after another. createSocket builds a
 * socket the first time a URI is asked for and reuses it afterwards, while destroySocket
 * disconnects it and shuts down its executor. connectSockets and disconnectSockets act on every
 * stored socket at once. The socket and executor maps are static, are keyed by the same URI
 * strings, and have entries added and removed together.
 */
package com.belritia.messenger18.sockets;

import android.content.Context;

import com.belritia.messenger18.sockets.socketTasks.acks.ConfirmFriendRequestAck;
import com.belritia.messenger18.sockets.socketTasks.acks.EmptySocketTaskAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendFriendRequestAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendMessageAck;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SocketManager {

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static SocketManager instance = new SocketManager();


    public static final int MAX_RECONNECTION_ATTEMPTS = 20;
    private static final int MAX_RESEND_ATTEMPTS = 3;

    private static Context context;

    private static Map<String, MessengerSocket> activeSockets = new HashMap<>();
    private static Map<String, ExecutorService> activeExecutors = new HashMap<>();

    private static ScheduledExecutorService resendScheduler = Executors.newScheduledThreadPool(1);

    //ACKS
    public static Map<Integer, Class> ackMap = new HashMap<>();
    static {
        // Integer codes 0 to 3 each name one ack class.
        ackMap.put(0, ConfirmFriendRequestAck.class);
        ackMap.put(1, EmptySocketTaskAck.class);
        ackMap.put(2, SendFriendRequestAck.class);
        ackMap.put(3, SendMessageAck.class);
    }

    public static SocketManager getInstance(Context newContext) {
        // The application context is kept rather than the one passed in. Only the first non-null
        // context is stored; later calls ignore their argument.
        if(context == null && newContext != null) context = newContext.getApplicationContext();
        return instance;
    }


    /**
     * Synchronized so that two callers asking for the same URI at once cannot both create a
     * socket.
     */
    public synchronized MessengerSocket createSocket(SocketParameters socketParameters) throws URISyntaxException {
        String uri = socketParameters.getUri();
        MessengerSocket messengerSocket = activeSockets.get(uri);

        if(messengerSocket == null) { //there is no active socket at this endPoint
            IO.Options options = new IO.Options();
            options.query = socketParameters.createQuery();
            options.transports = new String[]{WebSocket.NAME};
            // forceNew gives this socket its own manager instead of sharing one for the same host,
            // and reconnection stops after MAX_RECONNECTION_ATTEMPTS tries, which is 20.
            options.forceNew = true;
            options.reconnectionAttempts = MAX_RECONNECTION_ATTEMPTS;

            // The socket is built here but not opened; connect is called later, for example by
            // connectSockets.
            Socket socket = IO.socket(uri, options);

            messengerSocket = new MessengerSocket(socket, uri);
            activeSockets.put(uri, messengerSocket);
            activeExecutors.put(uri, Executors.newSingleThreadExecutor());
        }

        return messengerSocket;
    }
    public MessengerSocket getSocket(String uri) {
        return activeSockets.get(uri);
    }
    public synchronized void destroySocket(String uri) {
        MessengerSocket messengerSocket = activeSockets.get(uri);

        if(messengerSocket != null) { //socket at `uri` exists and can be destroyed
            messengerSocket.getSocket().disconnect();
            activeSockets.remove(uri);
            // remove returns the executor stored alongside the socket; shutdown lets tasks already
            // queued finish but accepts no new ones.
            activeExecutors.remove(uri).shutdown();
        }
    }
    public synchronized void destroyAllSockets() {
        // iterate over a copy, destroySocket removes entries from activeSockets
        for (String uri : new ArrayList<>(activeSockets.keySet())) {
            destroySocket(uri);
        }
    }



    /**
     * Tasks for a URI that has no socket are dropped silently; otherwise they run in order on that
     * URI's single thread.
     */
    public void executeSocketTask(String uri, Runnable task) {
        MessengerSocket messengerSocket = activeSockets.get(uri);

        if(messengerSocket != null) {
            activeExecutors.get(uri).execute(task);
        }
    }

    /**
     * A static method, not synchronized, that calls connect on every stored socket.
     */
    public static void connectSockets() {
        for (String uri : activeSockets.keySet()) {
            activeSockets.get(uri).getSocket().connect();
        }
    }
    public static void disconnectSockets() {
        for (String uri : activeSockets.keySet()) {
            activeSockets.get(uri).getSocket().disconnect();
        }
    }
}
