/*
 * Does the same row mapping as the Message model adapter, but for a ModelContainer, a keyed map of
 * values, so a Message row can be written or read without a Message object. Values are fetched by
 * field name ("group", "sender", "serverTime" and so on), and the constructor's columnMap declares
 * the Java type for each name. Foreign keys live as nested containers holding only an id, and
 * toModel turns a filled container into a Message. Statement binding uses the same layout:
 * positions start+1 to start+9 for the insert columns, with id at 1 when bindToStatement passes
 * start 1.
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
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * This is used to insert, update, delete, and retrieve the Model from the database.
 */
public final class Message_Container extends ModelContainerAdapter<Message> {

  /**
   * The holder's converter for Date, shared by the three time fields on both write and read.
   */
  private final DateConverter dateConverter;

  public Message_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Keys are field names rather than column names: group and sender map to ForeignKeyContainer
    // here, while the table columns are group_id and sender_id.
    this.columnMap.put("id", long.class);
    this.columnMap.put("mid", String.class);
    this.columnMap.put("group", ForeignKeyContainer.class);
    this.columnMap.put("sender", ForeignKeyContainer.class);
    this.columnMap.put("text", String.class);
    this.columnMap.put("type", String.class);
    this.columnMap.put("status", Integer.class);
    this.columnMap.put("serverTime", Date.class);
    this.columnMap.put("localTime", Date.class);
    this.columnMap.put("senderTime", Date.class);
    dateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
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
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<Message, ?> model) {
    // A null value binds NULL, which the NOT NULL mid column rejects on insert.
    String mid = model.getStringValue("mid");
    if (mid != null) {
      contentValues.put(Message_Table.mid.getCursorKey(), mid);
    } else {
      contentValues.putNull(Message_Table.mid.getCursorKey());
    }
    // getInstance treats whatever is stored under "group" as a Group container; a null result
    // writes NULL to group_id, otherwise only the container's id is stored.
    ModelContainer<Group, ?> containergroup = model.getInstance(model.getValue("group"), Group.class);
    if(containergroup != null) {
      contentValues.put(Message_Table.group_id.getCursorKey(), containergroup.getLngValue("id"));
    } else {
      contentValues.putNull("`group_id`");
    }
    ModelContainer<GroupMember, ?> containersender = model.getInstance(model.getValue("sender"), GroupMember.class);
    if(containersender != null) {
      contentValues.put(Message_Table.sender_id.getCursorKey(), containersender.getLngValue("id"));
    } else {
      contentValues.putNull("`sender_id`");
    }
    String text = model.getStringValue("text");
    if (text != null) {
      contentValues.put(Message_Table.text.getCursorKey(), text);
    } else {
      contentValues.putNull(Message_Table.text.getCursorKey());
    }
    String type = model.getStringValue("type");
    if (type != null) {
      contentValues.put(Message_Table.type.getCursorKey(), type);
    } else {
      contentValues.putNull(Message_Table.type.getCursorKey());
    }
    // Read as an Integer so that null stays distinct from 0.
    Integer status = model.getIntegerValue("status");
    if (status != null) {
      contentValues.put(Message_Table.status.getCursorKey(), status);
    } else {
      contentValues.putNull(Message_Table.status.getCursorKey());
    }
    // The Date goes to the converter with no null check first; the converter's result alone
    // decides between the value and NULL.
    Long serverTime = dateConverter.getDBValue((Date)model.getValue("serverTime"));
    if (serverTime != null) {
      contentValues.put(Message_Table.serverTime.getCursorKey(), serverTime);
    } else {
      contentValues.putNull(Message_Table.serverTime.getCursorKey());
    }
    Long localTime = dateConverter.getDBValue((Date)model.getValue("localTime"));
    if (localTime != null) {
      contentValues.put(Message_Table.localTime.getCursorKey(), localTime);
    } else {
      contentValues.putNull(Message_Table.localTime.getCursorKey());
    }
    Long senderTime = dateConverter.getDBValue((Date)model.getValue("senderTime"));
    if (senderTime != null) {
      contentValues.put(Message_Table.senderTime.getCursorKey(), senderTime);
    } else {
      contentValues.putNull(Message_Table.senderTime.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<Message, ?> model) {
    // Adds id, read as a long, to the nine insert columns, so the values cover every table column.
    contentValues.put(Message_Table.id.getCursorKey(), model.getLngValue("id"));
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<Message, ?> model, int start) {
    String mid = model.getStringValue("mid");
    if (mid != null) {
      statement.bindString(start + 1, mid);
    } else {
      statement.bindNull(start + 1);
    }
    ModelContainer<Group, ?> containergroup = model.getInstance(model.getValue("group"), Group.class);
    if(containergroup != null) {
      // With start 0 this is placeholder 2; under bindToStatement (start 1) it is 3, the group_id
      // slot after id and mid.
      statement.bindLong(start + 2, containergroup.getLngValue("id"));
    } else {
      statement.bindNull(start + 2);
    }
    ModelContainer<GroupMember, ?> containersender = model.getInstance(model.getValue("sender"), GroupMember.class);
    if(containersender != null) {
      statement.bindLong(start + 3, containersender.getLngValue("id"));
    } else {
      statement.bindNull(start + 3);
    }
    String text = model.getStringValue("text");
    if (text != null) {
      statement.bindString(start + 4, text);
    } else {
      statement.bindNull(start + 4);
    }
    String type = model.getStringValue("type");
    if (type != null) {
      statement.bindString(start + 5, type);
    } else {
      statement.bindNull(start + 5);
    }
    Integer status = model.getIntegerValue("status");
    if (status != null) {
      // The Integer is widened to long for binding.
      statement.bindLong(start + 6, status);
    } else {
      statement.bindNull(start + 6);
    }
    Long serverTime = dateConverter.getDBValue((Date)model.getValue("serverTime"));
    if (serverTime != null) {
      statement.bindLong(start + 7, serverTime);
    } else {
      statement.bindNull(start + 7);
    }
    Long localTime = dateConverter.getDBValue((Date)model.getValue("localTime"));
    if (localTime != null) {
      statement.bindLong(start + 8, localTime);
    } else {
      statement.bindNull(start + 8);
    }
    Long senderTime = dateConverter.getDBValue((Date)model.getValue("senderTime"));
    if (senderTime != null) {
      statement.bindLong(start + 9, senderTime);
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<Message, ?> model) {
    // Binds id at 1, then shifts the nine insert values to positions 2 through 10, matching the
    // compiled insert that leads with id.
    statement.bindLong(1 , model.getLngValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<Message, ?> model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as new, and no query is run.
    return model.getLngValue("id") > 0 && new Select(Method.count())
    .from(Message.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<Message, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key is id alone, as in the Message model adapter.
    clause.and(Message_Table.id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final Message toModel(ModelContainer<Message, ?> model) {
    // Copies each entry by name onto a new Message instance.
    Message pojo = new Message();
    pojo.id = model.getLngValue("id");
    pojo.mid = model.getStringValue("mid");
    ModelContainer<Group, ?> containergroup = model.getInstance(model.getValue("group"), Group.class);
    // The Group container is wrapped in a new ForeignKeyContainer; when there is none, pojo.group
    // is left unset.
    if(containergroup != null) {
      pojo.group = new ForeignKeyContainer<>(containergroup);
    }
    ModelContainer<GroupMember, ?> containersender = model.getInstance(model.getValue("sender"), GroupMember.class);
    if(containersender != null) {
      pojo.sender = new ForeignKeyContainer<>(containersender);
    }
    pojo.text = model.getStringValue("text");
    pojo.type = model.getStringValue("type");
    pojo.status = model.getIntegerValue("status");
    // The Dates are cast directly with no converter, so the container must already hold Date
    // objects, as loadFromCursor stores them.
    pojo.serverTime = (Date)model.getValue("serverTime");
    pojo.localTime = (Date)model.getValue("localTime");
    pojo.senderTime = (Date)model.getValue("senderTime");
    return pojo;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Message, ?> model) {
    // Each column that is missing or NULL gets putDefault under its field name, so every field
    // name is written one way or the other, unlike the model adapter, which leaves group and
    // sender untouched.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.put("id", cursor.getLong(index_id));
    } else {
      model.putDefault("id");
    }
    int index_mid = cursor.getColumnIndex("mid");
    if(index_mid != -1 && !cursor.isNull(index_mid)) {
      model.put("mid", cursor.getString(index_mid));
    } else {
      model.putDefault("mid");
    }
    int index_group_id = cursor.getColumnIndex("group_id");
    if(index_group_id != -1 && !cursor.isNull(index_group_id)) {
      // A new container for each row carries only the group id, stored under "group", the key that
      // toModel and the binders read.
      ForeignKeyContainer<Group> foreignKeyContainer = new ForeignKeyContainer<>(Group.class);
      foreignKeyContainer.put("id", cursor.getLong(index_group_id));
      model.put("group", foreignKeyContainer);
    } else {
      model.putDefault("group");
    }
    int index_sender_id = cursor.getColumnIndex("sender_id");
    if(index_sender_id != -1 && !cursor.isNull(index_sender_id)) {
      ForeignKeyContainer<GroupMember> foreignKeyContainer = new ForeignKeyContainer<>(GroupMember.class);
      foreignKeyContainer.put("id", cursor.getLong(index_sender_id));
      model.put("sender", foreignKeyContainer);
    } else {
      model.putDefault("sender");
    }
    int index_text = cursor.getColumnIndex("text");
    if(index_text != -1 && !cursor.isNull(index_text)) {
      model.put("text", cursor.getString(index_text));
    } else {
      model.putDefault("text");
    }
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      model.put("type", cursor.getString(index_type));
    } else {
      model.putDefault("type");
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      model.put("status", cursor.getInt(index_status));
    } else {
      model.putDefault("status");
    }
    int index_serverTime = cursor.getColumnIndex("serverTime");
    if(index_serverTime != -1 && !cursor.isNull(index_serverTime)) {
      // The stored Long is turned back into a Date before it is put, which the cast in toModel
      // depends on.
      model.put("serverTime", dateConverter.getModelValue(cursor.getLong(index_serverTime)));
    } else {
      model.putDefault("serverTime");
    }
    int index_localTime = cursor.getColumnIndex("localTime");
    if(index_localTime != -1 && !cursor.isNull(index_localTime)) {
      model.put("localTime", dateConverter.getModelValue(cursor.getLong(index_localTime)));
    } else {
      model.putDefault("localTime");
    }
    int index_senderTime = cursor.getColumnIndex("senderTime");
    if(index_senderTime != -1 && !cursor.isNull(index_senderTime)) {
      model.put("senderTime", dateConverter.getModelValue(cursor.getLong(index_senderTime)));
    } else {
      model.putDefault("senderTime");
    }
  }

  /**
   * Only the primary key is copied.
   */
  @Override
  public final ForeignKeyContainer<Message> toForeignKeyContainer(Message model) {
    ForeignKeyContainer<Message> foreignKeyContainer = new ForeignKeyContainer<>(Message.class);
    // Keyed by the id property; a Message that was never saved gives whatever id it currently
    // holds.
    foreignKeyContainer.put(Message_Table.id, model.id);
    return foreignKeyContainer;
  }
}
