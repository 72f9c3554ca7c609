package com.belritia.messenger18;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Arrays;

import io.socket.client.IO;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The stub server (stubs/server) as a process on this machine, on the port of the app's domain
 * string (http://localhost:8380). One runs for the whole test run; a test that needs start options
 * restarts it with them.
 */
public final class StubServer {
    public static final int PORT = 8380;

    private static Process process;
    private static String[] runningOptions;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        // Each open websocket holds one of OkHttp's per-host slots for its whole life (5 by default);
        // the app's socket and the second users of all the tests share one JVM and one host here.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(100);
        IO.setDefaultOkHttpWebSocketFactory(new OkHttpClient.Builder().dispatcher(dispatcher).build());
    }

    private StubServer() {
    }

    /** Starts the server with these options unless it already runs with them. */
    public static synchronized void ensure(String... options) {
        if (process != null && process.isAlive() && Arrays.equals(options, runningOptions)) {
            return;
        }
        stop();
        if (isListening()) {
            // One started outside the tests (the README's start command) serves as it is.
            if (options.length == 0) {
                return;
            }
            throw new IllegalStateException("Port " + PORT + " is taken; stop the running server first");
        }
        String[] cmd = new String[options.length + 3];
        cmd[0] = "node";
        cmd[1] = new File("stubs/server/server.js").getAbsolutePath();
        cmd[2] = String.valueOf(PORT);
        System.arraycopy(options, 0, cmd, 3, options.length);
        try {
            process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = out.readLine();
            if (line == null || !line.startsWith("listening")) {
                throw new IllegalStateException("Stub server did not start: " + line);
            }
            // Keep draining its output so it never blocks on a full pipe.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                    }
                } catch (IOException ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        runningOptions = options;
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
            process = null;
        }
    }

    private static boolean isListening() {
        try (Socket ignored = new Socket("localhost", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
