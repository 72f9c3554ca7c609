/*
 * Fills SearchFragment's injected fields. Five fields belong to its base fragment and are set
 * through BaseFragment_MembersInjector's static helpers, while the ad helper is set directly on
 * the fragment. The constructor and create take the six providers in the same order, and
 * injectMembers rejects a null instance before setting any field.
 */
package com.belritia.messenger18.views.search;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  public SearchFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<AdMobHelper> adMobHelperProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later, when
    // injectMembers calls it.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;
    assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;
    assert adMobHelperProvider != null;
    this.adMobHelperProvider = adMobHelperProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<AdMobHelper> adMobHelperProvider) {
    return new SearchFragment_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        adMobHelperProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields go through the base injector's helpers, so each is filled the same way
    // as for any other fragment derived from that base.
    BaseFragment_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseFragment_MembersInjector.injectDatabaseHelper(
        instance, databaseHelperProvider);
    BaseFragment_MembersInjector.injectAppUtils(
        instance, appUtilsProvider);
    BaseFragment_MembersInjector.injectNotificationBuilder(
        instance, notificationBuilderProvider);
    BaseFragment_MembersInjector.injectEventBusHelper(
        instance, eventBusHelperProvider);
    // Each injection asks the provider anew, so its scope decides whether this fragment and the
    // adapter share one AdMobHelper.
    instance.adMobHelper = adMobHelperProvider.get();
  }

  /**
   * Sets only the ad helper, leaving the base-class fields untouched.
   */
  public static void injectAdMobHelper(
      SearchFragment instance, Provider<AdMobHelper> adMobHelperProvider) {
    instance.adMobHelper = adMobHelperProvider.get();
  }
}
