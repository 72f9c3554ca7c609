/*
 * Maps FbLike objects to and from the `FbLike` SQLite table for DBFlow's ModelAdapter. Writes go
 * through ContentValues or a compiled statement whose five placeholders are filled in the column
 * order facebookID, category, name, genre, details. That order must stay in step with the INSERT
 * text and with FbLike_Table. Reads go through loadFromCursor, and existence checks key on
 * facebookID alone. Column keys and properties come from FbLike_Table, so the two classes change
 * together.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Class to retrieve the {@link FbLike} entity object from the database.
 */
public final class FbLike_Adapter extends ModelAdapter<FbLike> {

  /**
   * Creates an instance of adapter for {@link FbLike}
   * @param databaseHolder The database holder
   * @param databaseDefinition The database definition
   */
  public FbLike_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    // The holder argument is accepted but not kept; only the database definition is passed to the
    // base class.
    super(databaseDefinition);
  }

  @Override
  public final Class<FbLike> getModelClass() {
    return FbLike.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name so it matches the quoting used in the SQL strings below.
    return "`FbLike`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return FbLike_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FbLike model) {
    // A null facebookID or name is put as SQL NULL, while a null genre or details is stored as an
    // empty string, so those two columns read back as "" rather than null after a round trip.
    // category is bound directly, with no null check.
    if (model.facebookID != null) {
      values.put(FbLike_Table.facebookID.getCursorKey(),
          model.facebookID);
    } else {
      values.putNull(FbLike_Table.facebookID.getCursorKey());
    }
    values.put(FbLike_Table.category.getCursorKey(),
        model.category);
    if (model.name != null) {
      values.put(FbLike_Table.name.getCursorKey(),
          model.name);
    } else {
      values.putNull(FbLike_Table.name.getCursorKey());
    }
    if (model.genre != null) {
      values.put(FbLike_Table.genre.getCursorKey(),
          model.genre);
    } else {
      values.put(FbLike_Table.genre.getCursorKey(), "");
    }
    if (model.details != null) {
      values.put(FbLike_Table.details.getCursorKey(),
          model.details);
    } else {
      values.put(FbLike_Table.details.getCursorKey(), "");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, FbLike model) {
    // Inserts and updates share one mapping, so column handling only needs to change in
    // bindToInsertValues.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FbLike model, int start) {
    // Indices run from start + 1 to start + 5 because statement parameters are 1-based and start
    // skips any values already bound. With start 0, facebookID goes to ?1 and details to ?5,
    // matching the column list in getInsertStatementQuery.
    if (model.facebookID != null) {
      statement.bindString(start + 1, model.facebookID);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.category);
    if (model.name != null) {
      statement.bindString(start + 3, model.name);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.genre != null) {
      statement.bindString(start + 4, model.genre);
    } else {
      statement.bindString(start + 4, "");
    }
    if (model.details != null) {
      statement.bindString(start + 5, model.details);
    } else {
      statement.bindString(start + 5, "");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FbLike model) {
   // Offset 0 binds the five values to the first five placeholders.
   bindToInsertStatement(statement, model, 0);

  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FbLike`(`facebookID`,`category`,`name`,`genre`,`details`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so the compiled statement takes the same five bindings.
    return "INSERT INTO `FbLike`(`facebookID`,`category`,`name`,`genre`,`details`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // facebookID is the primary key, so at most one row exists per id; getPrimaryConditionClause
    // and exists rely on that.
    return "CREATE TABLE IF NOT EXISTS `FbLike`(`facebookID` TEXT NOT NULL,`category` INTEGER,`name` TEXT NOT NULL,`genre` TEXT,`details` TEXT, PRIMARY KEY(`facebookID`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, FbLike model) {
    // getColumnIndex returns -1 when the cursor lacks the column, for example after a query that
    // selects only some columns. Such columns, like SQL NULL values, reset the field to null, or
    // to 0 for category, rather than leaving an old value on a reused model.
    int index_facebookID = cursor.getColumnIndex("facebookID");
    if (index_facebookID != -1 && !cursor.isNull(index_facebookID)) {
      model.facebookID = cursor.getString(index_facebookID);
    } else {
      model.facebookID = null;
    }
    int index_category = cursor.getColumnIndex("category");
    if (index_category != -1 && !cursor.isNull(index_category)) {
      model.category = cursor.getInt(index_category);
    } else {
      model.category = 0;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_genre = cursor.getColumnIndex("genre");
    if (index_genre != -1 && !cursor.isNull(index_genre)) {
      model.genre = cursor.getString(index_genre);
    } else {
      model.genre = null;
    }
    int index_details = cursor.getColumnIndex("details");
    if (index_details != -1 && !cursor.isNull(index_details)) {
      model.details = cursor.getString(index_details);
    } else {
      model.details = null;
    }
  }

  @Override
  public final boolean exists(FbLike model, DatabaseWrapper wrapper) {
    // Counts rows whose facebookID equals the model's; any count above zero yields true.
    return new Select(Method.count()).from(FbLike.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(FbLike model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only facebookID is used, as it is the table's sole key column.
    clause.and(FbLike_Table.facebookID.eq(model.facebookID));
    return clause;
  }

  @Override
  public final FbLike newInstance() {
    return new FbLike();
  }

  @Override
  public final BaseProperty getProperty(String propertyName) {
    // Delegates name lookup to FbLike_Table, which throws IllegalArgumentException for an unknown
    // column.
    return FbLike_Table.getProperty(propertyName);
  }



}
