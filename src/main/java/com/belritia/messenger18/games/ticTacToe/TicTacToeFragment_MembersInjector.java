/*
 * Fills a TicTacToeFragment's injected fields from six Providers. create or the constructor stores
 * the providers, and injectMembers first hands the five base-fragment ones to
 * BaseFragment_MembersInjector and then sets messageApi. Each field receives whatever its provider
 * returns at injection time, so a later change in a provider does not reach an already injected
 * fragment.
 */
package com.belritia.messenger18.games.ticTacToe;

import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicTacToeFragment_MembersInjector implements MembersInjector<TicTacToeFragment> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  private final Provider<EventBusHelper> eventBusHelperProvider;

  private final Provider<MessageApi> messageApiProvider;

  public TicTacToeFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider surfaces as a NullPointerException during injection.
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
  }

  /**
   * Static factory equivalent to the constructor, returned through the MembersInjector interface
   * so callers depend only on injectMembers.
   */
  public static MembersInjector<TicTacToeFragment> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<EventBusHelper> eventBusHelperProvider,
      Provider<MessageApi> messageApiProvider) {
    return new TicTacToeFragment_MembersInjector(
        sharedPreferencesHelperProvider,
        databaseHelperProvider,
        appUtilsProvider,
        notificationBuilderProvider,
        eventBusHelperProvider,
        messageApiProvider);
  }

  /**
   * A null instance throws before any provider is called; the base-fragment fields are filled
   * before messageApi, in the order shown.
   */
  @Override
  public void injectMembers(TicTacToeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider);
    BaseFragment_MembersInjector.injectDatabaseHelper(
        instance, databaseHelperProvider);
    BaseFragment_MembersInjector.injectAppUtils(
        instance, appUtilsProvider);
    BaseFragment_MembersInjector.injectNotificationBuilder(
        instance, notificationBuilderProvider);
    BaseFragment_MembersInjector.injectEventBusHelper(
        instance, eventBusHelperProvider);
    instance.messageApi = messageApiProvider.get();
  }

  /**
   * Sets only messageApi from the provider, for callers that fill the other fields separately.
   */
  public static void injectMessageApi(
      TicTacToeFragment instance, Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }
}
