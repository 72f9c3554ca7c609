/*
 * Fills the sharedPreferencesHelper field of MigrationToVer3 for Dagger. The constructor keeps a
 * provider, and injectMembers asks that provider for a value on each call and assigns it to the
 * instance's package-visible field.
 */
package com.belritia.messenger18.persistance.databases.legacyMigrations;

import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MigrationToVer3_MembersInjector implements MembersInjector<MigrationToVer3> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public MigrationToVer3_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    // The assert runs only when Java assertions are enabled.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<MigrationToVer3> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new MigrationToVer3_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(MigrationToVer3 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers, but without its null check on the instance.
   */
  public static void injectSharedPreferencesHelper(
      MigrationToVer3 instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
