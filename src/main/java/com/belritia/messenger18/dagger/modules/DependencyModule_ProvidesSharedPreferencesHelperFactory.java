/*
 * Supplies a SharedPreferencesHelper by passing the Application from its provider to the module's
 * providesSharedPreferencesHelper each time get is called. create only wraps the constructor.
 */
package com.belritia.messenger18.dagger.modules;

import android.app.Application;

import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvidesSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final DependencyModule module;
  private final Provider<Application> applicationProvider;

  public DependencyModule_ProvidesSharedPreferencesHelperFactory(DependencyModule module, Provider<Application> applicationProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferencesHelper get() {  
    // A null from the module method becomes a NullPointerException carrying the quoted message, so
    // a null never reaches the caller.
    return Preconditions.checkNotNull(module.providesSharedPreferencesHelper(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesHelper> create(DependencyModule module, Provider<Application> applicationProvider) {  
    return new DependencyModule_ProvidesSharedPreferencesHelperFactory(module, applicationProvider);
  }
}
