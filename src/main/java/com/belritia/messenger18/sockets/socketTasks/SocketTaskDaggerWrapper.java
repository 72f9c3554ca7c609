/*
 * Base class that fills its protected context and its three lazily created helpers from the
 * application's dependency component as soon as a subclass is constructed. The three helpers are
 * the database helper, the notification builder and the shared preferences helper.
 */
package com.belritia.messenger18.sockets.socketTasks;

import android.content.Context;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.joshdholtz.sentry.Sentry;

import dagger.Lazy;

import javax.inject.Inject;

public abstract class SocketTaskDaggerWrapper {

    protected Context context;

    /**
     * Each Lazy defers creating its helper until get() is first called on it.
     */
    @Inject
    protected Lazy<DatabaseHelper> databaseHelper;
    @Inject
    protected Lazy<NotificationBuilder> notificationHelper;
    @Inject
    protected Lazy<SharedPreferencesHelper> sharedPreferencesHelper;

    public SocketTaskDaggerWrapper() {

        /**
         * get application instance
         */
        Messenger application = Messenger.getInstance();
        // Without an application instance, the context and all three Lazy fields stay null and
        // only an error event is logged, so subclasses cannot assume these fields are set.
        if (application != null) {
            this.context = application.getApplicationContext();
            application.getDependencyComponent().inject(this);
        } else {
            SentryHelper.logEvent("Messenger instance from provider was null", Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, null, false);
        }
    }

}
