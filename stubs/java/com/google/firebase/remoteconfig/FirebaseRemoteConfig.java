/*
 * Stand-in for Firebase Remote Config: the values are the defaults read from the XML resource given
 * to setDefaults; there is no server, so a fetch succeeds with nothing new.
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The settings are ignored here, so developer mode has no effect.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Reads a defaults file of the form
     * &lt;defaultsMap&gt;&lt;entry&gt;&lt;key&gt;k&lt;/key&gt;&lt;value&gt;v&lt;/value&gt;&lt;/entry&gt;…&lt;/defaultsMap&gt;.
     */
    public synchronized void setDefaults(int resourceId) {
        values.clear();
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null, key = null, value = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (type == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (type == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults", e);
        } finally {
            parser.close();
        }
    }

    public synchronized boolean getBoolean(String key) {
        String value = values.get(key);
        return value != null && value.trim().matches("(?i)1|true|t|yes|y|on");
    }

    /**
     * No request is made, unlike the real fetch; the task has already succeeded and the cache
     * expiration is ignored.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<>();
    }

    /**
     * Nothing was fetched, so there is nothing to activate.
     */
    public boolean activateFetched() {
        return false;
    }
}
