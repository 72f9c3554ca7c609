package com.belritia.messenger18.views.quickGame;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belritia.messenger18.R;
import com.belritia.messenger18.games.randomGame.RandomGameContainer;
import com.belritia.messenger18.games.randomGame.RandomGameProperties;
import com.belritia.messenger18.games.ticTacToe.TicTacToeContainer;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.games.ticTacToe.busEvents.MakeRemoteMoveEvent;
import com.belritia.messenger18.games.ticTacToe.busEvents.TicTacToeMessageEvent;
import com.belritia.messenger18.games.utils.GameHelper;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.EnterRandomGameEvent;
import com.belritia.messenger18.sockets.busEvents.RandomGameClosedEvent;
import com.belritia.messenger18.sockets.socketTasks.LeaveRandomGameQueueTask;
import com.belritia.messenger18.views.BaseSocketActivity;
import com.belritia.messenger18.views.profile.ProfileActivity;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;
import com.belritia.messenger18.views.profile.contact.ContactProfileActivity;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity;
import com.belritia.messenger18.views.profile.user.UserProfileActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Quick game against a random opponent. It shows SearchOpponentFragment while queueing and
 * TicTacToeRandomFragment while playing, and takes random game events only while resumed.
 */
public class QuickGameActivity extends BaseSocketActivity implements RandomGameContainer, TicTacToeContainer {

    public static final int PROFILE_REQUEST_CODE = 0;
    /**
     * How long the search screen shows the found opponent before the board replaces it.
     */
    private static final long GAME_START_DELAY_IN_MS = 1500;

    /**
     * The running game, or null while searching. The game fragment holds the same instance.
     */
    private RandomGameProperties gameProperties;

    @Override
    protected String getActivityName() {
        return "QUICK_GAME_CONTAINER";
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.quick_game_activity;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int level) {

    }

