/*
 * Fills a HomeFragment's injected fields from six providers. The five fields declared on its base
 * fragment are set through BaseFragment_MembersInjector's static helpers, and adMobHelper is
 * assigned directly. create is a static factory that wraps the constructor, and injectAdMobHelper
 * offers the adMobHelper step on its own.
 */
package com.belritia.messenger18.views.home;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<AdMobHelper> adMobHelperProvider;

  /**
   * Each provider is checked with assert, which runs only when assertions are enabled; with them
   * off, a null provider is stored and fails later at injection.
   */
  public HomeFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<AdMobHelper> adMobHelperProvider) {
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

  public static MembersInjector<HomeFragment> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<AdMobHelper> adMobHelperProvider) {
    return new HomeFragment_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        adMobHelperProvider);
  }

  /**
   * Each call asks every provider for a value through get(), so whether instances are shared
   * depends on the providers' own scoping. Base-class fields are set before adMobHelper.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    BaseFragment_MembersInjector.injectAppUtils(instance, appUtilsProvider);
    BaseFragment_MembersInjector.injectNotificationBuilder(instance, notificationBuilderProvider);
    BaseFragment_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
    instance.adMobHelper = adMobHelperProvider.get();
  }

  /**
   * Sets only adMobHelper and leaves the base-class fields untouched.
   */
  public static void injectAdMobHelper(
      HomeFragment instance, Provider<AdMobHelper> adMobHelperProvider) {
    instance.adMobHelper = adMobHelperProvider.get();
  }
}
