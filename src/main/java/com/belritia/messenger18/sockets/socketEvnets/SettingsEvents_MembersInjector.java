/*
 * Injects the single SharedPreferencesHelper field of SettingsEvents from a provider, either
 * through injectMembers or the static injectSharedPreferencesHelper.
 */
package com.belritia.messenger18.sockets.socketEvnets;

import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsEvents_MembersInjector implements MembersInjector<SettingsEvents> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public SettingsEvents_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later, at get.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<SettingsEvents> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new SettingsEvents_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(SettingsEvents instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SettingsEvents reads this field in its constructor right after injection, to get the user
    // ID.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(SettingsEvents instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
