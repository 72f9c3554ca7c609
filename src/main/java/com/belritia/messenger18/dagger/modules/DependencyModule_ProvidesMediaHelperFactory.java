/*
 * Supplies a MediaHelper by handing a PermissionHelper and a SharedPreferencesHelper, each fetched
 * from its provider, to the module's providesMediaHelper. get repeats this on every call, and
 * create only wraps the constructor.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.utils.MediaHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvidesMediaHelperFactory implements Factory<MediaHelper> {
  private final DependencyModule module;
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public DependencyModule_ProvidesMediaHelperFactory(DependencyModule module, Provider<PermissionHelper> permissionHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public MediaHelper get() {  
    // The providers are called in argument order, permission helper first. Whether the same
    // instances return each time depends on their own scoping, and a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesMediaHelper(permissionHelperProvider.get(), sharedPreferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaHelper> create(DependencyModule module, Provider<PermissionHelper> permissionHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    return new DependencyModule_ProvidesMediaHelperFactory(module, permissionHelperProvider, sharedPreferencesHelperProvider);
  }
}
