/*
 * Fills a ChatActivity's injected fields from seven Dagger providers that are held from
 * construction onwards. Six shared helpers are handed, still as providers, to the
 * BaseActivity_MembersInjector static methods. Only the contact API is resolved here and written
 * straight into the activity's own field. Each injectMembers call asks every provider for a value
 * once, so injecting the same activity twice reads all seven providers again.
 */
package com.belritia.messenger18.views.chat;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * Providers are stored unresolved, and get() runs only when a value is injected, not when the
   * injector is built.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<ContactApi> contactApiProvider;

  public ChatActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and surfaces later as a NullPointerException from get() during injection.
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
    assert contactApiProvider != null;
    this.contactApiProvider = contactApiProvider;
  }

  /**
   * Static factory that forwards the providers unchanged in constructor order. Every parameter has
   * a distinct type, so passing two of them in swapped positions would not compile.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider) {
    return new ChatActivity_MembersInjector(
        sharedPreferencesHelperProvider,
        permissionHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        contactApiProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // A null activity is rejected before any provider is touched, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, in this order, and contactApi is set last. If a provider
    // throws, injection stops there and the fields after it stay unset.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseActivity_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider);
    BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    BaseActivity_MembersInjector.injectAppUtils(instance, appUtilsProvider);
    BaseActivity_MembersInjector.injectNotificationBuilder(instance, notificationBuilderProvider);
    BaseActivity_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
    instance.contactApi = contactApiProvider.get();
  }

  /**
   * Sets only contactApi and resolves the provider once per call. This lets another injector fill
   * this one field without going through the base-class fields.
   */
  public static void injectContactApi(ChatActivity instance, Provider<ContactApi> contactApiProvider) {
    instance.contactApi = contactApiProvider.get();
  }
}
