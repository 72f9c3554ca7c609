/*
 * Does the same table mapping as the model adapter, but works on a generic ModelContainer that
 * holds the fields under the keys "id", "user" and "group" instead of on GroupMember fields.
 * Stored user and group values are turned into User and Group containers through getInstance, and
 * only their "uid" and "id" keys are written. toModel and toForeignKeyContainer convert between
 * the container form and a GroupMember.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class GroupMember_Container extends ModelContainerAdapter<GroupMember> {
  public GroupMember_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // Registers each field key and its type; the keys must match the names read through getValue
    // and getLngValue below.
    columnMap.put("id", long.class);
    columnMap.put("user", ForeignKeyContainer.class);
    columnMap.put("group", ForeignKeyContainer.class);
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
  public final void bindToInsertValues(ContentValues values, ModelContainer<GroupMember, ?> modelContainer) {
    // The stored "user" value is wrapped as a User container. When that gives null, user_uid is
    // bound as NULL, and a container without a "uid" value also gives NULL.
    ModelContainer<User, ?> refuser = modelContainer.getInstance(modelContainer.getValue("user"), User.class);
    if (refuser != null) {    String refuseruid = refuser.getStringValue("uid");
    if (refuseruid != null) {    values.put(GroupMember_Table.user_uid.getCursorKey(), refuseruid);} else {values.putNull(GroupMember_Table.user_uid.getCursorKey());}
}     else {
      values.putNull("`user_uid`");
    }
    ModelContainer<Group, ?> refgroup = modelContainer.getInstance(modelContainer.getValue("group"), Group.class);
    // The group's "id" is read as a long, so only that key of the group container is used.
    if (refgroup != null) {    values.put(GroupMember_Table.group_id.getCursorKey(), refgroup.getLngValue("id"));}     else {
      values.putNull("`group_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<GroupMember, ?> modelContainer) {
    // id comes first in the full values, followed by the same foreign-key columns that inserts
    // use.
    values.put(GroupMember_Table.id.getCursorKey(), modelContainer.getLngValue("id"));
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<GroupMember, ?> modelContainer,
      int start) {
    ModelContainer<User, ?> refuser = modelContainer.getInstance(modelContainer.getValue("user"), User.class);
    if (refuser != null) {    String refuseruid = refuser.getStringValue("uid");
    if (refuseruid != null) {    statement.bindString(start + 1, refuseruid);} else {statement.bindNull(start + 1);}
} else {
      statement.bindNull(start + 1);
    }
    ModelContainer<Group, ?> refgroup = modelContainer.getInstance(modelContainer.getValue("group"), Group.class);
    if (refgroup != null) {    statement.bindLong(start + 2, refgroup.getLngValue("id"));}else {
      statement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<GroupMember, ?> modelContainer) {
    // id takes index 1 and start = 1 moves user_uid and group_id to indexes 2 and 3, the column
    // order of the compiled insert.
    statement.bindLong(1, modelContainer.getLngValue("id"));
    bindToInsertStatement(statement, modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<GroupMember, ?> modelContainer, DatabaseWrapper wrapper) {
    // Ids of 0 or less short-circuit to false, so a container that was never saved triggers no
    // count query.
    return modelContainer.getLngValue("id") > 0 && new Select(Method.count()).from(GroupMember.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<GroupMember, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(GroupMember_Table.id.eq(modelContainer.getLngValue("id")));
    return clause;
  }

  @Override
  public final GroupMember toModel(ModelContainer<GroupMember, ?> modelContainer) {
    // The new model receives only the id and the key containers; the user and group rows are not
    // loaded until the model's getters run.
    GroupMember model = new GroupMember();
    model.id = modelContainer.getLngValue("id");
    ModelContainer<User, ?> refuser = modelContainer.getInstance(modelContainer.getValue("user"), User.class);
    if (refuser != null) {    model.user = new ForeignKeyContainer<User>(refuser);
}
    ModelContainer<Group, ?> refgroup = modelContainer.getInstance(modelContainer.getValue("group"), Group.class);
    if (refgroup != null) {    model.group = new ForeignKeyContainer<Group>(refgroup);
}
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<GroupMember,?> modelContainer) {
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getLong(indexid));
    } else {
      // Unlike the model adapter, a missing or NULL column is reset through putDefault, so no
      // value from an earlier row stays in the container.
      modelContainer.putDefault("id");
    }
    int indexuser_uid = cursor.getColumnIndex("user_uid");
    if (indexuser_uid != -1 && !cursor.isNull(indexuser_uid)) {
      ForeignKeyContainer<User> refuser = new ForeignKeyContainer<User>(User.class);
      refuser.put("uid", cursor.getString(indexuser_uid));
      modelContainer.put("user", refuser);
    } else {
      modelContainer.putDefault("user");
    }
    int indexgroup_id = cursor.getColumnIndex("group_id");
    if (indexgroup_id != -1 && !cursor.isNull(indexgroup_id)) {
      ForeignKeyContainer<Group> refgroup = new ForeignKeyContainer<Group>(Group.class);
      refgroup.put("id", cursor.getLong(indexgroup_id));
      modelContainer.put("group", refgroup);
    } else {
      modelContainer.putDefault("group");
    }
  }

  @Override
  public final ForeignKeyContainer<GroupMember> toForeignKeyContainer(GroupMember model) {
    ForeignKeyContainer<GroupMember> modelContainer = new ForeignKeyContainer<GroupMember>(GroupMember.class);
      // Only the primary key is placed, which is all a foreign-key reference to a member needs.
      modelContainer.put(GroupMember_Table.id, model.id);
    return modelContainer;
  }
}
