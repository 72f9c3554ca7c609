/*
 * Converts Message objects into Message table columns and back, and supplies the SQL that creates
 * and inserts into that table. Writes take one of two paths. The first uses ContentValues
 * (bindToInsertValues, or bindToContentValues, which also adds id). The second uses prepared
 * statements (bindToInsertStatement, or bindToStatement, which binds id at position 1 and shifts
 * the rest by one). Both paths depend on the column order of the two INSERT strings. Reads go
 * through loadFromCursor, which finds each column by name. The three Date fields share one
 * converter taken from the holder at construction.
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

/**
 * Maps Message rows to and from the table. id is the autoincrement key; group and sender are
 * stored as the ids of the referenced Group and GroupMember.
 */
public final class Message_Adapter extends ModelAdapter<Message> {
  /**
   * The holder's converter for Date, used on every write and read of serverTime, localTime and
   * senderTime; the cast throws if the holder registers some other converter for Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Message_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Message> getModelClass() {
    return Message.class;
  }

  @Override
  public final String getTableName() {
    return "`Message`";
  }

  @Override
  public final void updateAutoIncrement(Message model, Number id) {
    // Receives the key SQLite assigned after an insert, so the in-memory Message matches its row;
    // longValue() narrows whatever Number subtype is passed.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Message model) {
    // exists treats a value of 0 or less as a Message that has not been stored.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must match the AUTOINCREMENT column named in getCreationQuery.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Message_Table.getAllColumnProperties();
  }

  /**
   * Binds every column except id, so the database assigns the autoincrement key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Message model) {
    // A null mid is bound as NULL, but the table declares mid NOT NULL, so SQLite rejects
    // inserting a Message that has no mid.
    if (model.mid != null) {
      values.put(Message_Table.mid.getCursorKey(), model.mid);
    } else {
      values.putNull(Message_Table.mid.getCursorKey());
    }
    if (model.group != null) {
      // Only the id held by the group container is written, read by name as a long; the Group row
      // itself is not saved here.
      values.put(Message_Table.group_id.getCursorKey(), model.group.getLngValue("id"));
    } else {
      values.putNull("`group_id`");
    }
    if (model.sender != null) {
      values.put(Message_Table.sender_id.getCursorKey(), model.sender.getLngValue("id"));
    } else {
      values.putNull("`sender_id`");
    }
    if (model.text != null) {
      values.put(Message_Table.text.getCursorKey(), model.text);
    } else {
      values.putNull(Message_Table.text.getCursorKey());
    }
    if (model.type != null) {
      values.put(Message_Table.type.getCursorKey(), model.type);
    } else {
      values.putNull(Message_Table.type.getCursorKey());
    }
    if (model.status != null) {
      values.put(Message_Table.status.getCursorKey(), model.status);
    } else {
      values.putNull(Message_Table.status.getCursorKey());
    }
    // A null Date skips the converter and binds NULL; localTime and senderTime below follow the
    // same two steps.
    Long refServerTime = null;
    if (model.serverTime != null) {
      refServerTime = global_typeConverterDateConverter.getDBValue(model.serverTime);
    }
    if (refServerTime != null) {
      values.put(Message_Table.serverTime.getCursorKey(), refServerTime);
    } else {
      values.putNull(Message_Table.serverTime.getCursorKey());
    }
    Long refLocalTime = null;
    if (model.localTime != null) {
      refLocalTime = global_typeConverterDateConverter.getDBValue(model.localTime);
    }
    if (refLocalTime != null) {
      values.put(Message_Table.localTime.getCursorKey(), refLocalTime);
    } else {
      values.putNull(Message_Table.localTime.getCursorKey());
    }
    Long refSenderTime = null;
    if (model.senderTime != null) {
      refSenderTime = global_typeConverterDateConverter.getDBValue(model.senderTime);
    }
    if (refSenderTime != null) {
      values.put(Message_Table.senderTime.getCursorKey(), refSenderTime);
    } else {
      values.putNull(Message_Table.senderTime.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Message model) {
    // Unlike bindToInsertValues, this includes id, so the values cover all ten table columns.
    values.put(Message_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Fills placeholders start+1 to start+9 in the column order of getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Message model, int start) {
    if (model.mid != null) {
      statement.bindString(start + 1, model.mid);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.group != null) {
      // With start 0 this is placeholder 2 of getInsertStatementQuery; with start 1, as
      // bindToStatement passes, it is 3, the group_id slot after id and mid in
      // getCompiledStatementQuery.
      statement.bindLong(start + 2, model.group.getLngValue("id"));
    } else {
      statement.bindNull(start + 2);
    }
    if (model.sender != null) {
      statement.bindLong(start + 3, model.sender.getLngValue("id"));
    } else {
      statement.bindNull(start + 3);
    }
    if (model.text != null) {
      statement.bindString(start + 4, model.text);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.type != null) {
      statement.bindString(start + 5, model.type);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.status != null) {
      // status is an Integer but is widened to long for binding, which the INTEGER column accepts.
      statement.bindLong(start + 6, model.status);
    } else {
      statement.bindNull(start + 6);
    }
    Long refServerTime = null;
    if (model.serverTime != null) {
      refServerTime = global_typeConverterDateConverter.getDBValue(model.serverTime);
    }
    if (refServerTime != null) {
      statement.bindLong(start + 7, refServerTime);
    } else {
      statement.bindNull(start + 7);
    }
    Long refLocalTime = null;
    if (model.localTime != null) {
      refLocalTime = global_typeConverterDateConverter.getDBValue(model.localTime);
    }
    if (refLocalTime != null) {
      statement.bindLong(start + 8, refLocalTime);
    } else {
      statement.bindNull(start + 8);
    }
    Long refSenderTime = null;
    if (model.senderTime != null) {
      refSenderTime = global_typeConverterDateConverter.getDBValue(model.senderTime);
    }
    if (refSenderTime != null) {
      statement.bindLong(start + 9, refSenderTime);
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Message model) {
    // id takes placeholder 1, and start 1 shifts the rest: mid goes to 1+1=2 and senderTime to
    // 1+9=10, matching the ten placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it; filling placeholders 1 to 9 requires binding with start
    // 0.
    return "INSERT INTO `Message`(`mid`,`group_id`,`sender_id`,`text`,`type`,`status`,`serverTime`,`localTime`,`senderTime`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here is the order bindToStatement follows: id first, then the nine insert
    // columns.
    return "INSERT INTO `Message`(`id`,`mid`,`group_id`,`sender_id`,`text`,`type`,`status`,`serverTime`,`localTime`,`senderTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // group_id and sender_id are plain INTEGER columns with foreign keys to the Group and
    // GroupMember tables, whose names FlowManager resolves on each call; NO ACTION means changes
    // to those rows do not cascade to messages. Only mid is NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `Message`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`mid` TEXT NOT NULL,`group_id` INTEGER,`sender_id` INTEGER,`text` TEXT,`type` TEXT,`status` INTEGER,`serverTime` INTEGER,`localTime` INTEGER,`senderTime` INTEGER, FOREIGN KEY(`group_id`) REFERENCES " + FlowManager.getTableName(Group.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`sender_id`) REFERENCES " + FlowManager.getTableName(GroupMember.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * A NULL group_id or sender_id leaves that container as it was; the referenced rows are not
   * loaded here.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Message model) {
    int index_id = cursor.getColumnIndex("id");
    // A missing column (index -1) and an SQL NULL both fall back, here to id 0, so a partial
    // projection loads without throwing.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_mid = cursor.getColumnIndex("mid");
    if (index_mid != -1 && !cursor.isNull(index_mid)) {
      model.mid = cursor.getString(index_mid);
    } else {
      model.mid = null;
    }
    int index_group_id = cursor.getColumnIndex("group_id");
    if (index_group_id != -1 && !cursor.isNull(index_group_id)) {
      // A new container is built for each row and holds only the key, not the Group's other
      // columns.
      model.group = new ForeignKeyContainer<Group>(Group.class);
      model.group.put("id", cursor.getLong(index_group_id));
    }
    int index_sender_id = cursor.getColumnIndex("sender_id");
    if (index_sender_id != -1 && !cursor.isNull(index_sender_id)) {
      model.sender = new ForeignKeyContainer<GroupMember>(GroupMember.class);
      model.sender.put("id", cursor.getLong(index_sender_id));
    }
    int index_text = cursor.getColumnIndex("text");
    if (index_text != -1 && !cursor.isNull(index_text)) {
      model.text = cursor.getString(index_text);
    } else {
      model.text = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getString(index_type);
    } else {
      model.type = null;
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      // status stays null for a NULL column, so an absent value and a zero remain distinct.
      model.status = cursor.getInt(index_status);
    } else {
      model.status = null;
    }
    int index_serverTime = cursor.getColumnIndex("serverTime");
    if (index_serverTime != -1 && !cursor.isNull(index_serverTime)) {
      // The stored Long goes back through the same converter that wrote it.
      model.serverTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_serverTime));
    } else {
      model.serverTime = null;
    }
    int index_localTime = cursor.getColumnIndex("localTime");
    if (index_localTime != -1 && !cursor.isNull(index_localTime)) {
      model.localTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_localTime));
    } else {
      model.localTime = null;
    }
    int index_senderTime = cursor.getColumnIndex("senderTime");
    if (index_senderTime != -1 && !cursor.isNull(index_senderTime)) {
      model.senderTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_senderTime));
    } else {
      model.senderTime = null;
    }
  }

  @Override
  public final boolean exists(Message model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits: a Message with id 0 or below counts as new without running
    // the COUNT query; otherwise rows with this id are counted.
    return model.id > 0 && new Select(Method.count()).from(Message.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Message model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on id only; mid has no unique constraint, so two rows can share a mid.
    clause.and(Message_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Message newInstance() {
    return new Message();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates to Message_Table, which throws IllegalArgumentException for an unknown column
    // name.
    return Message_Table.getProperty(name);
  }
}
