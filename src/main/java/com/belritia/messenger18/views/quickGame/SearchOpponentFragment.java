/*
 * Shows the random tic-tac-toe matchmaking screen: the local user's avatar, name and win count
 * beside an opponent slot, plus one queue button that toggles between start and stop. newInstance
 * packs a flag into the arguments, onCreate reads it back, and onCreateView fills the UI and, if
 * the flag is set, joins the queue at once. Joining switches the labels to searching and sends a
 * socket task. handleGameStarted shows the matched opponent, and displayGameClosed offers a retry.
 * The queue button's current label doubles as the search state, so the label text and queue
 * membership must change together.
 */
package com.belritia.messenger18.views.quickGame;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.games.randomGame.RandomGameProperties;
import com.belritia.messenger18.games.utils.GameHelper;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.NetworkStateEvent;
import com.belritia.messenger18.sockets.socketTasks.EnterRandomGameQueueTask;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchOpponentFragment extends BaseFragmentWithTracking {

    private static final String TAG_VALUE_GAME_PROP_NULL = "GameProperties null";
    /**
     * Read from the arguments in onCreate; when true, onCreateView joins the queue right after
     * filling the UI.
     */
    private boolean startAndEnterQueue;

    @BindView(R.id.root_view)
    protected RelativeLayout rootView;
    @BindView(R.id.tv_title)
    protected TextView tv_title;
    @BindView(R.id.tv_subtitle)
    protected TextView tv_subtitle;
    @BindView(R.id.iv_avatarMe)
    protected ImageView ivAvatarMe;
    @BindView(R.id.tv_displayNameMe)
    protected TextView tvDisplayNameMe;
    @BindView(R.id.tv_pointsMe)
    protected TextView tvPointsMe;
    @BindView(R.id.iv_avatarOpponent)
    protected ImageView ivAvatarOpponent;
    @BindView(R.id.tv_emptyOpponent)
    protected TextView tvEmptyOpponent;
    @BindView(R.id.tv_displayNameOpponent)
    protected TextView tvDisplayNameOpponent;
    @BindView(R.id.ll_pointsContainerOpponent)
    protected LinearLayout llPointsContainerOpponent;
    @BindView(R.id.tv_pointsOpponent)
    protected TextView tvPointsOpponent;
    @BindView(R.id.vg_queueControls)
    protected ViewGroup vgQueueControls;
    @BindView(R.id.tv_queueControls)
    protected TextView tvQueueControls;
    
    /**
     * Set true when a queue request is sent, and cleared by onPause and setStartUI.
     */
    private boolean searchingOpponent;
    /**
     * True from handleGameStarted until displayGameClosed or setStartUI clears it; while true,
     * trackLeaveGameQueue reports nothing.
     */
    private boolean gameStarted;


    @Override
    protected String getScreenName() {
        return "/randomGameSearchScreen";
    }

    @Override
    protected String getCategory() {
        return "randomGameSearchActivity";
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.quick_game_search_opponent_fragment;
    }

    /**
     * Stores the flag under the key "startAndEnterQue"; readArguments must read that same key, or
     * the flag falls back to false.
     */
    public static SearchOpponentFragment newInstance(boolean startAndEnterQueue) {
        SearchOpponentFragment fragment = new SearchOpponentFragment();

        Bundle args = new Bundle();
        args.putBoolean("startAndEnterQue", startAndEnterQueue);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView so the view exists before it is filled, and the queue is
        // joined only after that so setGameQueueUI has its views to update.
        initUI();

        if (startAndEnterQueue)
            enterGameQueue();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen clears the search flag, but the queue button label is left as it is.
        searchingOpponent = false;
    }

    private void readArguments() {
        Bundle args = getArguments();

        // With no arguments the flag keeps its default of false, so the screen opens idle.
        if (args != null)
            startAndEnterQueue = args.getBoolean("startAndEnterQue", false);
    }

    private void initUI() {
        // The bitmap pool lets the circle crop reuse bitmaps; the opponent slot starts on the
        // generic random-user drawable until a match is found.
        BitmapPool bitmapPool = Glide.get(getActivity()).getBitmapPool();
        GoogleBanCompliance.displayImage(getContext(), ivAvatarMe, userMe.getProfilePicture(), new CropCircleTransformation(bitmapPool));

        tvDisplayNameMe.setText(userMe.getDisplayName());
        tvPointsMe.setText(String.valueOf(userMe.getGamesWonTotal()));

        Glide.with(getActivity()).load(R.drawable.ic_user_random).into(ivAvatarOpponent);
        // The whole controls group is the tap target; searchControl decides between start and stop
        // from the label text.
        vgQueueControls.setOnClickListener(searchControl);
    }

    /**
     * Resets both flags immediately, while the view changes are handed to uiHandler to run later;
     * the points are re-read from userMe, so a changed win count shows up again here.
     */
    void setStartUI() {
        this.searchingOpponent = false;
        this.gameStarted = false;
        uiHandler.tryToPost(new Runnable() {
            @Override
            public void run() {
                tvPointsMe.setText(String.valueOf(userMe.getGamesWonTotal()));
                tv_title.setText(getString(R.string.find_next_buddy));
                tv_subtitle.setVisibility(View.VISIBLE);

                vgQueueControls.setVisibility(View.VISIBLE);
                tvQueueControls.setText(getString(R.string.start));

                Glide.with(getActivity()).load(R.drawable.ic_user_random).into(ivAvatarOpponent);
                tvEmptyOpponent.setVisibility(View.VISIBLE);
                tvDisplayNameOpponent.setVisibility(View.GONE);
                llPointsContainerOpponent.setVisibility(View.GONE);
            }
        });
    }

    private void setGameQueueUI() {
        // Skips the update when the fragment is detached, because getString and the views need an
        // attached activity.
        if (isAdded() && getActivity() != null) {
            uiHandler.tryToPost(new Runnable() {
                @Override
                public void run() {
                    tv_title.setText(getString(R.string.searching));
                    tv_subtitle.setVisibility(View.GONE);

                    tvQueueControls.setText(getString(R.string.stop));
                }
            });
        }
    }

    /**
     * Fills the opponent slot from the match data: the avatar loads with the random-user drawable
     * as its placeholder and the empty label is hidden. The queue controls become INVISIBLE rather
     * than GONE, so they keep their space in the layout.
     */
    private void setTransition(final RandomGameProperties gameProperties) {
        uiHandler.tryToPost(new Runnable() {
            @Override
            public void run() {
                User opponentUser = gameProperties.getUserOpponent().mimicUser();
                String profilePicture = opponentUser.getProfilePicture();
                BitmapPool bitmapPool = Glide.get(getActivity()).getBitmapPool();
                GoogleBanCompliance.displayImagewithPlaceholder(getContext(), ivAvatarOpponent, profilePicture, R.drawable.ic_user_random, new CropCircleTransformation(bitmapPool));

                tvEmptyOpponent.setVisibility(View.GONE);
                llPointsContainerOpponent.setVisibility(View.VISIBLE);
                tvDisplayNameOpponent.setVisibility(View.VISIBLE);
                // The display name comes from the opponent object itself, while the picture and
                // win count come from the User that mimicUser returns.
                tvDisplayNameOpponent.setText(gameProperties.getUserOpponent().getDisplayName());
                tvPointsOpponent.setText(String.valueOf(opponentUser.getGamesWonTotal()));

                tv_title.setText(getString(R.string.randomGame_startingTicTacToe));

                vgQueueControls.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The dialog is posted with a 1000 ms delay, but gameStarted is cleared right away; choosing
     * OK resets the screen and immediately rejoins the queue, so the user goes straight back to
     * searching.
     */
    public void displayGameClosed(final String opponentName) {
        uiHandler.tryToPostDelayed(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.randomGame_gameClosedTitle))
                        .setMessage(String.format(getString(R.string.randomGame_gameClosedMessage), opponentName))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setStartUI();
                                enterGameQueue();
                            }
                        })
                        .show();
            }
        }, 1000);

        this.gameStarted = false;
    }

    /**
     * The labels switch to searching before the request is sent, so the button reads stop and a
     * tap leaves the queue; the task carries the tic-tac-toe game type id and the user's profile
     * JSON for uri.
     */
    void enterGameQueue() {
        setGameQueueUI();
        this.searchingOpponent = true;
        EnterRandomGameQueueTask task = new EnterRandomGameQueueTask(uri, GameHelper.GameType.TIC_TAC_TOE.getId(), userMe.getProfileJSON());
        SocketManager.getInstance(getActivity()).executeSocketTask(uri, task);
    }

    private void trackLeaveGameQueue(boolean isBackButton) {
        // Reports only when no game has started and the label still reads stop, which is while a
        // search is running; the boolean picks the event label.
        if (!gameStarted && tvQueueControls.getText().toString().equals(getString(R.string.stop))) {
            if (isBackButton)
                trackEvent("click", "random game search STOP back");
            else
                trackEvent("click", "random game search STOP pause");

        }
    }

    /**
     * Marks the game as started before the transition is posted, so trackLeaveGameQueue stays
     * quiet from here on.
     */
    public void handleGameStarted(final RandomGameProperties randomGameProperties) {
        this.gameStarted = true;

        setTransition(randomGameProperties);
    }

    /**
     * Both paths branch on the label, and the comparison ignores case, so a start string shown in
     * upper case still matches. The tapped view's type only picks which tracking label is sent.
     */
    private View.OnClickListener searchControl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tvQueueControls.getText().toString().toUpperCase().equals(getString(R.string.start).toUpperCase())) {
                // Joining needs a connection; when handleConnectionCheck returns false, nothing
                // changes.
                if (handleConnectionCheck()) {
                    enterGameQueue();

                    if (v instanceof LinearLayout)
                        trackEvent("click", "random game search START button");
                    else if (v instanceof ImageView)
                        trackEvent("click", "random game search START image");
                }
            }
            else {
                if (v instanceof LinearLayout)
                    trackEvent("click", "random game search STOP button");
                else if (v instanceof ImageView)
                    trackEvent("click", "random game search STOP image");

                ((QuickGameActivity)getActivity()).leaveCurrentGame();
                // Runs before setStartUI queues the label back to start, so the check inside still
                // sees stop.
                trackLeaveGameQueue(false);
                setStartUI();
            }
        }
    };

    /**
     * Delivered on the main thread; a disconnect resets the screen to its idle state, while a
     * reconnect leaves it alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNetworkStatusEven(NetworkStateEvent event) {
        if (!event.isConnected())
            setStartUI();
    }
}
