/*
 * Application class that builds the dependency component, runs the init helper's startup steps and
 * lazily creates the Google Analytics and Piwik trackers. onCreate builds the component first,
 * then reads the debug flag, then runs the init steps, and only then publishes the static
 * instance. The constructor installs a crash handler that logs and then hands the exception on to
 * the handler it replaced. Piwik is opt-in: its tracker is returned only when the enable_piwik
 * preference is true, and trackDimension relies on that same gate.
 */
package com.belritia.messenger18;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.belritia.messenger18.dagger.components.DaggerDependencyComponent;
import com.belritia.messenger18.dagger.components.DependencyComponent;
import com.belritia.messenger18.dagger.modules.AppModule;
import com.belritia.messenger18.dagger.modules.DependencyModule;
import com.belritia.messenger18.tracking.Logger;
import com.belritia.messenger18.utils.MessengerInitHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.joshdholtz.sentry.Sentry;

import org.piwik.sdk.Piwik;
import org.piwik.sdk.plugins.CustomDimensions;

public class Messenger extends MultiDexApplication {

    /**
     * Created on first use by getDependencyComponent and reused after that.
     */
    protected DependencyComponent dependencyComponent;
    protected Logger logger;
    /**
     * Stays false until onCreate reads the resource, so crashes before then are never written to
     * the debug log file.
     */
    protected boolean isDebugMode;
    protected Tracker gaTracker;
    protected org.piwik.sdk.Tracker piwikTracker;

    public static final String SHARED_PREFERENCES_NAME = "UserData",
                               MOCKED_SHARED_PREFERENCES_NAME = "MockUserData";

    protected MessengerInitHelper messengerInitHelper;

    /**
     * The default handler that was in place before this one was installed; every crash is passed
     * on to it.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;

    public Messenger() {
        // An override of getMessengerInitHelper runs here, inside the constructor, before any
        // subclass field initializers have run.
        messengerInitHelper = getMessengerInitHelper();
            /*
     * Setup the uncaught exception handler to catch all unhandled exceptions
     */
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();

        // Instance field initializers run before the constructor body, so unCaughtExceptionHandler
        // is already assigned even though it is declared further down.
        Thread.setDefaultUncaughtExceptionHandler(unCaughtExceptionHandler);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files can be loaded
        // before onCreate runs.
        MultiDex.install(this);
    }


    /*
     * try/catch blocks for getting all info on ALL UNHANDLED EXCEPTIONS
     * */
    private Thread.UncaughtExceptionHandler unCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        // The log file is written only in debug mode, while Logcat always gets the exception;
        // passing it on to the previous handler keeps the normal crash behaviour.
        public void uncaughtException(Thread thread, Throwable ex) {
            String TAG = "Messenger";
            try {
                if (isDebugMode) {
                    logger = new Logger("UnhandledExceptions_LOG.txt");
                    logger.log(ex);
                    logger.close();
                }
            } catch (Exception exx) {
                if (!isDebugMode) Sentry.captureException(exx);
                Log.e(TAG, "Exception while writing to log file", exx);
            }

            Log.e(TAG, "Uncaught exception is: ", ex);
            defaultUEH.uncaughtException(thread, ex);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Builds the component before any init step runs.
        getDependencyComponent();
        isDebugMode = getResources().getBoolean(R.bool.debugMode);

        messengerInitHelper.initFirebaseApp();
        messengerInitHelper.initSentry();
        messengerInitHelper.initFacebook();
        messengerInitHelper.initJodaTime();
        messengerInitHelper.initDbFlow();

        // getInstance returns null until this assignment, which happens after every init step.
        instance = this;
    }

    protected MessengerInitHelper getMessengerInitHelper() { return new MessengerInitHelper(this); }

    /**
     * Creates the Google Analytics {@link Tracker}.
     */
    private synchronized void initGaTracker() {
        GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
        gaTracker = ga.newTracker(getString(R.string.googleAnalyticsID));
    }

    public synchronized Tracker getGaTracker() {
        if (gaTracker == null) {
            initGaTracker();
        }
        return gaTracker;
    }

    private synchronized void initPiwikTracker() {
        try {
            // Any failure is swallowed and the field stays null, so the next getPiwikTracker call
            // tries again.
            piwikTracker = Piwik.getInstance(this).newTracker(getResources().getString(R.string.piwik_domain), getResources().getInteger(R.integer.piwik_siteNum));
        } catch (Exception ignored) { }
    }

    public synchronized org.piwik.sdk.Tracker getPiwikTracker() {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences(Messenger.SHARED_PREFERENCES_NAME, 0);
        // Defaults to false, so Piwik stays off until the preference is set.
        boolean allowPiwik = sharedPreferences.getBoolean("enable_piwik", false);

        if (!allowPiwik) {
            return null;
        }

        if (piwikTracker == null) {
            initPiwikTracker();
        }
        return piwikTracker;
    }

    public synchronized void trackDimension(int dimensionIndex, String dimensionValue) {
        // Creates the GA tracker on demand, as getGaTracker does; the hit is sent only if the
        // tracker exists.
        if (gaTracker == null) { initGaTracker(); }
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(dimensionIndex, dimensionValue)
                    .build());
        }

        // Piwik is opt-in here too: getPiwikTracker gives null unless enable_piwik is set.
        if (getPiwikTracker() != null) {
            // Uses the field directly because the getPiwikTracker check just above has ensured it
            // is non-null.
            piwikTracker.track(new CustomDimensions()
                    .set(dimensionIndex, dimensionValue));
        }
    }

    /**
     * Not synchronized, unlike the tracker getters; onCreate calls it early, so later callers get
     * the existing instance.
     */
    public DependencyComponent getDependencyComponent() {
        if (dependencyComponent == null) {
            dependencyComponent = DaggerDependencyComponent.builder()
                    .appModule(new AppModule(this))
                    .dependencyModule(new DependencyModule())
                    .build();
        }
        return dependencyComponent;
    }


    private static Messenger instance;

    public static Messenger getInstance() {
        return instance;
    }

    public Context getContext(){
        return getApplicationContext();
    }
}
