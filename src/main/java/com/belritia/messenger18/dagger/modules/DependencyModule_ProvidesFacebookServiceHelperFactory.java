/*
 * Supplies a FacebookServiceHelper by passing an EventBusHelper, fetched from its provider, to the
 * module's providesFacebookServiceHelper on every get call. A null result becomes a
 * NullPointerException, and create only wraps the constructor.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.facebook.FacebookServiceHelper;
import com.belritia.messenger18.utils.EventBusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvidesFacebookServiceHelperFactory implements Factory<FacebookServiceHelper> {
  private final DependencyModule module;
  private final Provider<EventBusHelper> eventBusHelperProvider;

  public DependencyModule_ProvidesFacebookServiceHelperFactory(DependencyModule module, Provider<EventBusHelper> eventBusHelperProvider) {  
    assert module != null;
    this.module = module;
    assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;
  }

  @Override
  public FacebookServiceHelper get() {  
    // The EventBusHelper is requested before the module method runs, so a failure in that provider
    // surfaces here and no helper is built.
    return Preconditions.checkNotNull(module.providesFacebookServiceHelper(eventBusHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookServiceHelper> create(DependencyModule module, Provider<EventBusHelper> eventBusHelperProvider) {  
    return new DependencyModule_ProvidesFacebookServiceHelperFactory(module, eventBusHelperProvider);
  }
}
