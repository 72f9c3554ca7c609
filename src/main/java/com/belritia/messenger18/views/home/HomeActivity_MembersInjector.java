/*
 * Fills the dependency fields of a HomeActivity from nine providers. The constructor and create
 * only store the providers. injectMembers first sets the inherited fields through
 * BaseActivity_MembersInjector and ContainsUserAdminActionsContainer_MembersInjector, then sets
 * HomeActivity's own adMobHelper, messageApi and contactApi. The static inject methods set one
 * field each, from any provider passed in.
 */
package com.belritia.messenger18.views.home;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseActivity_MembersInjector;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<ContactApi> contactApiProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  private final Provider<MessageApi> messageApiProvider;

  public HomeActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<AdMobHelper> adMobHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    // These null checks run only when Java assertions are enabled. Without them a null provider is
    // stored and fails later, at its first get() in injectMembers.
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
    assert adMobHelperProvider != null;
    this.adMobHelperProvider = adMobHelperProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
  }

  /**
   * Takes the providers in the same order as the constructor; callers must keep that order, since
   * several parameters differ only by type.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<AdMobHelper> adMobHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    return new HomeActivity_MembersInjector(
        sharedPreferencesHelperProvider,
        permissionHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        contactApiProvider,
        adMobHelperProvider,
        messageApiProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null activity is rejected before any field is touched, so injection never stops halfway on
    // a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited base-activity fields are filled first, then the container's contact api, and
    // only then the activity's own fields.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseActivity_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider);
    BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    BaseActivity_MembersInjector.injectAppUtils(instance, appUtilsProvider);
    BaseActivity_MembersInjector.injectNotificationBuilder(
        instance, notificationBuilderProvider);
    BaseActivity_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
    ContainsUserAdminActionsContainer_MembersInjector.injectContactApi(
        instance, contactApiProvider);
    // get() is called once per field here at injection time; later changes in what a provider
    // returns do not reach the activity unless it is injected again.
    instance.adMobHelper = adMobHelperProvider.get();
    instance.messageApi = messageApiProvider.get();
    instance.contactApi = contactApiProvider.get();
  }

  /**
   * Sets only adMobHelper and leaves every other field unchanged; the instance must be non-null,
   * as this method has no null check.
   */
  public static void injectAdMobHelper(
      HomeActivity instance, Provider<AdMobHelper> adMobHelperProvider) {
    instance.adMobHelper = adMobHelperProvider.get();
  }

  public static void injectMessageApi(
      HomeActivity instance, Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }

  public static void injectContactApi(
      HomeActivity instance, Provider<ContactApi> contactApiProvider) {
    instance.contactApi = contactApiProvider.get();
  }
}
