/*
 * Provides NotificationBuilder by passing the SharedPreferencesHelper from its provider to
 * DependencyModule.provideNotificationHelper, whose name differs from the type it builds. Each get
 * call builds a new NotificationBuilder.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvideNotificationHelperFactory
    implements Factory<NotificationBuilder> {
  private final DependencyModule module;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public DependencyModule_ProvideNotificationHelperFactory(
      DependencyModule module, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    // When assertions are disabled, a null module or provider gets through here and fails only
    // once get is called.
    assert module != null;
    this.module = module;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public NotificationBuilder get() {
    // A null from the module method becomes NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNotificationHelper(sharedPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<NotificationBuilder> create(
      DependencyModule module, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new DependencyModule_ProvideNotificationHelperFactory(
        module, sharedPreferencesHelperProvider);
  }
}
