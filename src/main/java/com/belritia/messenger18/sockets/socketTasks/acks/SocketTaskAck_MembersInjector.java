/*
 * Fills the three fields that every socket task inherits, for any SocketTaskAck whatever its
 * payload type T. It does this by passing the stored providers to
 * SocketTaskDaggerWrapper_MembersInjector. It sets no subclass field, so fields such as messageApi
 * are filled only by the subclass injectors.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.JSON.util.EmptyBase_JSON;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper_MembersInjector;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketTaskAck_MembersInjector<T extends EmptyBase_JSON> implements MembersInjector<SocketTaskAck<T>> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<NotificationBuilder> notificationHelperProvider;

  public SocketTaskAck_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider) {
    // These checks run only with assertions enabled.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static <T extends EmptyBase_JSON> MembersInjector<SocketTaskAck<T>> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider) {
    // T comes from the call site. The providers do not depend on it, so one set of providers
    // serves every payload type.
    return new SocketTaskAck_MembersInjector<T>(
        sharedPreferencesHelperProvider, databaseHelperProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(SocketTaskAck<T> instance) {
    // A null instance throws at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // Each call reads its provider at this moment, so the instance receives what the provider
        // yields now.
        SocketTaskDaggerWrapper_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider);
        SocketTaskDaggerWrapper_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
        SocketTaskDaggerWrapper_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider);
  }
}
