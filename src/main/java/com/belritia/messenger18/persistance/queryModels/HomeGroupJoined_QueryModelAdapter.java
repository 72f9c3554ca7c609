/*
 * Copies one row of a joined group query into a HomeGroupJoined, finding each column by its name
 * rather than by its position. A field is read only when getColumnIndex finds its column (the
 * result is not -1) and the value is not SQL NULL. Otherwise the field gets a default: 0L for long
 * ids, 0 for relation, false for the flag, and null for object-typed fields. Long columns that
 * hold dates go through the DateConverter captured in the constructor, while myTurn and gameOver
 * go through the Boolean converter fetched from FlowManager. The column names must match the
 * aliases that the DatabaseHelper selects produce, such as groupLastUpdated, mySenderId and
 * gameTimestamp; a renamed alias raises no error here, and the field just keeps its default.
 */
package com.belritia.messenger18.persistance.queryModels;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.util.Date;

public final class HomeGroupJoined_QueryModelAdapter extends QueryModelAdapter<HomeGroupJoined> {
  /**
   * Shared by all five date columns; the cast in the constructor assumes the holder registered a
   * DateConverter for Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public HomeGroupJoined_QueryModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<HomeGroupJoined> getModelClass() {
    return HomeGroupJoined.class;
  }

  /**
   * Sets every field of the given model on each call, so a reused instance carries nothing over
   * from the previous row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, HomeGroupJoined model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0L;
    }

    int index_chatroomId = cursor.getColumnIndex("chatroomId");
    if (index_chatroomId != -1 && !cursor.isNull(index_chatroomId)) {
      model.chatroomId = cursor.getString(index_chatroomId);
    } else {
      model.chatroomId = null;
    }

    int index_chatroomCreatedAt = cursor.getColumnIndex("chatroomCreatedAt");
    if (index_chatroomCreatedAt != -1 && !cursor.isNull(index_chatroomCreatedAt)) {
      // The column stores a long that the converter turns into a Date; a NULL column skips the
      // conversion and leaves the field null.
      model.chatroomCreatedAt = global_typeConverterDateConverter.getModelValue((Long) cursor.getLong(index_chatroomCreatedAt));
    } else {
      model.chatroomCreatedAt = null;
    }

    int index_contactCid = cursor.getColumnIndex("contactCid");
    if (index_contactCid != -1 && !cursor.isNull(index_contactCid)) {
      model.contactCid = cursor.getString(index_contactCid);
    } else {
      model.contactCid = null;
    }

    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.avatar = cursor.getString(index_avatar);
    } else {
      model.avatar = null;
    }

    int index_displayName = cursor.getColumnIndex("displayName");
    if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
      model.displayName = cursor.getString(index_displayName);
    } else {
      model.displayName = null;
    }

    int index_groupLastUpdated = cursor.getColumnIndex("groupLastUpdated");
    if (index_groupLastUpdated != -1 && !cursor.isNull(index_groupLastUpdated)) {
      model.groupLastUpdated = global_typeConverterDateConverter.getModelValue((Long) cursor.getLong(index_groupLastUpdated));
    } else {
      model.groupLastUpdated = null;
    }

    int index_message_id = cursor.getColumnIndex("message_id");
    if (index_message_id != -1 && !cursor.isNull(index_message_id)) {
      model.message_id = cursor.getLong(index_message_id);
    } else {
      model.message_id = 0L;
    }

    // appVersion is an Integer, so a missing value stays null and is not confused with 0, unlike
    // relation below, which falls back to 0.
    int index_appVersion = cursor.getColumnIndex("appVersion");
    if (index_appVersion != -1 && !cursor.isNull(index_appVersion)) {
      model.appVersion = cursor.getInt(index_appVersion);
    } else {
      model.appVersion = null;
    }

    int index_relation = cursor.getColumnIndex("relation");
    if (index_relation != -1 && !cursor.isNull(index_relation)) {
      model.relation = cursor.getInt(index_relation);
    } else {
      model.relation = 0;
    }

    int index_addedFromFacebook = cursor.getColumnIndex("addedFromFacebook");
    // Only a stored 1 gives true; 0, 2 or -1 all give false.
    if (index_addedFromFacebook != -1 && !cursor.isNull(index_addedFromFacebook)) {
      model.addedFromFacebook = cursor.getInt(index_addedFromFacebook) == 1;
    } else {
      model.addedFromFacebook = false;
    }

    int index_onlineStatus = cursor.getColumnIndex("onlineStatus");
    if (index_onlineStatus != -1 && !cursor.isNull(index_onlineStatus)) {
      model.onlineStatus = cursor.getString(index_onlineStatus);
    } else {
      model.onlineStatus = null;
    }

    int index_contactLastUpdated = cursor.getColumnIndex("contactLastUpdated");
    if (index_contactLastUpdated != -1 && !cursor.isNull(index_contactLastUpdated)) {
      model.contactLastUpdated = global_typeConverterDateConverter.getModelValue((Long) cursor.getLong(index_contactLastUpdated));
    } else {
      model.contactLastUpdated = null;
    }

    int index_contactLastSeen = cursor.getColumnIndex("contactLastSeen");
    if (index_contactLastSeen != -1 && !cursor.isNull(index_contactLastSeen)) {
      model.contactLastSeen = global_typeConverterDateConverter.getModelValue((Long) cursor.getLong(index_contactLastSeen));
    } else {
      model.contactLastSeen = null;
    }

    int index_user_uid = cursor.getColumnIndex("user_uid");
    if (index_user_uid != -1 && !cursor.isNull(index_user_uid)) {
      model.user_uid = cursor.getString(index_user_uid);
    } else {
      model.user_uid = null;
    }

    // A missing or NULL member id becomes 0L, which cannot be told apart from a real id of 0.
    int index_mySenderId = cursor.getColumnIndex("mySenderId");
    if (index_mySenderId != -1 && !cursor.isNull(index_mySenderId)) {
      model.mySenderId = cursor.getLong(index_mySenderId);
    } else {
      model.mySenderId = 0L;
    }

    // The game columns come from a left outer join in the DatabaseHelper queries, so a group with
    // no game-state row gives NULL here and leaves moveCt, myTurn, gameOver and gameTimestamp
    // null.
    int index_moveCt = cursor.getColumnIndex("moveCt");
    if (index_moveCt != -1 && !cursor.isNull(index_moveCt)) {
      model.moveCt = cursor.getInt(index_moveCt);
    } else {
      model.moveCt = null;
    }

    int index_myTurn = cursor.getColumnIndex("myTurn");
    if (index_myTurn != -1 && !cursor.isNull(index_myTurn)) {
      // The Boolean converter is looked up through FlowManager on every read rather than kept in a
      // field, and its result is cast to Boolean.
      model.myTurn = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue((Integer) cursor.getInt(index_myTurn));
    } else {
      model.myTurn = null;
    }

    int index_gameOver = cursor.getColumnIndex("gameOver");
    if (index_gameOver != -1 && !cursor.isNull(index_gameOver)) {
      model.gameOver = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue((Integer) cursor.getInt(index_gameOver));
    } else {
      model.gameOver = null;
    }

    int index_gameTimestamp = cursor.getColumnIndex("gameTimestamp");
    if (index_gameTimestamp != -1 && !cursor.isNull(index_gameTimestamp)) {
      model.gameTimestamp = global_typeConverterDateConverter.getModelValue((Long) cursor.getLong(index_gameTimestamp));
    } else {
      model.gameTimestamp = null;
    }
  }

  /**
   * Supplies the blank HomeGroupJoined that loadFromCursor fills.
   */
  @Override
  public final HomeGroupJoined newInstance() {
    return new HomeGroupJoined();
  }
}
