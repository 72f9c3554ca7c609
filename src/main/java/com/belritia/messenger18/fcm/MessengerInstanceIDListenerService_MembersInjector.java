/*
 * Dagger members injector that fills the service's eventBusHelper field from a provider. create
 * wraps the provider. injectMembers rejects a null instance and then calls the provider once per
 * injection, so the provider's scope decides whether instances share one helper.
 * injectEventBusHelper does the same assignment without the null check.
 */
package com.belritia.messenger18.fcm;

import com.belritia.messenger18.utils.EventBusHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerInstanceIDListenerService_MembersInjector
    implements MembersInjector<MessengerInstanceIDListenerService> {
  private final Provider<EventBusHelper> eventBusHelperProvider;

  public MessengerInstanceIDListenerService_MembersInjector(
      Provider<EventBusHelper> eventBusHelperProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;
  }

  @Override
  public void injectMembers(MessengerInstanceIDListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBusHelper = eventBusHelperProvider.get();
  }

  public static MembersInjector<MessengerInstanceIDListenerService> create(
      Provider<EventBusHelper> eventBusHelperProvider) {
    return new MessengerInstanceIDListenerService_MembersInjector(eventBusHelperProvider);
  }

  public static void injectEventBusHelper(
      MessengerInstanceIDListenerService instance, Provider<EventBusHelper> eventBusHelperProvider) {
    instance.eventBusHelper = eventBusHelperProvider.get();
  }
}
