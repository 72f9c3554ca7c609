/*
 * Dagger members injector that fills LoadingActivity's injected fields from eight providers. The
 * constructor, or create, only stores the providers. injectMembers rejects a null instance, hands
 * six fields to BaseActivity_MembersInjector's static helpers, then sets facebookServiceHelper and
 * remoteConfigHelper directly. Each provider's get is called once per injection, so whether
 * instances are shared depends on each provider.
 */
package com.belritia.messenger18.views.loading;

import com.belritia.messenger18.facebook.FacebookServiceHelper;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelperInterface;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector so that injectMembers can fill fields on an already
 * constructed LoadingActivity.
 */
public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<FacebookServiceHelper> facebookServiceHelperProvider;

  private final Provider<RemoteConfigHelperInterface> remoteConfigHelperProvider;

  /**
   * Stores the providers without calling them; the asserts reject null providers only when the
   * runtime has Java assertions enabled.
   */
  public LoadingActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<FacebookServiceHelper> facebookServiceHelperProvider,
      Provider<RemoteConfigHelperInterface> remoteConfigHelperProvider) {  assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;  assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;  assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;  assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;  assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;  assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;  assert facebookServiceHelperProvider != null;
    this.facebookServiceHelperProvider = facebookServiceHelperProvider;  assert remoteConfigHelperProvider != null;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor; the providers are positional, so their order
   * must match the constructor's parameter order.
   */
  public static MembersInjector<LoadingActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<FacebookServiceHelper> facebookServiceHelperProvider,
      Provider<RemoteConfigHelperInterface> remoteConfigHelperProvider) {
    return new LoadingActivity_MembersInjector(
        sharedPreferencesHelperProvider,
        permissionHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        facebookServiceHelperProvider,
        remoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    // The explicit check throws NullPointerException with a message instead of failing at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line is an independent assignment, so the order across fields has no effect on the
    // result.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseActivity_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider);
    BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    BaseActivity_MembersInjector.injectAppUtils(instance, appUtilsProvider);
    BaseActivity_MembersInjector.injectNotificationBuilder(instance, notificationBuilderProvider);
    BaseActivity_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
    // LoadingActivity's own two fields are protected rather than private, so this same-package
    // class can assign them directly.
    instance.facebookServiceHelper = facebookServiceHelperProvider.get();
    instance.remoteConfigHelper = remoteConfigHelperProvider.get();
  }

  /**
   * Static setter for this single field; it calls get on the provider each time it runs.
   */
  public static void injectFacebookServiceHelper(
      LoadingActivity instance, Provider<FacebookServiceHelper> facebookServiceHelperProvider) {
    instance.facebookServiceHelper = facebookServiceHelperProvider.get();
  }

  /**
   * Static setter for the remote config field alone; like the other setter, each call fetches a
   * fresh value from the provider.
   */
  public static void injectRemoteConfigHelper(
      LoadingActivity instance, Provider<RemoteConfigHelperInterface> remoteConfigHelperProvider) {
    instance.remoteConfigHelper = remoteConfigHelperProvider.get();
  }
}
