/* Stand-in for the Sentry client (com.joshdholtz.sentry): events are logged with android.util.Log. */
package com.joshdholtz.sentry;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public class Sentry {

    private static SentryEventCaptureListener captureListener;

    /**
     * Does nothing here; events are only logged and never sent to a Sentry server.
     */
    public static void init(Context context, String baseUrl, String dsn) {
    }

    public static void setCaptureListener(SentryEventCaptureListener listener) {
        captureListener = listener;
    }

    public static void captureException(Throwable t) {
        captureEvent(new SentryEventBuilder().setMessage(t.getMessage()).setException(t));
    }

    public static void captureEvent(SentryEventBuilder builder) {
        if (captureListener != null) builder = captureListener.beforeCapture(builder);
        Log.println(builder.level.priority, "Sentry", builder.message + " tags=" + builder.tags + " extra=" + builder.extra
                + (builder.exception == null ? "" : "\n" + Log.getStackTraceString(builder.exception)));
    }

    public interface SentryEventCaptureListener {
        SentryEventBuilder beforeCapture(SentryEventBuilder builder);
    }

    public static class SentryEventBuilder {

        public enum SentryEventLevel {
            ERROR(Log.ERROR), WARNING(Log.WARN), INFO(Log.INFO);

            final int priority;

            SentryEventLevel(int priority) {
                this.priority = priority;
            }
        }

        private String message;
        private SentryEventLevel level = SentryEventLevel.ERROR;
        private Throwable exception;
        private JSONObject tags = new JSONObject();
        private JSONObject extra = new JSONObject();

        public SentryEventBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public SentryEventBuilder setLevel(SentryEventLevel level) {
            this.level = level;
            return this;
        }

        public SentryEventBuilder setException(Throwable exception) {
            this.exception = exception;
            return this;
        }

        public SentryEventBuilder setTags(Map<String, String> tags) {
            this.tags = new JSONObject(tags);
            return this;
        }

        public SentryEventBuilder setExtra(Map<String, String> extra) {
            this.extra = new JSONObject(extra);
            return this;
        }

        /**
         * The timestamp and server name are dropped here, not set on the event.
         */
        public SentryEventBuilder setTimestamp(long timestamp) {
            return this;
        }

        public SentryEventBuilder setServerName(String serverName) {
            return this;
        }

        public JSONObject getTags() {
            return tags;
        }

        public JSONObject getExtra() {
            return extra;
        }
    }
}
