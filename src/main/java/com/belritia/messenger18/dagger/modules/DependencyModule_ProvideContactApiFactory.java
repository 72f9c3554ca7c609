/*
 * Produces ContactApi: get pulls a SharedPreferencesHelper, DatabaseHelper and NotificationBuilder
 * from its providers and hands them to DependencyModule.provideContactApi. Each get call runs the
 * module method again, so any reuse of one ContactApi depends on the caller caching it.
 */
package com.belritia.messenger18.dagger.modules;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvideContactApiFactory implements Factory<ContactApi> {
  private final DependencyModule module;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  public DependencyModule_ProvideContactApiFactory(
      DependencyModule module,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider) {
    // Assert statements are skipped unless the runtime enables assertions, so these lines do not
    // reliably reject null.
    assert module != null;
    this.module = module;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;
  }

  @Override
  public ContactApi get() {
    // The three providers are queried left to right before the module method runs; a null
    // ContactApi result raises NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideContactApi(
            sharedPreferencesHelperProvider.get(),
            databaseHelperProvider.get(),
            notificationBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same four arguments.
   */
  public static Factory<ContactApi> create(
      DependencyModule module,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider) {
    return new DependencyModule_ProvideContactApiFactory(
        module, sharedPreferencesHelperProvider, databaseHelperProvider, notificationBuilderProvider);
  }
}
