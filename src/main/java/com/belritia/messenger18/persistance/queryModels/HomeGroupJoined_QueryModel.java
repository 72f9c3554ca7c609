/*
 * Declares one static column descriptor per column-backed field of HomeGroupJoined, bound to that
 * class and named after the field. Columns whose fields are nullable wrappers (appVersion, moveCt,
 * myTurn, gameOver) use generic Property types. relation uses IntProperty, and id, message_id and
 * mySenderId use LongProperty. There are no descriptors for lastMessage or isFake, so queries
 * cannot select those two.
 */
package com.belritia.messenger18.persistance.queryModels;

import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class HomeGroupJoined_QueryModel {

  public static final LongProperty id = new LongProperty(HomeGroupJoined.class, "id");

  public static final Property<String> chatroomId = new Property<String>(HomeGroupJoined.class, "chatroomId");

  public static final Property<Date> chatroomCreatedAt = new Property<Date>(HomeGroupJoined.class, "chatroomCreatedAt");

  public static final Property<String> contactCid = new Property<String>(HomeGroupJoined.class, "contactCid");

  public static final Property<String> avatar = new Property<String>(HomeGroupJoined.class, "avatar");

  public static final Property<String> displayName = new Property<String>(HomeGroupJoined.class, "displayName");

  public static final Property<Date> groupLastUpdated = new Property<Date>(HomeGroupJoined.class, "groupLastUpdated");

  /**
   * The message_id column feeds the field that getLastMessageId and setLastMessageId read and
   * write.
   */
  public static final LongProperty message_id = new LongProperty(HomeGroupJoined.class, "message_id");

  public static final Property<Integer> appVersion = new Property<Integer>(HomeGroupJoined.class, "appVersion");

  public static final IntProperty relation = new IntProperty(HomeGroupJoined.class, "relation");

  /**
   * Declared as Boolean although the matching field in HomeGroupJoined is a primitive boolean.
   */
  public static final Property<Boolean> addedFromFacebook = new Property<Boolean>(HomeGroupJoined.class, "addedFromFacebook");

  public static final Property<String> onlineStatus = new Property<String>(HomeGroupJoined.class, "onlineStatus");

  public static final Property<Date> contactLastUpdated = new Property<Date>(HomeGroupJoined.class, "contactLastUpdated");

  public static final Property<Date> contactLastSeen = new Property<Date>(HomeGroupJoined.class, "contactLastSeen");

  /**
   * user_uid is the column that extractContact copies into the contact's user id.
   */
  public static final Property<String> user_uid = new Property<String>(HomeGroupJoined.class, "user_uid");

  public static final LongProperty mySenderId = new LongProperty(HomeGroupJoined.class, "mySenderId");

  public static final Property<Integer> moveCt = new Property<Integer>(HomeGroupJoined.class, "moveCt");

  public static final Property<Boolean> myTurn = new Property<Boolean>(HomeGroupJoined.class, "myTurn");

  public static final Property<Boolean> gameOver = new Property<Boolean>(HomeGroupJoined.class, "gameOver");

  /**
   * gameTimestamp is a Date column; HomeGroupJoined returns it as is, with no default.
   */
  public static final Property<Date> gameTimestamp = new Property<Date>(HomeGroupJoined.class, "gameTimestamp");
}
