/*
 * Supplies a RemoteConfigHelperInterface to the dependency graph by calling the module's
 * provideRemoteConfigHelper with an Application and a SharedPreferencesHelper, each fetched from
 * its provider on every get call. The static create method only wraps the constructor.
 */
package com.belritia.messenger18.dagger.modules;

import android.app.Application;

import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelperInterface;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvideRemoteConfigHelperFactory implements Factory<RemoteConfigHelperInterface> {
  private final DependencyModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public DependencyModule_ProvideRemoteConfigHelperFactory(DependencyModule module, Provider<Application> applicationProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    // These null checks run only when assertions are enabled, so a null argument is otherwise
    // stored as is.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public RemoteConfigHelperInterface get() {  
    // Both providers are asked for a value on each call, so whether the same instances come back
    // depends on their own scoping. A null from the module becomes a NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(module.provideRemoteConfigHelper(applicationProvider.get(), sharedPreferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfigHelperInterface> create(DependencyModule module, Provider<Application> applicationProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    return new DependencyModule_ProvideRemoteConfigHelperFactory(module, applicationProvider, sharedPreferencesHelperProvider);
  }
}
