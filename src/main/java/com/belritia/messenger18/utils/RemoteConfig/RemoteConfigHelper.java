/*
 * Loads feature flags from Firebase Remote Config and copies them into shared preferences,
 * Firebase Analytics user properties and tracking dimensions. The constructor installs in-app
 * defaults. fetchRemoteValues then fetches and activates the values. On success it copies each
 * flag listed in REMOTE_KEY_AND_USER_PROPERTY through setNewDefaultValues and then posts a
 * RemoteConfigLoadedEvent on the default EventBus. A separate stored timestamp under
 * NEXT_REMOTE_FETCH_TIME lets callers plan the next fetch; this class only reads and writes it.
 */
package com.belritia.messenger18.utils.RemoteConfig;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.joshdholtz.sentry.Sentry;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RemoteConfigHelper  implements RemoteConfigHelperInterface {

    /**
     * Remote Config keys; setNewDefaultValues also uses each one as the shared-preferences key for
     * the stored boolean value.
     */
    public final static String NOTIF_SETTINGS_KEY = "enable_notification_settings";
    public final static String SSL_KEY = "enable_ssl";
    public final static String REWARD_VIDEO_KEY = "enable_reward_video";
    public final static String LOGIN_SURVEY_KEY = "enable_login_survey";
    public final static String PIWIK_KEY = "enable_piwik";

    // first part of the data belongs to remote config key, second part to user property (google analytics)
    public final static String[][] REMOTE_KEY_AND_USER_PROPERTY = {
            {NOTIF_SETTINGS_KEY, "enable_notif_settings"},
            {SSL_KEY, "enable_ssl"},
            {REWARD_VIDEO_KEY, "enable_reward_video"},
            {LOGIN_SURVEY_KEY, "enable_login_survey"},
            {PIWIK_KEY, "enable_piwik"}
    };

    /**
     * FirebaseRemoteConfig.getInstance returns a shared singleton, so the settings and defaults
     * applied in the constructor apply to every use of it in the app.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Passed to fetch as the cache lifetime in seconds; cached values younger than this are reused
     * instead of fetched from the network.
     */
    private int cacheExpiration;
    private SharedPreferencesHelper sharedPreferencesHelper;

    public RemoteConfigHelper(int cacheExpiration, SharedPreferencesHelper sharedPreferencesHelper) {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        // The XML defaults answer getBoolean until a fetch is activated, and keep answering for
        // any key the server leaves out.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        this.cacheExpiration = cacheExpiration;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    // sets a tracking dimension and does so only if value has changed
    private void setDimensionParameter(String sharedPrefKey, String value, int dimensionIndex) {
        // The stored string defaults to empty, so the first call with "true" or "false" always
        // differs and tracks. Later calls with the same value do nothing.
        if (!sharedPreferencesHelper.getString(sharedPrefKey, "").equals(value)) {
            sharedPreferencesHelper.storeString(sharedPrefKey, value);
            Messenger.getInstance().trackDimension(dimensionIndex, value);
        }
    }

    // method is used to update shared prefs and google analytics user properties
    private void setNewDefaultValues() {
        if (REMOTE_KEY_AND_USER_PROPERTY.length > 0) {
            for (int i=0; i<REMOTE_KEY_AND_USER_PROPERTY.length; i++) {
                String remoteKey = REMOTE_KEY_AND_USER_PROPERTY[i][0];
                String userProperty = REMOTE_KEY_AND_USER_PROPERTY[i][1];
                // Reads the active value: the fetched one after activateFetched, otherwise the XML
                // default.
                boolean fbValue = firebaseRemoteConfig.getBoolean(remoteKey);
                boolean storeResult = sharedPreferencesHelper.storeBoolean(remoteKey, fbValue);
                // The user property is only sent when storeBoolean reports true; the dimension
                // below is set either way.
                if (storeResult && userProperty != null)
                    FirebaseAnalytics.getInstance(Messenger.getInstance().getApplicationContext())
                        .setUserProperty(userProperty, String.valueOf(fbValue));

                Resources resources = Messenger.getInstance().getApplicationContext().getResources();
                String dimensionValue = String.valueOf(fbValue);
                // tracking dimensions
                switch (remoteKey) {
                    // Only four keys map to a dimension. PIWIK_KEY has no case, so it only reaches
                    // preferences and the user property.
                    case NOTIF_SETTINGS_KEY:
                        setDimensionParameter(resources.getString(R.string.notif_settings_shared_pref), dimensionValue, resources.getInteger(R.integer.notif_settings_dimension_index));
                        break;
                    case SSL_KEY:
                        setDimensionParameter(resources.getString(R.string.ssl_shared_pref), dimensionValue, resources.getInteger(R.integer.ssl_dimension_index));
                        break;
                    case REWARD_VIDEO_KEY:
                        setDimensionParameter(resources.getString(R.string.reward_video_shared_pref), dimensionValue, resources.getInteger(R.integer.reward_video_dimension_index));
                        break;
                    case LOGIN_SURVEY_KEY:
                        setDimensionParameter(resources.getString(R.string.login_survey_shared_pref), dimensionValue,  resources.getInteger(R.integer.login_survey_dimension_index));
                        break;
                }
            }
        }
    }

    public Date getNextCheckTime() {
        long nextCheckTimestamp = sharedPreferencesHelper.getLong("NEXT_REMOTE_FETCH_TIME", 0);

        // A missing or non-positive stored value, such as the default 0, yields null rather than a
        // date at the epoch.
        if (nextCheckTimestamp <= 0)
            return null;

        return new Date(nextCheckTimestamp);
    }

    /**
     * Returns what storeLong reports; getNextCheckTime reads the value back as epoch milliseconds.
     */
    public boolean setNextCheckTime(long nextCheckTimestamp) {
        return sharedPreferencesHelper.storeLong("NEXT_REMOTE_FETCH_TIME", nextCheckTimestamp);
    }

    @Override
    public void fetchRemoteValues() {
        // The listener runs when the fetch task completes. Callers get no result directly and must
        // subscribe to RemoteConfigLoadedEvent.
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Activation must come before setNewDefaultValues, otherwise getBoolean would
                    // still return the previously active values.
                    firebaseRemoteConfig.activateFetched();
                    setNewDefaultValues();
                    // Posted only after preferences are updated, so subscribers that read them see
                    // the new flags. On failure no event is posted, only a Sentry warning.
                    EventBus.getDefault().post(new RemoteConfigLoadedEvent());
                }
                else
                    SentryHelper.logEvent("Could not load from remote config", Sentry.SentryEventBuilder.SentryEventLevel.WARNING, null, null, false);
            }
        });
    }

}
