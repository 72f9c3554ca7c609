/*
 * Sets the five @Inject fields of MessengerFcmListenerService from their providers. injectMembers
 * fills all five in one pass, while each static inject method sets a single field from the
 * provider it is given. create only wraps the constructor.
 */
package com.belritia.messenger18.fcm;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerFcmListenerService_MembersInjector implements MembersInjector<MessengerFcmListenerService> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<MessageApi> messageApiProvider;
  private final Provider<ContactApi> contactApiProvider;
  private final Provider<GroupApi> groupApiProvider;

  /**
   * Each assert runs only when assertions are enabled, so a null provider would otherwise surface
   * as a NullPointerException later, in injectMembers.
   */
  public MessengerFcmListenerService_MembersInjector(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<MessageApi> messageApiProvider, Provider<ContactApi> contactApiProvider, Provider<GroupApi> groupApiProvider) {  
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
    assert contactApiProvider != null;
    this.contactApiProvider = contactApiProvider;
    assert groupApiProvider != null;
    this.groupApiProvider = groupApiProvider;
  }

  /**
   * Returns a new injector on each call; it holds no state beyond the five providers.
   */
  public static MembersInjector<MessengerFcmListenerService> create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<MessageApi> messageApiProvider, Provider<ContactApi> contactApiProvider, Provider<GroupApi> groupApiProvider) {  
      return new MessengerFcmListenerService_MembersInjector(sharedPreferencesHelperProvider, databaseHelperProvider, messageApiProvider, contactApiProvider, groupApiProvider);
  }

  @Override
  public void injectMembers(MessengerFcmListenerService instance) {  
    // A null target fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection. The fields are package-private, so this
    // injector has to stay in the same package as the service.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.messageApi = messageApiProvider.get();
    instance.contactApi = contactApiProvider.get();
    instance.groupApi = groupApiProvider.get();
  }

  /**
   * Sets only this one field and leaves the other four as they were. Unlike injectMembers, it has
   * no explicit null check, so a null instance throws a NullPointerException on the field write.
   */
  public static void injectSharedPreferencesHelper(MessengerFcmListenerService instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectDatabaseHelper(MessengerFcmListenerService instance, Provider<DatabaseHelper> databaseHelperProvider) {  
    instance.databaseHelper = databaseHelperProvider.get();
  }

  public static void injectMessageApi(MessengerFcmListenerService instance, Provider<MessageApi> messageApiProvider) {  
    instance.messageApi = messageApiProvider.get();
  }

  public static void injectContactApi(MessengerFcmListenerService instance, Provider<ContactApi> contactApiProvider) {  
    instance.contactApi = contactApiProvider.get();
  }

  public static void injectGroupApi(MessengerFcmListenerService instance, Provider<GroupApi> groupApiProvider) {  
    instance.groupApi = groupApiProvider.get();
  }
}
