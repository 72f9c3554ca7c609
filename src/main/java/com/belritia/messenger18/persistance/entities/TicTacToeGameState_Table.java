/*
 * Declares one query property for each column of the TicTacToeGameState table, along with ways to
 * look them up; the adapter uses them for column keys, and queries can be built against them.
 * getAllColumnProperties returns them in the same order as the adapter's full insert statement.
 * getProperty maps a column name, quoted or not, to its property, and PROPERTY_CONVERTER offers
 * that same lookup to content-provider code.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class TicTacToeGameState_Table {
  public static final LongProperty id = new LongProperty(TicTacToeGameState.class, "id");

  public static final Property<String> opponentUid = new Property<String>(TicTacToeGameState.class, "opponentUid");

  public static final Property<String> valuesString = new Property<String>(TicTacToeGameState.class, "valuesString");

  public static final Property<Integer> moveCt = new Property<Integer>(TicTacToeGameState.class, "moveCt");

  public static final Property<Integer> lastMoveIndex = new Property<Integer>(TicTacToeGameState.class, "lastMoveIndex");

  public static final Property<Boolean> gameOver = new Property<Boolean>(TicTacToeGameState.class, "gameOver");

  public static final Property<Boolean> playerMeCross = new Property<Boolean>(TicTacToeGameState.class, "playerMeCross");

  public static final Property<Boolean> myTurn = new Property<Boolean>(TicTacToeGameState.class, "myTurn");

  public static final Property<Integer> gamesWonMe = new Property<Integer>(TicTacToeGameState.class, "gamesWonMe");

  public static final Property<Integer> gamesWonOpponent = new Property<Integer>(TicTacToeGameState.class, "gamesWonOpponent");

  /**
   * Typed as Date, while the column itself holds the Long produced by the adapter's DateConverter.
   */
  public static final Property<Date> timeStamp = new Property<Date>(TicTacToeGameState.class, "timeStamp");

  /**
   * Holds the referenced Group's id, not a Group; the adapter fills it from the model's foreign
   * key container.
   */
  public static final LongProperty group_id = new LongProperty(TicTacToeGameState.class, "group_id");

  /**
   * Passes the name straight to getProperty, so an unknown name throws the same
   * IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return TicTacToeGameState_Table.getProperty(name);
    }
  };

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, with id first and then the remaining columns in
    // insert-statement order.
    return new IProperty[]{id,opponentUid,valuesString,moveCt,lastMoveIndex,gameOver,playerMeCross,myTurn,gamesWonMe,gamesWonOpponent,timeStamp,group_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Every case label is the backtick-quoted name, so quoting first lets both moveCt and `moveCt`
    // reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`opponentUid`":  {
        return opponentUid;
      }
      case "`valuesString`":  {
        return valuesString;
      }
      case "`moveCt`":  {
        return moveCt;
      }
      case "`lastMoveIndex`":  {
        return lastMoveIndex;
      }
      case "`gameOver`":  {
        return gameOver;
      }
      case "`playerMeCross`":  {
        return playerMeCross;
      }
      case "`myTurn`":  {
        return myTurn;
      }
      case "`gamesWonMe`":  {
        return gamesWonMe;
      }
      case "`gamesWonOpponent`":  {
        return gamesWonOpponent;
      }
      case "`timeStamp`":  {
        return timeStamp;
      }
      case "`group_id`":  {
        return group_id;
      }
      default:  {
        // Matching is exact after quoting, so a misspelled or differently cased name, or a column
        // from another table, ends up here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
