/*
 * Fills the injected fields of a TicTacToeNormalFragment from seven providers, one per dependency.
 * The constructor and the static create factory only store the providers. Injection happens later,
 * in injectMembers, which asks each provider for a value at that moment. Five base fields are
 * handed to BaseFragment_MembersInjector, the message API goes to
 * TicTacToeFragment_MembersInjector, and contactApi is set directly on the fragment.
 */
package com.belritia.messenger18.views.chat;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment_MembersInjector;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicTacToeNormalFragment_MembersInjector
    implements MembersInjector<TicTacToeNormalFragment> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<MessageApi> messageApiProvider;

  private final Provider<ContactApi> contactApiProvider;

  public TicTacToeNormalFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<ContactApi> contactApiProvider) {
    // These asserts run only when assertions are enabled in the JVM. Otherwise a null provider is
    // stored and fails later, when injectMembers calls get() on it.
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert notificationBuilderProvider != null;
    this.notificationBuilderProvider = notificationBuilderProvider;
    assert eventBusHelperProvider != null;
    this.eventBusHelperProvider = eventBusHelperProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
    assert contactApiProvider != null;
    this.contactApiProvider = contactApiProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<TicTacToeNormalFragment> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<ContactApi> contactApiProvider) {
    return new TicTacToeNormalFragment_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        messageApiProvider,
        contactApiProvider);
  }

  @Override
  public void injectMembers(TicTacToeNormalFragment instance) {
    // The null check comes before any assignment, so a null fragment fails at once with a clear
    // message rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled from the top of the class hierarchy down: BaseFragment fields first, then
    // TicTacToeFragment's messageApi, then this class's own contactApi.
    BaseFragment_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
    BaseFragment_MembersInjector.injectAppUtils(instance, appUtilsProvider);
    BaseFragment_MembersInjector.injectNotificationBuilder(instance, notificationBuilderProvider);
    BaseFragment_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
    TicTacToeFragment_MembersInjector.injectMessageApi(instance, messageApiProvider);
    // contactApi is package-private, so this class, which is in the same package, can assign it
    // directly.
    instance.contactApi = contactApiProvider.get();
  }

  /**
   * Static helper that sets only contactApi, in the same form as the base-class helpers called in
   * injectMembers.
   */
  public static void injectContactApi(
      TicTacToeNormalFragment instance, Provider<ContactApi> contactApiProvider) {
    instance.contactApi = contactApiProvider.get();
  }
}
