/*
 * Describes the columns of the Contact table as typed DBFlow properties, used to build queries and
 * to name cursor keys. It also resolves a column name back to its property for content-provider
 * lookups, through PROPERTY_CONVERTER and getProperty.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Contact_Table {

  /**
   * Delegates to getProperty, so an unknown name throws IllegalArgumentException here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String nameAlias) {
      return getProperty(nameAlias);
    }
  };

  public static final Property<String> cid = new Property<>(Contact.class, "cid");

  public static final Property<Integer> appVersion = new Property<>(Contact.class, "appVersion");

  public static final IntProperty relation = new IntProperty(Contact.class, "relation");

  public static final Property<Boolean> addedFromFacebook = new Property<>(Contact.class, "addedFromFacebook");

  public static final Property<String> onlineStatus = new Property<>(Contact.class, "onlineStatus");

  public static final Property<java.util.Date> lastUpdated = new Property<>(Contact.class, "lastUpdated");

  public static final Property<java.util.Date> lastSeen = new Property<>(Contact.class, "lastSeen");

  /**
   * The two link columns store only the linked row's key: the User's uid and the UserAccount's id.
   */
  public static final Property<String> user_uid = new Property<>(Contact.class, "user_uid");

  public static final LongProperty userAccount_id = new LongProperty(Contact.class, "userAccount_id");

  /**
   * Returns a new array on each call, in the same column order used when binding insert
   * statements, from cid to userAccount_id.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{cid,appVersion,relation,addedFromFacebook,onlineStatus,lastUpdated,lastSeen,user_uid,userAccount_id};
  }

  /**
   * Names are quoted first, so "cid" and "`cid`" both reach the cid case. The match is exact, so
   * "CID" or a column of another table falls to the default and throws.
   */
  public static BaseProperty getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`cid`": {
        return cid;
      }
      case "`appVersion`": {
        return appVersion;
      }
      case "`relation`": {
        return relation;
      }
      case "`addedFromFacebook`": {
        return addedFromFacebook;
      }
      case "`onlineStatus`": {
        return onlineStatus;
      }
      case "`lastUpdated`": {
        return lastUpdated;
      }
      case "`lastSeen`": {
        return lastSeen;
      }
      case "`user_uid`": {
        return user_uid;
      }
      case "`userAccount_id`": {
        return userAccount_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
