/*
 * Provides the same FbLike table mapping as FbLike_Adapter, but for ModelContainer objects, which
 * hold column values by name instead of in FbLike fields. The constructor registers each column's
 * type in columnMap. The bind methods read values by column name and place them in the same five
 * positions as the adapter. loadFromCursor fills a container from a row, and toModel copies a
 * container into a new FbLike. The column-name strings used as keys here must match those in
 * FbLike_Table and in the SQL, since nothing checks them at compile time.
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

/**
 * Class to retrieve the {@link FbLike} entity object from the database.
 */
public final class FbLike_Container extends ModelContainerAdapter<FbLike> {

  /**
   * Creates an instance of adapter for {@link FbLike}
   * @param databaseHolder The database holder
   * @param databaseDefinition The database definition
   */
  public FbLike_Container(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    // The holder is unused here as well; only the definition reaches the base class.
    super(databaseDefinition);

    // columnMap records the Java type for each column name. The five entries mirror the table's
    // columns, with category as a primitive int.
    columnMap.put("facebookID", String.class);

    columnMap.put("category", int.class);

    columnMap.put("name", String.class);

    columnMap.put("genre", String.class);

    columnMap.put("details", String.class);

  }

  @Override
  public final Class<FbLike> getModelClass() {
    return FbLike.class;
  }

  @Override
  public final String getTableName() {
    return "`FbLike`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<FbLike, ?> modelContainer) {
    // Null handling matches FbLike_Adapter: facebookID and name become SQL NULL, while genre and
    // details become empty strings.
    String val_facebookID = modelContainer.getStringValue("facebookID");
    if (val_facebookID != null) {
      values.put(FbLike_Table.facebookID.getCursorKey(),
          val_facebookID);
    } else {
      values.putNull(FbLike_Table.facebookID.getCursorKey());
    }
    Integer val_category = modelContainer.getIntValue("category");
    values.put(FbLike_Table.category.getCursorKey(),
        val_category);
    String val_name = modelContainer.getStringValue("name");
    if (val_name != null) {
      values.put(FbLike_Table.name.getCursorKey(),
          val_name);
    } else {
      values.putNull(FbLike_Table.name.getCursorKey());
    }
    String val_genre = modelContainer.getStringValue("genre");
    if (val_genre != null) {
      values.put(FbLike_Table.genre.getCursorKey(),
          val_genre);
    } else {
      values.put(FbLike_Table.genre.getCursorKey(), "");
    }
    String val_details = modelContainer.getStringValue("details");
    if (val_details != null) {
      values.put(FbLike_Table.details.getCursorKey(),
          val_details);
    } else {
      values.put(FbLike_Table.details.getCursorKey(), "");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<FbLike, ?> modelContainer) { bindToInsertValues(values, modelContainer); }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<FbLike, ?> modelContainer, int start) {
    // Positions start + 1 to start + 5 follow the column order facebookID, category, name, genre,
    // details, the same layout the adapter binds.
    String val_facebookID = modelContainer.getStringValue("facebookID");
    if (val_facebookID != null) {
      statement.bindString(start + 1, val_facebookID);
    } else {
      statement.bindNull(start + 1);
    }
    Integer val_category = modelContainer.getIntValue("category");
    // bindLong takes a long, so the Integer is unboxed here; the container must hold a category
    // value for this call to succeed.
    statement.bindLong(start + 2, val_category);
    String val_name = modelContainer.getStringValue("name");
    if (val_name != null) {
      statement.bindString(start + 3, val_name);
    } else {
      statement.bindNull(start + 3);
    }
    String val_genre = modelContainer.getStringValue("genre");
    if (val_genre != null) {
      statement.bindString(start + 4, val_genre);
    } else {
      statement.bindString(start + 4, "");
    }
    String val_details = modelContainer.getStringValue("details");
    if (val_details != null) {
      statement.bindString(start + 5, val_details);
    } else {
      statement.bindString(start + 5, "");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<FbLike, ?> modelContainer) { bindToInsertStatement(statement, modelContainer, 0); }

  @Override
  public final boolean exists(ModelContainer<FbLike, ?> modelContainer, DatabaseWrapper wrapper) {
    // True when at least one row shares the container's facebookID.
    return new Select(Method.count()).from(FbLike.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<FbLike, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only facebookID forms the key condition, read from the container by name, as in the adapter.
    clause.and(FbLike_Table.facebookID.eq(modelContainer.getStringValue("facebookID")));
    return clause;
  }

  @Override
  public final FbLike toModel(ModelContainer<FbLike, ?> modelContainer) {
    // A new FbLike is built on each call, and each of the five fields is copied from the container
    // by column name.
    FbLike model = new FbLike();
    model.facebookID = modelContainer.getStringValue("facebookID");
    model.category = modelContainer.getIntValue("category");
    model.name = modelContainer.getStringValue("name");
    model.genre = modelContainer.getStringValue("genre");
    model.details = modelContainer.getStringValue("details");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<FbLike, ?> modelContainer) {
    // A column missing from the cursor (-1) or holding SQL NULL is passed to putDefault rather
    // than left out, so the container decides the default value.
    int index_facebookID = cursor.getColumnIndex("facebookID");
    if (index_facebookID != -1 && !cursor.isNull(index_facebookID)) {
      modelContainer.put("facebookID", cursor.getString(index_facebookID));
    } else {
      modelContainer.putDefault("facebookID");
    }
    int index_category = cursor.getColumnIndex("category");
    if (index_category != -1 && !cursor.isNull(index_category)) {
      modelContainer.put("category", cursor.getInt(index_category));
    } else {
      modelContainer.putDefault("category");
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      modelContainer.put("name", cursor.getString(index_name));
    } else {
      modelContainer.putDefault("name");
    }
    int index_genre = cursor.getColumnIndex("genre");
    if (index_genre != -1 && !cursor.isNull(index_genre)) {
      modelContainer.put("genre", cursor.getString(index_genre));
    } else {
      modelContainer.putDefault("genre");
    }
    int index_details = cursor.getColumnIndex("details");
    if (index_details != -1 && !cursor.isNull(index_details)) {
      modelContainer.put("details", cursor.getString(index_details));
    } else {
      modelContainer.putDefault("details");
    }
  }

  @Override
  public final ForeignKeyContainer<FbLike> toForeignKeyContainer(FbLike model) {
    // The foreign-key container carries only the primary key, facebookID; the full row can be
    // fetched later through its load method, as Group does for its references.
    ForeignKeyContainer<FbLike> foreignKeyContainer =
        new ForeignKeyContainer<FbLike>(FbLike.class);
    foreignKeyContainer.put(FbLike_Table.facebookID, model.facebookID);
    return foreignKeyContainer;
  }



}
