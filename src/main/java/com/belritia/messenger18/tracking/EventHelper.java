/*
 * Routes one screen's diagnostics to two optional sinks: a MessengerTracker for analytics, and a
 * file Logger plus logcat for debug output. Every method checks its sink for null and skips it
 * when absent, so either sink may be missing. In debug mode, exceptions and log messages go to the
 * logger and logcat. Tracking calls go through only when a tracker is present.
 */
package com.belritia.messenger18.tracking;

import android.util.Log;

public class EventHelper {
    private Logger logger;
    private MessengerTracker messengerTracker;
    private boolean isDebug;
    private String activityName;

    public EventHelper(boolean _isDebug) {
        isDebug = _isDebug;
    }

    public EventHelper(Logger _logger, MessengerTracker _messMessengerTracker, boolean _isDebug, String _activityName) {
        logger = _logger;
        messengerTracker = _messMessengerTracker;
        isDebug = _isDebug;
        activityName = _activityName;
        // The four-argument constructor drops the tracker in debug mode, so debug runs send no
        // analytics through it. addTracker can still set a tracker afterwards.
        if (isDebug) {
            messengerTracker = null;
        }
    }

    public void addLogger(Logger _logger) {
        logger = _logger;
    }

    public void addTracker(MessengerTracker _messengerTracker) {
        messengerTracker = _messengerTracker;
    }

    private void reportException(String method, Throwable e, boolean fatal) {
        if (messengerTracker != null) {
            messengerTracker.trackException(e, fatal);
        }
        // Exceptions reach the tracker in any mode, but reach the file and logcat only in debug
        // mode.
        if (isDebug) {
            if (logger != null) {
                logger.log(e);
            }
            // activityName serves as the logcat tag and method as the message text.
            Log.e(activityName, method, e);
        }
    }
    public void reportNonFatalException(String method, Throwable e) {
        reportException(method, e, false);
    }
    public void reportFatalException(String method, Throwable e) {
        reportException(method, e, true);
    }

    public void trackUserTiming(String category, String name, String label, long value) {
        if (messengerTracker != null) {
            messengerTracker.trackUserTiming(category, name, label, value);
        }
    }

    public void trackEvent(String action, String label) {
        if (messengerTracker != null) {
            messengerTracker.trackEvent(action, label);
        }
    }

    public void trackEvent(String category, String action, String label) {
        if (messengerTracker != null) {
            messengerTracker.trackEvent(category, action, label);
        }
    }

    public void logEvent(String logMsg, boolean newLine) {
        if(isDebug) {
            if (logger != null) {
                logger.log(logMsg, newLine);
            }
        }
    }

    /**
     * Closes only the logger, since MessengerTracker has no close method.
     */
    public void close() {
        if (logger != null) {
            logger.close();
        }
    }
}
