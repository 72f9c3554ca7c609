/* Stand-in for the Piwik SDK (org.piwik.sdk): trackers log what they track. */
package org.piwik.sdk;

import android.content.Context;

public class Piwik {

    private static final Piwik INSTANCE = new Piwik();

    public static Piwik getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackerUrl, int siteId) {
        return new Tracker(siteId);
    }
}
