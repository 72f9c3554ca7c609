/*
 * Holds one typed Property for each column of the User table and resolves column names back to
 * them. User_Container uses these static properties for cursor keys, the uid condition and the
 * foreign key. getAllColumnProperties lists them in the order the insert statement binds, and
 * getProperty, reached through PROPERTY_CONVERTER, maps a name to its property.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class User_Table {
  /**
   * Lets a content provider turn a column name taken from a request into a property; unknown names
   * throw through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name){
      return User_Table.getProperty(name);
    }
  };

  public static final Property<String> uid = new Property<String>(User.class, "uid");

  public static final Property<String> displayName = new Property<String>(User.class, "displayName");

  public static final Property<String> email = new Property<String>(User.class, "email");

  public static final Property<String> profilePicture = new Property<String>(User.class, "profilePicture");

  public static final Property<String> otherPicture1 = new Property<String>(User.class, "otherPicture1");

  public static final Property<String> otherPicture2 = new Property<String>(User.class, "otherPicture2");

  public static final Property<String> otherPicture3 = new Property<String>(User.class, "otherPicture3");

  /**
   * age is the only IntProperty, matching its primitive int in the container; the Boolean and Date
   * columns are typed by their model types, and their conversion is left to the converters
   * User_Container applies.
   */
  public static final IntProperty age = new IntProperty(User.class, "age");

  public static final Property<Boolean> editableAge = new Property<Boolean>(User.class, "editableAge");

  public static final Property<String> gender = new Property<String>(User.class, "gender");

  public static final Property<Boolean> editableGender = new Property<Boolean>(User.class, "editableGender");

  public static final Property<String> location = new Property<String>(User.class, "location");

  public static final Property<Boolean> editableLocation = new Property<Boolean>(User.class, "editableLocation");

  public static final Property<Integer> gamesWonTotal = new Property<Integer>(User.class, "gamesWonTotal");

  public static final Property<String> shout = new Property<String>(User.class, "shout");

  public static final Property<String> about = new Property<String>(User.class, "about");

  public static final Property<Date> lastUpdatedProfile = new Property<Date>(User.class, "lastUpdatedProfile");

  /**
   * Order matters: the element at index i here is bound at start + i + 1 by
   * User_Container.bindToInsertStatement, so reordering or adding a column means changing both.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{uid,displayName,email,profilePicture,otherPicture1,otherPicture2,otherPicture3,age,editableAge,gender,editableGender,location,editableLocation,gamesWonTotal,shout,about,lastUpdatedProfile};
  }

  public static BaseProperty getProperty(String columnName) {
    // Wraps the name in backticks when quoteIfNeeded decides it is needed, so that a plain name
    // such as "email" becomes "`email`" and returns the email property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Matching is case-sensitive, so "Email" finds no case.
    switch (columnName) {
      case "`uid`": {
        return uid;
      }

      case "`displayName`": {
        return displayName;
      }

      case "`email`": {
        return email;
      }

      case "`profilePicture`": {
        return profilePicture;
      }

      case "`otherPicture1`": {
        return otherPicture1;
      }

      case "`otherPicture2`": {
        return otherPicture2;
      }

      case "`otherPicture3`": {
        return otherPicture3;
      }

      case "`age`": {
        return age;
      }

      case "`editableAge`": {
        return editableAge;
      }

      case "`gender`": {
        return gender;
      }

      case "`editableGender`": {
        return editableGender;
      }

      case "`location`": {
        return location;
      }

      case "`editableLocation`": {
        return editableLocation;
      }

      case "`gamesWonTotal`": {
        return gamesWonTotal;
      }

      case "`shout`": {
        return shout;
      }

      case "`about`": {
        return about;
      }

      case "`lastUpdatedProfile`": {
        return lastUpdatedProfile;
      }

    }
    // Reached for any name that is not one of the 17 User columns, including a column name that
    // belongs to another table.
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }
}
