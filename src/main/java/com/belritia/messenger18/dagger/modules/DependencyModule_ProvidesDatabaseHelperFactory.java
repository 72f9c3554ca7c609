/*
 * Supplies a DatabaseHelper by calling the module's no-argument providesDatabaseHelper on every
 * get. A null result becomes a NullPointerException, and create only calls the constructor.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.persistance.util.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyModule_ProvidesDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DependencyModule module;

  public DependencyModule_ProvidesDatabaseHelperFactory(DependencyModule module) {  
    // Checked only when assertions are enabled, so a null module otherwise fails later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {  
    return Preconditions.checkNotNull(module.providesDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(DependencyModule module) {  
    return new DependencyModule_ProvidesDatabaseHelperFactory(module);
  }
}
