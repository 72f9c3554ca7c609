/*
 * Fills the service fields of a ContainsUserAdminActionsContainer with values from Dagger
 * providers. The constructor or the static create factory receives seven providers, one per field,
 * and keeps them for the injector's lifetime. Each injectMembers call asks every provider for a
 * value and writes it straight into the matching field of the target, so those fields must be
 * reachable from this package. A separate static method sets only the contact API field from a
 * provider it is given, and it needs no injector instance.
 */
package com.belritia.messenger18.views;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One provider is held per injected field, so a single injector can fill many container instances.
 * It calls get() once per field for each instance.
 */
public final class ContainsUserAdminActionsContainer_MembersInjector
    implements MembersInjector<ContainsUserAdminActionsContainer> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<ContactApi> contactApiProvider;

  public ContainsUserAdminActionsContainer_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and fails with a NullPointerException at the first injectMembers call.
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
   * Forwards its seven arguments unchanged, in the same order, to the constructor and returns the
   * new injector as a MembersInjector.
   */
  public static MembersInjector<ContainsUserAdminActionsContainer> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<ContactApi> contactApiProvider) {
    return new ContainsUserAdminActionsContainer_MembersInjector(
        sharedPreferencesHelperProvider,
        permissionHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        contactApiProvider);
  }

  @Override
  public void injectMembers(ContainsUserAdminActionsContainer instance) {
    // A null target fails before any provider is queried, so no provider does any work for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order with one get() each. If a provider throws, the
    // fields already written stay set and the later ones stay unset.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.notificationBuilder = notificationBuilderProvider.get();
    instance.eventBusHelper = eventBusHelperProvider.get();
    instance.contactApi = contactApiProvider.get();
  }

  /**
   * Sets only contactApi and leaves the other six fields as they were. The target is not
   * null-checked here, so a null instance throws a NullPointerException on the assignment.
   */
  public static void injectContactApi(
      ContainsUserAdminActionsContainer instance, Provider<ContactApi> contactApiProvider) {
    instance.contactApi = contactApiProvider.get();
  }
}
