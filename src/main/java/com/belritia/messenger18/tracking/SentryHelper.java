/*
 * Reports events and exceptions to Sentry through static helpers. Each report is built the same
 * way: message, level, tags and optional extras, then a timestamp, then capture. Every report also
 * gets an is_ssl tag read from the UserData shared preferences, so each event records that user
 * setting. The convenience methods only supply one cause tag and delegate to the map-based
 * methods. Any exception during reporting is caught and printed, so these calls never throw to the
 * caller.
 */
package com.belritia.messenger18.tracking;

import com.belritia.messenger18.Messenger;
import com.joshdholtz.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;

public class SentryHelper {

    public static final String TAG_KEY_CAUSE = "cause";
    public static final String TAG_VALUE_WRONG_CHATROOM = "wrong chatroom";
    public static final String TAG_VALUE_CHATROOM_NULL = "chatroom null";
    public static final String TAG_VALUE_NULL_ACTIVITY = "null activity";
    public static final String TAG_VALUE_GSON_FROM_JSON = "gson from json";
    public static final String TAG_VALUE_UNKNOWN = "unknown";
    public static final String TAG_VALUE_SSL = "is_ssl";

    // LOW LEVEL OF LOG FUNCTIONS
    public static void logEvent(String message, Sentry.SentryEventBuilder.SentryEventLevel level, Map<String, String> extras, Map<String, String> tags, boolean includeStack) {
        try {
            Sentry.SentryEventBuilder builder = new Sentry.SentryEventBuilder();
            builder.setMessage(message);
            builder.setLevel(level);
            if (tags == null) {
                tags = new HashMap<>();
            }
            // When a tags map is passed in, this writes into the caller's map, so the map still
            // holds the is_ssl entry after the call. A caller tag named is_ssl is overwritten.
            // Mode 0 is Context.MODE_PRIVATE.
            tags.put(TAG_VALUE_SSL, String.valueOf(Messenger.getInstance().getSharedPreferences("UserData", 0).getBoolean("IS_USER_SSL",false)));
            builder.setTags(tags);
            if (extras != null) {
                builder.setExtra(extras);
            }
            if (includeStack) {
                // A Throwable created here carries the stack of this call, so the event shows
                // where logEvent was invoked rather than a thrown error.
                builder.setException(new Throwable());
            }

            builder.setTimestamp(System.currentTimeMillis());

            Sentry.captureEvent(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Wraps the single tag in a fresh mutable map, so adding is_ssl later touches no caller data.
     */
    public static void logEvent(String message, Sentry.SentryEventBuilder.SentryEventLevel level, Map<String, String> extras, String tagKey, String tagValue, boolean includeStack) {
        Map<String, String> tags = new HashMap<>();
        tags.put(tagKey, tagValue);
        logEvent(message, level, extras, tags, includeStack);
    }


    // SOME BUILDERS OF SOME MAIN REASON TO LOG =========================================================================
    public static void logActivityNull(String message, Sentry.SentryEventBuilder.SentryEventLevel level, Map<String, String> extras, boolean includeStack) {
        // The three helpers below differ only in the cause tag value they attach.
        logEvent(message, level, extras, TAG_KEY_CAUSE, TAG_VALUE_NULL_ACTIVITY, includeStack);
    }

    public static void logChatroomNull(String message, Sentry.SentryEventBuilder.SentryEventLevel level, Map<String, String> extras, boolean includeStack) {
        logEvent(message, level, extras, TAG_KEY_CAUSE, TAG_VALUE_CHATROOM_NULL, includeStack);
    }

    public static void logWrongChatroom(String message, Sentry.SentryEventBuilder.SentryEventLevel level, Map<String, String> extras, boolean includeStack) {
        logEvent(message, level, extras, TAG_KEY_CAUSE, TAG_VALUE_WRONG_CHATROOM, includeStack);
    }

    // EXCEPTION HANDLE ===========================================================================
    public static void logException(String message, Throwable e, Map<String, String> extras, Map<String, String> tags) {
        try {
            Sentry.SentryEventBuilder builder = new Sentry.SentryEventBuilder();
            builder.setMessage(message);
            // Exceptions are always reported at ERROR level, while logEvent lets the caller choose
            // the level.
            builder.setLevel(Sentry.SentryEventBuilder.SentryEventLevel.ERROR);

            if (tags == null) {
                tags = new HashMap<>();
            }
            // Same is_ssl tag as in logEvent, again written into the caller's map when one is
            // given.
            tags.put(TAG_VALUE_SSL, String.valueOf(Messenger.getInstance().getSharedPreferences("UserData", 0).getBoolean("IS_USER_SSL",false)));
            builder.setTags(tags);

            if (extras != null) {
                builder.setExtra(extras);
            }

            // The caller's throwable supplies the stack, in place of the synthetic one logEvent
            // creates.
            builder.setException(e);
            builder.setTimestamp(System.currentTimeMillis());

            Sentry.captureEvent(builder);
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }
    public static void logException(String message, Throwable e, Map<String, String> extras, String tagKey, String tagValue) {
        Map<String, String> tags = new HashMap<>();
        // A fresh map holds the single tag, so the caller's data is not modified when is_ssl is
        // added.
        tags.put(tagKey, tagValue);
        logException(message, e, extras, tags);
    }
}
