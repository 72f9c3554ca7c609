/* Stand-in for the Piwik SDK's Tracker: tracked values are logged with android.util.Log. */
package org.piwik.sdk;

import android.util.Log;

public class Tracker {

    private final int siteId;
    private String userId;

    Tracker(int siteId) {
        this.siteId = siteId;
    }

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Tracker track(TrackMe trackMe) {
        Log.i("Piwik", "site " + siteId + " user " + userId + " " + trackMe.values);
        return this;
    }
}
