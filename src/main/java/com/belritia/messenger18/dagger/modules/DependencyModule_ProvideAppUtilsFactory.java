/*
 * Creates AppUtils by asking its three providers for the preferences helper, notification builder
 * and application, in that order, and passing them to DependencyModule.provideAppUtils. The
 * factory keeps no instance, so every get call builds a fresh AppUtils, and fresh dependencies too
 * if the providers are unscoped.
 */
package com.belritia.messenger18.dagger.modules;

import android.app.Application;

import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvideAppUtilsFactory implements Factory<AppUtils> {
  private final DependencyModule module;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<Application> applicationProvider;

  public DependencyModule_ProvideAppUtilsFactory(
      DependencyModule module,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<Application> applicationProvider) {
    // These null checks depend on assertions being enabled; a null provider that slips past fails
    // on the first get call.
    assert module != null;
    this.module = module;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUtils get() {
    // A null return from provideAppUtils is turned into a NullPointerException carrying this
    // message instead of being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideAppUtils(
            sharedPreferencesHelperProvider.get(),
            notificationBuilderProvider.get(),
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it returns the factory typed as Factory<AppUtils>.
   */
  public static Factory<AppUtils> create(
      DependencyModule module,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<Application> applicationProvider) {
    return new DependencyModule_ProvideAppUtilsFactory(
        module, sharedPreferencesHelperProvider, notificationBuilderProvider, applicationProvider);
  }
}
