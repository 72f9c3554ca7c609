/*
 * Supplies a PermissionHelper by calling the module's no-argument providesPermissionHelper on
 * every get. A null result becomes a NullPointerException, and create only calls the constructor.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.utils.PermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyModule_ProvidesPermissionHelperFactory implements Factory<PermissionHelper> {
  private final DependencyModule module;

  public DependencyModule_ProvidesPermissionHelperFactory(DependencyModule module) {  
    // Checked only when assertions are enabled, so a null module otherwise fails later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionHelper get() {  
    return Preconditions.checkNotNull(module.providesPermissionHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionHelper> create(DependencyModule module) {  
    return new DependencyModule_ProvidesPermissionHelperFactory(module);
  }
}
