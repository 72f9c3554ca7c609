/*
 * Fills the five injected fields of a ContactEvents from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers then calls get on each provider and writes
 * the result straight into the package-private fields, which is why this class shares the package
 * of ContactEvents. The static inject methods each set a single field from a given provider.
 * Whether get returns a shared or a new instance depends on each provider's binding.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactEvents_MembersInjector implements MembersInjector<ContactEvents> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<ContactApi> contactApiProvider;

  private final Provider<GroupApi> groupApiProvider;

  public ContactEvents_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<GroupApi> groupApiProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on its first get.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert contactApiProvider != null;
    this.contactApiProvider = contactApiProvider;
    assert groupApiProvider != null;
    this.groupApiProvider = groupApiProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ContactEvents> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<GroupApi> groupApiProvider) {
    return new ContactEvents_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        contactApiProvider,
        groupApiProvider);
  }

  @Override
  public void injectMembers(ContactEvents instance) {
    // A null target is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, and get is called on every injection, so injecting
    // twice asks each provider again.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.contactApi = contactApiProvider.get();
    instance.groupApi = groupApiProvider.get();
  }

  /**
   * Per-field injectors: each sets one field and leaves the others as they are.
   */
  public static void injectSharedPreferencesHelper(
      ContactEvents instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectDatabaseHelper(
      ContactEvents instance, Provider<DatabaseHelper> databaseHelperProvider) {
    instance.databaseHelper = databaseHelperProvider.get();
  }

  public static void injectAppUtils(ContactEvents instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectContactApi(
      ContactEvents instance, Provider<ContactApi> contactApiProvider) {
    instance.contactApi = contactApiProvider.get();
  }

  public static void injectGroupApi(ContactEvents instance, Provider<GroupApi> groupApiProvider) {
    instance.groupApi = groupApiProvider.get();
  }
}
