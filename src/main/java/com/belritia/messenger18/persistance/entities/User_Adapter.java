/*
 * Maps User objects to and from the `User` SQLite table for DBFlow. Writes go two ways, into
 * ContentValues by column key or into a prepared statement by position, and both substitute the
 * same defaults for null fields. loadFromCursor reads a row back by column name, and exists builds
 * a count query from the uid condition in getPrimaryConditionClause. Boolean flags pass through
 * the Boolean type converter, looked up from FlowManager on every call. lastUpdatedProfile goes
 * through the DateConverter taken once in the constructor. Positions in bindToInsertStatement must
 * follow the column order of the INSERT text.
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
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class User_Adapter extends ModelAdapter<User> {
  /**
   * Converts lastUpdatedProfile between Date and the Long stored in its INTEGER column, in both
   * directions.
   */
  private final DateConverter global_typeConverterDateConverter;

  public User_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    // The cast throws ClassCastException if the holder registers a converter of another class for
    // Date.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks, like the table name inside every query string below.
    return "`User`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return User_Table.getAllColumnProperties();
  }

  /**
   * Same defaults as User_Container: a null displayName is stored as "User", null editable flags
   * as 1 and a null gamesWonTotal as 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, User model) {
    // uid is the primary key and declared NOT NULL, so a model must carry a uid before it is
    // stored.
    if (model.uid != null) {
      values.put(User_Table.uid.getCursorKey(), model.uid);
    } else {
      values.putNull(User_Table.uid.getCursorKey());
    }
    if (model.displayName != null) {
      values.put(User_Table.displayName.getCursorKey(), model.displayName);
    } else {
      values.put(User_Table.displayName.getCursorKey(), "User");
    }
    if (model.email != null) {
      values.put(User_Table.email.getCursorKey(), model.email);
    } else {
      values.putNull(User_Table.email.getCursorKey());
    }
    if (model.profilePicture != null) {
      values.put(User_Table.profilePicture.getCursorKey(), model.profilePicture);
    } else {
      values.putNull(User_Table.profilePicture.getCursorKey());
    }
    if (model.otherPicture1 != null) {
      values.put(User_Table.otherPicture1.getCursorKey(), model.otherPicture1);
    } else {
      values.putNull(User_Table.otherPicture1.getCursorKey());
    }
    if (model.otherPicture2 != null) {
      values.put(User_Table.otherPicture2.getCursorKey(), model.otherPicture2);
    } else {
      values.putNull(User_Table.otherPicture2.getCursorKey());
    }
    if (model.otherPicture3 != null) {
      values.put(User_Table.otherPicture3.getCursorKey(), model.otherPicture3);
    } else {
      values.putNull(User_Table.otherPicture3.getCursorKey());
    }
    // age is a primitive int with no null case, so an unset age is written as 0.
    values.put(User_Table.age.getCursorKey(), model.age);
    Integer refeditableAge = null;
    if (model.editableAge != null) {
      // The cast expects the Boolean converter to return an Integer; a converter returning another
      // type would throw here.
      refeditableAge = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.editableAge);
    }
    if (refeditableAge != null) {
      values.put(User_Table.editableAge.getCursorKey(), refeditableAge);
    } else {
      // A null flag is stored as 1, the same value the insert statement binds for position 9.
      values.put(User_Table.editableAge.getCursorKey(), 1);
    }
    if (model.gender != null) {
      values.put(User_Table.gender.getCursorKey(), model.gender);
    } else {
      values.putNull(User_Table.gender.getCursorKey());
    }
    Integer refeditableGender = null;
    if (model.editableGender != null) {
      refeditableGender = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.editableGender);
    }
    if (refeditableGender != null) {
      values.put(User_Table.editableGender.getCursorKey(), refeditableGender);
    } else {
      values.put(User_Table.editableGender.getCursorKey(), 1);
    }
    if (model.location != null) {
      values.put(User_Table.location.getCursorKey(), model.location);
    } else {
      values.putNull(User_Table.location.getCursorKey());
    }
    Integer refeditableLocation = null;
    if (model.editableLocation != null) {
      refeditableLocation = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.editableLocation);
    }
    if (refeditableLocation != null) {
      values.put(User_Table.editableLocation.getCursorKey(), refeditableLocation);
    } else {
      values.put(User_Table.editableLocation.getCursorKey(), 1);
    }
    if (model.gamesWonTotal != null) {
      values.put(User_Table.gamesWonTotal.getCursorKey(), model.gamesWonTotal);
    } else {
      values.put(User_Table.gamesWonTotal.getCursorKey(), 0);
    }
    if (model.shout != null) {
      values.put(User_Table.shout.getCursorKey(), model.shout);
    } else {
      values.putNull(User_Table.shout.getCursorKey());
    }
    if (model.about != null) {
      values.put(User_Table.about.getCursorKey(), model.about);
    } else {
      values.putNull(User_Table.about.getCursorKey());
    }
    // The Date becomes a Long through the shared DateConverter; a null Date stays SQL NULL.
    Long refDatelastUpdatedProfile = null;
    if (model.lastUpdatedProfile != null) {
      refDatelastUpdatedProfile = global_typeConverterDateConverter.getDBValue(model.lastUpdatedProfile);
    }
    if (refDatelastUpdatedProfile != null) {
      values.put(User_Table.lastUpdatedProfile.getCursorKey(), refDatelastUpdatedProfile);
    } else {
      values.putNull(User_Table.lastUpdatedProfile.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, User model) {
    // Updates reuse the insert values, so they also carry uid and the same null defaults.
    bindToInsertValues(values, model);
  }

  /**
   * Parameters are numbered start+1 to start+17 in the column order of the INSERT text. With start
   * 0, uid binds at 1, age at 8, gamesWonTotal at 14 and lastUpdatedProfile at 17.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model,
      int start) {
    if (model.uid != null) {
      statement.bindString(start + 1, model.uid);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.displayName != null) {
      statement.bindString(start + 2, model.displayName);
    } else {
      statement.bindString(start + 2, "User");
    }
    if (model.email != null) {
      statement.bindString(start + 3, model.email);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.profilePicture != null) {
      statement.bindString(start + 4, model.profilePicture);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.otherPicture1 != null) {
      statement.bindString(start + 5, model.otherPicture1);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.otherPicture2 != null) {
      statement.bindString(start + 6, model.otherPicture2);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.otherPicture3 != null) {
      statement.bindString(start + 7, model.otherPicture3);
    } else {
      statement.bindNull(start + 7);
    }
    // The int age is widened to long for bindLong.
    statement.bindLong(start + 8, model.age);
    Integer refeditableAge = null;
    if (model.editableAge != null) {
      refeditableAge = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.editableAge);
    }
    if (refeditableAge != null) {
      statement.bindLong(start + 9, refeditableAge);
    } else {
      // A null editableAge binds 1, matching the ContentValues path.
      statement.bindLong(start + 9, 1);
    }
    if (model.gender != null) {
      statement.bindString(start + 10, model.gender);
    } else {
      statement.bindNull(start + 10);
    }
    Integer refeditableGender = null;
    if (model.editableGender != null) {
      refeditableGender = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.editableGender);
    }
    if (refeditableGender != null) {
      statement.bindLong(start + 11, refeditableGender);
    } else {
      statement.bindLong(start + 11, 1);
    }
    if (model.location != null) {
      statement.bindString(start + 12, model.location);
    } else {
      statement.bindNull(start + 12);
    }
    Integer refeditableLocation = null;
    if (model.editableLocation != null) {
      refeditableLocation = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.editableLocation);
    }
    if (refeditableLocation != null) {
      statement.bindLong(start + 13, refeditableLocation);
    } else {
      statement.bindLong(start + 13, 1);
    }
    if (model.gamesWonTotal != null) {
      statement.bindLong(start + 14, model.gamesWonTotal);
    } else {
      // A null gamesWonTotal binds 0 rather than NULL.
      statement.bindLong(start + 14, 0);
    }
    if (model.shout != null) {
      statement.bindString(start + 15, model.shout);
    } else {
      statement.bindNull(start + 15);
    }
    if (model.about != null) {
      statement.bindString(start + 16, model.about);
    } else {
      statement.bindNull(start + 16);
    }
    Long refDatelastUpdatedProfile = null;
    if (model.lastUpdatedProfile != null) {
      refDatelastUpdatedProfile = global_typeConverterDateConverter.getDBValue(model.lastUpdatedProfile);
    }
    if (refDatelastUpdatedProfile != null) {
      statement.bindLong(start + 17, refDatelastUpdatedProfile);
    } else {
      // Without a date the column is bound to NULL, which loadFromCursor turns back into a null
      // Date.
      statement.bindNull(start + 17);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, User model) {
    // An offset of 0 makes the first placeholder of the INSERT text (index 1) receive uid.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // 17 columns and 17 placeholders. Adding, removing or reordering a column here means changing
    // the indices in bindToInsertStatement to match.
    return "INSERT INTO `User`(`uid`,`displayName`,`email`,`profilePicture`,`otherPicture1`,`otherPicture2`,`otherPicture3`,`age`,`editableAge`,`gender`,`editableGender`,`location`,`editableLocation`,`gamesWonTotal`,`shout`,`about`,`lastUpdatedProfile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `User`(`uid`,`displayName`,`email`,`profilePicture`,`otherPicture1`,`otherPicture2`,`otherPicture3`,`age`,`editableAge`,`gender`,`editableGender`,`location`,`editableLocation`,`gamesWonTotal`,`shout`,`about`,`lastUpdatedProfile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only uid and displayName are NOT NULL. The flags, gamesWonTotal, age and the date use
    // INTEGER columns.
    return "CREATE TABLE IF NOT EXISTS `User`(`uid` TEXT NOT NULL,`displayName` TEXT NOT NULL,`email` TEXT,`profilePicture` TEXT,`otherPicture1` TEXT,`otherPicture2` TEXT,`otherPicture3` TEXT,`age` INTEGER,`editableAge` INTEGER,`gender` TEXT,`editableGender` INTEGER,`location` TEXT,`editableLocation` INTEGER,`gamesWonTotal` INTEGER,`shout` TEXT,`about` TEXT,`lastUpdatedProfile` INTEGER, PRIMARY KEY(`uid`));";
  }

  /**
   * Each column is found by name. If the cursor lacks the column (index -1) or holds SQL NULL, the
   * field is set to null, or to 0 for age. A projection that omits a column therefore overwrites
   * that field instead of keeping its old value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, User model) {
    int index_uid = cursor.getColumnIndex("uid");
    if (index_uid != -1 && !cursor.isNull(index_uid)) {
      model.uid = cursor.getString(index_uid);
    } else {
      model.uid = null;
    }
    int index_displayName = cursor.getColumnIndex("displayName");
    if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
      model.displayName = cursor.getString(index_displayName);
    } else {
      model.displayName = null;
    }
    int index_email = cursor.getColumnIndex("email");
    if (index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
    int index_profilePicture = cursor.getColumnIndex("profilePicture");
    if (index_profilePicture != -1 && !cursor.isNull(index_profilePicture)) {
      model.profilePicture = cursor.getString(index_profilePicture);
    } else {
      model.profilePicture = null;
    }
    int index_otherPicture1 = cursor.getColumnIndex("otherPicture1");
    if (index_otherPicture1 != -1 && !cursor.isNull(index_otherPicture1)) {
      model.otherPicture1 = cursor.getString(index_otherPicture1);
    } else {
      model.otherPicture1 = null;
    }
    int index_otherPicture2 = cursor.getColumnIndex("otherPicture2");
    if (index_otherPicture2 != -1 && !cursor.isNull(index_otherPicture2)) {
      model.otherPicture2 = cursor.getString(index_otherPicture2);
    } else {
      model.otherPicture2 = null;
    }
    int index_otherPicture3 = cursor.getColumnIndex("otherPicture3");
    if (index_otherPicture3 != -1 && !cursor.isNull(index_otherPicture3)) {
      model.otherPicture3 = cursor.getString(index_otherPicture3);
    } else {
      model.otherPicture3 = null;
    }
    int index_age = cursor.getColumnIndex("age");
    if (index_age != -1 && !cursor.isNull(index_age)) {
      model.age = cursor.getInt(index_age);
    } else {
      // age cannot hold null, so both a missing column and NULL become 0.
      model.age = 0;
    }
    int index_editableAge = cursor.getColumnIndex("editableAge");
    if (index_editableAge != -1 && !cursor.isNull(index_editableAge)) {
      // The stored int goes back through the same Boolean converter used when writing.
      model.editableAge = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_editableAge));
    } else {
      model.editableAge = null;
    }
    int index_gender = cursor.getColumnIndex("gender");
    if (index_gender != -1 && !cursor.isNull(index_gender)) {
      model.gender = cursor.getString(index_gender);
    } else {
      model.gender = null;
    }
    int index_editableGender = cursor.getColumnIndex("editableGender");
    if (index_editableGender != -1 && !cursor.isNull(index_editableGender)) {
      model.editableGender = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_editableGender));
    } else {
      model.editableGender = null;
    }
    int index_location = cursor.getColumnIndex("location");
    if (index_location != -1 && !cursor.isNull(index_location)) {
      model.location = cursor.getString(index_location);
    } else {
      model.location = null;
    }
    int index_editableLocation = cursor.getColumnIndex("editableLocation");
    if (index_editableLocation != -1 && !cursor.isNull(index_editableLocation)) {
      model.editableLocation = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_editableLocation));
    } else {
      model.editableLocation = null;
    }
    int index_gamesWonTotal = cursor.getColumnIndex("gamesWonTotal");
    if (index_gamesWonTotal != -1 && !cursor.isNull(index_gamesWonTotal)) {
      model.gamesWonTotal = cursor.getInt(index_gamesWonTotal);
    } else {
      // A NULL column comes back as null here, while both insert paths write 0 for a null count.
      model.gamesWonTotal = null;
    }
    int index_shout = cursor.getColumnIndex("shout");
    if (index_shout != -1 && !cursor.isNull(index_shout)) {
      model.shout = cursor.getString(index_shout);
    } else {
      model.shout = null;
    }
    int index_about = cursor.getColumnIndex("about");
    if (index_about != -1 && !cursor.isNull(index_about)) {
      model.about = cursor.getString(index_about);
    } else {
      model.about = null;
    }
    int index_lastUpdatedProfile = cursor.getColumnIndex("lastUpdatedProfile");
    if (index_lastUpdatedProfile != -1 && !cursor.isNull(index_lastUpdatedProfile)) {
      // The long from the column is turned back into a Date by the DateConverter.
      model.lastUpdatedProfile = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastUpdatedProfile));
    } else {
      model.lastUpdatedProfile = null;
    }
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // Runs a COUNT query for rows matching this model's uid, so every call goes to the database.
    return new Select(Method.count()).from(User.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(User model) {
    ConditionGroup clause = ConditionGroup.clause();
    // uid alone identifies a row, in line with PRIMARY KEY(`uid`) in the creation query.
    clause.and(User_Table.uid.eq(model.uid));
    return clause;
  }

  @Override
  public final User newInstance() {
    // An empty User that loadFromCursor then fills.
    return new User();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return User_Table.getProperty(columnName);
  }
}
