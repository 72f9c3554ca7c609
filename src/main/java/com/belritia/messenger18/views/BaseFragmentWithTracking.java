/*
 * Fragment counterpart of the activity tracking base: onCreate, after BaseFragment has loaded
 * myID, builds an EventHelper from the debugMode resource, adds a category-named file Logger in
 * debug mode and a MessengerTracker over the application's Google Analytics Tracker, and records a
 * screen view. Tracking and exception-report methods forward to the helper and do nothing when it
 * is null. Subscriber methods receive events while BaseFragment keeps the fragment registered
 * between onStart and onStop, onResume consumes a pending sticky tracking event, and onDestroy
 * closes the helper.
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

public abstract class BaseFragmentWithTracking extends BaseFragment {
    private EventHelper eventHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first: it fills myID, which the MessengerTracker below is created with.
        super.onCreate(savedInstanceState);

        String screenName = getScreenName();
        String category = getCategory();

        try {
            boolean debug = getResources().getBoolean(R.bool.debugMode);
            eventHelper = new EventHelper(debug);

            if (debug) {
                Logger logger = new Logger(category + "_LOG.txt");
                eventHelper.addLogger(logger);
            }

            // Reaches the application through the host activity, which is attached by the time
            // onCreate runs.
            Tracker tracker = ((Messenger) getActivity().getApplication()).getGaTracker();
            if (screenName != null && !screenName.isEmpty()) {
                tracker.setScreenName(screenName);
            }

            // myID is null or empty when no user is signed in, and is passed through unchanged.
            final MessengerTracker messengerTracker = new MessengerTracker(tracker, category, myID);
            messengerTracker.trackView();
            eventHelper.addTracker(messengerTracker);

        } catch (Exception e) {
            // Failures are only printed; depending on where they happened, eventHelper is null or
            // has no tracker.
            e.printStackTrace();
        }
    }

    protected abstract String getScreenName();

    protected abstract String getCategory();

    @Override
    public void onResume() {
        super.onResume();

        EventBus eventBus = EventBus.getDefault();

        // The sticky lookup uses the default EventBus directly, not the bus from eventBusHelper
        // that BaseFragment registers on.
        RequestTrackingEvent event = eventBus.getStickyEvent(RequestTrackingEvent.class);
        if (event != null) {
            trackEvent(event.getAction(), event.getLabel());
            // Removing the event means only the first tracking screen to resume reports it.
            eventBus.removeStickyEvent(event);
        }
    }

    @Override
    public void onDestroy() {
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

    /**
     * Same null-guarded forwarding as the other report methods, for exceptions reported as fatal.
     */
    public void reportFatalException(String description, Throwable throwable) {
        if (eventHelper != null) {
            eventHelper.reportFatalException(description, throwable);
        }
    }

    //EVENT BUS EVENT HANDLERS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestTrackingEvent(RequestTrackingEvent event) {
        try {
            // Only-sticky events are ignored on live delivery and reach tracking solely through
            // the sticky lookup in onResume.
            if (!event.isOnlySticky()) {

                // A null category picks the two-argument overload; any other value, including an
                // empty string, is passed through.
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
            // Exceptions from the event getters or the helper are printed and swallowed here.
            trackUserTiming(event.getCategory(), event.getName(), event.getLabel(), event.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
