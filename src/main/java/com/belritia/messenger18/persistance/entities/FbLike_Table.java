/*
 * Holds the column properties for the `FbLike` table and resolves a column name to its property.
 * FbLike_Adapter and FbLike_Container use these properties for cursor keys and the key condition.
 * getAllColumnProperties lists them in the same order as the INSERT columns.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Generated Class to define the table within the database.
 */
public final class FbLike_Table {

  /**
   * Lets a content provider turn a column name into a property by reusing getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return FbLike_Table.getProperty(name);
    }
  };

  public static final Property<String> facebookID = new Property<>(FbLike.class, "facebookID");

  public static final IntProperty category = new IntProperty(FbLike.class, "category");

  public static final Property<String> name = new Property<>(FbLike.class, "name");

  public static final Property<String> genre = new Property<>(FbLike.class, "genre");

  public static final Property<String> details = new Property<>(FbLike.class, "details");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on every call, so a caller that changes it does not affect other
    // callers.
    return new IProperty[]{facebookID, category, name, genre, details};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first means both name and `name` match the cases below; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`facebookID`": {
        return facebookID;
      }
      case "`category`": {
        return category;
      }
      case "`name`": {
        return name;
      }
      case "`genre`": {
        return genre;
      }
      case "`details`": {
        return details;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
