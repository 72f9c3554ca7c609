/*
 * Fills SettingsFragment's @Inject fields from Dagger providers. injectMembers first sets the five
 * base-class helpers through BaseFragment_MembersInjector, then sets this class's own messageApi
 * and adMobHelper. Each provider's get() is called at injection time, so what the fragment
 * receives depends on each provider's scope. SettingsFragment.onCreate reaches this through the
 * application's dependency component.
 */
package com.belritia.messenger18.views.home;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    /**
     * Providers rather than instances are kept, so one injector can serve many fragment instances,
     * calling get() on every injection.
     */
    private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

    private final Provider<DatabaseHelper> databaseHelperProvider;

    private final Provider<AppUtils> appUtilsProvider;

    private final Provider<NotificationBuilder> notificationBuilderProvider;

    private final Provider<EventBusHelper> eventBusHelperProvider;

    private final Provider<MessageApi> messageApiProvider;

    private final Provider<AdMobHelper> adMobHelperProvider;

    public SettingsFragment_MembersInjector(
            Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<AppUtils> appUtilsProvider,
            Provider<NotificationBuilder> notificationBuilderProvider,
            Provider<EventBusHelper> eventBusHelperProvider,
            Provider<MessageApi> messageApiProvider,
            Provider<AdMobHelper> adMobHelperProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // shows up as a NullPointerException later, inside injectMembers.
        assert sharedPreferencesHelperProvider != null;
        this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
        assert databaseHelperProvider != null;
        this.databaseHelperProvider = databaseHelperProvider;
        assert appUtilsProvider != null;
        this.appUtilsProvider = appUtilsProvider;
        assert notificationBuilderProvider != null;
        this.notificationBuilderProvider = notificationBuilderProvider;
        assert eventBusHelperProvider != null;
        this.eventBusHelperProvider = eventBusHelperProvider;
        assert messageApiProvider != null;
        this.messageApiProvider = messageApiProvider;
        assert adMobHelperProvider != null;
        this.adMobHelperProvider = adMobHelperProvider;
    }

    /**
     * Static factory taking the same seven providers in the same order as the constructor.
     */
    public static MembersInjector<SettingsFragment> create(
            Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<AppUtils> appUtilsProvider,
            Provider<NotificationBuilder> notificationBuilderProvider,
            Provider<EventBusHelper> eventBusHelperProvider,
            Provider<MessageApi> messageApiProvider,
            Provider<AdMobHelper> adMobHelperProvider) {
        return new SettingsFragment_MembersInjector(
                sharedPreferencesHelperProvider, databaseHelperProvider, appUtilsProvider, notificationBuilderProvider, eventBusHelperProvider, messageApiProvider, adMobHelperProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // Fails fast with an explicit message instead of a NullPointerException on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set before the subclass fields. Providers are passed rather than
        // resolved here, so BaseFragment_MembersInjector calls get() itself.
        BaseFragment_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider);
        BaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
        BaseFragment_MembersInjector.injectAppUtils(instance, appUtilsProvider);
        BaseFragment_MembersInjector.injectNotificationBuilder(instance, notificationBuilderProvider);
        BaseFragment_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
        instance.messageApi = messageApiProvider.get();
        instance.adMobHelper = adMobHelperProvider.get();
    }

    /**
     * Sets a single field from its provider, matching the per-field helpers used above for the
     * base class.
     */
    public static void injectMessageApi(SettingsFragment instance, Provider<MessageApi> messageApiProvider) {
        instance.messageApi = messageApiProvider.get();
    }

    public static void injectAdMobHelper(SettingsFragment instance, Provider<AdMobHelper> adMobHelperProvider) {
        instance.adMobHelper = adMobHelperProvider.get();
    }
}
