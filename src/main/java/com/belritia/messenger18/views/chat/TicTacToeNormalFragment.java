package com.belritia.messenger18.views.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGame;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameOverOutput;
import com.belritia.messenger18.games.ticTacToe.TicTacToePlayer;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendGameWonTask;
import com.belritia.messenger18.views.home.HomeActivity;

import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Tic-tac-toe played inside a chat. The game is tied to the chat's group, each local move is
 * written to the database, and only this user's wins are counted.
 */
public class TicTacToeNormalFragment extends TicTacToeFragment {

    @Inject
    ContactApi contactApi;
    Contact contact;
    ContactUserJoined contactUser;
    private Group group;


    @Override
    protected String getScreenName() {
        return "/ticTacToeScreen";
    }

    @Override
    protected String getCategory() {
        return "ticTacToeActivity";
    }


    @Override
    protected boolean initGameProperties() {
        // The host activity must be a ChatActivity, or these casts throw ClassCastException.
        group = ((ChatActivity) getActivity()).getGroup();
        contactUser = ((ChatActivity) getActivity()).getContactUser();
        contact = ((ChatActivity) getActivity()).getContact();

        // we create player me and opponent
        playerMe = new TicTacToePlayer(userMe, true);
        // contactUser must be non-null here, or this throws before any game state exists.
        playerOpponent = new TicTacToePlayer(contactUser.getUser(), false);

        // In a fresh game this user always moves first.
        playerMe.setMyTurn(true);
        playerOpponent.setMyTurn(false);

        // we setup initial game parameters object
        int[] initialValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        TicTacToeGameState initialState = new TicTacToeGameState();

        initialState.setGroup(group);
        // The chatroom id is copied only when it is non-empty, so an empty id is never written
        // into the state.
        if (!TextUtils.isEmpty(group.getChatroomId())) {
            initialState.setChatroomId(group.getChatroomId());
        }

        initialState.setTicTacToePlayerMe(playerMe);
        initialState.setTicTacToePlayerOpponent(playerOpponent);
        initialState.setValues(initialValues);
        // -1 means no move has been made yet
        initialState.setLastMoveIndex(-1);

        // we initialize and start a game
        game = TicTacToeGame.getInstance();
        game.setStartParameters(initialState);

        hideGameExtraInfoIfNeeded();

        return true;
    }

    /**
     * After a round ends, this user opens the next one, and the prompt asks for a new move.
     */
    @Override
    protected void setCustomGameOverState() {
        // player me starts the next game
        playerMe.setMyTurn(true);

        // we set who's turn is it and title labels
        setTurnUi();
        tvGameStateExtra.setText(getString(R.string.ticTacToe_startByNewMove));
        tvGameStateExtra.setVisibility(View.VISIBLE);
    }

    /**
     * All cells are re-enabled so that a tap on a finished board can start the next round (see
     * makeLocalMove).
     */
    @Override
    protected void setGameOverCells() {
        //here we enable cells for new game
        for (int i = 0; i < cells.length; i++) {
            cells[i].setEnabled(true);
        }
    }

    @Override
    protected void setPoints() {
        tvPointsMe.setText(String.valueOf(game.getCurrentGameState().getGamesWonMe()) + " points");
        tvPointsOpponent.setText(String.valueOf(game.getCurrentGameState().getGamesWonOpponent()) + " points");
    }


    /**
     * update() persists the new win count, so the points survive reloads from the database.
     */
    @Override
    protected void incrementGameWonMe() {
        super.incrementGameWonMe();
        game.getCurrentGameState().incrementGamesWonMe();
        game.getCurrentGameState().update();
    }

    /**
     * Opponent wins are never counted in this mode, so the opponent's points shown by setPoints
     * stay at their stored value.
     */
    @Override
    protected void incrementGameWonOpponent() {
        // do nothing
    }

    @Override
    protected void emitGameMessage() {

        // we create gameMessage object to send
        TicTacToeGameMessage gameMessage = new TicTacToeGameMessage(UUID.randomUUID().toString(), false, game.getCurrentGameState());

        // send message
        messageApi.sendGameMessage(getContext(), gameMessage, group.getChatroomId());
    }

    @Override
    protected void emitGameWon() {
        // we send information to user that game is over
        SocketManager.getInstance(getActivity()).executeSocketTask(uri, new SendGameWonTask(uri, group.getChatroomId()));
    }


    @Override
    protected void exitGracefully() {
        Intent exitIntent = new Intent(getActivity(), HomeActivity.class);
        // CLEAR_TOP removes the activities above an existing HomeActivity, so the user lands on
        // home rather than back in the chat.
        exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Toast.makeText(getActivity(), getString(R.string.randomGame_startError), Toast.LENGTH_LONG).show();
        startActivity(exitIntent);
    }

