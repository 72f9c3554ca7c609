/*
 * Fills the three injectable fields of a MessageHelper (groupApi, messageApi, appUtils) from the
 * providers it was built with. It is created through create() or the constructor. injectMembers
 * then sets all three fields on a given instance, while the static inject methods set one field
 * each from a provider passed in per call.
 */
package com.belritia.messenger18.views.chat.utils;

import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.utils.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageHelper_MembersInjector implements MembersInjector<MessageHelper> {
  private final Provider<GroupApi> groupApiProvider;

  private final Provider<MessageApi> messageApiProvider;

  private final Provider<AppUtils> appUtilsProvider;

  public MessageHelper_MembersInjector(
      Provider<GroupApi> groupApiProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<AppUtils> appUtilsProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert groupApiProvider != null;
    this.groupApiProvider = groupApiProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<MessageHelper> create(
      Provider<GroupApi> groupApiProvider,
      Provider<MessageApi> messageApiProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new MessageHelper_MembersInjector(groupApiProvider, messageApiProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(MessageHelper instance) {
    // Values are read from the providers on each injection, not when the injector is built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupApi = groupApiProvider.get();
    instance.messageApi = messageApiProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, the per-field setters do not check the instance for null.
   */
  public static void injectGroupApi(MessageHelper instance, Provider<GroupApi> groupApiProvider) {
    instance.groupApi = groupApiProvider.get();
  }

  public static void injectMessageApi(
      MessageHelper instance, Provider<MessageApi> messageApiProvider) {
    instance.messageApi = messageApiProvider.get();
  }

  public static void injectAppUtils(MessageHelper instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
