/*
 * Runs one tic-tac-toe match against a randomly matched opponent, filling in the hooks of the
 * shared TicTacToeFragment logic. newInstance stores the match data as a serializable argument,
 * and initGameProperties reads it back, builds both players and seeds the TicTacToeGame singleton
 * with an empty board. Game state goes out as messages to the match chatroom, and a win is
 * reported through a socket task. At game over the board shrinks while the next-game and profile
 * controls fade in. If the arguments are missing, initGameProperties reports failure.
 */
package com.belritia.messenger18.views.quickGame;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.OnClick;

import com.belritia.messenger18.R;
import com.belritia.messenger18.games.randomGame.RandomGameProperties;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGame;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.games.ticTacToe.TicTacToePlayer;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendGameWonTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.joshdholtz.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TicTacToeRandomFragment extends TicTacToeFragment {

    public static final String GAME_PROPERTIES_ARGS = "GameProperties";
    /**
     * Length of the shrink animation at game over.
     */
    public static final long ANIMATION_DURATION_IN_MS = 400;

    private RandomGameProperties gameProperties;


    @Override
    protected String getScreenName() {
        return "/randomGameTicTacToeScreen";
    }

    @Override
    protected String getCategory() {
        return "gameContainerActivity";
    }

    /**
     * Returns false only when the arguments lack the match data, and in that case no players or
     * game are set up.
     */
    @Override
    protected boolean initGameProperties() {
        boolean success = true;

        boolean argsOk = getInitArgs();
        if (argsOk) {
            // The player whose uid matches whoGoesFirstUid starts; both the starter flag and the
            // turn flag are set, so exactly one side may move first.
            boolean amIStarter = gameProperties.getWhoGoesFirstUid().equals(userMe.getUid());
            playerMe = new TicTacToePlayer(userMe, amIStarter);
            playerOpponent = new TicTacToePlayer(gameProperties.getUserOpponent().mimicUser(), !amIStarter);
            playerMe.setMyTurn(amIStarter);
            playerOpponent.setMyTurn(amIStarter ? false : true);

            TicTacToeGameState startParams = new TicTacToeGameState();
            startParams.setChatroomId(gameProperties.getChatroomId());
            startParams.setTicTacToePlayerMe(playerMe);
            startParams.setTicTacToePlayerOpponent(playerOpponent);
            // Nine zeros make the empty 3x3 board, and -1 means no move has been made yet.
            startParams.setValues(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
            startParams.setLastMoveIndex(-1);

            game = TicTacToeGame.getInstance();
            game.setStartParameters(startParams);
        }
        else {
            success = false;
        }

        return success;
    }

    @Override
    protected void setStartingUI() {
        super.setStartingUI();

        setPoints();
        tvGameState.setText(getString(R.string.ticTacToe_title));
        setTurnUi();

        // On low and medium density screens the extra state line is hidden.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_LOW || densityDpi == DisplayMetrics.DENSITY_MEDIUM)
            tvGameStateExtra.setVisibility(View.GONE);
    }

    @Override
    protected void setCustomGameOverState() {
        // The animator runs from 0 to 0.24 over 400 ms, and each frame sets every cell to (1 -
        // value) times its starting width, so a 200 px cell ends at round(0.76 * 200) = 152 px.
        // initialSize is read once, before any change, and height is set from the same value, so
        // the cells stay square.
        final int initialSize = cells[0].getWidth();
        float scaleFactor = 0.24f;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(scaleFactor);
        valueAnimator.setDuration(ANIMATION_DURATION_IN_MS);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newSize = Math.round((1 - (float) valueAnimator.getAnimatedValue()) * initialSize);

                for (ImageView iv : cells) {
                    iv.getLayoutParams().width = newSize;
                    iv.getLayoutParams().height = newSize;
                    iv.requestLayout();
                }
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The controls fade in from transparent over 100 ms only after the shrink
                // finishes; if the bound view is missing, a warning with the state of tvGameState
                // and the match data is sent to Sentry instead.
                if (llQuickGameControls != null) {
                    llQuickGameControls.setAlpha(0.0f);
                    llQuickGameControls.setVisibility(View.VISIBLE);
                    llQuickGameControls.animate().alpha(1.0f).setDuration(100);
                }
                else {
                    try {
                        Map<String, String> extras = new HashMap<>();

                        if (tvGameState == null)
                            extras.put("is tvGameState null", "true");
                        else
                            extras.put("is tvGameState null", "false");

                        extras.put("GameProperties", gameProperties == null ? "null" : gameProperties.toString());

                        SentryHelper.logEvent("Random game animation end controls are null",
                                Sentry.SentryEventBuilder.SentryEventLevel.WARNING, extras, null, true);
                    }
                    catch (Exception e) {
                        // A failure while building or sending the report is printed and does not
                        // escape the animation callback.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        valueAnimator.start();

        // The extra state line is hidden at game over as well.
        if (tvGameStateExtra.getVisibility() == View.VISIBLE)
            tvGameStateExtra.setVisibility(View.GONE);
    }

    @Override
    protected void setGameOverCells() {
        // Disabling each cell stops further taps once the game has ended.
        for (ImageView iv : cells) {
            iv.setEnabled(false);
        }
    }

    @Override
    protected void setPoints() {
        // Shows each player's total wins followed by the points string, for example 5, a space,
        // then that string.
        tvPointsMe.setText(String.valueOf(playerMe.getUser().getGamesWonTotal()) + " " + getString(R.string.points));
        tvPointsOpponent.setText(String.valueOf(playerOpponent.getUser().getGamesWonTotal()) + " " + getString(R.string.points));
    }

    @Override
    protected void incrementGameWonOpponent() {
        // The opponent's win count always goes up in memory, but it is saved with update only when
        // the opponent is already a contact.
        playerOpponent.getUser().incrementGamesWon();

        if (gameProperties.isAlreadyAContact())
            playerOpponent.getUser().update();
    }

    @Override
    protected void emitGameMessage() {
        // A fresh random UUID identifies each message, and the whole current game state is sent to
        // the match chatroom.
        String id = UUID.randomUUID().toString();

        TicTacToeGameMessage ticTacToeGameMessage = new TicTacToeGameMessage(id, true, game.getCurrentGameState());

        messageApi.sendGameMessage(getContext(), ticTacToeGameMessage, gameProperties.getChatroomId());
    }

    @Override
    protected void emitGameWon() {
        // Reports the win for the match chatroom over the socket connection.
        SendGameWonTask gameWonTask = new SendGameWonTask(uri, gameProperties.getChatroomId());
        SocketManager.getInstance(getActivity()).executeSocketTask(uri, gameWonTask);
    }

    @Override
    protected void exitGracefully() {
        // Without an activity it does nothing. Otherwise it shows the start error and opens
        // HomeActivity with NEW_TASK and CLEAR_TOP, which removes any activities above an existing
        // HomeActivity.
        if (getActivity() != null) {
            Intent i = new Intent(getActivity(), HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Toast.makeText(getActivity(), getString(R.string.ticTacToe_startError), Toast.LENGTH_LONG).show();
            startActivity(i);
        }
    }

    @Override
    protected void trackGameMove() {

    }

    @Override
    protected void trackGameWon() {
        trackEvent("gameWon", "randomGameTicTacToe");
    }

    @Override
    protected void trackGameDraw() {
        trackEvent("gameTie", "randomGameTicTacToe");
    }

    public static TicTacToeRandomFragment newInstance(RandomGameProperties gameProperties) {
        TicTacToeRandomFragment fragment = new TicTacToeRandomFragment();

        Bundle args = new Bundle();
        args.putSerializable(GAME_PROPERTIES_ARGS, gameProperties);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sends an ERROR event to Sentry with a cause tag when the bundle is null or lacks the match
     * data; only when both exist is gameProperties set and true returned.
     */
    private boolean getInitArgs() {
        boolean argsExist = false;
        Bundle args = getArguments();

        if (args == null)
            SentryHelper.logEvent(this.getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, "cause", TAG_VALUE_BUNDLE_NULL, false);
        else if (!args.containsKey(GAME_PROPERTIES_ARGS))
            SentryHelper.logEvent(this.getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, "cause", TAG_VALUE_GAME_PROP_NULL, false);
        else {
            gameProperties = (RandomGameProperties) args.getSerializable(GAME_PROPERTIES_ARGS);
            argsExist = true;
        }

        return argsExist;
    }


    @OnClick(R.id.btn_nextGame)
    public void onNextGameClick() {
        // The cast requires the host to be a QuickGameActivity; a ClassCastException or a null
        // activity is caught and printed, after the click has already been tracked.
        try {
            trackEvent("click", "nextGame");
            ((QuickGameActivity) getActivity()).playNextRandomGame();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_openProfile)
    public void onOpenProfileClick() {
        // Follows the same pattern as onNextGameClick, passing the current match data so the
        // opponent's profile can be opened.
        try {
            trackEvent("click", "viewProfileButton");
            ((QuickGameActivity) getActivity()).openOpponentProfile(gameProperties);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isGameOver() {
        // Reports false rather than game over while the game or its state is not yet set.
        return game == null || game.getCurrentGameState() == null ? false : game.getCurrentGameState().isGameOver();
    }

    public TicTacToeGameState getGameState() {
        return game.getCurrentGameState();
    }

    public RandomGameProperties getGameProperties() {
        return gameProperties;
    }

    public TicTacToePlayer getPlayerMe() {
        return playerMe;
    }

    public TicTacToePlayer getPlayerOpponent() {
        return playerOpponent;
    }
}
