/*
 * Declares one typed handle for each Message table column, used to build queries, and maps a
 * column name back to its handle. getProperty is the single name lookup: PROPERTY_CONVERTER routes
 * through it, and so does the Message model adapter.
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
 * Column properties for building queries against Message.
 */
public final class Message_Table {
  public static final LongProperty id = new LongProperty(Message.class, "id");

  public static final Property<String> mid = new Property<String>(Message.class, "mid");

  /**
   * Holds the referenced Group's id.
   */
  public static final LongProperty group_id = new LongProperty(Message.class, "group_id");

  /**
   * Holds the referenced GroupMember's id.
   */
  public static final LongProperty sender_id = new LongProperty(Message.class, "sender_id");

  public static final Property<String> text = new Property<String>(Message.class, "text");

  public static final Property<String> type = new Property<String>(Message.class, "type");

  public static final Property<Integer> status = new Property<Integer>(Message.class, "status");

  public static final Property<Date> serverTime = new Property<Date>(Message.class, "serverTime");

  public static final Property<Date> localTime = new Property<Date>(Message.class, "localTime");

  public static final Property<Date> senderTime = new Property<Date>(Message.class, "senderTime");

  /**
   * Lets a content provider turn a column name from a request into its property; unknown names
   * throw the same exception as getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return Message_Table.getProperty(name);
    }
  };

  /**
   * Order matches the column order of the compiled insert.
   */
  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, so changing the returned array does not affect later calls.
    return new IProperty[]{id,mid,group_id,sender_id,text,type,status,serverTime,localTime,senderTime};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "mid" and "`mid`" reach the "`mid`"
    // case; matching is exact, including letter case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`mid`":  {
        return mid;
      }
      case "`group_id`":  {
        return group_id;
      }
      case "`sender_id`":  {
        return sender_id;
      }
      case "`text`":  {
        return text;
      }
      case "`type`":  {
        return type;
      }
      case "`status`":  {
        return status;
      }
      case "`serverTime`":  {
        return serverTime;
      }
      case "`localTime`":  {
        return localTime;
      }
      case "`senderTime`":  {
        return senderTime;
      }
      // Any name that is not one of the ten columns ends here, including a field name such as
      // "group" whose column is group_id.
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
