/*
 * Fills the three Lazy helper fields of a SocketTaskDaggerWrapper from Providers. The providers
 * come in through the constructor or create(). injectMembers() wraps each provider in
 * DoubleCheck.lazy, so the provider is called at most once per field, on the first get(), and that
 * result is reused afterwards. The static inject methods set one field each in the same way.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocketTaskDaggerWrapper_MembersInjector implements MembersInjector<SocketTaskDaggerWrapper> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<NotificationBuilder> notificationHelperProvider;

  public SocketTaskDaggerWrapper_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, 
      Provider<DatabaseHelper> databaseHelperProvider, 
      Provider<NotificationBuilder> notificationHelperProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // and stored here.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<SocketTaskDaggerWrapper> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, 
      Provider<DatabaseHelper> databaseHelperProvider, 
      Provider<NotificationBuilder> notificationHelperProvider) {
    return new SocketTaskDaggerWrapper_MembersInjector(
        sharedPreferencesHelperProvider, databaseHelperProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(SocketTaskDaggerWrapper instance) {
    // Rejecting null up front gives a clear message before any field write is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a new DoubleCheck, so two injected instances never share one cached value.
    // They get the same object only if the provider itself returns a shared one.
    instance.sharedPreferencesHelper = DoubleCheck.lazy(sharedPreferencesHelperProvider);
    instance.databaseHelper = DoubleCheck.lazy(databaseHelperProvider);
    instance.notificationHelper = DoubleCheck.lazy(notificationHelperProvider);
  }

  /**
   * This method and the next two each set a single field, using the same wrapping as
   * injectMembers. They skip the null check on the instance, so a null instance throws a
   * NullPointerException at the field write.
   */
  public static void injectSharedPreferencesHelper(
      SocketTaskDaggerWrapper instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = DoubleCheck.lazy(sharedPreferencesHelperProvider);
  }

  public static void injectDatabaseHelper(
      SocketTaskDaggerWrapper instance, Provider<DatabaseHelper> databaseHelperProvider) {
    instance.databaseHelper = DoubleCheck.lazy(databaseHelperProvider);
  }

  public static void injectNotificationHelper(
      SocketTaskDaggerWrapper instance, Provider<NotificationBuilder> notificationHelperProvider) {
    instance.notificationHelper = DoubleCheck.lazy(notificationHelperProvider);
  }
}
