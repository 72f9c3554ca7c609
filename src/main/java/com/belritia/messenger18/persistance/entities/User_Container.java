/*
 * Maps the User entity between a key-value ModelContainer and rows of the `User` table. Writes go
 * through bindToInsertValues or bindToInsertStatement. These read each of the 17 columns from the
 * container, fill fixed defaults for some null values, and turn the Booleans and the Date into
 * database numbers. Reads go through loadFromCursor, which fills the container from a cursor row,
 * and toModel, which copies container values onto a new User. A row is identified by uid alone,
 * which exists, getPrimaryConditionClause and toForeignKeyContainer share, and the Date converter
 * fetched once in the constructor serves both directions.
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
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class User_Container extends ModelContainerAdapter<User> {

  /**
   * Converts lastUpdatedProfile between Date and the Long stored in the table; it is set once in
   * the constructor and used by both binding methods and by loadFromCursor.
   */
  private final DateConverter dateConverter;

  public User_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Registers each column name with the Java type its value has in the container; these names
    // are the same keys the binding and loading methods read and write, and age is registered as
    // primitive int while gamesWonTotal uses Integer, matching getIntValue versus getIntegerValue
    // below.
    columnMap.put("uid", String.class);
    columnMap.put("displayName", String.class);
    columnMap.put("email", String.class);
    columnMap.put("profilePicture", String.class);
    columnMap.put("otherPicture1", String.class);
    columnMap.put("otherPicture2", String.class);
    columnMap.put("otherPicture3", String.class);
    columnMap.put("age", int.class);
    columnMap.put("editableAge", Boolean.class);
    columnMap.put("gender", String.class);
    columnMap.put("editableGender", Boolean.class);
    columnMap.put("location", String.class);
    columnMap.put("editableLocation", Boolean.class);
    columnMap.put("gamesWonTotal", Integer.class);
    columnMap.put("shout", String.class);
    columnMap.put("about", String.class);
    columnMap.put("lastUpdatedProfile", Date.class);

    // The cast requires the holder's converter for Date to be a DateConverter; any other converter
    // type there would throw ClassCastException at construction.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final String getTableName() {
    // Returned already wrapped in backticks so it can be placed directly into SQL text.
    return "`User`";
  }

  /**
   * Fills values under each column's cursor key. A null from the container becomes SQL NULL for
   * most columns, but some get fixed defaults instead: displayName becomes "User", editableAge,
   * editableGender and editableLocation become 1, and gamesWonTotal becomes 0. So a container
   * holding only a uid is written with displayName "User", the three flags 1, gamesWonTotal 0 and
   * NULL elsewhere.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<User, ?> c) {
    // Every column follows one pattern: read the value by its container key, then write either
    // that value or the column's null case under its cursor key.
    String val = c.<String>getStringValue("uid");
    if (val != null) {
      values.put(User_Table.uid.getCursorKey(), val);
    } else {
      values.putNull(User_Table.uid.getCursorKey());
    }

    String val1 = c.<String>getStringValue("displayName");
    if (val1 != null) {
      values.put(User_Table.displayName.getCursorKey(), val1);
    } else {
      values.put(User_Table.displayName.getCursorKey(), "User");
    }

    String val2 = c.<String>getStringValue("email");
    if (val2 != null) {
      values.put(User_Table.email.getCursorKey(), val2);
    } else {
      values.putNull(User_Table.email.getCursorKey());
    }

    String val3 = c.<String>getStringValue("profilePicture");
    if (val3 != null) {
      values.put(User_Table.profilePicture.getCursorKey(), val3);
    } else {
      values.putNull(User_Table.profilePicture.getCursorKey());
    }

    String val4 = c.<String>getStringValue("otherPicture1");
    if (val4 != null) {
      values.put(User_Table.otherPicture1.getCursorKey(), val4);
    } else {
      values.putNull(User_Table.otherPicture1.getCursorKey());
    }

    String val5 = c.<String>getStringValue("otherPicture2");
    if (val5 != null) {
      values.put(User_Table.otherPicture2.getCursorKey(), val5);
    } else {
      values.putNull(User_Table.otherPicture2.getCursorKey());
    }

    String val6 = c.<String>getStringValue("otherPicture3");
    if (val6 != null) {
      values.put(User_Table.otherPicture3.getCursorKey(), val6);
    } else {
      values.putNull(User_Table.otherPicture3.getCursorKey());
    }

    // age is read as a primitive int, so it has no null branch and no default.
    values.put(User_Table.age.getCursorKey(), c.getIntValue("age"));
    // Booleans are stored as integers: the library's Boolean converter turns the container value
    // into an Integer, and a null result falls back to 1.
    Integer val7 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(c.<Boolean>getBooleanValue("editableAge"));
    if (val7 != null) {
      values.put(User_Table.editableAge.getCursorKey(), val7);
    } else {
      values.put(User_Table.editableAge.getCursorKey(), 1);
    }

    String val8 = c.<String>getStringValue("gender");
    if (val8 != null) {
      values.put(User_Table.gender.getCursorKey(), val8);
    } else {
      values.putNull(User_Table.gender.getCursorKey());
    }

    Integer val9 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(c.<Boolean>getBooleanValue("editableGender"));
    if (val9 != null) {
      values.put(User_Table.editableGender.getCursorKey(), val9);
    } else {
      values.put(User_Table.editableGender.getCursorKey(), 1);
    }

    String val10 = c.<String>getStringValue("location");
    if (val10 != null) {
      values.put(User_Table.location.getCursorKey(), val10);
    } else {
      values.putNull(User_Table.location.getCursorKey());
    }

    Integer val11 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(c.<Boolean>getBooleanValue("editableLocation"));
    if (val11 != null) {
      values.put(User_Table.editableLocation.getCursorKey(), val11);
    } else {
      values.put(User_Table.editableLocation.getCursorKey(), 1);
    }

    // A missing gamesWonTotal is written as 0 rather than NULL.
    Integer val12 = c.<Integer>getIntegerValue("gamesWonTotal");
    if (val12 != null) {
      values.put(User_Table.gamesWonTotal.getCursorKey(), val12);
    } else {
      values.put(User_Table.gamesWonTotal.getCursorKey(), 0);
    }

    String val13 = c.<String>getStringValue("shout");
    if (val13 != null) {
      values.put(User_Table.shout.getCursorKey(), val13);
    } else {
      values.putNull(User_Table.shout.getCursorKey());
    }

    String val14 = c.<String>getStringValue("about");
    if (val14 != null) {
      values.put(User_Table.about.getCursorKey(), val14);
    } else {
      values.putNull(User_Table.about.getCursorKey());
    }

    // dateConverter turns the Date into a Long; a null result leaves the column NULL, with no
    // default, unlike the flags above.
    Long val15 = dateConverter.getDBValue((Date) c.getValue("lastUpdatedProfile"));
    if (val15 != null) {
      values.put(User_Table.lastUpdatedProfile.getCursorKey(), val15);
    } else {
      values.putNull(User_Table.lastUpdatedProfile.getCursorKey());
    }

  }

  /**
   * Updates write the same full column set as inserts, uid included, because this only delegates
   * to bindToInsertValues.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<User, ?> c) {
    this.bindToInsertValues(values, c);
  }

  /**
   * Binds the same values and defaults as bindToInsertValues, but by position: the column at
   * one-based place k in getAllColumnProperties goes to index start + k. With start 0, uid binds
   * to 1, age to 8 and lastUpdatedProfile to 17, so the statement's placeholders must list the
   * columns in that order.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<User, ?> c, int start) {
    String val = c.<String>getStringValue("uid");
    if (val != null) {
      statement.bindString(start + 1, val);
    } else {
      statement.bindNull(start + 1);
    }

    String val1 = c.<String>getStringValue("displayName");
    if (val1 != null) {
      statement.bindString(start + 2, val1);
    } else {
      statement.bindString(start + 2, "User");
    }

    String val2 = c.<String>getStringValue("email");
    if (val2 != null) {
      statement.bindString(start + 3, val2);
    } else {
      statement.bindNull(start + 3);
    }

    String val3 = c.<String>getStringValue("profilePicture");
    if (val3 != null) {
      statement.bindString(start + 4, val3);
    } else {
      statement.bindNull(start + 4);
    }

    String val4 = c.<String>getStringValue("otherPicture1");
    if (val4 != null) {
      statement.bindString(start + 5, val4);
    } else {
      statement.bindNull(start + 5);
    }

    String val5 = c.<String>getStringValue("otherPicture2");
    if (val5 != null) {
      statement.bindString(start + 6, val5);
    } else {
      statement.bindNull(start + 6);
    }

    String val6 = c.<String>getStringValue("otherPicture3");
    if (val6 != null) {
      statement.bindString(start + 7, val6);
    } else {
      statement.bindNull(start + 7);
    }

    // bindLong widens the int age; the flags and gamesWonTotal likewise go in as longs.
    statement.bindLong(start + 8, c.getIntValue("age"));
    Integer val7 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(c.<Boolean>getBooleanValue("editableAge"));
    if (val7 != null) {
      statement.bindLong(start + 9, val7);
    } else {
      statement.bindLong(start + 9, 1);
    }

    String val8 = c.<String>getStringValue("gender");
    if (val8 != null) {
      statement.bindString(start + 10, val8);
    } else {
      statement.bindNull(start + 10);
    }

    Integer val9 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(c.<Boolean>getBooleanValue("editableGender"));
    if (val9 != null) {
      statement.bindLong(start + 11, val9);
    } else {
      statement.bindLong(start + 11, 1);
    }

    String val10 = c.<String>getStringValue("location");
    if (val10 != null) {
      statement.bindString(start + 12, val10);
    } else {
      statement.bindNull(start + 12);
    }

    Integer val11 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(c.<Boolean>getBooleanValue("editableLocation"));
    if (val11 != null) {
      statement.bindLong(start + 13, val11);
    } else {
      statement.bindLong(start + 13, 1);
    }

    Integer val12 = c.<Integer>getIntegerValue("gamesWonTotal");
    if (val12 != null) {
      statement.bindLong(start + 14, val12);
    } else {
      statement.bindLong(start + 14, 0);
    }

    String val13 = c.<String>getStringValue("shout");
    if (val13 != null) {
      statement.bindString(start + 15, val13);
    } else {
      statement.bindNull(start + 15);
    }

    String val14 = c.<String>getStringValue("about");
    if (val14 != null) {
      statement.bindString(start + 16, val14);
    } else {
      statement.bindNull(start + 16);
    }

    Long val15 = dateConverter.getDBValue((Date) c.getValue("lastUpdatedProfile"));
    if (val15 != null) {
      statement.bindLong(start + 17, val15);
    } else {
      statement.bindNull(start + 17);
    }

  }

  /**
   * Binds from index 1, since start is 0, so the statement's first 17 placeholders must be these
   * columns.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<User, ?> c) {
    this.bindToInsertStatement(statement, c, 0);
  }

  /**
   * Runs a COUNT(*) over User filtered by the uid clause, using the given wrapper, and reports
   * whether at least one row matched.
   */
  @Override
  public final boolean exists(ModelContainer<User, ?> c, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(User.class)
        .where(getPrimaryConditionClause(c)).count(wrapper) > 0;
  }

  /**
   * Identifies a row by uid alone; exists relies on this clause, so changing the key here changes
   * what counts as an existing row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<User, ?> c) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(User_Table.uid.eq(c.<String>getStringValue("uid")));
    return clause;
  }

  /**
   * Builds a new User from the container's values. lastUpdatedProfile is taken as the Date the
   * container already holds.
   */
  @Override
  public final User toModel(ModelContainer<User, ?> c) {
    // Values are copied as they sit in the container with no defaults, so a null displayName stays
    // null here even though an insert would write "User".
    User model = new User();
    model.uid = c.<String>getStringValue("uid");
    model.displayName = c.<String>getStringValue("displayName");
    model.email = c.<String>getStringValue("email");
    model.profilePicture = c.<String>getStringValue("profilePicture");
    model.otherPicture1 = c.<String>getStringValue("otherPicture1");
    model.otherPicture2 = c.<String>getStringValue("otherPicture2");
    model.otherPicture3 = c.<String>getStringValue("otherPicture3");
    // getIntValue returns a primitive, so age always receives an int, even when the container has
    // no age entry.
    model.age = c.getIntValue("age");
    model.editableAge = c.<Boolean>getBooleanValue("editableAge");
    model.gender = c.<String>getStringValue("gender");
    model.editableGender = c.<Boolean>getBooleanValue("editableGender");
    model.location = c.<String>getStringValue("location");
    model.editableLocation = c.<Boolean>getBooleanValue("editableLocation");
    model.gamesWonTotal = c.<Integer>getIntegerValue("gamesWonTotal");
    model.shout = c.<String>getStringValue("shout");
    model.about = c.<String>getStringValue("about");
    model.lastUpdatedProfile = (Date) c.getValue("lastUpdatedProfile");
    return model;
  }

  /**
   * Looks each column up by name, so a cursor from a projection lacking some columns still loads.
   * A missing column (index -1) or an SQL NULL makes the container store putDefault for that key
   * instead of a value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<User, ?> c) {
    int index_uid = cursor.getColumnIndex("uid");if (index_uid != -1 && !cursor.isNull(index_uid)) {
      c.put("uid", cursor.getString(index_uid));
    } else {
      c.putDefault("uid");
    }

    // A NULL displayName in the row goes through putDefault; the "User" fallback belongs only to
    // the write methods.
    int index_displayName = cursor.getColumnIndex("displayName");if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
      c.put("displayName", cursor.getString(index_displayName));
    } else {
      c.putDefault("displayName");
    }

    int index_email = cursor.getColumnIndex("email");if (index_email != -1 && !cursor.isNull(index_email)) {
      c.put("email", cursor.getString(index_email));
    } else {
      c.putDefault("email");
    }

    int index_profilePicture = cursor.getColumnIndex("profilePicture");if (index_profilePicture != -1 && !cursor.isNull(index_profilePicture)) {
      c.put("profilePicture", cursor.getString(index_profilePicture));
    } else {
      c.putDefault("profilePicture");
    }

    int index_otherPicture1 = cursor.getColumnIndex("otherPicture1");if (index_otherPicture1 != -1 && !cursor.isNull(index_otherPicture1)) {
      c.put("otherPicture1", cursor.getString(index_otherPicture1));
    } else {
      c.putDefault("otherPicture1");
    }

    int index_otherPicture2 = cursor.getColumnIndex("otherPicture2");if (index_otherPicture2 != -1 && !cursor.isNull(index_otherPicture2)) {
      c.put("otherPicture2", cursor.getString(index_otherPicture2));
    } else {
      c.putDefault("otherPicture2");
    }

    int index_otherPicture3 = cursor.getColumnIndex("otherPicture3");if (index_otherPicture3 != -1 && !cursor.isNull(index_otherPicture3)) {
      c.put("otherPicture3", cursor.getString(index_otherPicture3));
    } else {
      c.putDefault("otherPicture3");
    }

    int index_age = cursor.getColumnIndex("age");if (index_age != -1 && !cursor.isNull(index_age)) {
      c.put("age", cursor.getInt(index_age));
    } else {
      c.putDefault("age");
    }

    int index_editableAge = cursor.getColumnIndex("editableAge");if (index_editableAge != -1 && !cursor.isNull(index_editableAge)) {
      // Flags are read as ints and turned back into Booleans by the same library Boolean converter
      // used for writes.
      c.put("editableAge", FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_editableAge)));
    } else {
      c.putDefault("editableAge");
    }

    int index_gender = cursor.getColumnIndex("gender");if (index_gender != -1 && !cursor.isNull(index_gender)) {
      c.put("gender", cursor.getString(index_gender));
    } else {
      c.putDefault("gender");
    }

    int index_editableGender = cursor.getColumnIndex("editableGender");if (index_editableGender != -1 && !cursor.isNull(index_editableGender)) {
      c.put("editableGender", FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_editableGender)));
    } else {
      c.putDefault("editableGender");
    }

    int index_location = cursor.getColumnIndex("location");if (index_location != -1 && !cursor.isNull(index_location)) {
      c.put("location", cursor.getString(index_location));
    } else {
      c.putDefault("location");
    }

    int index_editableLocation = cursor.getColumnIndex("editableLocation");if (index_editableLocation != -1 && !cursor.isNull(index_editableLocation)) {
      c.put("editableLocation", FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_editableLocation)));
    } else {
      c.putDefault("editableLocation");
    }

    int index_gamesWonTotal = cursor.getColumnIndex("gamesWonTotal");if (index_gamesWonTotal != -1 && !cursor.isNull(index_gamesWonTotal)) {
      c.put("gamesWonTotal", cursor.getInt(index_gamesWonTotal));
    } else {
      c.putDefault("gamesWonTotal");
    }

    int index_shout = cursor.getColumnIndex("shout");if (index_shout != -1 && !cursor.isNull(index_shout)) {
      c.put("shout", cursor.getString(index_shout));
    } else {
      c.putDefault("shout");
    }

    int index_about = cursor.getColumnIndex("about");if (index_about != -1 && !cursor.isNull(index_about)) {
      c.put("about", cursor.getString(index_about));
    } else {
      c.putDefault("about");
    }

    int index_lastUpdatedProfile = cursor.getColumnIndex("lastUpdatedProfile");if (index_lastUpdatedProfile != -1 && !cursor.isNull(index_lastUpdatedProfile)) {
      // The stored long is turned back into a Date by dateConverter, the reverse of the Long
      // written by the binding methods.
      c.put("lastUpdatedProfile", dateConverter.getModelValue(cursor.getLong(index_lastUpdatedProfile)));
    } else {
      c.putDefault("lastUpdatedProfile");
    }

  }

  /**
   * A foreign key reference carries only the primary key, so just uid is copied from the model.
   */
  @Override
  public final ForeignKeyContainer<User> toForeignKeyContainer(User model) {
    ForeignKeyContainer<User> foreignKeyContainer = new ForeignKeyContainer<>(User.class);
    foreignKeyContainer.put(User_Table.uid, model.uid);
    return foreignKeyContainer;
  }
}
