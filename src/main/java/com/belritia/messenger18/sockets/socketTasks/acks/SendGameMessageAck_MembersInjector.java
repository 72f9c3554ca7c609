/*
 * Populates a SendGameMessageAck. The three helpers inherited through EmptySocketTaskAck go
 * through SocketTaskDaggerWrapper_MembersInjector, while messageApi, declared on the subclass, is
 * assigned from its own provider. injectMessageApi sets that one field alone.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper_MembersInjector;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendGameMessageAck_MembersInjector
    implements MembersInjector<SendGameMessageAck> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<NotificationBuilder> notificationHelperProvider;

  private final Provider<MessageApi> messageApiProvider;

  public SendGameMessageAck_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    // Java assert statements are skipped unless assertions are enabled, so a null provider can end
    // up stored.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
  }

  /**
   * Static factory taking the constructor's four providers in the same order.
   */
  public static MembersInjector<SendGameMessageAck> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    return new SendGameMessageAck_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        notificationHelperProvider,
        messageApiProvider);
  }

  @Override
  public void injectMembers(SendGameMessageAck instance) {
    // A null instance fails immediately with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Helper fields declared higher in the class hierarchy are set before messageApi.
    SocketTaskDaggerWrapper_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    SocketTaskDaggerWrapper_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    SocketTaskDaggerWrapper_MembersInjector.injectNotificationHelper(
        instance, notificationHelperProvider);
    instance.messageApi = messageApiProvider.get();
  }

  /**
   * Reads messageApi from the given provider and assigns it; no other field of the instance
   * changes.
   */
  public static void injectMessageApi(
      SendGameMessageAck instance, Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }
}
