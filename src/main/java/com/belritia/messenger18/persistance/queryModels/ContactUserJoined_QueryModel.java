/*
 * Declares one static column descriptor per persisted field of ContactUserJoined, each bound to
 * that class and to a column name. Queries use these descriptors to refer to the row's columns
 * with their Java types. Each name string has to match the one ContactUserJoined_QueryModelAdapter
 * passes to getColumnIndex, or that field is read as null or 0.
 */
package com.belritia.messenger18.persistance.queryModels;

import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class ContactUserJoined_QueryModel {

  public static final Property<String> cid = new Property<String>(ContactUserJoined.class, "cid");

  public static final Property<String> uid = new Property<String>(ContactUserJoined.class, "uid");

  /**
   * IntProperty is used for columns that map to primitive int fields, such as appVersion,
   * relation, age and gamesWonTotal.
   */
  public static final IntProperty appVersion = new IntProperty(ContactUserJoined.class, "appVersion");

  public static final IntProperty relation = new IntProperty(ContactUserJoined.class, "relation");

  /**
   * The Boolean column is stored as an int in the cursor and converted back by the Boolean type
   * converter in the adapter.
   */
  public static final Property<Boolean> addedFromFacebook = new Property<Boolean>(ContactUserJoined.class, "addedFromFacebook");

  public static final Property<String> onlineStatus = new Property<String>(ContactUserJoined.class, "onlineStatus");

  /**
   * Date columns, including lastSeen and lastUpdatedProfile, hold long values that the adapter
   * converts with a DateConverter.
   */
  public static final Property<Date> lastUpdated = new Property<Date>(ContactUserJoined.class, "lastUpdated");

  public static final Property<Date> lastSeen = new Property<Date>(ContactUserJoined.class, "lastSeen");

  /**
   * LongProperty matches the primitive long field userAccount_id, which defaults to 0 when the
   * column is missing.
   */
  public static final LongProperty userAccount_id = new LongProperty(ContactUserJoined.class, "userAccount_id");

  public static final Property<String> displayName = new Property<String>(ContactUserJoined.class, "displayName");

  public static final Property<String> email = new Property<String>(ContactUserJoined.class, "email");

  public static final Property<String> profilePicture = new Property<String>(ContactUserJoined.class, "profilePicture");

  public static final Property<String> otherPicture1 = new Property<String>(ContactUserJoined.class, "otherPicture1");

  public static final Property<String> otherPicture2 = new Property<String>(ContactUserJoined.class, "otherPicture2");

  public static final Property<String> otherPicture3 = new Property<String>(ContactUserJoined.class, "otherPicture3");

  public static final IntProperty age = new IntProperty(ContactUserJoined.class, "age");

  public static final Property<String> gender = new Property<String>(ContactUserJoined.class, "gender");

  public static final Property<String> location = new Property<String>(ContactUserJoined.class, "location");

  public static final IntProperty gamesWonTotal = new IntProperty(ContactUserJoined.class, "gamesWonTotal");

  public static final Property<String> shout = new Property<String>(ContactUserJoined.class, "shout");

  public static final Property<String> about = new Property<String>(ContactUserJoined.class, "about");

  public static final Property<Date> lastUpdatedProfile = new Property<Date>(ContactUserJoined.class, "lastUpdatedProfile");
}
