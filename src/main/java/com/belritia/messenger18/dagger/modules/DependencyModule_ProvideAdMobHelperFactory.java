/*
 * Builds an AdMobHelper on request by fetching the preferences helper, app utils and application
 * from their providers and passing them to DependencyModule.provideAdMobHelper. Nothing is cached
 * here, and each get call runs the module method again, so a single shared instance depends on the
 * caller keeping the first result.
 */
package com.belritia.messenger18.dagger.modules;

import android.app.Application;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvideAdMobHelperFactory implements Factory<AdMobHelper> {
  private final DependencyModule module;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<Application> applicationProvider;

  public DependencyModule_ProvideAdMobHelperFactory(
      DependencyModule module,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<Application> applicationProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later with a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdMobHelper get() {
    // Throws NullPointerException with the message below if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideAdMobHelper(
            sharedPreferencesHelperProvider.get(), appUtilsProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor.
   */
  public static Factory<AdMobHelper> create(
      DependencyModule module,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<Application> applicationProvider) {
    return new DependencyModule_ProvideAdMobHelperFactory(
        module, sharedPreferencesHelperProvider, appUtilsProvider, applicationProvider);
  }
}
