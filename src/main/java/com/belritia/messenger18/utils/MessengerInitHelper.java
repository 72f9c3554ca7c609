/*
 * Groups the start-up calls of the libraries the application uses: Firebase, Sentry error
 * reporting, the Facebook SDK, Joda time data and the DBFlow database. Each init method stands
 * alone and uses only the stored application. The Sentry setup registers a listener that adds
 * device, display, app version, network and stored user data to every captured event before Sentry
 * is initialised with the configured URL and key.
 */
package com.belritia.messenger18.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.joshdholtz.sentry.Sentry;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import net.danlew.android.joda.JodaTimeAndroid;

import org.json.JSONException;

public class MessengerInitHelper {
    protected Messenger application;

    public MessengerInitHelper(Messenger application) {
        this.application = application;
    }

    public void initFirebaseApp() {
        FirebaseApp.initializeApp(application.getContext());
    }

    public void initSentry() {
        final Sentry.SentryEventCaptureListener captureListener;

        captureListener = new Sentry.SentryEventCaptureListener() {
            @Override
            public Sentry.SentryEventBuilder beforeCapture(Sentry.SentryEventBuilder builder) {
                // A JSONException from any put skips the remaining fields, but the builder is
                // still returned so the event is sent.
                try {
                    PackageInfo pInfo;
                    try {
                        pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                        // If the package lookup fails, the version code tag is simply left out.
                        builder.getTags().put("Version code", pInfo.versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    builder.setServerName(application.getString(R.string.domain_ssl));
                    builder.getExtra().put("Device", Build.BRAND + " " + Build.MODEL);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((WindowManager) application.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay()
                            .getMetrics(displayMetrics);
                    builder.getExtra().put("Device display", displayMetrics.widthPixels + "px , " + displayMetrics.heightPixels + "px");
                    builder.getExtra().put("Android version", Build.VERSION.RELEASE);
                    String versionName;
                    try {
                        versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        // On failure the exception message is reported in place of the version
                        // name.
                        versionName = e.getLocalizedMessage();
                    }
                    builder.getExtra().put("App version name", versionName);
                    // Stays "disconnected" when there is no connected network, and also when the
                    // connected type is neither Wi-Fi nor mobile.
                    String networkType = "disconnected";
                    ConnectivityManager cm =
                            (ConnectivityManager) application.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) networkType = "WI-FI";
                        else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) networkType = "mobile";
                    }
                    builder.getExtra().put("Network type", networkType);
                    String userData = "UserData";
                    // Reads the "UserData" preferences file; empty id or name values are reported
                    // as "_NULL", and a missing previous version as 0.
                    SharedPreferences preferences = application.getApplicationContext().getSharedPreferences(userData, application.MODE_PRIVATE);
                    String idPreferences = preferences.getString("userid", "");
                    if (idPreferences.isEmpty()) idPreferences = "_NULL";
                    builder.getExtra().put("userID", idPreferences);
                    builder.getExtra().put("previousAppVersion", preferences.getInt("PREVIOUS_APP_VERSION", 0));
                    String namePreferences = preferences.getString("name", "");
                    if (namePreferences.isEmpty()) namePreferences = "_NULL";
                    builder.getExtra().put("userName", namePreferences);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return builder;
            }
        };

        // The listener is registered before init so that the first events captured already carry
        // the extra fields.
        Sentry.setCaptureListener(captureListener);
        Sentry.init(application,
                application.getResources().getString(R.string.sentry_url),
                application.getResources().getString(R.string.sentry_dsn));
    }

    public void initFacebook() {
        // The guard makes repeated calls harmless; the SDK is set up only once per process.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(application);
        }
    }

    public void initJodaTime() {
        JodaTimeAndroid.init(application);
    }

    /**
     * DBFlow must be initialised before any database access elsewhere in the app.
     */
    public void initDbFlow() {
        FlowManager.init(new FlowConfig.Builder(application).build());
    }
}
