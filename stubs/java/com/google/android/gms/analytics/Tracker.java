/* Stand-in for Google Analytics' Tracker: hits are logged with android.util.Log. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * The stub only logs the hit with the tracker's parameters; the real Tracker sends it to
     * Google Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", "hit " + hit + " " + params);
    }
}
