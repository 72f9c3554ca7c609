/*
 * Sets the injectable fields of a ConfirmFriendRequestAck from five providers kept since
 * construction. injectMembers hands the three helper fields to
 * SocketTaskDaggerWrapper_MembersInjector and then assigns contactApi and groupApi directly. The
 * two static inject methods each set one of those fields alone. A provider value is requested on
 * every injection, so whether instances are shared depends on what each provider returns.
 */
package com.belritia.messenger18.sockets.socketTasks.acks;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper_MembersInjector;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmFriendRequestAck_MembersInjector
    implements MembersInjector<ConfirmFriendRequestAck> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<NotificationBuilder> notificationHelperProvider;

  private final Provider<ContactApi> contactApiProvider;

  private final Provider<GroupApi> groupApiProvider;

  public ConfirmFriendRequestAck_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<GroupApi> groupApiProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert contactApiProvider != null;
    this.contactApiProvider = contactApiProvider;
    assert groupApiProvider != null;
    this.groupApiProvider = groupApiProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, returning the injector typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<ConfirmFriendRequestAck> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<GroupApi> groupApiProvider) {
    return new ConfirmFriendRequestAck_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        notificationHelperProvider,
        contactApiProvider,
        groupApiProvider);
  }

  @Override
  public void injectMembers(ConfirmFriendRequestAck instance) {
    // A null target is rejected up front, so the failure names its cause instead of surfacing
    // inside a field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper fields handled by the wrapper injector are set first, then the fields declared on
    // ConfirmFriendRequestAck.
    SocketTaskDaggerWrapper_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    SocketTaskDaggerWrapper_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    SocketTaskDaggerWrapper_MembersInjector.injectNotificationHelper(
        instance, notificationHelperProvider);
    instance.contactApi = contactApiProvider.get();
    instance.groupApi = groupApiProvider.get();
  }

  /**
   * Sets only contactApi, reading it from the provider passed in rather than from this injector's
   * fields.
   */
  public static void injectContactApi(
      ConfirmFriendRequestAck instance, Provider<ContactApi> contactApiProvider) {
    instance.contactApi = contactApiProvider.get();
  }

  public static void injectGroupApi(
      ConfirmFriendRequestAck instance, Provider<GroupApi> groupApiProvider) {
    instance.groupApi = groupApiProvider.get();
  }
}
