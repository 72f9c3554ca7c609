/*
 * Robolectric tests that drive the app's tic-tac-toe screens, with OtherUser socket clients on the
 * stub server playing the opposite side, plus direct checks of TicTacToeGame's board rules.
 * signedInHome signs in a fresh account, builds HomeActivity and SocketService, and waits for a
 * connected socket. friend and openGame then create a contact and open that contact's game page
 * from the games tab. A tapped cell makes the app emit a "game message" that the opponent's client
 * records; answer and send build the opponent's reply and emit it back. The @After step tears down
 * the service, the app's sockets and every OtherUser made by other().
 */
package com.belritia.messenger18.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGame;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameOverOutput;
import com.belritia.messenger18.games.ticTacToe.TicTacToePlayer;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.chat.TicTacToeNormalFragment;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.belritia.messenger18.views.profile.user.UserProfileActivity;
import com.belritia.messenger18.views.quickGame.QuickGameActivity;
import com.belritia.messenger18.views.quickGame.SearchOpponentFragment;
import com.belritia.messenger18.views.quickGame.TicTacToeRandomFragment;
import com.bumptech.glide.request.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Games: tic-tac-toe with a contact, the games tab and the quick game, played by the
 * app against a second account over the stub server; and the board rules of TicTacToeGame.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesJobTest {
    /**
     * Every client made by other(), kept so that close() can close each one after the test.
     */
    private final List<OtherUser> others = new ArrayList<>();
    /**
     * The chat room id of each friend, taken from the server's confirm reply; gamesLists sends its
     * moves into these rooms.
     */
    private final Map<OtherUser, String> rooms = new HashMap<>();
    /**
     * A client signed in under the same account name the app uses, so its uid is the app user's
     * uid as seen by the server. It is used as a destination, for win counts and to send contact
     * requests.
     */
    private OtherUser meSide;
    /**
     * Kept so tests can pause home while a chat is open and resume it on return.
     */
    private ActivityController<HomeActivity> homeController;
    /**
     * Set only by signedInHome, so it stays null in ticTacToeRules.
     */
    private ServiceController<SocketService> service;
    private HomeActivity home;

    @Before
    public void server() {
        // Runs before each test so that no state from an earlier test carries over.
        StubServer.ensure();
        AppFlows.freshStaticState();
    }

    @After
    public void close() {
        if (service != null) {
            service.destroy();  // off the static EventBus, so no later test's socket is touched
        }
        // Closes the app side's sockets before the other clients are closed.
        SocketManager.getInstance(null).destroyAllSockets();
        for (OtherUser other : others) {
            other.close();
        }
    }

    @Test
    public void contactGame() throws Exception {
        signedInHome();
        OtherUser bob = friend("bob");
        TicTacToeNormalFragment game = openGame(bob);

        // The app moves first here and plays cross, value 2, as answer maps it.
        cell(game, 4).performClick();
        JSONObject move = waitForMove(bob, 1);
        assertEquals(bob.uid, move.getString("destination"));
        assertEquals(2, board(move).getInt(4));
        // This tap has no visible effect, but it is checked below: the board at move 2 still shows
        // 1 at cell 0, not 2.
        cell(game, 0).performClick();  // not my turn: refused

        answer(bob, move, 0);
        // The app's board only counts as drawn once Glide has been asked for the mark's image.
        AppFlows.waitFor("the friend's move drawn", () -> drawn(cell(game, 0)));
        cell(game, 4).performClick();  // a taken cell: refused
        cell(game, 3).performClick();
        move = waitForMove(bob, 2);
        // The board reads bob's circle at 0 and the app's crosses at 3 and 4, so neither refused
        // tap wrote a mark.
        assertEquals("[1,0,0,2,2,0,0,0,0]", board(move).toString());

        answer(bob, move, 1);
        AppFlows.waitFor("the friend's second move", () -> drawn(cell(game, 1)));
        // Cell 5 completes the app's row 3-4-5.
        cell(game, 5).performClick();
        move = waitForMove(bob, 3);
        assertTrue(move.getJSONObject("msg").getJSONObject("gameState").getBoolean("game over"));
        assertEquals("You won", text(game, R.id.tv_gameState));
        AppFlows.waitFor("the win counted by the server", () -> wins(bob, meSide.uid) == 1);
        // Exactly three messages reached bob, one per accepted tap, so the refused taps sent
        // nothing.
        assertEquals(3, bob.received("game message").size());

        ((ChatActivity) game.getActivity()).onBackPressed();  // the won round, opened again, counts once
        // The back press starts home again, which is then resumed so the game can be reopened from
        // its tab.
        AppFlows.nextStarted(game.getActivity());
        homeController.resume();
        assertEquals("1 points", text(openGame(bob), R.id.tv_pointsMe));
    }

    @Test
    public void contactGameLostThenDrawn() throws Exception {
        signedInHome();
        OtherUser bob = friend("bob");
        TicTacToeNormalFragment game = openGame(bob);

        // The app taps 0, 1 and 8, and bob answers at 4, 2 and 6.
        play(game, bob, 0, 4, 1, 2, 8, 6);  // the friend's diagonal 2-4-6
        assertEquals(bob.user.getString("displayname") + " won", text(game, R.id.tv_gameState));
        assertEquals("1 points", text(game, R.id.tv_pointsOpponent));

        // The app holds 0, 8, 6, 5 and 1 and bob holds 4, 2, 3 and 7. No line is complete, and the
        // app's tap at cell 1 is the ninth move.
        JSONObject last = play(game, bob, 0, 4, 8, 2, 6, 3, 5, 7, 1);  // a new round, ending in a full board
        assertTrue(last.getJSONObject("msg").getJSONObject("gameState").getBoolean("game over"));
        assertEquals("GAME OVER", text(game, R.id.tv_gameState));
        assertEquals("0 points", text(game, R.id.tv_pointsMe));
    }

    @Test
    public void gamesLists() throws Exception {
        signedInHome();
        gamesTab();
        // A fresh account has no contacts, so the games tab shows its no-contacts actions.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_noContactsActions).getVisibility());
        home.findViewById(R.id.btn_randomMatch).performClick();
        assertEquals(QuickGameActivity.class.getName(), AppFlows.nextStarted(home).getComponent().getClassName());

        OtherUser carol = friend("carol"), dave = friend("dave"), erin = friend("erin");
        // Dave plays circle, value 1, at cell 0 as move 1 with the app to move next, so his row
        // belongs under waiting for you.
        send(dave, meSide.uid, rooms.get(dave), false, false, new JSONArray("[1,0,0,0,0,0,0,0,0]"), 0, 1, false);
        // Erin's circles fill row 0-1-2 after 5 moves, with game over and won last round set, so
        // her row belongs under finished games.
        send(erin, meSide.uid, rooms.get(erin), false, false, new JSONArray("[1,1,1,2,2,0,0,0,0]"), 2, 5, true);  // erin won
        AppFlows.waitFor("dave's move", () -> rowIn(name(dave), R.id.rv_waitingYou) != null);
        AppFlows.waitFor("erin's win", () -> rowIn(name(erin), R.id.rv_finishedGames) != null);

        TicTacToeNormalFragment game = openGame(carol);  // no game yet: waiting for me
        cell(game, 4).performClick();
        waitForMove(carol, 1);
        ((ChatActivity) game.getActivity()).onBackPressed();
        // After a game the chat returns to home with a flag that asks for the contact games tab.
        Intent back = AppFlows.nextStarted(game.getActivity());
        assertTrue(back.getBooleanExtra("navigate to contact games", false));
        homeController.resume();
        AppFlows.waitFor("carol waiting", () -> rowIn(name(carol), R.id.rv_waitingThem) != null);
        // Each friend must now appear in exactly one list: carol only waiting for them, dave only
        // waiting for you, erin only finished.
        assertEquals(null, rowIn(name(carol), R.id.rv_waitingYou, R.id.rv_finishedGames));
        assertEquals(null, rowIn(name(dave), R.id.rv_waitingThem, R.id.rv_finishedGames));
        assertEquals(null, rowIn(name(erin), R.id.rv_waitingYou, R.id.rv_waitingThem));
    }

    @Test
    public void quickGame() throws Exception {
        signedInHome();
        gamesTab();
        home.findViewById(R.id.btn_randomMatch).performClick();
        // The quick game screen is built from the intent the random match button started.
        QuickGameActivity quick = Robolectric.buildActivity(QuickGameActivity.class, AppFlows.nextStarted(home)).setup().get();
        // A nanoTime suffix keeps the account name unique on each run.
        OtherUser rita = other("rita" + System.nanoTime());

        quick.findViewById(R.id.vg_queueControls).performClick();  // Start
        TicTacToeRandomFragment game = randomGame(quick, rita, 1);
        JSONObject started = (JSONObject) rita.received("random game started").get(0);
        // The first player is named by uid in rita's start message. Any uid other than rita's
        // means the app moves first.
        boolean appFirst = !started.getJSONObject("game").getString("first_move").equals(rita.uid);
        String room = started.getJSONObject("chatroom").getString("cid");
        if (!appFirst) {
            // When rita starts, she plays cross, value 2, at cell 0 as move 1, sent as a random
            // game.
            send(rita, meSide.uid, room, true, true, new JSONArray("[2,0,0,0,0,0,0,0,0]"), 0, 1, false);
            AppFlows.waitFor("rita's first move", () -> game.getGameState().getValues()[0] != 0);
        }
        // If the app is first, it taps 0, 1 and 2 while rita answers at 3 and 4. Otherwise rita
        // already holds 0, the app taps 3 and 4, and rita answers at 1 and 2.
        play(game, rita, appFirst ? new int[]{0, 3, 1, 4, 2} : new int[]{3, 1, 4, 2});  // the first player's row 0-1-2
        assertEquals(appFirst ? "You won" : name(rita) + " won", text(game, R.id.tv_gameState));
        AppFlows.waitFor("the game controls", () -> game.getView().findViewById(R.id.ll_quickGameControls).isShown());
        if (appFirst) {
            // The server's win count is checked only when the app won.
            AppFlows.waitFor("the win counted by the server", () -> wins(rita, meSide.uid) == 1);
        }

        game.getView().findViewById(R.id.btn_openProfile).performClick();  // the opponent's profile: send a request
        // The profile is opened for a result, which is handed back further down.
        ShadowActivity.IntentForResult profile = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(UserProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        UserProfileActivity profileActivity = Robolectric.buildActivity(UserProfileActivity.class, profile.intent).setup().get();
        ViewGroup fab = (ViewGroup) profileActivity.findViewById(R.id.fab_options);
        // This tap on the options button's second child opens the options, whose first entry is
        // then tapped.
        fab.getChildAt(1).performClick();
        ((ViewGroup) fab.getChildAt(0)).getChildAt(0).performClick();  // "Add contact"
        // Robolectric does not return results by itself, so the profile's result code and intent
        // are passed back to the quick game.
        shadowOf(quick).receiveResult(profile.intent, shadowOf(profileActivity).getResultCode(), shadowOf(profileActivity).getResultIntent());
        AppFlows.waitFor("the request at rita", () -> rita.received("contact getAllRequests").toString().contains(meSide.uid));
        // Sending the request leaves the quick game on its game page.
        assertTrue(current(quick) instanceof TicTacToeRandomFragment);

        game.getView().findViewById(R.id.btn_nextGame).performClick();  // leaves the game, queues again
        AppFlows.waitFor("the game closed at rita", () -> rita.received("random game closed").size() == 1);
        // The count is 2 because this is rita's second random game start.
        TicTacToeRandomFragment next = randomGame(quick, rita, 2);
        String room2 = next.getGameProperties().getChatroomId();

        // Rita leaving the running game should close it on the app side with a dialog naming her.
        rita.emit("leave random game", new JSONObject().put("game", new JSONObject().put("type", "tic tac toe")).put("chatroomId", room2));
        AppFlows.waitFor("the closed game dialog", () -> ShadowDialog.getLatestDialog().isShowing() && ((TextView) ShadowDialog
                .getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(name(rita)));
        assertTrue(current(quick) instanceof SearchOpponentFragment);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();  // queue again
        TextView control = (TextView) quick.findViewById(R.id.tv_queueControls);
        AppFlows.waitFor("searching", () -> "Stop".equals(control.getText().toString()));
        // Stopping must take the app out of the queue, as the pairing below checks.
        quick.findViewById(R.id.vg_queueControls).performClick();  // Stop: leaves the queue
        AppFlows.waitFor("stopped", () -> "Start".equals(control.getText().toString()));
        OtherUser sam = other("sam" + System.nanoTime());
        enterRandomGame(rita);
        enterRandomGame(sam);
        // Rita's third start must pair her with sam and not with the app, which proves the app
        // left the queue.
        AppFlows.waitFor("rita paired with sam", () -> rita.received("random game started").size() == 3);
        assertEquals(sam.uid, ((JSONObject) rita.received("random game started").get(2)).getJSONObject("opponent").getString("uid"));
    }

    /** The board rules of TicTacToeGame and GameHelper on a TicTacToeGameState. */
    @Test
    public void ticTacToeRules() {
        TicTacToeGame game = TicTacToeGame.getInstance();
        // Cross is the player whose marks read 2 on the board.
        TicTacToePlayer x = player("x", true), o = player("o", false);
        // a row, a column, both diagonals: cross's line, then circle's two moves
        for (int[] line : new int[][]{{3, 4, 5, 0, 1}, {1, 4, 7, 0, 2}, {0, 4, 8, 1, 2}, {2, 4, 6, 0, 1}}) {
            // Each line array holds cross's three cells and then circle's two. For example,
            // {3,4,5,0,1} plays x3, o0, x4, o1, x5, and cross wins on row 3-4-5 after five moves.
            TicTacToeGameOverOutput result = moves(game, x, o, line[0], line[3], line[1], line[4], line[2]);
            assertTrue(result.isGameOver() && result.hasBeenWon());
            assertEquals(TicTacToeGame.CROSS_VALUE, result.getWiningMoveMark());
            // The winning indexes are expected in the order cross played them, which matches the
            // first three entries.
            assertArrayEquals(Arrays.copyOf(line, 3), result.getWiningIndexes());
        }
        // After these eight moves cross holds 0, 8, 6 and 5 and circle holds 4, 2, 3 and 7, with
        // no line complete.
        TicTacToeGameOverOutput result = moves(game, x, o, 0, 4, 8, 2, 6, 3, 5, 7);
        assertFalse(result.isGameOver());
        // moves leaves cross's turn set after circle's last move, so this call is in turn.
        assertTrue(game.makeMove(1, x));  // the ninth move fills the board
        result = game.checkGameOver();
        assertTrue(result.isGameOver() && !result.hasBeenWon());
        assertEquals(null, result.getWiningIndexes());

        // This starts a fresh board with a single cross at 4, which leaves circle to move.
        moves(game, x, o, 4);
        assertFalse("out of turn", game.makeMove(0, x));
        // Circle already has the turn, so only the taken cell can make this move fail.
        o.setMyTurn(true);
        assertFalse("a taken cell", game.makeMove(4, o));
        assertEquals("[0, 0, 0, 0, 2, 0, 0, 0, 0]", Arrays.toString(game.getCurrentGameState().getValues()));
        // Neither refused move changed the board or the move count.
        assertEquals(1, game.getCurrentGameState().getMoveCt());
    }

    // ---- helpers

    private static TicTacToePlayer player(String uid, boolean cross) {
        // Only the uid is set on the user, which is all these rules tests need.
        User user = new User();
        user.setUid(uid);
        return new TicTacToePlayer(user, cross);
    }

    /** A new board, then the moves in turn, cross first; the players' turns are kept as the game screens keep them. */
    private static TicTacToeGameOverOutput moves(TicTacToeGame game, TicTacToePlayer x, TicTacToePlayer o, int... cells) {
        // A fresh state with an all-empty board replaces whatever the shared TicTacToeGame
        // instance held before.
        TicTacToeGameState state = new TicTacToeGameState();
        state.setTicTacToePlayerMe(x);
        state.setTicTacToePlayerOpponent(o);
        state.setValues(new int[9]);
        game.setStartParameters(state);
        for (int i = 0; i < cells.length; i++) {
            // Even entries are cross's moves and odd entries are circle's.
            TicTacToePlayer mover = i % 2 == 0 ? x : o, other = i % 2 == 0 ? o : x;
            mover.setMyTurn(true);
            other.setMyTurn(false);
            // A refused move fails the test at once, so the given sequences must be legal.
            assertTrue(game.makeMove(cells[i], mover));
            mover.setMyTurn(false);
            other.setMyTurn(true);
        }
        return game.checkGameOver();
    }

    /** The other player queues too; the app's game page that follows is returned. */
    private static TicTacToeRandomFragment randomGame(QuickGameActivity quick, OtherUser other, int count) throws Exception {
        // The count is the total number of "random game started" messages the other client should
        // have after this pairing, so later games wait for 2, 3 and so on.
        enterRandomGame(other);
        AppFlows.waitFor("the random game", () -> other.received("random game started").size() == count);
        // The page must also have a game state, because callers read it immediately.
        AppFlows.waitFor("the game page", () -> current(quick) instanceof TicTacToeRandomFragment
                && ((TicTacToeRandomFragment) current(quick)).getGameState() != null);
        return (TicTacToeRandomFragment) current(quick);
    }

    private static void enterRandomGame(OtherUser user) throws Exception {
        // The client queues with its own profile from its user JSON.
        user.emit("enter random game", new JSONObject().put("game", new JSONObject().put("type", "tic tac toe"))
                .put("player", new JSONObject().put("profile", user.user.getJSONObject("profile"))));
    }

    private static Fragment current(QuickGameActivity quick) {
        // This is either the search page or a game page, depending on the queue's state.
        return quick.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static String name(OtherUser user) {
        // Returns an empty string if the user has no display name.
        return user.user.optString("displayname");
    }

    /** Moves in turn: the app taps the even entries, the friend answers with the odd ones. Returns the app's last move. */
    private static JSONObject play(TicTacToeFragment game, OtherUser friend, int... cells) throws Exception {
        JSONObject move = null;
        for (int i = 0; i < cells.length; i++) {
            int index = cells[i];
            if (i % 2 == 0) {
                // The expected count is taken before the tap, so the wait targets the message this
                // tap produces and not an earlier one.
                int count = friend.received("game message").size() + 1;
                cell(game, index).performClick();
                move = waitForMove(friend, count);
            } else {
                answer(friend, move, index);
                // The wait reads the shared TicTacToeGame board, which the app's page updates when
                // the reply arrives.
                AppFlows.waitFor("the friend's move", () -> TicTacToeGame.getInstance().getCurrentGameState().getValues()[index] != 0);
            }
        }
        return move;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The other player's move on the board last received from the app, sent back as their game message. */
    private static void answer(OtherUser other, JSONObject last, int index) throws Exception {
        // Player 1 in the app's message is the app itself, so the opponent takes the opposite
        // mark. If the app is cross, the reply writes 1.
        JSONObject state = last.getJSONObject("msg").getJSONObject("gameState");
        JSONArray values = state.getJSONArray("values");
        boolean cross = !state.getJSONObject("player 1").getBoolean("is cross");
        // The received values array is changed in place and sent back as the new board.
        values.put(index, cross ? 2 : 1);
        // The reply goes back to the app's uid in the same room with the same random flag, and the
        // move count is one higher.
        send(other, last.getString("sender"), last.getString("idchat"), last.getJSONObject("msg").getBoolean("isGameRandom"),
                cross, values, index, state.getInt("move ct") + 1, false);
    }

    /** A game message from the other player: player 1 is the sender, the receiver has the next move. */
    private static void send(OtherUser from, String to, String room, boolean random, boolean cross, JSONArray values,
                             int index, int moves, boolean over) throws Exception {
        // The over flag also marks the sender as having won the last round.
        JSONObject them = new JSONObject().put("uid", from.uid).put("display name", name(from)).put("is cross", cross)
                .put("my turn", false).put("won last round", over);
        // The receiver gets the opposite mark and the next turn.
        JSONObject me = new JSONObject().put("uid", to).put("is cross", !cross).put("my turn", true).put("won last round", false);
        JSONObject state = new JSONObject().put("values", values).put("game chatroom id", room).put("last move index", index)
                .put("move ct", moves).put("game over", over).put("player 1", them).put("player 2", me);
        // The nanoTime suffix keeps the message ids distinct.
        from.emit("game message", new JSONObject().put("msgid", "m" + System.nanoTime()).put("idchat", room).put("sender", from.uid)
                .put("destination", to).put("ts", "").put("msg", new JSONObject().put("gameType", "tic tac toe")
                        .put("isGameRandom", random).put("gameState", state)));
    }

    private static int wins(OtherUser asker, String uid) {
        try {
            // The asker's client asks the server for that uid's profile and reads its games won
            // count.
            return asker.emit("user getProfile", new JSONObject().put("uid", uid)).getJSONObject("data")
                    .getJSONObject("profile").getJSONObject("games").getInt("won");
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so callers inside waitFor conditions need no
            // checked exception handling.
            throw new AssertionError(e);
        }
    }

    private void signedInHome() throws Exception {
        // A unique name per run gives each test a new account with no contacts or games.
        String account = "gamer" + System.nanoTime();
        // The matching client is made before sign-in so it can act for the same account.
        meSide = other(account);
        AppFlows.signInWithFacebook(account);
        Messenger app = (Messenger) RuntimeEnvironment.getApplication();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app.getSharedPreferences("UserData", 0));
        // Records the after-login survey answer for the signed-in user before the app is launched.
        prefs.storeAfterLoginSurvey(prefs.getUserID(), SurveyActivity.AfterLoginSurveyOption.CHAT_FRIENDS);
        Intent next = AppFlows.launch();
        // Robolectric only records started services, so the socket service intent is taken here
        // and the service is created by hand below.
        Intent service = shadowOf(app).getNextStartedService();
        homeController = Robolectric.buildActivity(HomeActivity.class, next).setup();
        home = homeController.get();
        this.service = Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        String uri = app.getString(R.string.domain);
        // The test waits until the app's socket for its domain has connected before anything is
        // played.
        AppFlows.waitFor("the socket", () -> SocketManager.getInstance(null).getSocket(uri) != null
                && SocketManager.getInstance(null).getSocket(uri).getSocket().connected());
    }

    private OtherUser other(String name) throws Exception {
        // These are the event names whose payloads the tests later read through received().
        OtherUser user = new OtherUser(name, "game message", "random game started", "random game closed", "contact getAllRequests");
        others.add(user);
        return user;
    }

    /** A friend of the app's user: the request is sent from the user's account, the friend accepts. */
    private OtherUser friend(String name) throws Exception {
        // The name gets a nanoTime suffix so each run creates a new account.
        OtherUser friend = other(name + System.nanoTime());
        // The request goes from the app's account and the friend confirms it. The reply to the
        // confirmation carries the shared chat room.
        meSide.emit("contact createNewRequest", new JSONObject().put("contactId", friend.uid));
        JSONObject contact = friend.emit("contact confirmRequest", new JSONObject().put("contactId", meSide.uid));
        rooms.put(friend, contact.getJSONObject("data").getJSONObject("contact_properties").getString("chatroom_id"));
        return friend;
    }

    private void gamesTab() {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(HomeActivity.INDEX_CONTACTS_GAMES).select();
    }

    /** Opens the games tab, taps the friend's row and returns the game page of the chat it opens. */
    private TicTacToeNormalFragment openGame(OtherUser friend) {
        gamesTab();
        // A one-slot array lets the wait condition hand the row it found back to this method.
        View[] found = new View[1];
        AppFlows.waitFor("the friend in the games tab",
                () -> (found[0] = rowIn(name(friend), R.id.rv_waitingYou, R.id.rv_waitingThem, R.id.rv_finishedGames)) != null);
        // The row's tap starts the chat, and home is paused as it would be behind a new activity.
        found[0].findViewById(R.id.rootView).performClick();
        Intent chat = AppFlows.nextStarted(home);
        homeController.pause();
        // Only a chat opened from the games tab carries this flag.
        assertTrue(chat.getBooleanExtra(ChatActivity.SELECT_GAME_ARGS, false));
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // The first game page found among the chat's fragments is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TicTacToeNormalFragment) {
                return (TicTacToeNormalFragment) fragment;
            }
        }
        throw new AssertionError("no game page");
    }

    /** The friend's row in one of these lists of the games tab. */
    private View rowIn(String name, int... lists) {
        for (int id : lists) {
            RecyclerView list = (RecyclerView) home.findViewById(id);
            // Only rows the RecyclerView has laid out as children are searched.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_displayName);
                // Rows without a display name view are skipped. The method returns null when no
                // list has the name.
                if (text != null && name.equals(text.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static ImageView cell(Fragment game, int index) {
        // The cell's view id is looked up by its resource name at run time.
        return (ImageView) game.getView().findViewById(game.getResources().getIdentifier("cell_" + index, "id", game.getActivity().getPackageName()));
    }

    /** The board asked Glide to draw a mark into the cell (an empty cell has no image request). */
    private static boolean drawn(ImageView cell) {
        return cell.getTag() instanceof Request;
    }

    private static JSONObject waitForMove(OtherUser user, int count) {
        // The wait accepts more messages than asked for, but it always returns the count-th one,
        // counting from 1.
        AppFlows.waitFor("move " + count, () -> user.received("game message").size() >= count);
        return (JSONObject) user.received("game message").get(count - 1);
    }

    private static JSONArray board(JSONObject move) throws Exception {
        // The board of a game message is the values array inside its game state.
        return move.getJSONObject("msg").getJSONObject("gameState").getJSONArray("values");
    }
}
