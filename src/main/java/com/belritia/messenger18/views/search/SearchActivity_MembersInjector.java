/*
 * Holds one Provider for each injected field of SearchActivity. On each injectMembers call it asks
 * every provider for a value and writes that value into the activity. Fields declared in
 * BaseActivity and ContainsUserAdminActionsContainer are set through those classes' own static
 * inject helpers; only adMobHelper is assigned here. create and the constructor take the providers
 * in the same order and keep them for the injector's lifetime.
 */
package com.belritia.messenger18.views.search;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.contacts.ContactApi;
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

/**
 * Fills SearchActivity's injected fields from the providers: BaseActivity's and
 * ContainsUserAdminActionsContainer's through their injectors, then its own.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * One final field per dependency; none of them changes after the constructor.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<ContactApi> contactApiProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  /**
   * All eight parameters have different types, so arguments passed in the wrong order do not
   * type-check.
   */
  public SearchActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<AdMobHelper> adMobHelperProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // with a NullPointerException in injectMembers.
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
  }

  /**
   * Returns a new injector on each call and only forwards the providers to the constructor.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<AdMobHelper> adMobHelperProvider) {
    return new SearchActivity_MembersInjector(
        sharedPreferencesHelperProvider,
        permissionHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        contactApiProvider,
        adMobHelperProvider);
  }

  /**
   * Fields are written in a fixed order: BaseActivity's six, then
   * ContainsUserAdminActionsContainer's contact API, then this class's ad helper. If a provider
   * throws, the fields written before it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    // A null instance is rejected with a message before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call runs on every injection, so whether objects are shared between activities
    // depends on how each binding is scoped.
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
    // adMobHelper is package-private in SearchActivity, which lies in this package, so it is
    // assigned directly instead of through a helper.
    instance.adMobHelper = adMobHelperProvider.get();
  }

  /**
   * These static helpers each set one field from its provider without the null check in
   * injectMembers.
   */
  public static void injectAdMobHelper(
      SearchActivity instance, Provider<AdMobHelper> adMobHelperProvider) {
    // Same assignment as the last step of injectMembers; a null instance fails here with a plain
    // NullPointerException instead of the message above.
    instance.adMobHelper = adMobHelperProvider.get();
  }
}
