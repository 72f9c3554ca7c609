/* Stand-in for the Piwik SDK's TrackHelper: builds a screen, event or exception call and hands it to a tracker. */
package org.piwik.sdk;

public class TrackHelper {

    private final TrackMe trackMe = new TrackMe();

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public TrackHelper screen(String path) {
        return put("url", path);
    }

    public TrackHelper event(String category, String action) {
        return put("e_c", category).put("e_a", action);
    }

    public TrackHelper name(String name) {
        return put("e_n", name);
    }

    public TrackHelper exception(Throwable throwable) {
        return put("exception", String.valueOf(throwable));
    }

    public void with(Tracker tracker) {
        tracker.track(trackMe);
    }

    private TrackHelper put(String key, String value) {
        trackMe.values.put(key, value);
        return this;
    }
}
