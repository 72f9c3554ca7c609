/*
 * Maps ResendMessage objects to the ResendMessage table and back. Writes bind mid, messageType,
 * groupId and created in that order, through either ContentValues or a prepared statement. created
 * passes through the holder's DateConverter, while the two primitive fields are always bound as
 * values, never NULL. loadFromCursor reads columns by name, and exists and
 * getPrimaryConditionClause match rows on mid.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Maps ResendMessage rows to and from the table. mid is the primary key, so there is no
 * autoincrement column and both insert queries are the same.
 */
public final class ResendMessage_Adapter extends ModelAdapter<ResendMessage> {
  private final DateConverter global_typeConverterDateConverter;

  public ResendMessage_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ResendMessage> getModelClass() {
    return ResendMessage.class;
  }

  @Override
  public final String getTableName() {
    return "`ResendMessage`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ResendMessage_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ResendMessage model) {
    if (model.mid != null) {
      values.put(ResendMessage_Table.mid.getCursorKey(), model.mid);
    } else {
      values.putNull(ResendMessage_Table.mid.getCursorKey());
    }
    // Primitive fields are always written; a ResendMessage built with the no-argument constructor
    // stores 0 for both.
    values.put(ResendMessage_Table.messageType.getCursorKey(), model.messageType);
    values.put(ResendMessage_Table.groupId.getCursorKey(), model.groupId);
    Long refCreated = null;
    if (model.created != null) {
      refCreated = global_typeConverterDateConverter.getDBValue(model.created);
    }
    if (refCreated != null) {
      values.put(ResendMessage_Table.created.getCursorKey(), refCreated);
    } else {
      values.putNull(ResendMessage_Table.created.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ResendMessage model) {
    // There is no separate key to add, since mid is already one of the insert values.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ResendMessage model, int start) {
    if (model.mid != null) {
      statement.bindString(start + 1, model.mid);
    } else {
      statement.bindNull(start + 1);
    }
    // messageType holds the enum's id, 0 for NORMAL or 1 for GAME, bound as a long.
    statement.bindLong(start + 2, model.messageType);
    statement.bindLong(start + 3, model.groupId);
    Long refCreated = null;
    if (model.created != null) {
      refCreated = global_typeConverterDateConverter.getDBValue(model.created);
    }
    if (refCreated != null) {
      statement.bindLong(start + 4, refCreated);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ResendMessage model) {
    // Start 0 puts the four values at placeholders 1 to 4, matching the four placeholders of
    // either insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ResendMessage`(`mid`,`messageType`,`groupId`,`created`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ResendMessage`(`mid`,`messageType`,`groupId`,`created`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key on mid makes a second insert with the same mid fail instead of adding a row.
    return "CREATE TABLE IF NOT EXISTS `ResendMessage`(`mid` TEXT NOT NULL,`messageType` INTEGER,`groupId` INTEGER,`created` INTEGER, PRIMARY KEY(`mid`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ResendMessage model) {
    int index_mid = cursor.getColumnIndex("mid");
    if (index_mid != -1 && !cursor.isNull(index_mid)) {
      model.mid = cursor.getString(index_mid);
    } else {
      model.mid = null;
    }
    int index_messageType = cursor.getColumnIndex("messageType");
    if (index_messageType != -1 && !cursor.isNull(index_messageType)) {
      model.messageType = cursor.getInt(index_messageType);
    } else {
      // A missing or NULL messageType reads as 0, the id of NORMAL.
      model.messageType = 0;
    }
    int index_groupId = cursor.getColumnIndex("groupId");
    if (index_groupId != -1 && !cursor.isNull(index_groupId)) {
      model.groupId = cursor.getLong(index_groupId);
    } else {
      model.groupId = 0;
    }
    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      model.created = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created));
    } else {
      model.created = null;
    }
  }

  @Override
  public final boolean exists(ResendMessage model, DatabaseWrapper wrapper) {
    // Always runs the COUNT query, since there is no numeric key to test first.
    return new Select(Method.count()).from(ResendMessage.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ResendMessage model) {
    ConditionGroup clause = ConditionGroup.clause();
    // A null mid yields a condition that matches no stored row, because the column is NOT NULL.
    clause.and(ResendMessage_Table.mid.eq(model.mid));
    return clause;
  }

  @Override
  public final ResendMessage newInstance() {
    return new ResendMessage();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ResendMessage_Table.getProperty(name);
  }
}
