/*
 * Sets the three helper fields that EmptySocketTaskAck inherits, delegating each one to
 * SocketTaskDaggerWrapper_MembersInjector with the provider stored at construction. The class
 * declares no injectable fields of its own, so there are no per-field static inject methods here.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper_MembersInjector;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptySocketTaskAck_MembersInjector
    implements MembersInjector<EmptySocketTaskAck> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<NotificationBuilder> notificationHelperProvider;

  public EmptySocketTaskAck_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider) {
    // Assertions are off by default on the JVM, so these null checks do nothing unless they are
    // enabled.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the interface type.
   */
  public static MembersInjector<EmptySocketTaskAck> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider) {
    return new EmptySocketTaskAck_MembersInjector(
        sharedPreferencesHelperProvider, databaseHelperProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(EmptySocketTaskAck instance) {
    // A null instance throws NullPointerException with an explicit message before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads from its provider at injection time, so the helpers are resolved once for
    // each instance being injected.
    SocketTaskDaggerWrapper_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    SocketTaskDaggerWrapper_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    SocketTaskDaggerWrapper_MembersInjector.injectNotificationHelper(
        instance, notificationHelperProvider);
  }
}
