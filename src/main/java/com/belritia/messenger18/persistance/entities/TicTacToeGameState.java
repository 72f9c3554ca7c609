/*
 * Stores one tic-tac-toe game against an opponent as a DBFlow model tied to a Group, keeping the
 * nine-cell board both as an int array and as a comma-separated string. The board setters rebuild
 * valuesString from the array, while getValues rebuilds the array from the string when the array
 * is null. Nullable counters and flags read back defaults through their getters. modifyFromJSON
 * applies a server snapshot, copyValuesFrom and deepEquals copy and compare states field by field,
 * and equals and hashCode use only id.
 */
package com.belritia.messenger18.persistance.entities;

import com.belritia.messenger18.games.ticTacToe.TicTacToePlayer;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.ticTacToe.TicTacToeGameStateJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.game.ticTacToe.TicTacToePlayerJSON;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TicTacToeGameState extends BaseModel implements Serializable {


    /**
     * Sole input to equals and hashCode: two states with the same id are equal whatever their
     * boards hold.
     */
    long id;

    @NotNull
    String opponentUid;

    String chatroomId;

    boolean isRandomGame;

    @NotNull
    String valuesString;

    Integer moveCt;

    Integer lastMoveIndex;

    Boolean gameOver;

    Boolean playerMeCross;

    Boolean myTurn;

    Integer gamesWonMe;

    Integer gamesWonOpponent;

    @NotNull
    Date timeStamp;

    // N - 1
    @NotNull
    ForeignKeyContainer<Group> group;


    /**
     * Defaults kept as strings and parsed with Integer.valueOf by the getters when the matching
     * field is null; -1 is what getLastMoveIndex returns before any move is recorded.
     */
    private static final String DEFAULT_LAST_MV_INDEX = "-1";
    private static final String DEFAULT_GAMES_WON_ME = "0";
    private static final String DEFAULT_GAMES_WON_OPPONENT = "0";
    private static final String DEFAULT_MOVE_CT = "0";


    TicTacToePlayer playerMe;

    TicTacToePlayer playerOpponent;

    /**
     * Board cells 0 to 8; null after the default constructor until a setter assigns it or
     * getValues parses valuesString.
     */
    int[] values;

    // Default constructor
    public TicTacToeGameState() {
    }

    public TicTacToeGameState(Group group) {
        setGroup(group);
        // A fresh board of nine zeros, serialized at once so the @NotNull valuesString becomes
        // 0,0,0,0,0,0,0,0,0.
        values = new int[9];
        setStringValueFromArray();
        this.timeStamp = new Date();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpponentUid(String opponentUid) {
        this.opponentUid = opponentUid;
    }

    public void setMoveCt(int moveCt) {
        this.moveCt = moveCt;
    }

    public void setValuesString(String valuesString) {
        this.valuesString = valuesString;
    }

    public void setLastMoveIndex(int lastMoveIndex) {
        this.lastMoveIndex = lastMoveIndex;
    }

    public void setPlayerMeCross(Boolean playerMeCross) {
        this.playerMeCross = playerMeCross;
    }

    public void setGameOver(Boolean gameOver) {
        this.gameOver = gameOver;
    }

    public void setMyTurn(Boolean myTurn) {
        this.myTurn = myTurn;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }


    public void setGamesWonMe(int gamesWonMe) {
        this.gamesWonMe = gamesWonMe;
    }

    public void setGamesWonOpponent(int gamesWonOpponent) {
        this.gamesWonOpponent = gamesWonOpponent;
    }


    public void setGroup(Group group) {
        this.group = FlowManager.getContainerAdapter(Group.class)
                .toForeignKeyContainer(group);
    }


    public long getId() {
        return id;
    }

    public String getOpponentUid() {
        return opponentUid;
    }

    public String getValuesString() {
        return valuesString;
    }

    public int getMoveCt() {
        // A null moveCt reads as 0 here without changing the field, unlike the boolean getters
        // below.
        return moveCt != null ? moveCt : Integer.valueOf(DEFAULT_MOVE_CT);
    }


    public int getLastMoveIndex() {
        return lastMoveIndex != null ? lastMoveIndex : Integer.valueOf(DEFAULT_LAST_MV_INDEX);
    }

    public Boolean isGameOver() {
        // These boolean getters write false into a null field, so reading one changes the object's
        // state.
        if (gameOver == null)
            gameOver = false;

        return gameOver;
    }


    public Boolean isPlayerMeCross() {
        if (playerMeCross == null)
            playerMeCross = false;

        return playerMeCross;
    }

    public Boolean isMyTurn() {
        if (myTurn == null)
            myTurn = false;

        return myTurn;
    }

    public int getGamesWonMe() {
        return gamesWonMe != null ? gamesWonMe : Integer.valueOf(DEFAULT_GAMES_WON_ME);
    }

    public int getGamesWonOpponent() {
        return gamesWonOpponent != null ? gamesWonOpponent : Integer.valueOf(DEFAULT_GAMES_WON_OPPONENT);
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public Group getGroup() {
        // Loads the Group through the foreign key container; throws NullPointerException if group
        // was never set, whereas getGroupId returns null.
        return group.load();
    }

    public Long getGroupId() {
        // Reads the id column from the container without loading the Group.
        return group == null ? null : group.getLongValue("id");

    }


    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setRandomGame(boolean isRandomGame) {
        this.isRandomGame = isRandomGame;
    }

    /**
     * Use this method to set a single value of our Tic Tac Toe Board.
     *
     * @param index The index where the value is to be set. valid parameters are 0 to 8
     * @param val   The actual value to be entered into the values array at the specified index. Valid parameters are 0,1 and 2
     * @return A boolean that states whether or not a value was set
     */

    public boolean setValue(int index, int val) {
        // index must be 0 to 8, the size of the board built here and in getValues.
        boolean valueWasSet = false;

        // A null board or a value outside 0..2 is rejected without touching moveCt or
        // lastMoveIndex.
        if (values == null)
            return false;
        else if (val < 0 || val > 2)
            return false;
        else {
            values[index] = val;
            // Handle the MoveCt
            if (moveCt == null)
                moveCt = 0;
            // Each accepted write counts as a move, including a write over an occupied cell; e.g.
            // two calls on a new state leave moveCt at 2 and lastMoveIndex at the second index.
            moveCt++;
            // Lastly, set the last move index
            lastMoveIndex = index;
            // Keeps the stored string in step with the array after every accepted move.
            setStringValueFromArray();
            valueWasSet = true;
        }

        return valueWasSet;
    }

    /**
     * Use this method to directly set the values array of the Tic Tac Toe game
     *
     * @param values The array that will be assigned to our value array
     */
    public void setValues(int[] values) {
        // The array is kept by reference, so later changes by the caller alter this board but not
        // valuesString until the next sync.
        this.values = values;
        setStringValueFromArray();
    }

    public void setValues(List<Integer> values) {
        // Null entries leave the existing cell unchanged, e.g. [1, null, 2] sets cells 0 and 2 and
        // keeps cell 1; more than nine entries throws ArrayIndexOutOfBoundsException.
        if (this.values == null)
            this.values = new int[9];

        for (int i = 0; i < values.size(); i++) {
            Integer nullableVal = values.get(i);
            if (nullableVal != null)
                this.values[i] = nullableVal;
        }
        setStringValueFromArray();
    }

    private void setStringValueFromArray() {
        // Joins cells with commas and no trailing comma, e.g. {1,0,2} gives 1,0,2; an empty array
        // throws because of values.length - 1.
        valuesString = "";
        for (int i = 0; i < values.length - 1; i++) {
            valuesString += String.valueOf(values[i]) + ",";
        }

        valuesString += String.valueOf(values[values.length - 1]);

    }


    public void setTicTacToePlayerMe(TicTacToePlayer playerMe) {
        this.playerMe = playerMe;
        // Copies turn and mark into the flag fields so isMyTurn and getMyMark reflect this player
        // without consulting playerMe.
        this.myTurn = this.playerMe.isMyTurn();
        this.playerMeCross = this.playerMe.isCross();
    }

    public void setTicTacToePlayerOpponent(TicTacToePlayer playerOpponent) {
        this.playerOpponent = playerOpponent;
        this.opponentUid = this.playerOpponent.getUser().getUid();
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public boolean isRandomGame() {
        return isRandomGame;
    }

    public int[] getValues() {
        // Parses valuesString once; e.g. 0,1,2,0,0,0,0,0,0 gives cell 1 = 1 and cell 2 = 2. A
        // non-numeric part throws NumberFormatException.
        if (values == null && valuesString != null) {
            values = new int[9];
            String[] vals = valuesString.split(",");
            for (int i = 0; i < vals.length; i++) {
                values[i] = Integer.parseInt(vals[i]);
            }
        }
        return values;
    }


    public TicTacToePlayer getPlayerMe() {
        return playerMe;
    }

    public TicTacToePlayer getPlayerOpponent() {
        return playerOpponent;
    }

    public int getMyMark() {
        // Cross maps to mark 2 and anything else, including null, to mark 1; reads the field
        // directly so it does not default it as isPlayerMeCross does.
        return Boolean.TRUE.equals(playerMeCross) ? 2 : 1;
    }


    public boolean checkIfNeedsUpdate(Date timeStampRemote) {
        // A state with no timestamp always needs updating; equal timestamps do not.
        return timeStamp == null || timeStamp.before(timeStampRemote);
    }

    public void modifyFromJSON(String gameKey, Date serverTimeStampDate, TicTacToeGameStateJSON json) {
        // The board goes through setValues(List), which keeps cells the JSON leaves null; moveCt
        // comes from the JSON rather than being bumped as in setValue.
        this.setValues(json.getValues());
        this.moveCt = json.getMoveCt();
        this.lastMoveIndex = json.getLastMoveIndex();
        this.gameOver = json.getGameOver();

        TicTacToePlayerJSON jsonPlayerMe = json.getPlayerMe(gameKey);
        TicTacToePlayerJSON jsonPlayerOpponent = json.getPlayerOpponent(gameKey);

        // gameKey picks which JSON player is this side; the player setters also overwrite myTurn,
        // playerMeCross and opponentUid.
        this.setTicTacToePlayerMe(jsonPlayerMe.mimicTicTacToePlayer());
        this.setTicTacToePlayerOpponent(jsonPlayerOpponent.mimicTicTacToePlayer());

        // Stores the server's time so checkIfNeedsUpdate compares later remote timestamps against
        // it.
        this.timeStamp = serverTimeStampDate;
    }

    /**
     * Use this method to copy over game state values. Copies from the passed in game state to the current one.
     *
     * @param ttttGameState The game state to copy from
     * @param excludeWins   Whether the win counters are left unchanged
     */
    public void copyValuesFrom(final TicTacToeGameState ttttGameState, boolean excludeWins) {
        opponentUid = ttttGameState.getOpponentUid();
        // Takes the raw string, then getValues, which parses the source's string if its array is
        // null; the array is shared with the source, not cloned.
        valuesString = ttttGameState.valuesString;
        values = ttttGameState.getValues();
        // The getters turn nulls in the source into defaults, so copied counters and flags are
        // never null; id, group, chatroomId and isRandomGame are not copied.
        moveCt = ttttGameState.getMoveCt();
        lastMoveIndex = ttttGameState.getLastMoveIndex();
        gameOver = ttttGameState.isGameOver();
        playerMeCross = ttttGameState.isPlayerMeCross();
        myTurn = ttttGameState.isMyTurn();
        timeStamp = ttttGameState.getTimeStamp();

        if (!excludeWins) {
            gamesWonMe = ttttGameState.getGamesWonMe();
            gamesWonOpponent = ttttGameState.getGamesWonOpponent();
        }

        // Players are copied only as a pair; if either is missing, both keep their current values.
        if (ttttGameState.getPlayerMe() != null && ttttGameState.getPlayerOpponent() != null) {
            playerMe = ttttGameState.getPlayerMe();
            playerOpponent = ttttGameState.getPlayerOpponent();
        }
    }


    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TicTacToeGameState)) {
            return false;
        } else {
            TicTacToeGameState that = (TicTacToeGameState) object;
            return that.getId() == this.id;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, consistent with the id-only equals.
        return (int) (id ^ (id >>> 32));
    }

    public boolean deepEquals(TicTacToeGameState ttttGameState, boolean checkId) {
        // Compares through getters so a null counter matches its default, e.g. moveCt null equals
        // 0; opponentUid, valuesString and timeStamp must be non-null here or it throws
        // NullPointerException. The array, players, group and chatroom are not compared.
        return (!checkId || id == ttttGameState.getId()) &&
                opponentUid.equals(ttttGameState.getOpponentUid()) &&
                valuesString.equals(ttttGameState.getValuesString()) &&
                getMoveCt() == ttttGameState.getMoveCt() &&
                getLastMoveIndex() == ttttGameState.getLastMoveIndex() &&
                isGameOver() == ttttGameState.isGameOver() &&
                isPlayerMeCross() == ttttGameState.isPlayerMeCross() &&
                isMyTurn() == ttttGameState.isMyTurn() &&
                getGamesWonMe() == ttttGameState.getGamesWonMe() &&
                getGamesWonOpponent() == ttttGameState.getGamesWonOpponent() &&
                timeStamp.equals(ttttGameState.getTimeStamp());
    }

    public void incrementGamesWonMe() {
        // A null counter starts at zero, so the first win gives 1.
        if (gamesWonMe == null)
            gamesWonMe = 0;

        gamesWonMe++;
    }

    public void incrementGamesWonOpponent() {
        if (gamesWonOpponent == null) {
            gamesWonOpponent = 0;
        }

        gamesWonOpponent++;
    }


}
