/*
 * Fills the injectable fields of a SendMessageAck from four Dagger providers. The three providers
 * shared by socket tasks go to SocketTaskDaggerWrapper_MembersInjector, which sets the inherited
 * fields. The message API provider is read here into the subclass's own field. Providers are kept
 * from construction and read again on every injectMembers call, so each instance receives whatever
 * its provider yields at that moment.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper_MembersInjector;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageAck_MembersInjector implements MembersInjector<SendMessageAck> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<NotificationBuilder> notificationHelperProvider;

  private final Provider<MessageApi> messageApiProvider;


  public SendMessageAck_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
  }

  public static MembersInjector<SendMessageAck> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    // Static factory that builds the injector and returns it typed as the MembersInjector
    // interface.
    return new SendMessageAck_MembersInjector(
        sharedPreferencesHelperProvider, databaseHelperProvider, notificationHelperProvider, messageApiProvider);
  }

  @Override
  public void injectMembers(SendMessageAck instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
        // The inherited fields are set first, through the base class's injector, and the subclass
        // field after them, following the class hierarchy.
        SocketTaskDaggerWrapper_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider);
        SocketTaskDaggerWrapper_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
        SocketTaskDaggerWrapper_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider);
    instance.messageApi = messageApiProvider.get();
  }

  /**
   * Sets only messageApi and leaves the inherited fields as they are. It has no null check of its
   * own, so a null instance ends in a NullPointerException on the field write.
   */
  public static void injectMessageApi(SendMessageAck instance, Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }
}
