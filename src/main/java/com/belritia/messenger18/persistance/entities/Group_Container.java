/*
 * Maps Group objects held in DBFlow ModelContainers to and from rows of the Group table. Writes go
 * through either ContentValues or a DatabaseStatement, and each has a variant that leaves out the
 * id. Reads fill a container from a Cursor, and toModel turns that container into a Group. Date
 * columns pass through one shared DateConverter as longs, and the message and userAccount
 * references are stored only as the id of the referenced row. The id column alone identifies a row
 * for exists and getPrimaryConditionClause.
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
public final class Group_Container extends ModelContainerAdapter<Group> {

  /**
   * Fetched once in the constructor and used by every bind and load step: a Date is written as the
   * Long it returns and read back from the Long stored in the column.
   */
  private final DateConverter dateConverter;

  public Group_Container(DatabaseHolder databaseStorageMap, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Registers each container key with its value type; these are the same keys the bind, load and
    // toModel methods use, and the two references are typed as ForeignKeyContainer rather than as
    // their id columns.
    this.columnMap.put("id", long.class);
    this.columnMap.put("chatroomId", String.class);
    this.columnMap.put("chatroomCreatedAt", Date.class);
    this.columnMap.put("contactCid", String.class);
    this.columnMap.put("avatar", String.class);
    this.columnMap.put("displayName", String.class);
    this.columnMap.put("lastUpdated", Date.class);
    this.columnMap.put("message", ForeignKeyContainer.class);
    this.columnMap.put("userAccount", ForeignKeyContainer.class);
    // The cast relies on the holder's converter for Date being a DateConverter.
    dateConverter = (DateConverter)databaseStorageMap.getTypeConverterForClass(Date.class);
  }

  /**
   * @return The model class that we implement from {@link ModelContainer}
   */
  @Override
  public final Class<Group> getModelClass() {
    return Group.class;
  }

  /**
   * @return The quoted table name used for internal houskeeping.
   */
  @Override
  public final String getTableName() {
    return "`Group`";
  }

  /**
   * Binds the container to a {@link ContentValues}
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<Group, ?> model) {
    // Leaves out id, which bindToContentValues adds for callers that need it; each null value is
    // written as an explicit NULL instead of being skipped.
    String chatroomId = model.getStringValue("chatroomId");
    if (chatroomId != null) {
      contentValues.put(Group_Table.chatroomId.getCursorKey(), chatroomId);
    } else {
      contentValues.putNull(Group_Table.chatroomId.getCursorKey());
    }
    // A null Date comes back from the converter as null and is then written as NULL.
    Long chatroomCreatedAt = dateConverter.getDBValue((Date)model.getValue("chatroomCreatedAt"));
    if (chatroomCreatedAt != null) {
      contentValues.put(Group_Table.chatroomCreatedAt.getCursorKey(), chatroomCreatedAt);
    } else {
      contentValues.putNull(Group_Table.chatroomCreatedAt.getCursorKey());
    }
    String contactCid = model.getStringValue("contactCid");
    if (contactCid != null) {
      contentValues.put(Group_Table.contactCid.getCursorKey(), contactCid);
    } else {
      contentValues.putNull(Group_Table.contactCid.getCursorKey());
    }
    String avatar = model.getStringValue("avatar");
    if (avatar != null) {
      contentValues.put(Group_Table.avatar.getCursorKey(), avatar);
    } else {
      contentValues.putNull(Group_Table.avatar.getCursorKey());
    }
    String displayName = model.getStringValue("displayName");
    if (displayName != null) {
      contentValues.put(Group_Table.displayName.getCursorKey(), displayName);
    } else {
      contentValues.putNull(Group_Table.displayName.getCursorKey());
    }
    Long lastUpdated = dateConverter.getDBValue((Date)model.getValue("lastUpdated"));
    if (lastUpdated != null) {
      contentValues.put(Group_Table.lastUpdated.getCursorKey(), lastUpdated);
    } else {
      contentValues.putNull(Group_Table.lastUpdated.getCursorKey());
    }
    // getInstance wraps the stored reference as a container of Message; only its id reaches
    // message_id, and a missing reference leaves the column NULL.
    ModelContainer<Message, ?> containermessage = model.getInstance(model.getValue("message"), Message.class);
    if(containermessage != null) {
      contentValues.put(Group_Table.message_id.getCursorKey(), containermessage.getLngValue("id"));
    } else {
      contentValues.putNull("`message_id`");
    }
    ModelContainer<UserAccount, ?> containeruserAccount = model.getInstance(model.getValue("userAccount"), UserAccount.class);
    if(containeruserAccount != null) {
      contentValues.put(Group_Table.userAccount_id.getCursorKey(), containeruserAccount.getLngValue("id"));
    } else {
      contentValues.putNull("`userAccount_id`");
    }
  }

  /**
   * Binds the container to a {@link ContentValues}.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<Group, ?> model) {
    // Puts id first and then the same columns as an insert, so the full row including the key is
    // bound.
    contentValues.put(Group_Table.id.getCursorKey(), model.getLngValue("id"));
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the container to a {@link DatabaseStatement}.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<Group, ?> model, int start) {
    // Binds positions start+1 through start+8 in the order chatroomId, chatroomCreatedAt,
    // contactCid, avatar, displayName, lastUpdated, message_id, userAccount_id; this order must
    // match the statement's column list or values land in the wrong columns.
    String chatroomId = model.getStringValue("chatroomId");
    if (chatroomId != null) {
      statement.bindString(start + 1, chatroomId);
    } else {
      statement.bindNull(start + 1);
    }
    Long chatroomCreatedAt = dateConverter.getDBValue((Date)model.getValue("chatroomCreatedAt"));
    if (chatroomCreatedAt != null) {
      statement.bindLong(start + 2, chatroomCreatedAt);
    } else {
      statement.bindNull(start + 2);
    }
    String contactCid = model.getStringValue("contactCid");
    if (contactCid != null) {
      statement.bindString(start + 3, contactCid);
    } else {
      statement.bindNull(start + 3);
    }
    String avatar = model.getStringValue("avatar");
    if (avatar != null) {
      statement.bindString(start + 4, avatar);
    } else {
      statement.bindNull(start + 4);
    }
    String displayName = model.getStringValue("displayName");
    if (displayName != null) {
      statement.bindString(start + 5, displayName);
    } else {
      statement.bindNull(start + 5);
    }
    Long lastUpdated = dateConverter.getDBValue((Date)model.getValue("lastUpdated"));
    if (lastUpdated != null) {
      statement.bindLong(start + 6, lastUpdated);
    } else {
      statement.bindNull(start + 6);
    }
    // Reference ids go last, at start+7 and start+8.
    ModelContainer<Message, ?> containermessage = model.getInstance(model.getValue("message"), Message.class);
    if(containermessage != null) {
      statement.bindLong(start + 7, containermessage.getLngValue("id"));
    } else {
      statement.bindNull(start + 7);
    }
    ModelContainer<UserAccount, ?> containeruserAccount = model.getInstance(model.getValue("userAccount"), UserAccount.class);
    if(containeruserAccount != null) {
      statement.bindLong(start + 8, containeruserAccount.getLngValue("id"));
    } else {
      statement.bindNull(start + 8);
    }
  }

  /**
   * Binds the container value into a {@link DatabaseStatement}.
   */

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<Group, ?> model) {
    // Index 1 is id and start is 1, so every other column shifts by one: chatroomId goes to 2 and
    // userAccount_id to 9.
    statement.bindLong(1 , model.getLngValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Checks if the container exists in the database.
   *
   * @return true if the model is exists, false if not.
   */
  @Override
  public final boolean exists(ModelContainer<Group, ?> model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without any query; otherwise a COUNT of rows with this id
    // decides, so a positive id whose row was deleted also gives false.
    return model.getLngValue("id") > 0 && new Select(Method.count())
    .from(Group.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * @return {@link ConditionGroup} of the primary key values for this container.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<Group, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id forms the key, so two containers with the same id match the same row whatever their
    // other values.
    clause.and(Group_Table.id.eq(model.getLngValue("id")));
    return clause;
  }

  /**
   * Copies each container value into a new Group; the Dates are taken as Date objects, the form
   * loadFromCursor stores them in. A missing reference leaves that field unassigned, and a present
   * one is wrapped in a new ForeignKeyContainer.
   */
  @Override
  public final Group toModel(ModelContainer<Group, ?> model) {
    Group pojo = new Group();
    pojo.id = model.getLngValue("id");
    pojo.chatroomId = model.getStringValue("chatroomId");
    pojo.chatroomCreatedAt = (Date)model.getValue("chatroomCreatedAt");
    pojo.contactCid = model.getStringValue("contactCid");
    pojo.avatar = model.getStringValue("avatar");
    pojo.displayName = model.getStringValue("displayName");
    pojo.lastUpdated = (Date)model.getValue("lastUpdated");
    ModelContainer<Message, ?> containermessage = model.getInstance(model.getValue("message"), Message.class);
    if(containermessage != null) {
      pojo.message = new ForeignKeyContainer<>(containermessage);
    }
    ModelContainer<UserAccount, ?> containeruserAccount = model.getInstance(model.getValue("userAccount"), UserAccount.class);
    if(containeruserAccount != null) {
      pojo.userAccount = new ForeignKeyContainer<>(containeruserAccount);
    }
    return pojo;
  }

  /**
   * A key is filled from the cursor only when the column exists in the result and is not NULL;
   * otherwise putDefault is used, so a query selecting fewer columns still yields every key. For
   * example, a NULL lastUpdated gets its default rather than the Date for a stored 0.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Group, ?> model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.put("id", cursor.getLong(index_id));
    } else {
      model.putDefault("id");
    }
    int index_chatroomId = cursor.getColumnIndex("chatroomId");
    if(index_chatroomId != -1 && !cursor.isNull(index_chatroomId)) {
      model.put("chatroomId", cursor.getString(index_chatroomId));
    } else {
      model.putDefault("chatroomId");
    }
    int index_chatroomCreatedAt = cursor.getColumnIndex("chatroomCreatedAt");
    if(index_chatroomCreatedAt != -1 && !cursor.isNull(index_chatroomCreatedAt)) {
      model.put("chatroomCreatedAt", dateConverter.getModelValue(cursor.getLong(index_chatroomCreatedAt)));
    } else {
      model.putDefault("chatroomCreatedAt");
    }
    int index_contactCid = cursor.getColumnIndex("contactCid");
    if(index_contactCid != -1 && !cursor.isNull(index_contactCid)) {
      model.put("contactCid", cursor.getString(index_contactCid));
    } else {
      model.putDefault("contactCid");
    }
    int index_avatar = cursor.getColumnIndex("avatar");
    if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.put("avatar", cursor.getString(index_avatar));
    } else {
      model.putDefault("avatar");
    }
    int index_displayName = cursor.getColumnIndex("displayName");
    if(index_displayName != -1 && !cursor.isNull(index_displayName)) {
      model.put("displayName", cursor.getString(index_displayName));
    } else {
      model.putDefault("displayName");
    }
    int index_lastUpdated = cursor.getColumnIndex("lastUpdated");
    if(index_lastUpdated != -1 && !cursor.isNull(index_lastUpdated)) {
      model.put("lastUpdated", dateConverter.getModelValue(cursor.getLong(index_lastUpdated)));
    } else {
      model.putDefault("lastUpdated");
    }
    int index_message_id = cursor.getColumnIndex("message_id");
    if(index_message_id != -1 && !cursor.isNull(index_message_id)) {
      // The referenced Message is not read here; the container carries only its id under "id".
      ForeignKeyContainer<Message> foreignKeyContainer = new ForeignKeyContainer<>(Message.class);
      foreignKeyContainer.put("id", cursor.getLong(index_message_id));
      model.put("message", foreignKeyContainer);
    } else {
      model.putDefault("message");
    }
    int index_userAccount_id = cursor.getColumnIndex("userAccount_id");
    if(index_userAccount_id != -1 && !cursor.isNull(index_userAccount_id)) {
      ForeignKeyContainer<UserAccount> foreignKeyContainer = new ForeignKeyContainer<>(UserAccount.class);
      foreignKeyContainer.put("id", cursor.getLong(index_userAccount_id));
      model.put("userAccount", foreignKeyContainer);
    } else {
      model.putDefault("userAccount");
    }
  }

  /**
   * Reduces a Group to a container holding only its id, the form in which a reference to a group
   * is kept.
   */
  @Override
  public final ForeignKeyContainer<Group> toForeignKeyContainer(Group model) {
    ForeignKeyContainer<Group> foreignKeyContainer = new ForeignKeyContainer<>(Group.class);
    foreignKeyContainer.put(Group_Table.id, model.id);
    return foreignKeyContainer;
  }
}
