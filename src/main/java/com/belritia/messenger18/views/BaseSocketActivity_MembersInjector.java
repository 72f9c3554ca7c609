/*
 * Injects the six dependency fields of a BaseSocketActivity, including PermissionHelper, from
 * providers captured at construction. injectMembers rejects a null activity and then assigns each
 * field from its provider's get in turn, writing directly into fields that must stay reachable
 * from this package. Unlike the fragment injector, it has no single-field inject methods, so all
 * six fields are always set together.
 */
package com.belritia.messenger18.views;

import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSocketActivity_MembersInjector implements MembersInjector<BaseSocketActivity> {
  /**
   * Each provider is final and set once; the activity's permissionHelper comes only from this
   * provider.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  public BaseSocketActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider) {
    // These asserts do nothing unless assertions are enabled, so a null provider would surface
    // only at injection.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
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
   * Same argument order as the constructor; swapping two providers of different types would not
   * compile.
   */
  public static MembersInjector<BaseSocketActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider) {
    return new BaseSocketActivity_MembersInjector(
        sharedPreferencesHelperProvider,
        permissionHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider);
  }

  @Override
  public void injectMembers(BaseSocketActivity instance) {
    // The null check comes before any get, so no provider is asked for a value for a missing
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; a provider that throws leaves the fields after it
    // unset.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.notificationBuilder = notificationBuilderProvider.get();
    instance.eventBusHelper = eventBusHelperProvider.get();
  }
}
