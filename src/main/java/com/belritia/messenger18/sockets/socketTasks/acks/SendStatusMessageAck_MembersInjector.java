/*
 * Fills the injectable fields of a SendStatusMessageAck from four Dagger providers. The three
 * providers for the fields common to socket tasks are passed to
 * SocketTaskDaggerWrapper_MembersInjector, which writes the inherited fields. The fourth provider
 * supplies the subclass's messageApi field directly. The providers are stored once and read on
 * each injectMembers call, so every instance gets what its provider returns at that time.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper_MembersInjector;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendStatusMessageAck_MembersInjector implements MembersInjector<SendStatusMessageAck> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<NotificationBuilder> notificationHelperProvider;

  private final Provider<MessageApi> messageApiProvider;

  public SendStatusMessageAck_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    // Checked only when assertions are enabled; otherwise the constructor stores whatever it is
    // given.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
  }

  public static MembersInjector<SendStatusMessageAck> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    // Static factory that returns a new injector under the MembersInjector interface type.
    return new SendStatusMessageAck_MembersInjector(
        sharedPreferencesHelperProvider, databaseHelperProvider, notificationHelperProvider, messageApiProvider);
  }

  @Override
  public void injectMembers(SendStatusMessageAck instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // Base-class fields are injected before the subclass field, in the same order as the class
        // hierarchy.
        SocketTaskDaggerWrapper_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider);
        SocketTaskDaggerWrapper_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
        SocketTaskDaggerWrapper_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider);
    instance.messageApi = messageApiProvider.get();
  }

  /**
   * Sets messageApi alone, without touching the inherited fields and without a null check on
   * instance, so a null instance throws a NullPointerException on the assignment.
   */
  public static void injectMessageApi(SendStatusMessageAck instance, Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }
}
