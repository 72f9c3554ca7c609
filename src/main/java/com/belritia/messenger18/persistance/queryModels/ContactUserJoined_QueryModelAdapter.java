/*
 * Fills a ContactUserJoined from the current row of an Android Cursor. Each field is looked up by
 * column name. When the column is absent (index -1) or SQL NULL, object fields become null and
 * primitives become 0. Because every field is written on each call, a reused model keeps nothing
 * from an earlier row. Date columns are read as longs and converted by a DateConverter fetched
 * once in the constructor. The Boolean column is read as an int and converted by the converter
 * FlowManager returns for Boolean.
 */
package com.belritia.messenger18.persistance.queryModels;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.util.Date;

public final class ContactUserJoined_QueryModelAdapter extends QueryModelAdapter<ContactUserJoined> {
  /**
   * Cached for the adapter's lifetime, so the three date columns do not look up a converter on
   * every row.
   */
  private final DateConverter global_typeConverterDateConverter;

  public ContactUserJoined_QueryModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the converter registered for Date to be a DateConverter; any other type
    // throws ClassCastException here.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ContactUserJoined> getModelClass() {
    return ContactUserJoined.class;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ContactUserJoined model) {
    // The same pattern repeats for every column: first find the index, then check both -1 and
    // isNull before reading.
    int index_cid = cursor.getColumnIndex("cid");
    if (index_cid != -1 && !cursor.isNull(index_cid)) {
      model.cid = cursor.getString(index_cid);
    } else {
      model.cid = null;
    }
    int index_uid = cursor.getColumnIndex("uid");
    if (index_uid != -1 && !cursor.isNull(index_uid)) {
      model.uid = cursor.getString(index_uid);
    } else {
      model.uid = null;
    }
    int index_appVersion = cursor.getColumnIndex("appVersion");
    if (index_appVersion != -1 && !cursor.isNull(index_appVersion)) {
      model.appVersion = cursor.getInt(index_appVersion);
    } else {
      // Missing values for primitive columns read as 0, so a stored 0 and an absent column look
      // the same to ContactUserJoined.
      model.appVersion = 0;
    }
    int index_relation = cursor.getColumnIndex("relation");
    if (index_relation != -1 && !cursor.isNull(index_relation)) {
      model.relation = cursor.getInt(index_relation);
    } else {
      // A missing relation becomes 0, and that 0 is later passed to EntityHelper.getRelation.
      model.relation = 0;
    }
    int index_addedFromFacebook = cursor.getColumnIndex("addedFromFacebook");
    if (index_addedFromFacebook != -1 && !cursor.isNull(index_addedFromFacebook)) {
      // This looks up the Boolean converter through FlowManager on every row. Its input is the int
      // stored in the column.
      model.addedFromFacebook = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_addedFromFacebook));
    } else {
      model.addedFromFacebook = null;
    }
    int index_onlineStatus = cursor.getColumnIndex("onlineStatus");
    if (index_onlineStatus != -1 && !cursor.isNull(index_onlineStatus)) {
      model.onlineStatus = cursor.getString(index_onlineStatus);
    } else {
      model.onlineStatus = null;
    }
    int index_lastUpdated = cursor.getColumnIndex("lastUpdated");
    if (index_lastUpdated != -1 && !cursor.isNull(index_lastUpdated)) {
      // The long read from the column is handed to DateConverter.getModelValue to build the Date.
      model.lastUpdated = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastUpdated));
    } else {
      model.lastUpdated = null;
    }
    int index_lastSeen = cursor.getColumnIndex("lastSeen");
    if (index_lastSeen != -1 && !cursor.isNull(index_lastSeen)) {
      model.lastSeen = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastSeen));
    } else {
      model.lastSeen = null;
    }
    int index_userAccount_id = cursor.getColumnIndex("userAccount_id");
    if (index_userAccount_id != -1 && !cursor.isNull(index_userAccount_id)) {
      model.userAccount_id = cursor.getLong(index_userAccount_id);
    } else {
      // A missing account id becomes 0 rather than null, because the field is a primitive long.
      model.userAccount_id = 0;
    }
    int index_displayName = cursor.getColumnIndex("displayName");
    if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
      model.displayName = cursor.getString(index_displayName);
    } else {
      model.displayName = null;
    }
    int index_email = cursor.getColumnIndex("email");
    if (index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
    int index_profilePicture = cursor.getColumnIndex("profilePicture");
    if (index_profilePicture != -1 && !cursor.isNull(index_profilePicture)) {
      model.profilePicture = cursor.getString(index_profilePicture);
    } else {
      model.profilePicture = null;
    }
    int index_otherPicture1 = cursor.getColumnIndex("otherPicture1");
    if (index_otherPicture1 != -1 && !cursor.isNull(index_otherPicture1)) {
      model.otherPicture1 = cursor.getString(index_otherPicture1);
    } else {
      model.otherPicture1 = null;
    }
    int index_otherPicture2 = cursor.getColumnIndex("otherPicture2");
    if (index_otherPicture2 != -1 && !cursor.isNull(index_otherPicture2)) {
      model.otherPicture2 = cursor.getString(index_otherPicture2);
    } else {
      model.otherPicture2 = null;
    }
    int index_otherPicture3 = cursor.getColumnIndex("otherPicture3");
    if (index_otherPicture3 != -1 && !cursor.isNull(index_otherPicture3)) {
      model.otherPicture3 = cursor.getString(index_otherPicture3);
    } else {
      model.otherPicture3 = null;
    }
    int index_age = cursor.getColumnIndex("age");
    if (index_age != -1 && !cursor.isNull(index_age)) {
      model.age = cursor.getInt(index_age);
    } else {
      model.age = 0;
    }
    int index_gender = cursor.getColumnIndex("gender");
    if (index_gender != -1 && !cursor.isNull(index_gender)) {
      model.gender = cursor.getString(index_gender);
    } else {
      // A null gender here leads getGender to substitute MALE later.
      model.gender = null;
    }
    int index_location = cursor.getColumnIndex("location");
    if (index_location != -1 && !cursor.isNull(index_location)) {
      model.location = cursor.getString(index_location);
    } else {
      model.location = null;
    }
    int index_gamesWonTotal = cursor.getColumnIndex("gamesWonTotal");
    if (index_gamesWonTotal != -1 && !cursor.isNull(index_gamesWonTotal)) {
      model.gamesWonTotal = cursor.getInt(index_gamesWonTotal);
    } else {
      model.gamesWonTotal = 0;
    }
    int index_shout = cursor.getColumnIndex("shout");
    if (index_shout != -1 && !cursor.isNull(index_shout)) {
      model.shout = cursor.getString(index_shout);
    } else {
      model.shout = null;
    }
    int index_about = cursor.getColumnIndex("about");
    if (index_about != -1 && !cursor.isNull(index_about)) {
      model.about = cursor.getString(index_about);
    } else {
      model.about = null;
    }
    int index_lastUpdatedProfile = cursor.getColumnIndex("lastUpdatedProfile");
    if (index_lastUpdatedProfile != -1 && !cursor.isNull(index_lastUpdatedProfile)) {
      // If lastUpdatedProfile stays null, ContactUserJoined.checkShouldUpdate returns true.
      model.lastUpdatedProfile = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastUpdatedProfile));
    } else {
      model.lastUpdatedProfile = null;
    }
  }

  @Override
  public final ContactUserJoined newInstance() {
    // Returns a model with Java default values; loadFromCursor then overwrites every field.
    return new ContactUserJoined();
  }
}
