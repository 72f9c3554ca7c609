/*
 * Fills the four injected fields of a GameEvents from Dagger providers. The providers are stored
 * when the injector is built. injectMembers calls get on each one and writes the result directly
 * into the package-private fields, while the static inject methods set one field at a time. Each
 * call to injectMembers asks every provider again.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameEvents_MembersInjector implements MembersInjector<GameEvents> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<MessageApi> messageApiProvider;

  public GameEvents_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<MessageApi> messageApiProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // later on get.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<GameEvents> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<MessageApi> messageApiProvider) {
    return new GameEvents_MembersInjector(
        sharedPreferencesHelperProvider, databaseHelperProvider, appUtilsProvider, messageApiProvider);
  }

  @Override
  public void injectMembers(GameEvents instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four fields are set in declaration order, with one get call per provider on each
    // injection.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.messageApi = messageApiProvider.get();
  }

  /**
   * Per-field injectors that leave the other fields untouched.
   */
  public static void injectSharedPreferencesHelper(
      GameEvents instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectDatabaseHelper(
      GameEvents instance, Provider<DatabaseHelper> databaseHelperProvider) {
    instance.databaseHelper = databaseHelperProvider.get();
  }

  /**
   * Sets only appUtils, the field GameEvents reads in its constructor to compute its uri.
   */
  public static void injectAppUtils(GameEvents instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectMessageApi(
      GameEvents instance, Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }
}
