/*
 * Fills the five @Inject fields of MessageEvents from providers. create builds the injector from
 * one provider per dependency, and injectMembers calls get on each provider and assigns the result
 * straight to the target's package-private fields. Those fields in MessageEvents therefore cannot
 * be made private. The static inject methods each set a single field from a given provider.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageEvents_MembersInjector implements MembersInjector<MessageEvents> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<ContactApi> contactApiProvider;

  private final Provider<MessageApi> messageApiProvider;

  public MessageEvents_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<MessageApi> messageApiProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails later, at the first get call.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert contactApiProvider != null;
    this.contactApiProvider = contactApiProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
  }

  public static MembersInjector<MessageEvents> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<ContactApi> contactApiProvider,
      Provider<MessageApi> messageApiProvider) {
    return new MessageEvents_MembersInjector(sharedPreferencesHelperProvider, databaseHelperProvider, appUtilsProvider, contactApiProvider, messageApiProvider);
  }

  @Override
  public void injectMembers(MessageEvents instance) {
    // A null target is rejected before any provider is consulted, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call gets a value from every provider; the provider decides whether that is a new or a
    // shared instance. The MessageEvents constructor reads sharedPreferencesHelper and appUtils
    // right after this returns.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.contactApi = contactApiProvider.get();
    instance.messageApi = messageApiProvider.get();
  }

  /**
   * Sets only one field, with no null check on the instance, so passing a null instance throws a
   * NullPointerException.
   */
  public static void injectSharedPreferencesHelper(MessageEvents instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectDatabaseHelper(MessageEvents instance,
      Provider<DatabaseHelper> databaseHelperProvider) {
    instance.databaseHelper = databaseHelperProvider.get();
  }

  public static void injectAppUtils(MessageEvents instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectContactApi(MessageEvents instance,
      Provider<ContactApi> contactApiProvider) {
    instance.contactApi = contactApiProvider.get();
  }

  public static void injectMessageApi(MessageEvents instance,
      Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }
}
