/*
 * Supplies an EventBusHelper by calling the module's no-argument providesEventBusHelper on every
 * get. A null result becomes a NullPointerException, and create only calls the constructor.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.utils.EventBusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyModule_ProvidesEventBusHelperFactory implements Factory<EventBusHelper> {
  private final DependencyModule module;

  public DependencyModule_ProvidesEventBusHelperFactory(DependencyModule module) {  
    // Checked only when assertions are enabled, so a null module otherwise fails later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBusHelper get() {  
    return Preconditions.checkNotNull(module.providesEventBusHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBusHelper> create(DependencyModule module) {  
    return new DependencyModule_ProvidesEventBusHelperFactory(module);
  }
}
