/*
 * Maps GroupMember objects to and from the `GroupMember` table for DBFlow. Inserts bind only
 * user_uid and group_id, and the database assigns id, which updateAutoIncrement writes back. Full
 * binds put id first and then reuse the insert binding with an offset of one. Rows read from a
 * cursor rebuild the user and group as containers that hold only their keys.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class GroupMember_Adapter extends ModelAdapter<GroupMember> {
  public GroupMember_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
  }

  @Override
  public final Class<GroupMember> getModelClass() {
    return GroupMember.class;
  }

  @Override
  public final String getTableName() {
    return "`GroupMember`";
  }

  @Override
  public final void updateAutoIncrement(GroupMember model, Number id) {
      // Called with the row id that the database assigned after an insert, so the in-memory model
      // then matches its stored row.
      model.id = id.longValue(); }

  @Override
  public final Number getAutoIncrementingId(GroupMember model) {
      return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return GroupMember_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, GroupMember model) {
    // A missing user container and a container with no "uid" both end up as NULL in user_uid.
    if (model.user != null) {    if (model.user.getStringValue("uid") != null) {    values.put(GroupMember_Table.user_uid.getCursorKey(), model.user.getStringValue("uid"));} else {values.putNull(GroupMember_Table.user_uid.getCursorKey());}
}     else {
      values.putNull("`user_uid`");
    }
    // Only the group's "id" key is stored. The group row itself is not loaded or saved here.
    if (model.group != null) {    values.put(GroupMember_Table.group_id.getCursorKey(), model.group.getLngValue("id"));}     else {
      values.putNull("`group_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, GroupMember model) {
    // Only the full ContentValues carry id; bindToInsertValues adds the two foreign-key columns
    // after it.
    values.put(GroupMember_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GroupMember model,
      int start) {
    if (model.user != null) {    if (model.user.getStringValue("uid") != null) {    statement.bindString(start + 1, model.user.getStringValue("uid"));} else {statement.bindNull(start + 1);}
} else {
      statement.bindNull(start + 1);
    }
    if (model.group != null) {    statement.bindLong(start + 2, model.group.getLngValue("id"));}else {
      statement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, GroupMember model) {
    // With start = 1, user_uid binds at index 2 and group_id at index 3, matching the three
    // placeholders of the compiled query. An insert binds them at 1 and 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
      // id is left out so that AUTOINCREMENT picks it.
      return "INSERT INTO `GroupMember`(`user_uid`,`group_id`) VALUES (?,?)"; }

  @Override
  public final String getCompiledStatementQuery() {
      return "INSERT INTO `GroupMember`(`id`,`user_uid`,`group_id`) VALUES (?,?,?)"; }

  @Override
  public final String getCreationQuery() {
      // UNIQUE(user_uid, group_id) ON CONFLICT FAIL makes a second row for the same user in the
      // same group fail. ON DELETE NO ACTION means deleting a user or group does not remove its
      // membership rows.
      return "CREATE TABLE IF NOT EXISTS `GroupMember`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`user_uid` TEXT,`group_id` INTEGER, UNIQUE(`user_uid`,`group_id`) ON CONFLICT FAIL, FOREIGN KEY(`user_uid`) REFERENCES " + FlowManager.getTableName(User.class) + "(`uid`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`group_id`) REFERENCES " + FlowManager.getTableName(Group.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);"; }

  @Override
  public final void loadFromCursor(Cursor cursor, GroupMember model) {
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getLong(indexid);
    } else {
      // A missing or NULL id column gives 0, the value that exists() treats as not saved.
      model.id = 0;
    }
    int indexuser_uid = cursor.getColumnIndex("user_uid");
    // Unlike id, a missing or NULL user_uid leaves model.user as it was, so a reused model keeps
    // its old reference. The same holds for group_id below.
    if (indexuser_uid != -1 && !cursor.isNull(indexuser_uid)) {
      ForeignKeyContainer<User> refuser = new ForeignKeyContainer<User>(User.class);
      refuser.put("uid", cursor.getString(indexuser_uid));
      model.user = refuser;
    }
    int indexgroup_id = cursor.getColumnIndex("group_id");
    if (indexgroup_id != -1 && !cursor.isNull(indexgroup_id)) {
      ForeignKeyContainer<Group> refgroup = new ForeignKeyContainer<Group>(Group.class);
      refgroup.put("id", cursor.getLong(indexgroup_id));
      model.group = refgroup;
    }
  }

  @Override
  public final boolean exists(GroupMember model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without a query. Otherwise the row is counted by primary
    // key.
    return model.id > 0 && new Select(Method.count()).from(GroupMember.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(GroupMember model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(GroupMember_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final GroupMember newInstance() {
    return new GroupMember();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return GroupMember_Table.getProperty(name);
  }
}
