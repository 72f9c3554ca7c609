/*
 * Dagger members injector that sets StickerAdapter's package-visible sharedPreferencesHelper field
 * from a Provider, calling get() once per injection.
 */
package com.belritia.messenger18.views.chat.stickers;

import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerAdapter_MembersInjector implements MembersInjector<StickerAdapter> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public StickerAdapter_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    // A Java assert runs only when assertions are enabled, so otherwise a null provider goes
    // unnoticed until injectMembers calls get().
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<StickerAdapter> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new StickerAdapter_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(StickerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Static variant without the null check on instance; a null instance fails with a
   * NullPointerException at the field write.
   */
  public static void injectSharedPreferencesHelper(
      StickerAdapter instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
