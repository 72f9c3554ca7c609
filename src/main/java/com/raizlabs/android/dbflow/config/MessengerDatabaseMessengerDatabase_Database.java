/*
 * Describes the MessengerDatabase store for DBFlow. The constructor registers every table and
 * query model with the shared DatabaseHolder, fills the inherited lookup maps with an adapter for
 * each class, and queues the one migration kept for version 3. The overriding getters fix the
 * store's settings: version 8, name MessengerDatabase, kept on disk, no foreign keys, no backup
 * and no consistency checks. DBFlow reads these maps and flags when it opens or upgrades the
 * database, so a new entity needs both its holder entry and its adapters here.
 */
package com.raizlabs.android.dbflow.config;

import com.belritia.messenger18.persistance.databases.MessengerDatabase;
import com.belritia.messenger18.persistance.databases.legacyMigrations.MigrationToVer3;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Contact_Adapter;
import com.belritia.messenger18.persistance.entities.Contact_Container;
import com.belritia.messenger18.persistance.entities.FbLike;
import com.belritia.messenger18.persistance.entities.FbLike_Adapter;
import com.belritia.messenger18.persistance.entities.FbLike_Container;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.GroupMember_Adapter;
import com.belritia.messenger18.persistance.entities.GroupMember_Container;
import com.belritia.messenger18.persistance.entities.Group_Adapter;
import com.belritia.messenger18.persistance.entities.Group_Container;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.entities.Message_Adapter;
import com.belritia.messenger18.persistance.entities.Message_Container;
import com.belritia.messenger18.persistance.entities.ResendMessage;
import com.belritia.messenger18.persistance.entities.ResendMessage_Adapter;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState_Adapter;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.entities.UserAccount_Adapter;
import com.belritia.messenger18.persistance.entities.UserAccount_Container;
import com.belritia.messenger18.persistance.entities.UserFbLike;
import com.belritia.messenger18.persistance.entities.UserFbLike_Adapter;
import com.belritia.messenger18.persistance.entities.UserFbLike_Container;
import com.belritia.messenger18.persistance.entities.User_Adapter;
import com.belritia.messenger18.persistance.entities.User_Container;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined_QueryModelAdapter;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined_QueryModelAdapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-generated database class.
 */
public final class MessengerDatabaseMessengerDatabase_Database extends DatabaseDefinition {
  /**
   * Pointing each class, including the two query models, at this definition lets the holder find
   * the right database from a model class alone.
   */
  public MessengerDatabaseMessengerDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(UserFbLike.class, this);
    holder.putDatabaseForTable(UserAccount.class, this);
    holder.putDatabaseForTable(ResendMessage.class, this);
    holder.putDatabaseForTable(TicTacToeGameState.class, this);
    holder.putDatabaseForTable(Group.class, this);
    holder.putDatabaseForTable(User.class, this);
    holder.putDatabaseForTable(FbLike.class, this);
    holder.putDatabaseForTable(GroupMember.class, this);
    holder.putDatabaseForTable(Message.class, this);
    holder.putDatabaseForTable(Contact.class, this);
    holder.putDatabaseForTable(HomeGroupJoined.class, this);
    holder.putDatabaseForTable(ContactUserJoined.class, this);

    // Migrations are keyed by the version they lead to, and DBFlow runs a version's list only when
    // upgrading from below it. A device going from 2 to 8 runs MigrationToVer3, while one already
    // at 3 or later skips it.
    List<Migration> migration_3 = new ArrayList<>();
    migrationMap.put(3, migration_3);
    migration_3.add(new MigrationToVer3());

    // For each table, the class is listed, its table name is mapped back to the class, and a model
    // adapter is registered; most tables also get a container adapter.
    models.add(UserFbLike.class);
    modelTableNames.put("UserFbLike", UserFbLike.class);
    modelAdapters.put(UserFbLike.class, new UserFbLike_Adapter(holder, this));
    modelContainerAdapters.put(UserFbLike.class, new UserFbLike_Container(holder, this));
    models.add(UserAccount.class);
    modelTableNames.put("UserAccount", UserAccount.class);
    modelAdapters.put(UserAccount.class, new UserAccount_Adapter(holder, this));
    modelContainerAdapters.put(UserAccount.class, new UserAccount_Container(holder, this));
    // ResendMessage and TicTacToeGameState get no container adapter, so container-based access is
    // not set up for them.
    models.add(ResendMessage.class);
    modelTableNames.put("ResendMessage", ResendMessage.class);
    modelAdapters.put(ResendMessage.class, new ResendMessage_Adapter(holder, this));
    models.add(TicTacToeGameState.class);
    modelTableNames.put("TicTacToeGameState", TicTacToeGameState.class);
    modelAdapters.put(TicTacToeGameState.class, new TicTacToeGameState_Adapter(holder, this));
    models.add(Group.class);
    modelTableNames.put("Group", Group.class);
    modelAdapters.put(Group.class, new Group_Adapter(holder, this));
    modelContainerAdapters.put(Group.class, new Group_Container(holder, this));
    models.add(User.class);
    modelTableNames.put("User", User.class);
    modelAdapters.put(User.class, new User_Adapter(holder, this));
    modelContainerAdapters.put(User.class, new User_Container(holder, this));
    models.add(FbLike.class);
    modelTableNames.put("FbLike", FbLike.class);
    modelAdapters.put(FbLike.class, new FbLike_Adapter(holder, this));
    modelContainerAdapters.put(FbLike.class, new FbLike_Container(holder, this));
    models.add(GroupMember.class);
    modelTableNames.put("GroupMember", GroupMember.class);
    modelAdapters.put(GroupMember.class, new GroupMember_Adapter(holder, this));
    modelContainerAdapters.put(GroupMember.class, new GroupMember_Container(holder, this));
    models.add(Message.class);
    modelTableNames.put("Message", Message.class);
    modelAdapters.put(Message.class, new Message_Adapter(holder, this));
    modelContainerAdapters.put(Message.class, new Message_Container(holder, this));
    models.add(Contact.class);
    modelTableNames.put("Contact", Contact.class);
    modelAdapters.put(Contact.class, new Contact_Adapter(holder, this));
    modelContainerAdapters.put(Contact.class, new Contact_Container(holder, this));

    // The joined query models are kept out of models and modelTableNames and get only query
    // adapters, which read query results into those classes.
    queryModelAdapterMap.put(HomeGroupJoined.class, new HomeGroupJoined_QueryModelAdapter(holder, this));
    queryModelAdapterMap.put(ContactUserJoined.class, new ContactUserJoined_QueryModelAdapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return MessengerDatabase.class;
  }

  /**
   * With foreign key support off, DBFlow does not turn on SQLite foreign key enforcement when it
   * opens this database.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    // Not in memory, so the data stays on disk across launches.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising this number above the stored version is what starts the upgrade path and the
    // migrations in migrationMap.
    return 8;
  }

  @Override
  public final String getDatabaseName() {
    // DBFlow opens the database under this name, so changing it points the app at a different,
    // empty store.
    return "MessengerDatabase";
  }
}
