/*
 * Fills the five injected BaseFragment fields of a BaseFragmentWithTracking from Dagger providers:
 * the constructor or create stores one Provider per field, and injectMembers calls get() on each
 * and assigns the result. No per-field static helpers are defined here, so through this class all
 * five fields are set together.
 */
package com.belritia.messenger18.views;

import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentWithTracking_MembersInjector
    implements MembersInjector<BaseFragmentWithTracking> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  public BaseFragmentWithTracking_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider) {
    // Null checks happen only with assertions enabled; otherwise a null provider surfaces when
    // injectMembers calls get().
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
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<BaseFragmentWithTracking> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider) {  
      return new BaseFragmentWithTracking_MembersInjector(
          sharedPreferencesHelperProvider,
          databaseHelperProvider,
          appUtilsProvider,
          notificationBuilderProvider,
          eventBusHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragmentWithTracking instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches fresh values from all five providers in declaration order, so repeated
    // injection overwrites earlier ones.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.notificationBuilder = notificationBuilderProvider.get();
    instance.eventBusHelper = eventBusHelperProvider.get();
  }
}
