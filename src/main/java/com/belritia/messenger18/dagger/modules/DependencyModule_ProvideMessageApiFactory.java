/*
 * Assembles MessageApi, which at seven parameters has the most dependencies of any provider in
 * DependencyModule. get draws the event bus helper, preferences helper, database helper,
 * ContactApi, AppUtils, notification builder and application from seven providers and passes them
 * to DependencyModule.provideMessageApi. That method then hands the bus from getEventBus and the
 * application context to the MessageApi constructor. No result is cached, so each get yields a new
 * MessageApi.
 */
package com.belritia.messenger18.dagger.modules;

import android.app.Application;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvideMessageApiFactory implements Factory<MessageApi> {
  private final DependencyModule module;

  /**
   * Field order mirrors the parameter order of provideMessageApi, which starts with the event bus
   * helper even though MessageApi itself takes the bus sixth.
   */
  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<ContactApi> contactApiProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<Application> applicationProvider;

  public DependencyModule_ProvideMessageApiFactory(
      DependencyModule module,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<Application> applicationProvider) {
    // Each assert guards one provider, but only when assertions are on; with them off, a null
    // slips in and fails at the first get.
    assert module != null;
    this.module = module;
    assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert contactApiProvider != null;
    this.contactApiProvider = contactApiProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MessageApi get() {
    // Providers are called left to right as listed; if ContactApi or AppUtils come from unscoped
    // factories, their own dependencies are rebuilt on every call. A null MessageApi is turned
    // into NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMessageApi(
            eventBusHelperProvider.get(),
            sharedPreferencesHelperProvider.get(),
            databaseHelperProvider.get(),
            contactApiProvider.get(),
            appUtilsProvider.get(),
            notificationBuilderProvider.get(),
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that forwards all eight arguments unchanged to the constructor.
   */
  public static Factory<MessageApi> create(
      DependencyModule module,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<Application> applicationProvider) {
    return new DependencyModule_ProvideMessageApiFactory(
        module,
        eventBusHelperProvider,
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        contactApiProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        applicationProvider);
  }
}
