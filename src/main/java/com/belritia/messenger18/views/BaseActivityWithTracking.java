/*
 * Base for activities that report analytics: onCreate builds an EventHelper from the debugMode
 * resource, adds a file Logger in debug mode and a MessengerTracker wrapping the application's
 * Google Analytics Tracker, and records a screen view. The public track and report methods forward
 * to that helper and do nothing when setup failed and the field stayed null. Bus handlers turn
 * RequestTrackingEvent and RequestUserTimingEvent posts into those calls, onResume drains one
 * pending sticky tracking event, and onDestroy closes the helper.
 */
package com.belritia.messenger18.views;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.tracking.EventHelper;
import com.belritia.messenger18.tracking.Logger;
import com.belritia.messenger18.tracking.MessengerTracker;
import com.belritia.messenger18.tracking.RequestTrackingEvent;
import com.belritia.messenger18.tracking.RequestUserTimingEvent;
import com.google.android.gms.analytics.Tracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivityWithTracking extends BaseActivity {
    /**
     * Stays null if a step in onCreate throws before it is assigned, which is why every forwarding
     * method checks it first.
     */
    private EventHelper eventHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both subclass hooks run before the try block, so an exception thrown by either one is
        // not caught here.
        String screenName = getScreenName();
        String category = getCategory();

        try {
            boolean debug = getResources().getBoolean(R.bool.debugMode);
            eventHelper = new EventHelper(debug);

            if (debug) {
                // The log file name is built from the category, e.g. category "Chat" gives
                // "Chat_LOG.txt".
                Logger logger = new Logger(category + "_LOG.txt");
                eventHelper.addLogger(logger);
            }

            Tracker tracker = ((Messenger) getApplication()).getGaTracker();
            // A null or empty screen name leaves the tracker's current screen name as it was, yet
            // the view below is still recorded.
            if (screenName != null && !screenName.isEmpty()) {
                tracker.setScreenName(screenName);
            }

            // myID is inherited from BaseActivity, so it holds whatever that class set before this
            // point.
            final MessengerTracker messengerTracker = new MessengerTracker(tracker, category, myID);
            messengerTracker.trackView();
            eventHelper.addTracker(messengerTracker);

        } catch (Exception e) {
            // Setup failures are only printed; if the exception came after the helper was built,
            // it exists but may have no tracker.
            e.printStackTrace();
        }
    }

    protected abstract String getScreenName();

    protected abstract String getCategory();

    @Override
    protected void onResume() {
        super.onResume();

        EventBus eventBus = EventBus.getDefault();

        // A pending sticky event is tracked once with its action and label only, then removed so
        // later resumes don't report it again.
        RequestTrackingEvent event = eventBus.getStickyEvent(RequestTrackingEvent.class);
        if (event != null) {
            trackEvent(event.getAction(), event.getLabel());
            eventBus.removeStickyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (eventHelper != null) {
            eventHelper.close();
        }
    }

    public void trackEvent(String category, String action, String label) {
        if (eventHelper != null) {
            eventHelper.trackEvent(category, action, label);
        }
    }

    public void trackEvent(String action, String label) {
        if (eventHelper != null) {
            eventHelper.trackEvent(action, label);
        }
    }

    public void trackUserTiming(String category, String name, String label, long value) {
        if (eventHelper != null) {
            eventHelper.trackUserTiming(category, name, label, value);
        }
    }

    public void reportNonFatalException(String description, Throwable throwable) {
        if (eventHelper != null) {
            eventHelper.reportNonFatalException(description, throwable);
        }
    }

    //EVENT BUS EVENT HANDLERS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestTrackingEvent(RequestTrackingEvent event) {

        try {
            // Events marked only-sticky are skipped on live delivery and reach tracking only
            // through the sticky lookup in onResume.
            if (!event.isOnlySticky()) {

                // A null category selects the two-argument overload, leaving the category to the
                // helper.
                if (event.getCategory() == null) {
                    trackEvent(event.getAction(), event.getLabel());
                } else {
                    trackEvent(event.getCategory(), event.getAction(), event.getLabel());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestUserTimingEvent(RequestUserTimingEvent event) {
        try {
            trackUserTiming(event.getCategory(), event.getName(), event.getLabel(), event.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
