/*
 * Fills the package-visible sharedPreferencesHelper field of an already built SystemEvents from a
 * javax.inject Provider, under Dagger's MembersInjector contract. create and the constructor only
 * store the provider, injectMembers does the work, and the static helper sets the same field for
 * callers that hold their own provider.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemEvents_MembersInjector implements MembersInjector<SystemEvents> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public SystemEvents_MembersInjector(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<SystemEvents> create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
      return new SystemEvents_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(SystemEvents instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances share one helper depends on how the
    // binding is scoped.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check, so a null instance fails with a
   * NullPointerException at the field write.
   */
  public static void injectSharedPreferencesHelper(SystemEvents instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