    @Override
    protected void trackGameMove() {
        // A count of 1 or 2 gets its own label. Every other count, including 0, is logged as
        // "any".
        int moveCt = game.getCurrentGameState().getMoveCt();
        if (moveCt == 1) {
            trackEvent("click", "ticTacToe move first");
        } else if (moveCt == 2) {
            trackEvent("click", "ticTacToe move second");
        } else {
            trackEvent("click", "ticTacToe move any");
        }
    }

    @Override
    protected void trackGameWon() {
        trackEvent("ticTacToe status", "ticTacToe game end WON");
    }

    @Override
    protected void trackGameDraw() {
        trackEvent("ticTacToe status", "ticTacToe game end DRAW");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. Until then contactApi and the inherited helpers are
        // null.
        Messenger.getInstance().getDependencyComponent().inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The state is reloaded on every resume so that moves stored while the screen was away
        // show up.
        refreshView();
    }


    /**
     * Loads the stored game state for this group and, if there is one, applies it to the players and the game.
     */
    private TicTacToeGameState getStateFromDatabase() {
        // check latest DB game state
        TicTacToeGameState currentState = databaseHelper.getTicTacToeGameStateByGroupId(group.getId());

        // if there is db state then update
        if (currentState != null) {

            // based on db boolean
            playerMe.setMyTurn(currentState.isMyTurn());
            playerMe.setCross(currentState.isPlayerMeCross());

            // based on calculated boolean
            playerOpponent.setMyTurn(!playerMe.isMyTurn());
            playerOpponent.setCross(playerMe.isCross() ? false : true);

            currentState.setTicTacToePlayerMe(playerMe);
            currentState.setTicTacToePlayerOpponent(playerOpponent);
            if (!TextUtils.isEmpty(group.getChatroomId())) {
                currentState.setChatroomId(group.getChatroomId());
            }

            game.setStartParameters(currentState);
        }

        // Returns null when nothing is stored for the group. The players and the game are then
        // left as they were.
        return currentState;
    }


    private TicTacToeGameState checkLatestStateFromDB() {
        return getStateFromDatabase();
    }

    @Override
    protected void makeLocalMove(int index) {

        // if basic state is gameOver we reset game
        if (game.getCurrentGameState().isGameOver()) {
            resetGame();
            setUIFromGameState();
        }

        // we make move
        hideGameExtraInfoIfNeeded();
        super.makeLocalMove(index);
        //update state in DB
        game.getCurrentGameState().save();
    }

    @Override
    protected void makeRemoteMove(TicTacToeGameMessage gameMessage) {
        // we make move
        hideGameExtraInfoIfNeeded();
        super.makeRemoteMove(gameMessage);
    }

    /**
     * Only the board and turn fields are reset. The win counters are kept across rounds, and the
     * reset is saved together with the following move.
     */
    private void resetGame() {
        playerMe.setMyTurn(true);
        playerMe.setWonLastRound(false);
        playerOpponent.setMyTurn(false);
        playerOpponent.setWonLastRound(false);

        tvGameState.setText(getString(R.string.ticTacToe_title));

        // here we update gameState to show new game
        game.getCurrentGameState().setMoveCt(0);
        game.getCurrentGameState().setMyTurn(true);
        game.getCurrentGameState().setLastMoveIndex(-1);
        game.getCurrentGameState().setValues(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
        game.getCurrentGameState().setGameOver(false);
        game.getCurrentGameState().setTicTacToePlayerMe(playerMe);
        game.getCurrentGameState().setTicTacToePlayerOpponent(playerOpponent);
    }


    /**
     * Refreshes the screen: checks for a new game state and, if there is one, updates the UI accordingly.
     */
    public void refreshView() {
        try {
            TicTacToeGameState latestState = checkLatestStateFromDB();

            tvGameState.setText(getString(R.string.ticTacToe_title));

            // if we have a latest state
            if (latestState != null) {

                setUIFromGameState();
                game.setStartParameters(latestState);

                // this date is when we checked last time for game
                Date lastRecordedGameDate = sharedPreferencesHelper.getLastGameDateForGroup(group.getId());

                // if this value is null OR latest value is newer than last recorded date
                // the game over check may increment the won count
                boolean domainCheck = lastRecordedGameDate == null || latestState.getTimeStamp().after(lastRecordedGameDate);
                TicTacToeGameOverOutput gameOverOutput = checkGameOver(false, domainCheck);

                if (!gameOverOutput.isGameOver()) {
                    // Both branches show the same title. A new game also hands the first move to
                    // this user.
                    if (isNewGame()) {
                        game.getCurrentGameState().getPlayerMe().setMyTurn(true);
                        tvGameState.setText(getString(R.string.ticTacToe_title));
                    }
                    // else game is in progress and all should be fine
                    else {
                        tvGameState.setText(getString(R.string.ticTacToe_title));
                    }
                }
            }

            // here we set current turn and current player title
            setTurnUi();

            // we set points on UI thread
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setPoints();
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
            exitGracefully();
        }
    }

    private void hideGameExtraInfoIfNeeded() {
        if (tvGameStateExtra.getVisibility() == View.VISIBLE) {
            tvGameStateExtra.setVisibility(View.GONE);
        }
    }

}
