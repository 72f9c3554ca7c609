/*
 * Holds one static, typed property for each column of the Group table, used to name columns in
 * queries and in the cursor keys of the container adapter. getProperty and PROPERTY_CONVERTER turn
 * a column name back into its property, and getAllColumnProperties lists every property in table
 * order.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Convenience class that provides static {@link IProperty} for each columns in the database.
 * It also provides the {@link #getProperty(String)} method to convert a string name into a property.
 */
public final class Group_Table {
  /**
   * Used to map column names to their {@link IProperty}
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    // Delegates to getProperty, so an unknown name throws here as well.
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final LongProperty id =
      new LongProperty(Group.class, "id");

  public static final Property<String> chatroomId =
      new Property<String>(Group.class, "chatroomId");

  public static final Property<Date> chatroomCreatedAt =
      new Property<Date>(Group.class, "chatroomCreatedAt");

  public static final Property<String> contactCid =
      new Property<String>(Group.class, "contactCid");

  public static final Property<String> avatar =
      new Property<String>(Group.class, "avatar");

  public static final Property<String> displayName =
      new Property<String>(Group.class, "displayName");

  public static final Property<Date> lastUpdated =
      new Property<Date>(Group.class, "lastUpdated");

  /**
   * message_id and userAccount_id hold the ids of the referenced Message and UserAccount rows, not
   * the objects themselves.
   */
  public static final LongProperty message_id =
      new LongProperty(Group.class, "message_id");

  public static final LongProperty userAccount_id =
      new LongProperty(Group.class, "userAccount_id");

  /**
   * @return The {@link IProperty} of all columns in the table.
   */
  public static final IProperty[] getAllColumnProperties() {
    // The order matches the full-row binding order: id first, then the plain columns, then the two
    // reference ids.
    return new IProperty[]{id, chatroomId, chatroomCreatedAt, contactCid, avatar, displayName, lastUpdated, message_id, userAccount_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted before matching, so both avatar and `avatar` resolve to the avatar
    // property; any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`chatroomId`": {
        return chatroomId;
      }
      case "`chatroomCreatedAt`": {
        return chatroomCreatedAt;
      }
      case "`contactCid`": {
        return contactCid;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`displayName`": {
        return displayName;
      }
      case "`lastUpdated`": {
        return lastUpdated;
      }
      case "`message_id`": {
        return message_id;
      }
      case "`userAccount_id`": {
        return userAccount_id;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
