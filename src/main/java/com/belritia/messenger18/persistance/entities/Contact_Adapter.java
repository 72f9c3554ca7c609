/*
 * Maps Contact to and from the SQLite Contact table. The bind methods write nine columns in the
 * order of the INSERT query, from cid to userAccount_id, putting defaults or NULL in place of
 * missing values. loadFromCursor reads the columns back by name. Dates go through the
 * DateConverter fetched once in the constructor, Booleans through the registered Boolean
 * converter, and each foreign key as the single key held in its container. exists and the primary
 * condition identify rows by cid alone.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class Contact_Adapter extends ModelAdapter<Contact> {
  /**
   * Fetched once from the holder because both date columns use it.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Contact_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    // The cast depends on the holder having a DateConverter registered for Date.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Contact> getModelClass() {
    return Contact.class;
  }

  @Override
  public final String getTableName() {
    return "`Contact`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Contact_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Contact model) {
    // Column keys come from Contact_Table; a null cid is put as NULL into a column declared NOT
    // NULL.
    if (model.cid != null) {
      values.put(Contact_Table.cid.getCursorKey(), model.cid);
    } else {
      values.putNull(Contact_Table.cid.getCursorKey());
    }
    if (model.appVersion != null) {
      values.put(Contact_Table.appVersion.getCursorKey(), model.appVersion);
    } else {
      // A null appVersion is stored as 0, the same value getAppVersion returns for it.
      values.put(Contact_Table.appVersion.getCursorKey(), 0);
    }
    values.put(Contact_Table.relation.getCursorKey(), model.relation);
    Integer refaddedFromFacebook = null;
    if (model.addedFromFacebook != null) {
      // The Boolean converter yields the Integer the column stores; a null flag ends up as 0.
      refaddedFromFacebook = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.addedFromFacebook);
    }
    if (refaddedFromFacebook != null) {
      values.put(Contact_Table.addedFromFacebook.getCursorKey(), refaddedFromFacebook);
    } else {
      values.put(Contact_Table.addedFromFacebook.getCursorKey(), 0);
    }
    if (model.onlineStatus != null) {
      values.put(Contact_Table.onlineStatus.getCursorKey(), model.onlineStatus);
    } else {
      // A null status is stored as "offline", the same default getOnlineStatus applies, so the NOT
      // NULL column is always filled.
      values.put(Contact_Table.onlineStatus.getCursorKey(), "offline");
    }
    Long refDatelastUpdated = null;
    if (model.lastUpdated != null) {
      // Each date becomes a Long through the converter; a null date is stored as NULL.
      refDatelastUpdated = global_typeConverterDateConverter.getDBValue(model.lastUpdated);
    }
    if (refDatelastUpdated != null) {
      values.put(Contact_Table.lastUpdated.getCursorKey(), refDatelastUpdated);
    } else {
      values.putNull(Contact_Table.lastUpdated.getCursorKey());
    }
    Long refDatelastSeen = null;
    if (model.lastSeen != null) {
      refDatelastSeen = global_typeConverterDateConverter.getDBValue(model.lastSeen);
    }
    if (refDatelastSeen != null) {
      values.put(Contact_Table.lastSeen.getCursorKey(), refDatelastSeen);
    } else {
      values.putNull(Contact_Table.lastSeen.getCursorKey());
    }
    if (model.user != null) {
      // A container can exist without a uid, so the null-uid case and the no-container case both
      // end in NULL.
      if (model.user.getStringValue("uid") != null) {
        values.put(Contact_Table.user_uid.getCursorKey(), model.user.getStringValue("uid"));
      } else {
        values.putNull(Contact_Table.user_uid.getCursorKey());
      }
    } else {
      values.putNull("`user_uid`");
    }
    if (model.userAccount != null) {
      values.put(Contact_Table.userAccount_id.getCursorKey(), model.userAccount.getLngValue("id"));
    } else {
      values.putNull("`userAccount_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Contact model) {
    // Updates reuse the insert values, cid included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Contact model,
      int start) {
    // Positions start+1 to start+9 follow the column order of getInsertStatementQuery, so a change
    // to one needs the same change in the other. With start 0, cid is parameter 1 and
    // userAccount_id is parameter 9.
    if (model.cid != null) {
      statement.bindString(start + 1, model.cid);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.appVersion != null) {
      statement.bindLong(start + 2, model.appVersion);
    } else {
      // Uses the same null defaults as bindToInsertValues: 0 for appVersion and addedFromFacebook,
      // and "offline" for the status.
      statement.bindLong(start + 2, 0);
    }
    statement.bindLong(start + 3, model.relation);
    Integer refaddedFromFacebook = null;
    if (model.addedFromFacebook != null) {
      refaddedFromFacebook = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.addedFromFacebook);
    }
    if (refaddedFromFacebook != null) {
      statement.bindLong(start + 4, refaddedFromFacebook);
    } else {
      statement.bindLong(start + 4, 0);
    }
    if (model.onlineStatus != null) {
      statement.bindString(start + 5, model.onlineStatus);
    } else {
      statement.bindString(start + 5, "offline");
    }
    Long refDatelastUpdated = null;
    if (model.lastUpdated != null) {
      refDatelastUpdated = global_typeConverterDateConverter.getDBValue(model.lastUpdated);
    }
    if (refDatelastUpdated != null) {
      statement.bindLong(start + 6, refDatelastUpdated);
    } else {
      statement.bindNull(start + 6);
    }
    Long refDatelastSeen = null;
    if (model.lastSeen != null) {
      refDatelastSeen = global_typeConverterDateConverter.getDBValue(model.lastSeen);
    }
    if (refDatelastSeen != null) {
      statement.bindLong(start + 7, refDatelastSeen);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.user != null) {
      if (model.user.getStringValue("uid") != null) {
        statement.bindString(start + 8, model.user.getStringValue("uid"));
      } else {
        statement.bindNull(start + 8);
      }
    } else {
      statement.bindNull(start + 8);
    }
    if (model.userAccount != null) {
      statement.bindLong(start + 9, model.userAccount.getLngValue("id"));
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Contact model) {
    // An offset of 0 binds the nine parameters of the query at positions 1 to 9.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Contact`(`cid`,`appVersion`,`relation`,`addedFromFacebook`,`onlineStatus`,`lastUpdated`,`lastSeen`,`user_uid`,`userAccount_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so compiled and plain inserts bind identically.
    return "INSERT INTO `Contact`(`cid`,`appVersion`,`relation`,`addedFromFacebook`,`onlineStatus`,`lastUpdated`,`lastSeen`,`user_uid`,`userAccount_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // cid is the primary key, and the two foreign keys point at User.uid and UserAccount.id. The
    // referenced table names are resolved through FlowManager each time the query is built.
    return "CREATE TABLE IF NOT EXISTS `Contact`(`cid` TEXT NOT NULL,`appVersion` INTEGER,`relation` INTEGER,`addedFromFacebook` INTEGER,`onlineStatus` TEXT NOT NULL,`lastUpdated` INTEGER,`lastSeen` INTEGER,`user_uid` TEXT,`userAccount_id` INTEGER, PRIMARY KEY(`cid`), FOREIGN KEY(`user_uid`) REFERENCES "
      + FlowManager.getTableName(User.class) + "(`uid`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`userAccount_id`) REFERENCES "
      + FlowManager.getTableName(UserAccount.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Contact model) {
    // Columns are looked up by name, so a cursor that lacks a column still works. A missing column
    // (-1) or an SQL NULL sets the field to null, or to 0 for relation.
    int index_cid = cursor.getColumnIndex("cid");
    if (index_cid != -1 && !cursor.isNull(index_cid)) {
      model.cid = cursor.getString(index_cid);
    } else {
      model.cid = null;
    }
    int index_appVersion = cursor.getColumnIndex("appVersion");
    if (index_appVersion != -1 && !cursor.isNull(index_appVersion)) {
      model.appVersion = cursor.getInt(index_appVersion);
    } else {
      model.appVersion = null;
    }
    int index_relation = cursor.getColumnIndex("relation");
    if (index_relation != -1 && !cursor.isNull(index_relation)) {
      model.relation = cursor.getInt(index_relation);
    } else {
      model.relation = 0;
    }
    int index_addedFromFacebook = cursor.getColumnIndex("addedFromFacebook");
    if (index_addedFromFacebook != -1 && !cursor.isNull(index_addedFromFacebook)) {
      // The stored Integer is turned back into a Boolean by the registered converter.
      model.addedFromFacebook = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_addedFromFacebook));
    } else {
      model.addedFromFacebook = null;
    }
    int index_onlineStatus = cursor.getColumnIndex("onlineStatus");
    if (index_onlineStatus != -1 && !cursor.isNull(index_onlineStatus)) {
      model.onlineStatus = cursor.getString(index_onlineStatus);
    } else {
      model.onlineStatus = null;
    }
    int index_lastUpdated = cursor.getColumnIndex("lastUpdated");
    if (index_lastUpdated != -1 && !cursor.isNull(index_lastUpdated)) {
      // The stored Long is turned back into a Date by the shared converter.
      model.lastUpdated = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastUpdated));
    } else {
      model.lastUpdated = null;
    }
    int index_lastSeen = cursor.getColumnIndex("lastSeen");
    if (index_lastSeen != -1 && !cursor.isNull(index_lastSeen)) {
      model.lastSeen = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastSeen));
    } else {
      model.lastSeen = null;
    }
    int index_user_uid = cursor.getColumnIndex("user_uid");
    // Unlike the other fields, a missing or NULL foreign key leaves any existing container
    // untouched instead of clearing it. A new container holds only the key and loads nothing.
    if (index_user_uid != -1 && !cursor.isNull(index_user_uid)) {
      model.user = new ForeignKeyContainer<User>(User.class);
      model.user.put("uid", cursor.getString(index_user_uid));
    }
    int index_userAccount_id = cursor.getColumnIndex("userAccount_id");
    if (index_userAccount_id != -1 && !cursor.isNull(index_userAccount_id)) {
      model.userAccount = new ForeignKeyContainer<UserAccount>(UserAccount.class);
      model.userAccount.put("id", cursor.getLong(index_userAccount_id));
    }
  }

  @Override
  public final boolean exists(Contact model, DatabaseWrapper wrapper) {
    // Counts the rows with this cid and reports true for any count above zero.
    return new Select(Method.count()).from(Contact.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Contact model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The condition uses cid alone, so two models with the same cid address the same row.
    clause.and(Contact_Table.cid.eq(model.cid));
    return clause;
  }

  @Override
  public final Contact newInstance() {
    // Gives a blank model with every field at its Java default, for loadFromCursor to fill.
    return new Contact();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Contact_Table.getProperty(columnName);
  }
}
