/*
 * Wraps an AppModule so that each get call returns the Application it holds, and throws if that
 * value is null.
 */
package com.belritia.messenger18.dagger.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Application held by AppModule on every get call.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    // Runs only when JVM assertions are enabled; otherwise a null module shows up later as a
    // NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }
}
