/*
 * Drives the shared tic-tac-toe board screen and leaves game setup, tracking, messaging and
 * scoring to subclasses through abstract hooks. onActivityCreated asks initGameProperties to
 * prepare game, playerMe and playerOpponent, then builds the nine cell views and the header. A tap
 * on a cell goes through makeLocalMove, which records the move in game, updates the turn flags and
 * the current state, and then runs checkGameOver and emitGameMessage. A MakeRemoteMoveEvent from
 * the EventBus goes through makeRemoteMove, which replaces the state with the received one and
 * redraws the whole board. Both paths end in setTurnUi and setProfilePictures, which read the
 * current state, so game must be valid before either runs.
 */
package com.belritia.messenger18.games.ticTacToe;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.games.ticTacToe.busEvents.MakeRemoteMoveEvent;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.belritia.messenger18.views.utils.CircularProgressView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.joshdholtz.sentry.Sentry;

import java.util.Date;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TicTacToeFragment extends BaseFragmentWithTracking
{
    /**
     * Values for the "cause" tag of Sentry error events; validateGame sends the game-null and
     * current-state-null ones.
     */
    protected static String TAG_VALUE_BUNDLE_NULL = "bundle null";
    protected static String TAG_VALUE_GAME_PROP_NULL = "game properties null";
    protected static String TAG_VALUE_CHATROOM_NULL = "chatroom empty or null";
    protected static String TAG_VALUE_GAME_OPP_ME_NULL = "game opponent me null";
    protected static String TAG_VALUE_GAME_OPP_OPP_NULL = "game opponent opponent null";
    protected static String TAG_VALUE_CONTACT_NULL = "contact null";
    protected static String TAG_VALUE_CONTACT_PROF_NULL = "contact profile null";
    protected static String TAG_VALUE_GAME_NULL = "game null";
    protected static String TAG_VALUE_CURRENT_STATE_NULL = "current state null";
    protected static String TAG_VALUE_USER_ACCOUNT_NULL = "user account null";
    protected static String TAG_VALUE_USER_NULL = "user null";
    protected static String TAG_VALUE_USER_PROFILE_NULL = "user profile null";

    @BindView(R.id.progressAvatarMe)
    protected CircularProgressView progressViewMe;
    @BindView(R.id.iv_me)
    protected ImageView ivAvatarMe;
    @BindView(R.id.tv_pointsMe)
    protected TextView tvPointsMe;
    @BindView(R.id.rl_turnIndicatorContainer)
    protected RelativeLayout rlTurnIndicatorContainer;
    @BindView(R.id.progressMoveIndicator)
    protected CircularProgressView progressMoveIndicator;
    @BindView(R.id.tv_opponentName)
    protected TextView tvOpponentName;
    @BindView(R.id.tv_pointsOpponent)
    protected TextView tvPointsOpponent;
    @BindView(R.id.progressAvatarOpponent)
    protected CircularProgressView progressViewOpponent;
    @BindView(R.id.iv_opponent)
    protected ImageView ivOpponent;
    @BindView(R.id.tv_gameState)
    protected TextView tvGameState;
    @BindView(R.id.tv_gameStateExtra)
    protected TextView tvGameStateExtra;
    @BindView(R.id.ll_cellContainer)
    protected LinearLayout llCellContainer;
    @BindView(R.id.ll_quickGameControls)
    protected LinearLayout llQuickGameControls;
    @BindView(R.id.ll_nextGame)
    protected LinearLayout llNextGame;
    @BindView(R.id.ll_openProfile)
    protected LinearLayout llOpenProfile;

    protected TicTacToePlayer playerMe;
    protected TicTacToePlayer playerOpponent;
    /**
     * While this is true, cellListener drops every tap; onCreate starts it at false.
     */
    protected boolean isAnimating;
    private Animation animationLR;
    private Animation animationRL;
    /**
     * True only when both my profile picture and the opponent's pass
     * GoogleBanCompliance.isImageFromGoogle; then every avatar and cell is drawn with a null URL,
     * and the cross or circle drawable is passed as the image argument.
     */
    private boolean shouldOverrideBothPictures;
    protected BitmapPool pool;
    /**
     * Nine cell views indexed like the values array of the current game state, so cells[i] shows
     * values[i].
     */
    protected ImageView cells[];
    /**
     * Records which way setTurnUi last turned the indicator: true after my turn was shown.
     */
    protected boolean arrowPointingMe;
    protected TicTacToeGame game;

    @Inject
    protected MessageApi messageApi;

    /**
     * Must fill game, playerMe and playerOpponent and return true, or return false to make
     * onActivityCreated exit; later setup dereferences all three without checks.
     */
    protected abstract boolean initGameProperties();
    protected abstract void trackGameDraw();
    protected abstract void trackGameMove();
    protected abstract void trackGameWon();
    protected abstract void exitGracefully();
    protected abstract void emitGameMessage();
    protected abstract void emitGameWon();
    protected abstract void incrementGameWonOpponent();
    protected abstract void setPoints();
    protected abstract void setCustomGameOverState();
    protected abstract void setGameOverCells();

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.tic_tac_toe_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection fills messageApi and the base-class helpers, such as sharedPreferencesHelper,
        // before any other setup uses them.
        Messenger.getInstance().getDependencyComponent().inject(this);

        // Glide's bitmap pool is reused by every circle-crop and grayscale transformation created
        // for avatars and cells.
        pool = Glide.get(getActivity()).getBitmapPool();
        animationLR = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_around_center_lr);
        animationRL = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_around_center_rl);
        isAnimating = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The result is stored in the inherited isStateValid field and decides between normal
        // setup and closing the screen.
        isStateValid = initGameProperties();
        // if game is valid, continue initialization, otherwise exit and close the activity
        if(isStateValid)
        {
            // The order matters: initParameters fixes shouldOverrideBothPictures before
            // setStartingUI draws the avatars.
            initParameters();
            initGameCells(getView());
            setStartingUI();
        }
        else
        {
            exitGracefully();
            // A failed setup closes the hosting activity after the subclass has cleaned up in
            // exitGracefully.
            getActivity().finish();
        }
    }

    protected void initParameters()
    {
        // The override needs both pictures to match; if only one comes from that source, both real
        // URLs are still used.
        shouldOverrideBothPictures = GoogleBanCompliance.isImageFromGoogle(userMe.getProfilePicture())
                && GoogleBanCompliance.isImageFromGoogle(playerOpponent.getUser().getProfilePicture());
    }

    protected void initGameCells(View view) {
        cells = new ImageView[9];
        for (int i = 0; i < cells.length; i++) {
            // Resolves the ids by the names cell_0 to cell_8, so the layout must contain all nine
            // as ImageViews; getIdentifier yields 0 for an unknown name, and findViewById then
            // finds no view.
            int resID = getResources().getIdentifier("cell_" + i, "id", getActivity().getPackageName());
            cells[i] = (ImageView) view.findViewById(resID);
            cells[i].setOnClickListener(cellListener);
        }
    }

    protected void setStartingUI() {
        User userOpponent = playerOpponent.getUser();
        tvOpponentName.setText(userOpponent.getDisplayName());
        setProfilePictures(userOpponent);

        // The localized template receives the opponent's display name and age string and is parsed
        // as HTML, so markup in it is rendered in tvGameStateExtra.
        tvGameStateExtra.setText(Html.fromHtml(String.format(getText(R.string.ticTacToe_opponentNameAge).toString(),
                userOpponent.getDisplayName(),
                userOpponent.getAgeAsString())));
    }

    protected View.OnClickListener cellListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // A tap counts only when no animation is running and the inherited
            // handleConnectionCheck passes; otherwise the cell stays untouched.
            if(!isAnimating && handleConnectionCheck())
            {
                int i = getImageIndex(v);
                makeLocalMove(i);
            }
        }
    };

    private int getImageIndex(View v) {
        // cell_0 has no case, so it and any unknown id fall through to the default 0; for example,
        // a tap on cell_5 yields 5 and a tap on cell_0 yields 0.
        int index = 0;

        switch (v.getId())
        {
            case R.id.cell_1:
                index = 1;
                break;
            case R.id.cell_2:
                index = 2;
                break;
            case R.id.cell_3:
                index = 3;
                break;
            case R.id.cell_4:
                index = 4;
                break;
            case R.id.cell_5:
                index = 5;
                break;
            case R.id.cell_6:
                index = 6;
                break;
            case R.id.cell_7:
                index = 7;
                break;
            case R.id.cell_8:
                index = 8;
                break;
        }

        return index;
    }

    /**
     * Draws the player's picture in a cell, cropped to a circle and optionally grayscaled, with
     * the player's cross or circle drawable passed alongside; index must be 0 to 8.
     */
    private void setCellImage(int index, TicTacToePlayer player, boolean grayscale)
    {
        int crossDrawable = R.drawable.icon_cross_big;
        String pictureURL = player.getUser().getProfilePicture();

        if(shouldOverrideBothPictures)
            pictureURL = null;

        if(grayscale)
        {
            GoogleBanCompliance.displayImage(getContext(), cells[index], pictureURL,
                    player.isCross() ? crossDrawable : R.drawable.icon_circle_big,
                    new Transformation[]{
                            new CropCircleTransformation(pool),
                            new GrayscaleTransformation(pool) });

        }
        else
        {
            GoogleBanCompliance.displayImage(getContext(), cells[index], pictureURL,
                    player.isCross() ? crossDrawable : R.drawable.icon_circle_big,
                    new CropCircleTransformation(pool));
        }
    }

    /**
     * Returns false and sends one Sentry error event when game or its current state is missing;
     * game is checked first, so a call sends at most one event.
     */
    public boolean validateGame() {
        boolean valid = true;

        if(game == null)
        {
            SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR,
                    null, "cause", TAG_VALUE_GAME_NULL, true);
            valid = false;
        }
        else if(game.getCurrentGameState() == null)
        {
            SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR,
                    null, "cause", TAG_VALUE_CURRENT_STATE_NULL, true);
            valid = false;
        }

        return valid;
    }

    protected void setUIFromGameState()
    {
        if(validateGame())
        {
            int values[] = game.getCurrentGameState().getValues();

            for(int i = 0; i < values.length; i++)
            {
                if(values[i] == 0)
                {
                    cells[i].setImageDrawable(null);
                }
                else if(playerMe.isCross() && values[i] == 2)
                {
                    setCellImage(i, playerMe, false);
                }
                else if(!playerMe.isCross() && values[i] == 1)
                {
                    setCellImage(i, playerMe, false);
                }
                else
                {
                    setCellImage(i, playerOpponent, false);
                }
            }
        }
    }

    protected void setGameOverUI(TicTacToeGameOverOutput gameOverOutput)
    {
        // set game over message
        if(gameOverOutput.hasBeenWon())
        {
            // The winner is decided by comparing the winning move's mark with my mark; any other
            // mark is reported as the opponent's win, using their display name.
            if(gameOverOutput.getWiningMoveMark() == playerMe.getMark())
            {
                tvGameState.setText(getString(R.string.ticTacToe_youWon));
            }
            else
            {
                tvGameState.setText(String.format(getString(R.string.ticTacToe_opponentWon),
                        playerOpponent.getUser().getDisplayName()));
            }

            // display cells outside the winning row in grey
            highlightWinningRow(gameOverOutput.getWiningIndexes());
        }
        else
        {
            tvGameState.setText(getString(R.string.ticTacToe_gameOver).toUpperCase());
        }

        // Runs after the message and the grey highlighting, so subclasses can change the cells and
        // extra controls on top of them.
        setGameOverCells();

        // handle extra actions
        setCustomGameOverState();
    }

    protected void incrementGameWonMe()
    {
        userMe.incrementGamesWon();
        userMe.update();
    }

    /**
     * Evaluates the board. On game over it marks the state finished, clears both WonLastRound
     * flags and updates the UI, and then sets the winner flag, the counts and the tracking.
     * isLocal says the move was made on this device, and shouldIncrement says the win counts and
     * may be tracked. The output is returned in every case.
     */
    protected TicTacToeGameOverOutput checkGameOver(boolean isLocal, boolean shouldIncrement) {
        TicTacToeGameOverOutput gameOverOutput = game.checkGameOver();

        if(gameOverOutput.isGameOver())
        {
            // set IsGameOver to true
            game.getCurrentGameState().setGameOver(true);

            // unset WonLastRound param
            game.getCurrentGameState().getPlayerMe().setWonLastRound(false);
            game.getCurrentGameState().getPlayerOpponent().setWonLastRound(false);

            // perform appropriate UI changes based on gameOverOutput values
            setGameOverUI(gameOverOutput);

            // set timestamp if the game state has none yet
            if(gameOverOutput.hasBeenWon() && isLocal)
            {
                Date date = game.getCurrentGameState().getTimeStamp();
                if(date == null)
                {
                    date = new Date();
                    game.getCurrentGameState().setTimeStamp(date);
                }

                // Group games also store the date under the group id in shared preferences; random
                // games skip this.
                if(!game.getCurrentGameState().isRandomGame())
                {
                    sharedPreferencesHelper.storeLastGameDateForGroup(
                            game.getCurrentGameState().getGroup().getId(), date);
                }
            }

            // if game has been won, set wining ticTacToePlayer's WonLastRound param and
            // increment GamesWon param for this user
            // if the game is a draw, just track it

            if(gameOverOutput.hasBeenWon() && shouldIncrement)
            {
                if(gameOverOutput.getWiningMoveMark() == playerMe.getMark())
                {
                    game.getCurrentGameState().getPlayerMe().setWonLastRound(true);
                    incrementGameWonMe();
                    emitGameWon();

                    // A win counts for me on a remote path too, but only a local move is tracked
                    // as a won game.
                    if(isLocal)
                    {
                        trackGameWon();
                    }
                }
                else
                {
                    game.getCurrentGameState().getPlayerOpponent().setWonLastRound(true);
                    incrementGameWonOpponent();
                }
            }
            else if (isLocal && shouldIncrement)
            {
                trackGameDraw();
            }

            // update points
            setPoints();
        }
        else
        {
            // While the game continues, the status line goes back to the plain title.
            tvGameState.setText(R.string.ticTacToe_title);
        }

        return gameOverOutput;
    }

    protected void makeLocalMove(int index) {
        // Any exception during the move is printed and swallowed, and the UI stays as far as it
        // got.
        try {
            // makeMove returns false for a move it does not accept, and then nothing changes on
            // screen or in the state.
            if (game.makeMove(index, playerMe)) {
                setCellImage(index, playerMe, false);

                // Turn flags, players and timestamp are written into the current state before
                // checkGameOver and emitGameMessage run, so the game-over result and WonLastRound
                // flags are already on the state when the message is emitted.
                game.getCurrentGameState().setMyTurn(false);

                playerMe.setMyTurn(false);
                playerOpponent.setMyTurn(true);

                game.getCurrentGameState().setTicTacToePlayerMe(playerMe);
                game.getCurrentGameState().setTicTacToePlayerOpponent(playerOpponent);

                game.getCurrentGameState().setTimeStamp(new Date());

                checkGameOver(true, true);

                emitGameMessage();

                trackGameMove();

                setTurnUi();

                setProfilePictures(game.getCurrentGameState().getPlayerOpponent().getUser());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void makeRemoteMove(TicTacToeGameMessage gameMessage)
    {
        if(validateGame())
        {
            // The received state replaces the local one, and the turn passes to me.
            game.setStartParameters(gameMessage.getGameState());
            game.getCurrentGameState().setMyTurn(true);

            TicTacToePlayer playerMeModified = gameMessage.getGameState().getPlayerMe();
            // My cross flag and WonLastRound come from the received state; the opponent gets the
            // opposite mark, so the two always differ after this step.
            playerMe.setCross(playerMeModified.isCross());
            playerMe.setWonLastRound(playerMeModified.getWonLastRound());
            playerOpponent.setCross(!playerMe.isCross());
            playerOpponent.setWonLastRound(gameMessage.getGameState().getPlayerOpponent().getWonLastRound());

            setUIFromGameState();

            playerMe.setMyTurn(true);
            playerOpponent.setMyTurn(false);

            // Win counters for a remote result go up only in random games, because shouldIncrement
            // is the isRandomGame flag; isLocal set to false skips tracking and timestamping.
            checkGameOver(false, game.getCurrentGameState().isRandomGame());

            setTurnUi();

            setProfilePictures(game.getCurrentGameState().getPlayerOpponent().getUser());
        }
    }

    /**
     * Returns true when every value is 0 and false at the first occupied cell; with an invalid
     * game it calls exitGracefully and still returns true.
     */
    protected boolean isNewGame() {
        boolean result = true;

        if (validateGame()) {
            int values[] = game.getCurrentGameState().getValues();

            for (int i = 0; i < values.length; i++) {
                if (values[i] != 0) {
                    return false;
                }
            }
        }
        else
        {
            exitGracefully();
        }

        return result;
    }

    protected void setTurnUi() {
        // On my turn the indicator runs the right-to-left rotation, my ring animates to 0 and the
        // opponent's to 100; the other turn reverses all three.
        if (playerMe.isMyTurn()) {
            rlTurnIndicatorContainer.startAnimation(animationRL);
            progressViewMe.setProgressWithAnimation(0);
            progressViewOpponent.setProgressWithAnimation(100);
            arrowPointingMe = true;
        }
        else {
            rlTurnIndicatorContainer.startAnimation(animationLR);
            progressViewMe.setProgressWithAnimation(100);
            progressViewOpponent.setProgressWithAnimation(0);
            arrowPointingMe = false;
        }
    }

    /**
     * Repaints in grayscale each occupied cell that is not one of the three winning indexes; empty
     * cells and the winning row stay as drawn. When not null, winningIndexes must hold at least
     * three entries.
     */
    private void highlightWinningRow(int winningIndexes[])
    {
        TicTacToePlayer player;

        if(winningIndexes != null)
        {
            int values[] = game.getCurrentGameState().getValues();

            for (int i = 0; i < values.length; i++)
            {
                if (values[i] != 0 &&
                        i != winningIndexes[0] &&
                        i != winningIndexes[1] &&
                        i != winningIndexes[2]) {
                    // A cell whose value matches my mark is mine; every other non-zero value is
                    // drawn as the opponent's.
                    player = playerMe.getMark() == values[i] ? playerMe : playerOpponent;

                    setCellImage(i, player, true);
                }
            }
        }
    }

    /**
     * Sticky delivery on the main thread lets a move posted before this fragment subscribed still
     * reach it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleRemoteMoveEvent(MakeRemoteMoveEvent event)
    {
        makeRemoteMove(event.getGameMessage());
        // Removing the sticky event after handling stops it from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Shows both avatars with each player's mark taken from the current state; when
     * shouldOverrideBothPictures is set, both URLs stay null.
     */
    private void setProfilePictures(User userOpponent)
    {
        int crossDrawable = R.drawable.icon_cross_big;
        String profilePictureMe = null;
        String profilePictureOpponent = null;

        if(!shouldOverrideBothPictures)
        {
            profilePictureMe = userMe.getProfilePicture();
            profilePictureOpponent = userOpponent.getProfilePicture();
        }

        GoogleBanCompliance.displayImage(getContext(), ivAvatarMe, profilePictureMe,
                game.getCurrentGameState().getPlayerMe().isCross() ? crossDrawable : R.drawable.icon_circle_big,
                new CropCircleTransformation(pool));

        GoogleBanCompliance.displayImage(getContext(), ivOpponent, profilePictureOpponent,
                game.getCurrentGameState().getPlayerOpponent().isCross() ? crossDrawable : R.drawable.icon_circle_big,
                new CropCircleTransformation(pool));
    }
}
