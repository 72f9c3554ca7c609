/*
 * Fills SearchAdapter's two injected fields from their providers: injectMembers sets both and
 * rejects a null instance, while the static helpers set one field each.
 */
package com.belritia.messenger18.views.search;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.utils.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAdapter_MembersInjector implements MembersInjector<SearchAdapter> {
  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  public SearchAdapter_MembersInjector(
      Provider<AppUtils> appUtilsProvider, Provider<AdMobHelper> adMobHelperProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later, when
    // get is called.
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert adMobHelperProvider != null;
    this.adMobHelperProvider = adMobHelperProvider;
  }

  public static MembersInjector<SearchAdapter> create(
      Provider<AppUtils> appUtilsProvider, Provider<AdMobHelper> adMobHelperProvider) {
    return new SearchAdapter_MembersInjector(appUtilsProvider, adMobHelperProvider);
  }

  @Override
  public void injectMembers(SearchAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so its scope decides whether adapters share one
    // instance.
    instance.appUtils = appUtilsProvider.get();
    instance.adMobHelper = adMobHelperProvider.get();
  }

  /**
   * Sets one field without the null-instance check that injectMembers performs.
   */
  public static void injectAppUtils(
      SearchAdapter instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAdMobHelper(
      SearchAdapter instance, Provider<AdMobHelper> adMobHelperProvider) {
    instance.adMobHelper = adMobHelperProvider.get();
  }
}
