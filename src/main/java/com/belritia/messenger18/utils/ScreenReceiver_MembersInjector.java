/*
 * Fills ScreenReceiver's eventBusHelper field from a provider. injectMembers rejects a null
 * instance with a NullPointerException and otherwise takes a new value from the provider on each
 * call. The static injectEventBusHelper does the same assignment without the null check. The
 * constructor's assert runs only when Java assertions are enabled.
 */
package com.belritia.messenger18.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenReceiver_MembersInjector implements MembersInjector<ScreenReceiver> {
  private final Provider<EventBusHelper> eventBusHelperProvider;

  public ScreenReceiver_MembersInjector(Provider<EventBusHelper> eventBusHelperProvider) {
    assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;
  }

  public static MembersInjector<ScreenReceiver> create(Provider<EventBusHelper> eventBusHelperProvider) {
      return new ScreenReceiver_MembersInjector(eventBusHelperProvider);
  }

  @Override
  public void injectMembers(ScreenReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBusHelper = eventBusHelperProvider.get();
  }

  public static void injectEventBusHelper(ScreenReceiver instance, Provider<EventBusHelper> eventBusHelperProvider) {
    instance.eventBusHelper = eventBusHelperProvider.get();
  }
}
