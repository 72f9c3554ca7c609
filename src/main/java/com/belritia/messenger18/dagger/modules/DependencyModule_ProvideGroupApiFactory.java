/*
 * Wraps DependencyModule.provideGroupApi as a factory. GroupApi needs no other bindings, so only
 * the module is stored, and each get returns a new GroupApi.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.apis.groups.GroupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyModule_ProvideGroupApiFactory implements Factory<GroupApi> {
  private final DependencyModule module;

  public DependencyModule_ProvideGroupApiFactory(DependencyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GroupApi get() {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGroupApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupApi> create(DependencyModule module) {
    return new DependencyModule_ProvideGroupApiFactory(module);
  }
}
