/*
 * Declares the typed column properties of the `GroupMember` table, which queries and the adapters
 * use. It also resolves a column name to its property, both directly and through a converter for
 * content providers. Any name other than the three columns is rejected with an exception.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class GroupMember_Table {
  public static final LongProperty id = new LongProperty(GroupMember.class, "id");

  public static final Property<String> user_uid = new Property<String>(GroupMember.class, "user_uid");

  public static final LongProperty group_id = new LongProperty(GroupMember.class, "group_id");

  /**
   * Lets a content provider turn column names from its requests into properties through the same
   * lookup.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return GroupMember_Table.getProperty(columnName);
    }
  };

  /**
   * A new array is built on each call, in the order id, user_uid, group_id.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{
      id,user_uid,group_id};
  }

  public static BaseProperty getProperty(String name) {

    // Quoting first lets both forms match, so "id" and "`id`" both resolve to the id property.
    name = QueryBuilder.quoteIfNeeded(name);
    switch(name) {
      case "`id`": {
        return id;
      }
      case "`user_uid`": {
        return user_uid;
      }
      case "`group_id`": {
        return group_id;
      }
      default: {
        // Names from another table or with a spelling error fail here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
