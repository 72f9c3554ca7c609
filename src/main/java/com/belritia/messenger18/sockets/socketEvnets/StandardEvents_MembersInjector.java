/*
 * Injects SharedPreferencesHelper and AppUtils into StandardEvents from providers. injectMembers
 * sets both fields, and the two static methods set one field each. Direct field assignment is why
 * those fields in StandardEvents are package-private.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandardEvents_MembersInjector implements MembersInjector<StandardEvents> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  public StandardEvents_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<AppUtils> appUtilsProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<StandardEvents> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new StandardEvents_MembersInjector(sharedPreferencesHelperProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(StandardEvents instance) {
    // A null target throws before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are filled on every call. The StandardEvents listeners read them later, when
    // socket events arrive.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectSharedPreferencesHelper(StandardEvents instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectAppUtils(StandardEvents instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
