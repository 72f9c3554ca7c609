/*
 * Dagger members injector that sets SearchResultAdapter.appUtils from a Provider. injectMembers
 * throws NullPointerException for a null adapter. The assert in the constructor runs only when
 * Java assertions are enabled. The static injectAppUtils sets the same field without the null
 * check, and whether each get returns a fresh AppUtils depends on the provider passed in.
 */
package com.belritia.messenger18.views.appSearchResult;

import com.belritia.messenger18.utils.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultAdapter_MembersInjector
    implements MembersInjector<SearchResultAdapter> {
  private final Provider<AppUtils> appUtilsProvider;

  public SearchResultAdapter_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<SearchResultAdapter> create(Provider<AppUtils> appUtilsProvider) {
    return new SearchResultAdapter_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(SearchResultAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(SearchResultAdapter instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
