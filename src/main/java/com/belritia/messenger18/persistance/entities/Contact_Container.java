/*
 * Maps Contact data held in DBFlow model containers, which store fields by name as key-value
 * entries, to and from the Contact table. Writes go through bindToInsertValues or
 * bindToInsertStatement. These read each field by name, fill defaults for some nulls and reduce
 * the user and userAccount links to their key columns, and the ContentValues and statement
 * variants delegate to them. Reads go through loadFromCursor into a container and then toModel
 * into a Contact. The Date converter fetched once in the constructor is shared by both date
 * columns on both paths, and cid alone identifies a row for exists and for foreign-key references.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Contact_Container extends ModelContainerAdapter<Contact> {

  /**
   * Date converter looked up once from the database holder; lastUpdated and lastSeen use it to
   * turn a Date into a Long when writing and a Long back into a Date when reading.
   */
  private final com.raizlabs.android.dbflow.converter.DateConverter global_typeConverterDateConverter;

  public Contact_Container(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // columnMap records the Java type expected under each container key; the two link keys are
    // typed as ForeignKeyContainer because the container holds each linked row as a nested
    // container rather than a flat value.
    columnMap.put("cid", String.class);
    columnMap.put("appVersion", Integer.class);
    columnMap.put("relation", int.class);
    columnMap.put("addedFromFacebook", Boolean.class);
    columnMap.put("onlineStatus", String.class);
    columnMap.put("lastUpdated", java.util.Date.class);
    columnMap.put("lastSeen", java.util.Date.class);
    columnMap.put("user", ForeignKeyContainer.class);
    columnMap.put("userAccount", ForeignKeyContainer.class);

    // The cast requires the holder's registered converter for Date to be a DateConverter; any
    // other type fails here with ClassCastException when the adapter is built.
    global_typeConverterDateConverter = (com.raizlabs.android.dbflow.converter.DateConverter) databaseHolder.getTypeConverterForClass(java.util.Date.class);
  }

  @Override
  public final Class<Contact> getModelClass() {
    return Contact.class;
  }

  @Override
  public final String getTableName() {
    return "`Contact`";
  }

  /**
   * Fills one ContentValues entry per column, in the same order as
   * Contact_Table.getAllColumnProperties. A null cid, date or link is stored as SQL NULL. A null
   * appVersion or addedFromFacebook falls back to 0 and a null onlineStatus to "offline", so those
   * three columns never receive NULL from this path.
   */
  @Override
  public final void bindToInsertValues(android.content.ContentValues values,
      ModelContainer<Contact, ?> model) {
    {
      String cid = model.getStringValue("cid");
      if (cid != null) {
        values.put(Contact_Table.cid.getCursorKey(), cid);
      } else {
        values.putNull(Contact_Table.cid.getCursorKey());
      }
    }

    {
      Integer appVersion = model.getIntegerValue("appVersion");
      if (appVersion != null) {
        values.put(Contact_Table.appVersion.getCursorKey(), appVersion);
      } else {
        values.put(Contact_Table.appVersion.getCursorKey(), 0);
      }
    }

    values.put(Contact_Table.relation.getCursorKey(), model.getIntValue("relation"));

    {
      // The Boolean goes through the library's registered Boolean converter to become an integer;
      // a null result is stored as 0 below.
      Integer addedFromFacebook = (Integer) FlowManager.getTypeConverterForClass(Boolean.class)
          .getDBValue(((Boolean) model.getBooleanValue("addedFromFacebook")));
      if (addedFromFacebook != null) {
        values.put(Contact_Table.addedFromFacebook.getCursorKey(), addedFromFacebook);
      } else {
        values.put(Contact_Table.addedFromFacebook.getCursorKey(), 0);
      }
    }

    {
      String onlineStatus = model.getStringValue("onlineStatus");
      if (onlineStatus != null) {
        values.put(Contact_Table.onlineStatus.getCursorKey(), onlineStatus);
      } else {
        values.put(Contact_Table.onlineStatus.getCursorKey(), "offline");
      }
    }

    {
      // Stores the Long the shared converter returns; with no date, or a null conversion, the
      // column is set to NULL.
      Long lastUpdated = global_typeConverterDateConverter.getDBValue(((java.util.Date) model.getValue("lastUpdated")));
      if (lastUpdated != null) {
        values.put(Contact_Table.lastUpdated.getCursorKey(), lastUpdated);
      } else {
        values.putNull(Contact_Table.lastUpdated.getCursorKey());
      }
    }

    {
      Long lastSeen = global_typeConverterDateConverter.getDBValue(((java.util.Date) model.getValue("lastSeen")));
      if (lastSeen != null) {
        values.put(Contact_Table.lastSeen.getCursorKey(), lastSeen);
      } else {
        values.putNull(Contact_Table.lastSeen.getCursorKey());
      }
    }

    {
      // Only the linked User's uid is written to user_uid; a missing link and a link without a uid
      // both give NULL.
      ModelContainer<User, ?> user = model.getInstance(model.getValue("user"), com.belritia.messenger18.persistance.entities.User.class);
      if (user != null) {
        String uid = user.getStringValue("uid");
        if (uid != null) {
          values.put(Contact_Table.user_uid.getCursorKey(), uid);
        } else {
          values.putNull(Contact_Table.user_uid.getCursorKey());
        }
      } else {
        values.putNull("`user_uid`");
      }
    }

    {
      // Only the linked account's id is written to userAccount_id; without a linked account the
      // column is NULL.
      ModelContainer<UserAccount, ?> userAccount = model.getInstance(model.getValue("userAccount"), com.belritia.messenger18.persistance.entities.UserAccount.class);
      if (userAccount != null) {
        values.put(Contact_Table.userAccount_id.getCursorKey(), userAccount.getLngValue("id"));
      } else {
        values.putNull("`userAccount_id`");
      }
    }

  }

  /**
   * Update values are built exactly like insert values, so changing a default in
   * bindToInsertValues changes both.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<Contact, ?> model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds the nine columns to slots start+1 through start+9, in the same order and with the same
   * defaults as bindToInsertValues. For example, with start 0 cid goes to slot 1 and
   * userAccount_id to slot 9; with start 2 they move to 3 and 11. The slot numbers must stay in
   * step with the statement's column order or values land in the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<Contact, ?> model, int start) {
    {
      String cid = model.getStringValue("cid");
      if (cid != null) {
        statement.bindString(1 + start, cid);
      } else {
        statement.bindNull(1 + start);
      }
    }

    {
      Integer appVersion = model.getIntegerValue("appVersion");
      if (appVersion != null) {
        statement.bindLong(2 + start, appVersion);
      } else {
        statement.bindLong(2 + start, 0);
      }
    }

    statement.bindLong(3 + start, model.getIntValue("relation"));

    {
      Integer addedFromFacebook = (Integer) FlowManager.getTypeConverterForClass(Boolean.class)
          .getDBValue(((Boolean) model.getBooleanValue("addedFromFacebook")));
      if (addedFromFacebook != null) {
        statement.bindLong(4 + start, addedFromFacebook);
      } else {
        statement.bindLong(4 + start, 0);
      }
    }

    {
      String onlineStatus = model.getStringValue("onlineStatus");
      if (onlineStatus != null) {
        statement.bindString(5 + start, onlineStatus);
      } else {
        statement.bindString(5 + start, "offline");
      }
    }

    {
      Long lastUpdated = global_typeConverterDateConverter.getDBValue(((java.util.Date) model.getValue("lastUpdated")));
      if (lastUpdated != null) {
        statement.bindLong(6 + start, lastUpdated);
      } else {
        statement.bindNull(6 + start);
      }
    }

    {
      Long lastSeen = global_typeConverterDateConverter.getDBValue(((java.util.Date) model.getValue("lastSeen")));
      if (lastSeen != null) {
        statement.bindLong(7 + start, lastSeen);
      } else {
        statement.bindNull(7 + start);
      }
    }

    {
      // Slot 8 receives the linked User's uid, or NULL when either the link or its uid is absent.
      ModelContainer<User, ?> user = model.getInstance(model.getValue("user"), com.belritia.messenger18.persistance.entities.User.class);
      if (user != null) {
        String uid = user.getStringValue("uid");
        if (uid != null) {
          statement.bindString(8 + start, uid);
        } else {
          statement.bindNull(8 + start);
        }
      } else {
        statement.bindNull(8 + start);
      }
    }

    {
      ModelContainer<UserAccount, ?> userAccount = model.getInstance(model.getValue("userAccount"), com.belritia.messenger18.persistance.entities.UserAccount.class);
      if (userAccount != null) {
        statement.bindLong(9 + start, userAccount.getLngValue("id"));
      } else {
        statement.bindNull(9 + start);
      }
    }

  }

  /**
   * Offset 0 puts the first column in slot 1.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<Contact, ?> model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Counts Contact rows matching the cid clause below; any count above zero means a row with this
   * cid is already stored.
   */
  @Override
  public final boolean exists(ModelContainer<Contact, ?> model,
      DatabaseWrapper databaseWrapper) {
    return new Select(Method.count())
        .from(Contact.class)
        .where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0L;
  }

  /**
   * The key condition is built from cid alone, so exists matches rows on that single column.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<Contact, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Contact_Table.cid.eq(model.getStringValue("cid")));
    return clause;
  }

  /**
   * Copies each container value into a new Contact field by field. A link is wrapped in a new
   * ForeignKeyContainer only when the container yields an instance for it; otherwise that Contact
   * field keeps whatever it holds after construction.
   */
  @Override
  public final Contact toModel(ModelContainer<Contact, ?> container) {
    Contact model = new Contact();

    model.cid = container.getStringValue("cid");

    model.appVersion = container.getIntegerValue("appVersion");

    model.relation = container.getIntValue("relation");

    model.addedFromFacebook = container.getBooleanValue("addedFromFacebook");

    model.onlineStatus = container.getStringValue("onlineStatus");

    {
      // No converter is applied here, because loadFromCursor has already put a Date under this
      // key.
      model.lastUpdated = (java.util.Date) container.getValue("lastUpdated");
    }

    {
      model.lastSeen = (java.util.Date) container.getValue("lastSeen");
    }

    {
      ModelContainer<User, ?> user = container.getInstance(container.getValue("user"), com.belritia.messenger18.persistance.entities.User.class);
      if (user != null) {
        model.user = new ForeignKeyContainer<>(user);
      }
    }

    {
      ModelContainer<UserAccount, ?> userAccount = container.getInstance(container.getValue("userAccount"), com.belritia.messenger18.persistance.entities.UserAccount.class);
      if (userAccount != null) {
        model.userAccount = new ForeignKeyContainer<>(userAccount);
      }
    }

    return model;
  }

  /**
   * Reads each column by name rather than by position, so the cursor may hold any subset of the
   * columns in any order. A column that is absent (index -1) or NULL gets the container's default
   * instead of a value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Contact, ?> model) {
    int index_cid = cursor.getColumnIndex("cid");
    if(index_cid != -1 && !cursor.isNull(index_cid)) {
      model.put("cid", cursor.getString(index_cid));
    } else {
      model.putDefault("cid");
    }

    int index_appVersion = cursor.getColumnIndex("appVersion");
    if(index_appVersion != -1 && !cursor.isNull(index_appVersion)) {
      model.put("appVersion", cursor.getInt(index_appVersion));
    } else {
      model.putDefault("appVersion");
    }

    int index_relation = cursor.getColumnIndex("relation");
    if(index_relation != -1 && !cursor.isNull(index_relation)) {
      model.put("relation", cursor.getInt(index_relation));
    } else {
      model.putDefault("relation");
    }

    int index_addedFromFacebook = cursor.getColumnIndex("addedFromFacebook");
    if(index_addedFromFacebook != -1 && !cursor.isNull(index_addedFromFacebook)) {
      // The stored integer goes back through the same Boolean converter used when writing.
      model.put("addedFromFacebook", (Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
          .getModelValue(cursor.getInt(index_addedFromFacebook)));
    } else {
      model.putDefault("addedFromFacebook");
    }

    int index_onlineStatus = cursor.getColumnIndex("onlineStatus");
    if(index_onlineStatus != -1 && !cursor.isNull(index_onlineStatus)) {
      model.put("onlineStatus", cursor.getString(index_onlineStatus));
    } else {
      model.putDefault("onlineStatus");
    }

    int index_lastUpdated = cursor.getColumnIndex("lastUpdated");
    if(index_lastUpdated != -1 && !cursor.isNull(index_lastUpdated)) {
      model.put("lastUpdated", global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastUpdated)));
    } else {
      model.putDefault("lastUpdated");
    }

    int index_lastSeen = cursor.getColumnIndex("lastSeen");
    if(index_lastSeen != -1 && !cursor.isNull(index_lastSeen)) {
      model.put("lastSeen", global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastSeen)));
    } else {
      model.putDefault("lastSeen");
    }

    // The row holds only the link's key, so the container gets a ForeignKeyContainer carrying just
    // the uid; the User's other fields are not read here.
    int index_user_uid = cursor.getColumnIndex("user_uid");
    if(index_user_uid != -1 && !cursor.isNull(index_user_uid)) {
      ForeignKeyContainer<User> fk_user = new ForeignKeyContainer<>(User.class);
      fk_user.put("uid", cursor.getString(index_user_uid));
      model.put("user", fk_user);
    } else {
      model.putDefault("user");
    }

    int index_userAccount_id = cursor.getColumnIndex("userAccount_id");
    if(index_userAccount_id != -1 && !cursor.isNull(index_userAccount_id)) {
      ForeignKeyContainer<UserAccount> fk_userAccount = new ForeignKeyContainer<>(UserAccount.class);
      fk_userAccount.put("id", cursor.getLong(index_userAccount_id));
      model.put("userAccount", fk_userAccount);
    } else {
      model.putDefault("userAccount");
    }

  }

  /**
   * The container carries only cid, which is the whole key another table needs to refer to this
   * Contact.
   */
  @Override
  public final ForeignKeyContainer<Contact> toForeignKeyContainer(Contact model) {
    ForeignKeyContainer<Contact> foreignKeyContainer = new ForeignKeyContainer<Contact>(Contact.class);
    foreignKeyContainer.put(Contact_Table.cid, model.cid);
    return foreignKeyContainer;
  }

}
