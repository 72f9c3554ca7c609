/*
 * Supplies a StickerSetAdapter's sharedPreferencesHelper field from a Dagger Provider after the
 * adapter has been constructed. The provider is captured once at construction, and each injection
 * call asks it for a value. Whether adapters share one helper therefore depends on how that
 * provider is scoped.
 */
package com.belritia.messenger18.views.chat.stickers;

import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerSetAdapter_MembersInjector
    implements MembersInjector<StickerSetAdapter> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public StickerSetAdapter_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<StickerSetAdapter> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new StickerSetAdapter_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(StickerSetAdapter instance) {
    // A null target fails fast with an explicit message rather than failing on the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Static variant that makes the same single-field assignment, without the null check.
   */
  public static void injectSharedPreferencesHelper(
      StickerSetAdapter instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
