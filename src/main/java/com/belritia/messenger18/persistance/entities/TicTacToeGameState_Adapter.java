/*
 * Maps TicTacToeGameState objects to and from rows of the TicTacToeGameState SQLite table for
 * DBFlow, which calls these overrides when saving, loading and checking models. Writes go either
 * into ContentValues or onto a prepared DatabaseStatement. Each pair has an insert form that
 * leaves out the auto-increment id and a full form that binds id first and then calls the insert
 * form. Reads take each column from a Cursor by name, turning integer flags back into Booleans and
 * the stored long back into a Date. The row id drives both exists and the primary-key clause, and
 * updateAutoIncrement writes the generated id back onto the model after an insert.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class TicTacToeGameState_Adapter extends ModelAdapter<TicTacToeGameState> {
  /**
   * Taken from the database holder once, at construction, and shared by every timeStamp read and
   * write; it turns a Date into the Long kept in the column and back.
   */
  private final DateConverter global_typeConverterDateConverter;

  public TicTacToeGameState_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    // If the holder had a converter of another class registered for Date, this cast would throw
    // ClassCastException.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<TicTacToeGameState> getModelClass() {
    return TicTacToeGameState.class;
  }

  @Override
  public final String getTableName() {
    return "`TicTacToeGameState`";
  }

  @Override
  public final void updateAutoIncrement(TicTacToeGameState model, Number id) {
    // Receives the key the insert produced; longValue narrows any Number type to the long id
    // field, so getPrimaryConditionClause can find the row afterwards.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TicTacToeGameState model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TicTacToeGameState_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TicTacToeGameState model) {
    // Every column except id is written here. A null opponentUid, valuesString, timeStamp or group
    // is stored as NULL, while the numeric and flag fields fall back to fixed defaults.
    Long refTimeStamp = null;

    if (model.opponentUid != null) {
      values.put(TicTacToeGameState_Table.opponentUid.getCursorKey(), model.opponentUid);
    } else {
      values.putNull(TicTacToeGameState_Table.opponentUid.getCursorKey());
    }

    if (model.valuesString != null) {
      values.put(TicTacToeGameState_Table.valuesString.getCursorKey(), model.valuesString);
    } else {
      values.putNull(TicTacToeGameState_Table.valuesString.getCursorKey());
    }

    if (model.moveCt != null) {
      values.put(TicTacToeGameState_Table.moveCt.getCursorKey(), model.moveCt);
    } else {
      values.put(TicTacToeGameState_Table.moveCt.getCursorKey(), 0);
    }

    if (model.lastMoveIndex != null) {
      values.put(TicTacToeGameState_Table.lastMoveIndex.getCursorKey(), model.lastMoveIndex);
    } else {
      // A null lastMoveIndex is written as -1 rather than 0, so loading the row back gives -1, not
      // null.
      values.put(TicTacToeGameState_Table.lastMoveIndex.getCursorKey(), -1);
    }

    Integer refGameOver = null;
    if (model.gameOver != null) {
      // Flags pass through the Boolean type converter registered with FlowManager, which stores
      // true and false as integers; the cast relies on that converter returning an Integer.
      refGameOver = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.gameOver);
    }
    if (refGameOver != null) {
      values.put(TicTacToeGameState_Table.gameOver.getCursorKey(), refGameOver);
    } else {
      values.put(TicTacToeGameState_Table.gameOver.getCursorKey(), 0);
    }

    Integer refPlayerMeCross = null;
    if (model.playerMeCross != null) {
      refPlayerMeCross = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.playerMeCross);
    }
    if (refPlayerMeCross != null) {
      values.put(TicTacToeGameState_Table.playerMeCross.getCursorKey(), refPlayerMeCross);
    } else {
      values.put(TicTacToeGameState_Table.playerMeCross.getCursorKey(), 0);
    }

    Integer refMyTurn = null;
    if (model.myTurn != null) {
      refMyTurn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.myTurn);
    }
    if (refMyTurn != null) {
      values.put(TicTacToeGameState_Table.myTurn.getCursorKey(), refMyTurn);
    } else {
      // Unlike the other two flags, a null myTurn defaults to 1 rather than 0, so the model reads
      // back with the converter's value for 1 instead of null.
      values.put(TicTacToeGameState_Table.myTurn.getCursorKey(), 1);
    }

    if (model.gamesWonMe != null) {
      values.put(TicTacToeGameState_Table.gamesWonMe.getCursorKey(), model.gamesWonMe);
    } else {
      values.put(TicTacToeGameState_Table.gamesWonMe.getCursorKey(), 0);
    }

    if (model.gamesWonOpponent != null) {
      values.put(TicTacToeGameState_Table.gamesWonOpponent.getCursorKey(), model.gamesWonOpponent);
    } else {
      values.put(TicTacToeGameState_Table.gamesWonOpponent.getCursorKey(), 0);
    }

    if (model.timeStamp != null) {
      refTimeStamp = global_typeConverterDateConverter.getDBValue(model.timeStamp);
    }
    if (refTimeStamp != null) {
      values.put(TicTacToeGameState_Table.timeStamp.getCursorKey(), refTimeStamp);
    } else {
      // getCreationQuery declares timeStamp NOT NULL, so SQLite rejects a row written with a null
      // timeStamp; the same holds for opponentUid and valuesString.
      values.putNull(TicTacToeGameState_Table.timeStamp.getCursorKey());
    }

    if (model.group != null) {
      // Only the referenced Group's id is stored, read from the ForeignKeyContainer under the key
      // "id"; the Group row itself is not saved here.
      values.put(TicTacToeGameState_Table.group_id.getCursorKey(), model.group.getLngValue("id"));
    } else {
      values.putNull("`group_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TicTacToeGameState model) {
    // Putting id first gives the full row, primary key included, whereas bindToInsertValues leaves
    // id for the database to assign.
    values.put(TicTacToeGameState_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TicTacToeGameState model, int start) {
    // Binds the eleven non-id columns at start+1 through start+11, in the column order of
    // getInsertStatementQuery; with start 0 they fill placeholders 1 to 11. Nulls and defaults
    // follow the same rules as bindToInsertValues.
    Long refTimeStamp = null;

    if (model.opponentUid != null) {
      statement.bindString(start + 1, model.opponentUid);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.valuesString != null) {
      statement.bindString(start + 2, model.valuesString);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.moveCt != null) {
      statement.bindLong(start + 3, model.moveCt);
    } else {
      statement.bindLong(start + 3, 0);
    }

    if (model.lastMoveIndex != null) {
      statement.bindLong(start + 4, model.lastMoveIndex);
    } else {
      statement.bindLong(start + 4, -1);
    }

    Integer refGameOver = null;
    if (model.gameOver != null) {
      refGameOver = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.gameOver);
    }
    if (refGameOver != null) {
      statement.bindLong(start + 5, refGameOver);
    } else {
      statement.bindLong(start + 5, 0);
    }

    Integer refPlayerMeCross = null;
    if (model.playerMeCross != null) {
      refPlayerMeCross = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.playerMeCross);
    }
    if (refPlayerMeCross != null) {
      statement.bindLong(start + 6, refPlayerMeCross);
    } else {
      statement.bindLong(start + 6, 0);
    }

    Integer refMyTurn = null;
    if (model.myTurn != null) {
      refMyTurn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.myTurn);
    }
    if (refMyTurn != null) {
      statement.bindLong(start + 7, refMyTurn);
    } else {
      statement.bindLong(start + 7, 1);
    }

    if (model.gamesWonMe != null) {
      statement.bindLong(start + 8, model.gamesWonMe);
    } else {
      statement.bindLong(start + 8, 0);
    }

    if (model.gamesWonOpponent != null) {
      statement.bindLong(start + 9, model.gamesWonOpponent);
    } else {
      statement.bindLong(start + 9, 0);
    }

    if (model.timeStamp != null) {
      refTimeStamp = global_typeConverterDateConverter.getDBValue(model.timeStamp);
    }
    if (refTimeStamp != null) {
      statement.bindLong(start + 10, refTimeStamp);
    } else {
      statement.bindNull(start + 10);
    }

    if (model.group != null) {
      statement.bindLong(start + 11, model.group.getLngValue("id"));
    } else {
      statement.bindNull(start + 11);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TicTacToeGameState model) {
    // id takes placeholder 1 and start is 1, so the other columns land on 2 through 12, matching
    // the twelve-column order of getCompiledStatementQuery; changing either offset shifts every
    // column onto the wrong placeholder.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order here has to stay in step with the start+1 to start+11 positions in
    // bindToInsertStatement.
    return "INSERT INTO `TicTacToeGameState`(`opponentUid`,`valuesString`,`moveCt`,`lastMoveIndex`,`gameOver`,`playerMeCross`,`myTurn`,`gamesWonMe`,`gamesWonOpponent`,`timeStamp`,`group_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TicTacToeGameState`(`id`,`opponentUid`,`valuesString`,`moveCt`,`lastMoveIndex`,`gameOver`,`playerMeCross`,`myTurn`,`gamesWonMe`,`gamesWonOpponent`,`timeStamp`,`group_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The Group table name comes from FlowManager each time this is called; with NO ACTION,
    // updating or deleting a Group does not cascade to these rows.
    return "CREATE TABLE IF NOT EXISTS `TicTacToeGameState`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`opponentUid` TEXT NOT NULL,`valuesString` TEXT NOT NULL,`moveCt` INTEGER,`lastMoveIndex` INTEGER,`gameOver` INTEGER,`playerMeCross` INTEGER,`myTurn` INTEGER,`gamesWonMe` INTEGER,`gamesWonOpponent` INTEGER,`timeStamp` INTEGER NOT NULL,`group_id` INTEGER, FOREIGN KEY(`group_id`) REFERENCES " + FlowManager.getTableName(Group.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TicTacToeGameState model) {
    // Each column is looked up by name, and a missing column (index -1) is handled like a NULL
    // value. A missing or NULL id becomes 0, which exists treats as not stored.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }

    int index_opponentUid = cursor.getColumnIndex("opponentUid");
    if (index_opponentUid != -1 && !cursor.isNull(index_opponentUid)) {
      model.opponentUid = cursor.getString(index_opponentUid);
    } else {
      model.opponentUid = null;
    }

    int index_valuesString = cursor.getColumnIndex("valuesString");
    if (index_valuesString != -1 && !cursor.isNull(index_valuesString)) {
      model.valuesString = cursor.getString(index_valuesString);
    } else {
      model.valuesString = null;
    }

    int index_moveCt = cursor.getColumnIndex("moveCt");
    if (index_moveCt != -1 && !cursor.isNull(index_moveCt)) {
      model.moveCt = cursor.getInt(index_moveCt);
    } else {
      // Reads do not reapply the insert defaults: a NULL moveCt stays null on the model, and so do
      // the other numeric and flag fields.
      model.moveCt = null;
    }

    int index_lastMoveIndex = cursor.getColumnIndex("lastMoveIndex");
    if (index_lastMoveIndex != -1 && !cursor.isNull(index_lastMoveIndex)) {
      model.lastMoveIndex = cursor.getInt(index_lastMoveIndex);
    } else {
      model.lastMoveIndex = null;
    }

    int index_gameOver = cursor.getColumnIndex("gameOver");
    if (index_gameOver != -1 && !cursor.isNull(index_gameOver)) {
      model.gameOver = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_gameOver));
    } else {
      model.gameOver = null;
    }

    int index_playerMeCross = cursor.getColumnIndex("playerMeCross");
    if (index_playerMeCross != -1 && !cursor.isNull(index_playerMeCross)) {
      model.playerMeCross = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_playerMeCross));
    } else {
      model.playerMeCross = null;
    }

    int index_myTurn = cursor.getColumnIndex("myTurn");
    if (index_myTurn != -1 && !cursor.isNull(index_myTurn)) {
      model.myTurn = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_myTurn));
    } else {
      model.myTurn = null;
    }

    int index_gamesWonMe = cursor.getColumnIndex("gamesWonMe");
    if (index_gamesWonMe != -1 && !cursor.isNull(index_gamesWonMe)) {
      model.gamesWonMe = cursor.getInt(index_gamesWonMe);
    } else {
      model.gamesWonMe = null;
    }

    int index_gamesWonOpponent = cursor.getColumnIndex("gamesWonOpponent");
    if (index_gamesWonOpponent != -1 && !cursor.isNull(index_gamesWonOpponent)) {
      model.gamesWonOpponent = cursor.getInt(index_gamesWonOpponent);
    } else {
      model.gamesWonOpponent = null;
    }

    int index_timeStamp = cursor.getColumnIndex("timeStamp");
    if (index_timeStamp != -1 && !cursor.isNull(index_timeStamp)) {
      // The stored long goes back through the same shared converter used on write, giving a Date
      // again.
      model.timeStamp = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_timeStamp));
    } else {
      model.timeStamp = null;
    }

    int index_group_id = cursor.getColumnIndex("group_id");
    // A non-NULL group_id is wrapped in a new ForeignKeyContainer that holds only the id, so the
    // Group itself is not loaded here. If the column is absent or NULL, model.group is left as it
    // was rather than set to null.
    if (index_group_id != -1 && !cursor.isNull(index_group_id)) {
      model.group = new ForeignKeyContainer<Group>(Group.class);
      model.group.put("id", cursor.getLong(index_group_id));
    }
  }

  @Override
  public final boolean exists(TicTacToeGameState model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false at once without a query. Otherwise it counts the rows
    // matching the primary-key clause, so true means a row with this id is present.
    return model.id > 0 && new Select(Method.count()).from(TicTacToeGameState.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TicTacToeGameState model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The row is identified by id alone, the table's only primary-key column.
    clause.and(TicTacToeGameState_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final TicTacToeGameState newInstance() {
    return new TicTacToeGameState();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates to the table class, which throws IllegalArgumentException for a name it does not
    // know.
    return TicTacToeGameState_Table.getProperty(name);
  }
}
