/*
 * Maps UserAccount objects to the UserAccount table and back. The binding methods write lastSeen,
 * as a long through the date converter, and the user's uid, and loadFromCursor reads them back.
 * The id column is filled by the database on insert and copied back through updateAutoIncrement.
 * Each save, insert, update and delete first applies the same operation to the account's contacts
 * and groups, fetched fresh by id, and only then to the account row. Loading an account also
 * queries both lists, so each loaded row costs two extra queries.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class UserAccount_Adapter extends ModelAdapter<UserAccount> {
  /**
   * Converts Date to and from the long stored in lastSeen; taken from the holder once per adapter.
   */
  private final DateConverter global_typeConverterDateConverter;

  public UserAccount_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<UserAccount> getModelClass() {
    return UserAccount.class;
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks, as in the SQL strings below.
    return "`UserAccount`";
  }

  @Override
  public final void updateAutoIncrement(UserAccount model, Number id) {
    // Writes the new row id back so later updates and exists checks address this row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(UserAccount model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserAccount_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserAccount model) {
    // A null date binds SQL NULL rather than a value.
    Long refLastSeen = null;
    if (model.lastSeen != null) {
      refLastSeen = global_typeConverterDateConverter.getDBValue(model.lastSeen);
    }
    if (refLastSeen != null) {
      values.put(UserAccount_Table.lastSeen.getCursorKey(), refLastSeen);
    } else {
      values.putNull(UserAccount_Table.lastSeen.getCursorKey());
    }

    // Only the uid key is stored; the User row itself is not written here.
    if (model.user != null) {
      if (model.user.getStringValue("uid") != null) {
        values.put(UserAccount_Table.user_uid.getCursorKey(), model.user.getStringValue("uid"));
      } else {
        values.putNull(UserAccount_Table.user_uid.getCursorKey());
      }
    } else {
        values.putNull("`user_uid`");
      }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserAccount model) {
    // Adds the id to the insert values for writes that name the id column.
    values.put(UserAccount_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserAccount model,
      int start) {
    // Positions are offset by start: with start 0 they match the two placeholders of
    // getInsertStatementQuery.
    Long refLastSeen = null;
    if (model.lastSeen != null) {
      refLastSeen = global_typeConverterDateConverter.getDBValue(model.lastSeen);
    }
    if (refLastSeen != null) {
      statement.bindLong(1 + start, refLastSeen);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.user != null) {
      if (model.user.getStringValue("uid") != null) {
        statement.bindString(2 + start, model.user.getStringValue("uid"));
      } else {
        statement.bindNull(2 + start);
      }
    }  else {
        statement.bindNull(2 + start);
      }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserAccount model) {
    // Id takes position 1, and start 1 shifts lastSeen to 2 and user_uid to 3, matching the column
    // order of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserAccount`(`lastSeen`,`user_uid`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserAccount`(`id`,`lastSeen`,`user_uid`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // user_uid references the User table's uid with no action on delete, so removing a User leaves
    // account rows as they are.
    return "CREATE TABLE IF NOT EXISTS `UserAccount`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`lastSeen` INTEGER,`user_uid` TEXT, FOREIGN KEY(`user_uid`) REFERENCES "+FlowManager.getTableName(User.class)+"(`uid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserAccount model) {
    int indexId = cursor.getColumnIndex("id");
    // A missing or null id column reads as 0, which exists treats as not stored.
    if(indexId != -1 && !cursor.isNull(indexId)) {
      model.id = cursor.getLong(indexId);
    } else {
      model.id = 0;
    }

    int indexLastSeen = cursor.getColumnIndex("lastSeen");
    if(indexLastSeen != -1 && !cursor.isNull(indexLastSeen)) {
      model.lastSeen = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexLastSeen));
    } else {
      model.lastSeen = null;
    }

    int indexUser = cursor.getColumnIndex("user_uid");
    // When user_uid is missing or null, model.user is not reset and keeps whatever it held.
    if(indexUser != -1 && !cursor.isNull(indexUser)) {
      model.user = new ForeignKeyContainer<User>(User.class);
      model.user.put("uid", cursor.getString(indexUser));
    }

    // Both lists are queried by the id just read, so id must be loaded before these calls.
    model.getContacts();
    model.getGroups();
  }

  @Override
  public final boolean exists(UserAccount model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false without querying.
    return model.id > 0 && new Select(Method.count()).from(UserAccount.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserAccount model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Rows are identified by id alone.
    clause.and(UserAccount_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final void delete(UserAccount model) {
    // Children are deleted first, then the cached lists are cleared and the account row is
    // removed.
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.delete();
      }
    }
    model.contacts = null;
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.delete();
      }
    }
    model.groups = null;
    super.delete(model);
  }

  @Override
  public final void delete(UserAccount model, DatabaseWrapper wrapper) {
    // Same order as the method above, run on the given database wrapper.
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.delete(wrapper);
      }
    }
    model.contacts = null;
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.delete(wrapper);
      }
    }
    model.groups = null;
    super.delete(model, wrapper);
  }

  @Override
  public final void save(UserAccount model) {
    // Contacts and groups are saved before the account itself; the insert and update methods below
    // follow the same order.
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.save();
      }
    }
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.save();
      }
    }
    super.save(model);
  }

  @Override
  public final void insert(UserAccount model) {
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.insert();
      }
    }
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.insert();
      }
    }
    super.insert(model);
  }

  @Override
  public final void update(UserAccount model) {
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.update();
      }
    }
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.update();
      }
    }
    super.update(model);
  }

  @Override
  public final void save(UserAccount model, DatabaseWrapper wrapper) {
    // Wrapper variants repeat the cascade above on the given connection.
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.save(wrapper);
      }
    }
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.save(wrapper);
      }
    }
    super.save(model, wrapper);
  }

  @Override
  public final void insert(UserAccount model, DatabaseWrapper wrapper) {
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.insert(wrapper);
      }
    }
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.insert(wrapper);
      }
    }
    super.insert(model, wrapper);
  }

  @Override
  public final void update(UserAccount model, DatabaseWrapper wrapper) {
    if (model.getContacts() != null) {
      for (BaseModel baseModel : model.getContacts()) {
        baseModel.update(wrapper);
      }
    }
    if (model.getGroups() != null) {
      for (BaseModel baseModel : model.getGroups()) {
        baseModel.update(wrapper);
      }
    }
    super.update(model, wrapper);
  }

  @Override
  public final UserAccount newInstance() {
    // Gives the blank model that loadFromCursor then fills.
    return new UserAccount();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return UserAccount_Table.getProperty(name);
  }
}
