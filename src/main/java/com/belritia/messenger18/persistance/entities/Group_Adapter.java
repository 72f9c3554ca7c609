/*
 * Maps Group objects to and from the SQLite `Group` table through DBFlow. It binds model fields
 * into ContentValues or prepared statements, reads them back from a cursor, and supplies the
 * table-creation and insert SQL. Save, insert, update and delete first apply the same operation to
 * each of the group's members and messages, then to the group row itself. The id column
 * auto-increments, so insert binding leaves it out and the assigned key is written back through
 * updateAutoIncrement. Both Date fields share one DateConverter and are stored as INTEGER, while
 * message and userAccount are stored only as their "id" foreign keys.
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

public  final class Group_Adapter extends ModelAdapter<Group> {
  /**
   * Holds reference of the {@link DateConverter}
   */
  private final DateConverter global_typeConverterDateConverter;

  public Group_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
        // The holder's converter for Date is looked up once here, and the cast requires it to be a
        // DateConverter.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Group> getModelClass() {
    return Group.class;
  }

  @Override
  public final String getTableName() {
    return "`Group`";
  }

  @Override
  public final void updateAutoIncrement(Group model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Group model) {
    // Returns the id boxed as a Number; exists treats any value of 0 or less as a row not yet
    // stored.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Column properties come from Group_Table, which also backs getProperty and the condition in
    // getPrimaryConditionClause.
    return Group_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Group model) {
    if (model.chatroomId != null) {
      values.put(Group_Table.chatroomId.getCursorKey(), model.chatroomId);
    } else {
      values.putNull(Group_Table.chatroomId.getCursorKey());
    }

    // The converter result is checked separately from the field. For example, with DBFlow's
    // DateConverter, a chatroomCreatedAt of new Date(1000) is stored as 1000L.
    java.lang.Long refChatroomCreatedAt = null;
    if (model.chatroomCreatedAt != null) {
      refChatroomCreatedAt = global_typeConverterDateConverter.getDBValue(model.chatroomCreatedAt);
    }
    if (refChatroomCreatedAt != null) {
      values.put(Group_Table.chatroomCreatedAt.getCursorKey(), refChatroomCreatedAt);
    } else {
      values.putNull(Group_Table.chatroomCreatedAt.getCursorKey());
    }

    if (model.contactCid != null) {
      values.put(Group_Table.contactCid.getCursorKey(), model.contactCid);
    } else {
      values.putNull(Group_Table.contactCid.getCursorKey());
    }

    if (model.avatar != null) {
      values.put(Group_Table.avatar.getCursorKey(), model.avatar);
    } else {
      values.putNull(Group_Table.avatar.getCursorKey());
    }

    if (model.displayName != null) {
      values.put(Group_Table.displayName.getCursorKey(), model.displayName);
    } else {
      values.putNull(Group_Table.displayName.getCursorKey());
    }

    java.lang.Long refLastUpdated = null;
    if (model.lastUpdated != null) {
      refLastUpdated = global_typeConverterDateConverter.getDBValue(model.lastUpdated);
    }
    if (refLastUpdated != null) {
      values.put(Group_Table.lastUpdated.getCursorKey(), refLastUpdated);
    } else {
      values.putNull(Group_Table.lastUpdated.getCursorKey());
    }

    if (model.message != null) {
      // Only the referenced Message's "id" value is stored, read out of the model by key with
      // getLngValue.
      values.put(Group_Table.message_id.getCursorKey(), model.message.getLngValue("id"));
    } else {
      values.putNull("`message_id`");
    }

    if (model.userAccount != null) {
      values.put(Group_Table.userAccount_id.getCursorKey(), model.userAccount.getLngValue("id"));
    } else {
      values.putNull("`userAccount_id`");
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, Group model) {
    // Puts the primary key first and then adds the remaining columns, for writes that must carry
    // the existing id.
    values.put(Group_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Group model, int start) {
    if (model.chatroomId != null) {
      statement.bindString(start + 1, model.chatroomId);
    } else {
      statement.bindNull(start + 1);
    }

    java.lang.Long refChatroomCreatedAt = null;
    if (model.chatroomCreatedAt != null) {
      refChatroomCreatedAt = global_typeConverterDateConverter.getDBValue(model.chatroomCreatedAt);
    }
    if (refChatroomCreatedAt != null) {
      statement.bindLong(start + 2, refChatroomCreatedAt);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.contactCid != null) {
      statement.bindString(start + 3, model.contactCid);
    } else {
      statement.bindNull(start + 3);
    }

    if (model.avatar != null) {
      statement.bindString(start + 4, model.avatar);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.displayName != null) {
      statement.bindString(start + 5, model.displayName);
    } else {
      statement.bindNull(start + 5);
    }

    java.lang.Long refLastUpdated = null;
    if (model.lastUpdated != null) {
      refLastUpdated = global_typeConverterDateConverter.getDBValue(model.lastUpdated);
    }
    if (refLastUpdated != null) {
      statement.bindLong(start + 6, refLastUpdated);
    } else {
      statement.bindNull(start + 6);
    }

    if (model.message != null) {
      // The foreign key is bound as a long taken from the container's "id" entry; a null reference
      // binds NULL at the same position.
      statement.bindLong(start + 7, model.message.getLngValue("id"));
    } else {
      statement.bindNull(start + 7);
    }

    if (model.userAccount != null) {
      statement.bindLong(start + 8, model.userAccount.getLngValue("id"));
    } else {
      statement.bindNull(start + 8);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Group model) {
    // id takes placeholder 1, and the delegate call with start 1 fills placeholders 2 to 9,
    // matching the nine columns of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id, so SQLite's AUTOINCREMENT assigns it; the eight placeholders line up with
    // bindToInsertStatement when start is 0.
    return "INSERT INTO `Group`(`chatroomId`,`chatroomCreatedAt`,`contactCid`,`avatar`,`displayName`,`lastUpdated`,`message_id`,`userAccount_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Group`(`id`,`chatroomId`,`chatroomCreatedAt`,`contactCid`,`avatar`,`displayName`,`lastUpdated`,`message_id`,`userAccount_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // chatroomId and contactCid are UNIQUE with ON CONFLICT FAIL, so writing a duplicate value
    // makes the statement fail. contactCid is also NOT NULL, so a Group whose contactCid is null
    // is rejected even though the binders write NULL for it. The referenced table names are
    // resolved through FlowManager each time this string is built.
    return "CREATE TABLE IF NOT EXISTS `Group`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`chatroomId` TEXT UNIQUE ON CONFLICT FAIL,`chatroomCreatedAt` INTEGER,`contactCid` TEXT UNIQUE ON CONFLICT FAIL NOT NULL,`avatar` TEXT,`displayName` TEXT,`lastUpdated` INTEGER,`message_id` INTEGER,`userAccount_id` INTEGER, FOREIGN KEY(`message_id`) REFERENCES " + FlowManager.getTableName(Message.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`userAccount_id`) REFERENCES " + FlowManager.getTableName(UserAccount.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Group model) {
    // Each column is found by name. A column missing from the cursor (-1) or holding NULL resets
    // the field to 0 or null, so a partial projection still overwrites every plain field.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }

    int index_chatroomId = cursor.getColumnIndex("chatroomId");
    if (index_chatroomId != -1 && !cursor.isNull(index_chatroomId)) {
      model.chatroomId = cursor.getString(index_chatroomId);
    } else {
      model.chatroomId = null;
    }

    int index_chatroomCreatedAt = cursor.getColumnIndex("chatroomCreatedAt");
    if (index_chatroomCreatedAt != -1 && !cursor.isNull(index_chatroomCreatedAt)) {
      model.chatroomCreatedAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_chatroomCreatedAt));
    } else {
      model.chatroomCreatedAt = null;
    }

    int index_contactCid = cursor.getColumnIndex("contactCid");
    if (index_contactCid != -1 && !cursor.isNull(index_contactCid)) {
      model.contactCid = cursor.getString(index_contactCid);
    } else {
      model.contactCid = null;
    }

    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.avatar = cursor.getString(index_avatar);
    } else {
      model.avatar = null;
    }

    int index_displayName = cursor.getColumnIndex("displayName");
    if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
      model.displayName = cursor.getString(index_displayName);
    } else {
      model.displayName = null;
    }

    int index_lastUpdated = cursor.getColumnIndex("lastUpdated");
    if (index_lastUpdated != -1 && !cursor.isNull(index_lastUpdated)) {
      model.lastUpdated = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastUpdated));
    } else {
      model.lastUpdated = null;
    }

    int index_message_id = cursor.getColumnIndex("message_id");
    // Unlike the plain fields, a missing or NULL key leaves the existing message reference as it
    // was; otherwise it becomes a container holding only the foreign id.
    if (index_message_id != -1 && !cursor.isNull(index_message_id)) {
      ForeignKeyContainer<Message> tempMessage = new ForeignKeyContainer<Message>(Message.class);
      tempMessage.put("id", cursor.getLong(index_message_id));
      model.message = tempMessage;
    }

    int index_userAccount_id = cursor.getColumnIndex("userAccount_id");
    if (index_userAccount_id != -1 && !cursor.isNull(index_userAccount_id)) {
      ForeignKeyContainer<UserAccount> tempUserAccount = new ForeignKeyContainer<UserAccount>(UserAccount.class);
      tempUserAccount.put("id", cursor.getLong(index_userAccount_id));
      model.userAccount = tempUserAccount;
    }
    // The return values of these two calls are discarded, so any effect comes from the calls
    // themselves.
    model.getMembers();
    model.getMessages();
  }

  @Override
  public final boolean exists(Group model, DatabaseWrapper wrapper) {
    // The id check short-circuits, so a Group with id 0 never triggers a query; otherwise the row
    // exists if a COUNT on the primary-key clause is above zero.
    return model.id > 0 && new Select(Method.count()).from(Group.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Group model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is id alone, so identity for exists and for the base update and delete paths
    // rests only on model.id.
    clause.and(Group_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final void delete(Group model) {
    // Children are deleted before the group row, and each list is fetched once for the null check
    // and again for the loop.
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.delete();
      }
    }

    // Clearing the field after the loop stops the model from keeping children whose rows were just
    // deleted.
    model.members = null;
    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.delete();
      }
    }

    model.messages = null;
    // The group row is removed only after all members and messages have been deleted.
    super.delete(model);
  }

  @Override
  public final void delete(Group model, DatabaseWrapper wrapper) {
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.delete(wrapper);
      }
    }

    model.members = null;
    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.delete(wrapper);
      }
    }

    model.messages = null;
    super.delete(model, wrapper);
  }

  @Override
  public final void save(Group model) {
    // Members are saved, then messages, then the group row; insert and update below follow the
    // same order without clearing the lists.
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.save();
      }
    }

    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.save();
      }
    }

    super.save(model);
  }

  @Override
  public final void insert(Group model) {
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.insert();
      }
    }

    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.insert();
      }
    }

    super.insert(model);
  }

  @Override
  public final void update(Group model) {
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.update();
      }
    }

    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.update();
      }
    }

    super.update(model);
  }

  @Override
  public final void save(Group model, DatabaseWrapper wrapper) {
    // The wrapper variants hand the caller's wrapper to every child call and to super, so all
    // writes go through that one database connection.
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.save(wrapper);
      }
    }

    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.save(wrapper);
      }
    }

    super.save(model, wrapper);
  }

  @Override
  public final void insert(Group model, DatabaseWrapper wrapper) {
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.insert(wrapper);
      }
    }

    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.insert(wrapper);
      }
    }

    super.insert(model, wrapper);
  }

  @Override
  public final void update(Group model, DatabaseWrapper wrapper) {
    if (model.getMembers() != null) {
      for (BaseModel baseModel : model.getMembers()) {
        baseModel.update(wrapper);
      }
    }

    if (model.getMessages() != null) {
      for (BaseModel baseModel : model.getMessages()) {
        baseModel.update(wrapper);
      }
    }

    super.update(model, wrapper);
  }

  @Override
  public final Group newInstance() {
    // Returns a new Group that starts empty, for the ORM to fill.
    return new Group();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Looks up a column property by name through Group_Table.
    return Group_Table.getProperty(name);
  }
}