    //region lifecycle methods
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a user and account there is nobody to queue.
        if (isStateValid)
            setSearchFragment(false);
        else
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by GameEvents: while no quick game screen is shown, a started game is left at once.
        sharedPreferencesHelper.storeCanHandleRandomGameEvents(true);
    }

    @Override
    public void onPause() {
        sharedPreferencesHelper.storeCanHandleRandomGameEvents(false);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen also leaves the queue or the running game.
        leaveCurrentGame();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the opponent's profile is started for a result; cancelling it changes nothing.
        if (requestCode != PROFILE_REQUEST_CODE || resultCode != RESULT_OK || data == null)
            return;

        // ContactRequestProfileActivity: a confirmed request makes the opponent a contact.
        if (data.hasExtra("confirmedRequest")) {
            checkShouldExitGame(data.getBooleanExtra("confirmedRequest", false));
            return;
        }

        // A sent request (TYPE_SEND_REQUEST) leaves the game screen as it is.
        switch (data.getIntExtra("eventType", UserEvent.TYPE_NONE)) {
            case UserEvent.TYPE_REPORTED_USER:
            case UserEvent.TYPE_DELETE_CONTACT:
                checkShouldExitGame(false);
                break;
            case UserEvent.TYPE_OPEN_CHAT:
                // ContactProfileActivity hands back the intent for the chat with the opponent.
                leaveCurrentGame();
                startActivity(data);
                finish();
                break;
        }
    }
    //endregion

    //region game container
    @Override
    public void setRandomGameFragment(RandomGameProperties randomGameProperties) {
        replaceFragment(TicTacToeRandomFragment.newInstance(randomGameProperties), R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void playNextRandomGame() {
        leaveCurrentGame();
        setSearchFragment(true, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void setSearchFragment(boolean isContinuousSearch) {
        setSearchFragment(isContinuousSearch, 0, 0);
    }

    @Override
    public void setSearchFragment(boolean isContinuousSearch, @AnimRes int transitionIn, @AnimRes int transitionOut) {
        replaceFragment(SearchOpponentFragment.newInstance(isContinuousSearch), transitionIn, transitionOut);
    }

    /**
     * Called after the opponent's profile changed the relation to them. An opponent who is no
     * contact after that (reported, deleted, request refused) ends the game.
     */
    @Override
    public void checkShouldExitGame(boolean isAlreadyContact) {
        if (gameProperties != null)
            gameProperties.setAlreadyAContact(isAlreadyContact);

        if (!isAlreadyContact) {
            leaveCurrentGame();
            setSearchFragment(false);
        }
    }

    /**
     * A friend opens as a contact, a pending request as a request, anyone else as a user.
     */
    @Override
    public void openOpponentProfile(RandomGameProperties randomGameProperties) {
        Contact contact = databaseHelper.getContactByUid(randomGameProperties.getUserOpponent().getUid(), myAccountID);
        Contact.ContactRelation relation = contact == null ? Contact.ContactRelation.UNKNOWN : contact.getRelation();
        Intent intent;

        if (relation == Contact.ContactRelation.FRIENDS) {
            intent = new Intent(this, ContactProfileActivity.class);
            intent.putExtra(ProfileActivity.PROFILE_TYPE_ARGS, ProfileActivity.CONTACT_PROFILE);
            intent.putExtra(ContactProfileActivity.CONTACT_CID_ARGS, contact.getCid());
        } else if (relation == Contact.ContactRelation.REQUESTED) {
            intent = new Intent(this, ContactRequestProfileActivity.class);
            intent.putExtra(ProfileActivity.PROFILE_TYPE_ARGS, ProfileActivity.CONTACT_REQUEST_PROFILE);
        } else {
            intent = new Intent(this, UserProfileActivity.class);
            intent.putExtra(ProfileActivity.PROFILE_TYPE_ARGS, ProfileActivity.USER_PROFILE);
            intent.putExtra(UserProfileActivity.IS_RANDOM_GAME_ARGS, true);
        }
        intent.putExtra(ProfileActivity.USER_ARGS, Parcels.wrap(randomGameProperties.getUserOpponent()));
        // Started for a result, so the profile screens see this activity as their caller.
        startActivityForResult(intent, PROFILE_REQUEST_CODE);
    }

    /**
     * Leaves the queue, or the running game, which the server then closes for the opponent.
     */
    public void leaveCurrentGame() {
        String gameType = GameHelper.GameType.TIC_TAC_TOE.getId();
        LeaveRandomGameQueueTask task = gameProperties == null
                ? new LeaveRandomGameQueueTask(uri, gameType)
                : new LeaveRandomGameQueueTask(uri, gameType, gameProperties.getChatroomId(), gameProperties.getUserOpponent().getUid());
        SocketManager.getInstance(this).executeSocketTask(uri, task);

        gameProperties = null;
    }

    /**
     * Only moves of the running random game go to the board.
     */
    @Override
    public void handleGameMessage(TicTacToeGameMessage gameMessage) {
        if (gameMessage.isRandom() && gameProperties != null
                && gameProperties.getChatroomId().equals(gameMessage.getGameState().getChatroomId()))
            eventBus.post(new MakeRemoteMoveEvent(gameMessage));
    }

    /**
     * Committed at once, so the new fragment can be called right after.
     */
    private void replaceFragment(Fragment fragment, @AnimRes int transitionIn, @AnimRes int transitionOut) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(transitionIn, transitionOut)
                .replace(R.id.fl_container, fragment)
                .commitNow();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
    //endregion

    //region event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEnterRandomGame(EnterRandomGameEvent event) {
        final RandomGameProperties properties = event.getRandomGameProperties();
        gameProperties = properties;

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof SearchOpponentFragment)
            ((SearchOpponentFragment) fragment).handleGameStarted(properties);

        // Dropped with the other queued work on pause.
        uiHandler.tryToPostDelayed(new Runnable() {
            @Override
            public void run() {
                setRandomGameFragment(properties);
            }
        }, GAME_START_DELAY_IN_MS);
    }

    /**
     * The opponent left. A finished game stays on screen for its result and the opponent's
     * profile; otherwise the search screen tells so and offers to queue again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRandomGameClosed(RandomGameClosedEvent event) {
        if (gameProperties == null || !gameProperties.getChatroomId().equals(event.getChatroomId()))
            return;

        String opponentName = gameProperties.getUserOpponent().getDisplayName();
        gameProperties = null;

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof TicTacToeRandomFragment && ((TicTacToeRandomFragment) fragment).isGameOver())
            return;

        // A board still waiting to replace the search screen is not shown.
        uiHandler.removeCallbacksAndMessages(null);
        setSearchFragment(false);
        ((SearchOpponentFragment) getCurrentFragment()).displayGameClosed(opponentName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGameMessageEvent(TicTacToeMessageEvent gameEvent) {
        handleGameMessage(gameEvent.getGameMessage());
    }
    //endregion
}
