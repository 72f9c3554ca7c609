/*
 * Fills a ChatFragment's injected fields from seven Dagger providers kept since construction. Five
 * helpers are passed, still as providers, to BaseFragment_MembersInjector's static methods. The
 * permission and media helpers are resolved here and written into the fragment's own fields.
 * Unlike the activity injector, the permission helper lands on the fragment itself rather than
 * going through the base injector. Every injectMembers call reads each provider once.
 */
package com.belritia.messenger18.views.chat;

import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.MediaHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  /**
   * Backs the fragment's own permissionHelper field, not a base-class field. It is resolved
   * directly in injectMembers and in injectPermissionHelper.
   */
  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<MediaHelper> mediaHelperProvider;

  public ChatFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<MediaHelper> mediaHelperProvider) {
    // The asserts only check anything with assertions enabled. Without them, a null provider is
    // accepted and fails on its first get() inside injectMembers.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;
    assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert mediaHelperProvider != null;
    this.mediaHelperProvider = mediaHelperProvider;
  }

  /**
   * Returns a fresh injector each call, with providers forwarded in the same order the constructor
   * declares them.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<MediaHelper> mediaHelperProvider) {
    return new ChatFragment_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        permissionHelperProvider,
        mediaHelperProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Rejecting null up front means no provider is asked for a value on behalf of a missing
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first, then permissionHelper, then mediaHelper. A provider that
    // throws leaves every later field unset. For example, a failing permission provider leaves
    // mediaHelper null.
    BaseFragment_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    BaseFragment_MembersInjector.injectAppUtils(instance, appUtilsProvider);
    BaseFragment_MembersInjector.injectNotificationBuilder(instance, notificationBuilderProvider);
    BaseFragment_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
    instance.permissionHelper = permissionHelperProvider.get();
    instance.mediaHelper = mediaHelperProvider.get();
  }

  /**
   * Sets just permissionHelper from one get() call, leaving all other fields untouched.
   */
  public static void injectPermissionHelper(
      ChatFragment instance, Provider<PermissionHelper> permissionHelperProvider) {
    instance.permissionHelper = permissionHelperProvider.get();
  }

  /**
   * Sets just mediaHelper from one get() call; like the other static helpers, it does no null
   * check on the fragment.
   */
  public static void injectMediaHelper(
      ChatFragment instance, Provider<MediaHelper> mediaHelperProvider) {
    instance.mediaHelper = mediaHelperProvider.get();
  }
}
