/*
 * Fills the two package-visible injected fields of a GetUserMeTask, sharedPreferencesHelper and
 * databaseHelper, from javax.inject Providers under Dagger's MembersInjector contract. The
 * constructor and create only store the providers. injectMembers resolves both on every call, and
 * each static helper sets a single field for callers holding their own provider.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUserMeTask_MembersInjector implements MembersInjector<GetUserMeTask> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public GetUserMeTask_MembersInjector(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<DatabaseHelper> databaseHelperProvider) {  
    // These checks run only when assertions are enabled. With them off, a null provider is stored
    // and the failure surfaces at the first get().
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<GetUserMeTask> create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<DatabaseHelper> databaseHelperProvider) {  
      return new GetUserMeTask_MembersInjector(sharedPreferencesHelperProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(GetUserMeTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, so if the preferences provider throws, databaseHelper is
    // left unassigned.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
  }

  /**
   * Neither static helper checks for a null instance, so a null one fails with a
   * NullPointerException at the field write.
   */
  public static void injectSharedPreferencesHelper(GetUserMeTask instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectDatabaseHelper(GetUserMeTask instance, Provider<DatabaseHelper> databaseHelperProvider) {  
    instance.databaseHelper = databaseHelperProvider.get();
  }
}
