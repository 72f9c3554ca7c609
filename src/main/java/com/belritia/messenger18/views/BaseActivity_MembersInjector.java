/*
 * Fills the six injected fields of a BaseActivity from Dagger providers. The constructor, or the
 * static create factory, stores one javax.inject.Provider per field; injectMembers then calls
 * get() on each and assigns the result, while the static injectX methods set a single field from a
 * provider passed in. Direct field assignment works because this class shares BaseActivity's
 * package and those fields are not private.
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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Each provider is asked for a value once per injection, so whether instances are shared is
   * decided by the provider, not here.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException at get().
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
   * Static factory equivalent to the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider) {  
      return new BaseActivity_MembersInjector(
          sharedPreferencesHelperProvider,
          permissionHelperProvider,
          databaseHelperProvider,
          appUtilsProvider,
          notificationBuilderProvider,
          eventBusHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects a null target up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order with one get() each; calling injectMembers again on
    // the same activity overwrites all six with fresh results.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.notificationBuilder = notificationBuilderProvider.get();
    instance.eventBusHelper = eventBusHelperProvider.get();
  }

  /**
   * Single-field entry point: sets only sharedPreferencesHelper and, unlike injectMembers, does no
   * null check on the instance.
   */
  public static void injectSharedPreferencesHelper(
      BaseActivity instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Same single-field pattern, for permissionHelper only.
   */
  public static void injectPermissionHelper(
      BaseActivity instance, Provider<PermissionHelper> permissionHelperProvider) {
    instance.permissionHelper = permissionHelperProvider.get();
  }

  public static void injectDatabaseHelper(
      BaseActivity instance, Provider<DatabaseHelper> databaseHelperProvider) {
    instance.databaseHelper = databaseHelperProvider.get();
  }

  public static void injectAppUtils(BaseActivity instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectNotificationBuilder(
      BaseActivity instance, Provider<NotificationBuilder> notificationBuilderProvider) {
    instance.notificationBuilder = notificationBuilderProvider.get();
  }

  /**
   * Same single-field pattern, for eventBusHelper only.
   */
  public static void injectEventBusHelper(
      BaseActivity instance, Provider<EventBusHelper> eventBusHelperProvider) {
    instance.eventBusHelper = eventBusHelperProvider.get();
  }
}
