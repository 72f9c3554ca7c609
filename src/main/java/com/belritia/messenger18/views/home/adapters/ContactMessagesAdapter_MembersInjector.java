/*
 * Sets ContactMessagesAdapter's package-visible appUtils field from a Provider, taking a new get()
 * value for each injection. injectMembers rejects a null adapter, while the static injectAppUtils
 * makes the same assignment with no null check.
 */
package com.belritia.messenger18.views.home.adapters;

import com.belritia.messenger18.utils.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactMessagesAdapter_MembersInjector implements MembersInjector<ContactMessagesAdapter> {
  private final Provider<AppUtils> appUtilsProvider;

  public ContactMessagesAdapter_MembersInjector(Provider<AppUtils> appUtilsProvider) {  
    // The assert only runs when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<ContactMessagesAdapter> create(Provider<AppUtils> appUtilsProvider) {  
      return new ContactMessagesAdapter_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(ContactMessagesAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(ContactMessagesAdapter instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
