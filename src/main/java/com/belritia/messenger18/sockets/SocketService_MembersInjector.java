/*
 * Sets the two @Inject fields of a SocketService, appUtils and sharedPreferencesHelper, from
 * Dagger providers. Each injection takes a fresh get() from each provider.
 */
package com.belritia.messenger18.sockets;

import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  public SocketService_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<AppUtils> appUtilsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later at get().
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<SocketService> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new SocketService_MembersInjector(sharedPreferencesHelperProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(SocketService instance) {
    // A null instance is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this first get() throws, neither field is assigned.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  /**
   * These static helpers set one field each and, unlike injectMembers, do not check instance for
   * null.
   */
  public static void injectSharedPreferencesHelper(
      SocketService instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectAppUtils(SocketService instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
