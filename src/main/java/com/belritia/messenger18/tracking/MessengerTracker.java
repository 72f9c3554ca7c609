/*
 * Sends one screen's analytics to up to three services. Google Analytics receives hits through the
 * Tracker passed in, Piwik through the tracker held by the Messenger application object, and
 * Firebase Analytics through logSentry. The Google tracker is required and used directly. The
 * Piwik tracker may be null, in which case it is skipped, and Piwik failures are caught and
 * printed so they never stop the Google hit. Events go to all three services, exceptions and
 * screen views to Google and Piwik, and timings only to Google.
 */
package com.belritia.messenger18.tracking;

import android.os.Bundle;

import com.belritia.messenger18.Messenger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.piwik.sdk.TrackHelper;

public class MessengerTracker {

    private Tracker tracker;
    private org.piwik.sdk.Tracker piwikTracker;
    private String activityName;

    public MessengerTracker(Tracker tracker, String activityName, String userID) {
        this.tracker = tracker;
        this.activityName = activityName;
        this.piwikTracker = Messenger.getInstance().getPiwikTracker();

        // With a null userID, neither tracker gets a user id. Otherwise "&uid" is set once on the
        // Google tracker, so every later hit from it carries the id.
        if (userID != null) {
            this.tracker.set("&uid", userID);
            if(piwikTracker != null) {
                piwikTracker.setUserId(userID);
            }
        }
    }

    public void trackView() {
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        if(piwikTracker != null) {
            try {
                // Piwik is given activityName as the screen name. The Google hit above sets no
                // name, so it uses whatever screen name the tracker already holds.
                TrackHelper.track().screen(activityName).with(piwikTracker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Timings go only to Google Analytics; Piwik and Firebase receive nothing here.
     */
    public void trackUserTiming(String category, String name, String label, long value) {
        tracker.send(new HitBuilders.TimingBuilder()
                .setCategory(category)
                .setVariable(name)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    public void trackEvent(String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(activityName)
                .setAction(action)
                .setLabel(label)
                .build());

        if(piwikTracker != null) {
            try {
                TrackHelper.track().event(activityName, action).name(label).with(piwikTracker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        logSentry(activityName, action, label);
    }

    public void trackEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());

        if(piwikTracker != null) {
            try {
                TrackHelper.track().event(category, action).name(label).with(piwikTracker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        logSentry(category, action, label);
    }

    public void trackException(Throwable e, boolean fatal) {
        String description = getStackTraceString(e);
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(activityName + ":" + description)
                .setFatal(fatal)
                .build());

        if(piwikTracker != null) {
            try {
                TrackHelper.track().exception(e).with(piwikTracker);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Sends the event to Firebase Analytics, using action as the event name and category, action
     * and label as parameters. A null or empty value becomes "undefined". For example,
     * trackEvent("Chat", "", null) logs an event named "undefined" with category "Chat" and label
     * "undefined".
     */
    private void logSentry(String activityName, String action, String label) {
        Bundle params = new Bundle();

        if(activityName == null || activityName.isEmpty()) {
            activityName = "undefined";
        }
        params.putString("category", activityName);
        if(action == null || action.isEmpty()) {
            action = "undefined";
        }
        params.putString("action", action);
        if(label == null || label.isEmpty()) {
            label = "undefined";
        }
        params.putString("label", label);

        FirebaseAnalytics.getInstance(Messenger.getInstance().getApplicationContext()).logEvent(action, params);
    }

    /**
     * Joins the throwable's toString and each stack frame, each followed by a comma. An exception
     * with message x and two frames gives "java.lang.IllegalStateException:
     * x,A.m(A.java:10),B.n(B.java:20),". Only this throwable's own frames are included; its
     * cause's frames are not.
     */
    private String getStackTraceString(Throwable e) {
        StringBuilder result = new StringBuilder();
        result.append(e.toString());
        result.append(',');

        for (StackTraceElement element : e.getStackTrace()) {
            String oneElement = element.toString();
            result.append(oneElement);
            result.append(",");
        }

        return result.toString();
    }
}
