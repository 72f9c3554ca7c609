/*
 * Sets the package-visible databaseHelper field of a CreateNewChatroomTask from a javax.inject
 * Provider, under Dagger's MembersInjector contract. The task reads this field inside its socket
 * reply callback, so it must be set before a reply arrives.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.persistance.util.DatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewChatroomTask_MembersInjector implements MembersInjector<CreateNewChatroomTask> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public CreateNewChatroomTask_MembersInjector(Provider<DatabaseHelper> databaseHelperProvider) {  
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<CreateNewChatroomTask> create(Provider<DatabaseHelper> databaseHelperProvider) {  
      return new CreateNewChatroomTask_MembersInjector(databaseHelperProvider);
  }

  @Override
  public void injectMembers(CreateNewChatroomTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, and instance sharing follows the binding's scope.
    instance.databaseHelper = databaseHelperProvider.get();
  }

  /**
   * Skips the null check that injectMembers performs, so a null instance fails at the field write.
   */
  public static void injectDatabaseHelper(CreateNewChatroomTask instance, Provider<DatabaseHelper> databaseHelperProvider) {  
    instance.databaseHelper = databaseHelperProvider.get();
  }
}
