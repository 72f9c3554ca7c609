/*
 * Groups the host HomeActivity's home-group list into three lists of games with friends: games
 * waiting on the user, games waiting on the other player, and finished games. setupContactList
 * builds one adapter per list and fills them from the activity. Event-bus handlers then keep them
 * current by moving single entries between adapters. After each change, the top margins and the
 * choice between the lists and the empty-state actions are recomputed from the adapter counts. A
 * popup menu per contact opens the profile or starts the report and delete actions of the parent
 * class.
 */
package com.belritia.messenger18.views.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.home.adapters.ContactGamesAdapter;
import com.belritia.messenger18.views.home.busEvents.AppendContactsEvent;
import com.belritia.messenger18.views.home.busEvents.HomeGroupUpdatedEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactMenuEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactProfileEvent;
import com.belritia.messenger18.views.home.busEvents.RefreshContactsEvent;
import com.belritia.messenger18.views.quickGame.QuickGameActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsGamesFragment extends ContainsUserAdminActionsFragment {

    @BindView(R.id.rootView)
    protected ConstraintLayout rootView;
    @BindView(R.id.nv_groupContainer)
    protected NestedScrollView nv_groupContainer;
    @BindView(R.id.rv_waitingYou)
    protected RecyclerView rv_waitingYou;
    @BindView(R.id.rv_waitingThem)
    protected RecyclerView rv_waitingThem;
    @BindView(R.id.rv_finishedGames)
    protected RecyclerView rv_finishedGames;
    @BindView(R.id.ll_noContactsActions)
    protected LinearLayout ll_noContactsActions;
    @BindView(R.id.btn_randomMatch)
    protected Button btn_randomMatch;

    /**
     * True from onCreate until the first onResume. That first resume therefore skips a refresh,
     * because onActivityCreated has just filled the lists; every later resume re-reads the
     * activity's data.
     */
    private boolean isCreateRun;

    private PopupMenu contactMenu;

    private ContactGamesAdapter gamesAdapter_waitingYou;
    private ContactGamesAdapter gamesAdapter_waitingThem;
    private ContactGamesAdapter gamesAdapter_finishedGames;
    /**
     * 12dp converted to pixels once in onCreate. It is applied as a top gap only to a list that
     * has another non-empty list above it.
     */
    private int marginTopInPx;

    @Override
    protected String getScreenName() {
        return "/gamesListScreen";
    }

    @Override
    protected String getCategory() {
        return "homeActivity";
    }

    @LayoutRes
    @Override
    protected int getContentView() {
        return R.layout.home_contact_games_fragment;
    }

    /**
     * These two actions are what the report and delete menu items reach through openReportDialog
     * and deleteContact.
     */
    @Override
    protected AdminAction[] setAdminActions() {
        return new AdminAction[] {AdminAction.REPORT, AdminAction.DELETE};
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        isCreateRun = true;
        marginTopInPx = appUtils.convertDpToPixel(12.0F);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupContactList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCreateRun) {
            refreshContactList();
        } else {
            isCreateRun = false;
        }
    }


    /**
     * Shows the scroll container if any of the three adapters holds at least one item; otherwise
     * shows the no-contacts actions with the random match button. getActivity() must be non-null
     * when this is called.
     */
    private void setLayoutBasedOnContacts() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gamesAdapter_waitingYou.getItemCount() > 0 || gamesAdapter_waitingThem.getItemCount() > 0 || gamesAdapter_finishedGames.getItemCount() > 0) {
                    nv_groupContainer.setVisibility(View.VISIBLE);
                    ll_noContactsActions.setVisibility(View.GONE);
                } else {
                    nv_groupContainer.setVisibility(View.GONE);
                    ll_noContactsActions.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @OnClick(R.id.btn_randomMatch)
    public void handleRandomMatchClick() {
        trackEvent("click", "noContactsGames_randomMatch");
        // No QuickGameActivity is started while the host activity is finishing.
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), QuickGameActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until setupContactList has created all three adapters. Only entries with the
     * FRIENDS relation are kept. Game over is tested first, so a finished game never lands in a
     * turn list even if isMyTurn is true. Example: gameOver=false and isMyTurn=false goes to
     * waitingThem. Each adapter then gets a fresh list through setData.
     */
    private void setDataBasedOnActivity() {
        if (gamesAdapter_waitingYou != null && gamesAdapter_waitingThem != null && gamesAdapter_finishedGames != null) {
            List<HomeGroupJoined> contacts = ((HomeActivity) getActivity()).getHomeGroupList();
            List<HomeGroupJoined> waitingYouList = new ArrayList<>();
            List<HomeGroupJoined> waitingThemList = new ArrayList<>();
            List<HomeGroupJoined> finishedGamesList = new ArrayList<>();

            // An empty list from the activity leaves all three adapters empty, which leads to the
            // no-contacts view.
            for (HomeGroupJoined contact : contacts) {
                if (contact.getRelation() == Contact.ContactRelation.FRIENDS) {
                    if (contact.isGameOver()) {
                        finishedGamesList.add(contact);
                    } else if (contact.isMyTurn()) {
                        waitingYouList.add(contact);
                    } else {
                        waitingThemList.add(contact);
                    }
                }
            }

            gamesAdapter_waitingYou.setData(waitingYouList);
            gamesAdapter_waitingThem.setData(waitingThemList);
            gamesAdapter_finishedGames.setData(finishedGamesList);
        }
    }

    private void setupContactList() {
        // Nested scrolling is turned off on each list so that the three lists scroll together
        // inside the NestedScrollView instead of on their own.
        gamesAdapter_waitingYou = new ContactGamesAdapter(getContext(), 0);
        rv_waitingYou.setNestedScrollingEnabled(false);
        rv_waitingYou.setAdapter(gamesAdapter_waitingYou);
        LinearLayoutManager layoutManager_waitingYou = new LinearLayoutManager(getContext());
        rv_waitingYou.setLayoutManager(layoutManager_waitingYou);

        gamesAdapter_waitingThem = new ContactGamesAdapter(getContext(), 1);
        rv_waitingThem.setNestedScrollingEnabled(false);
        rv_waitingThem.setAdapter(gamesAdapter_waitingThem);
        LinearLayoutManager layoutManager_waitingThem = new LinearLayoutManager(getContext());
        rv_waitingThem.setLayoutManager(layoutManager_waitingThem);

        gamesAdapter_finishedGames = new ContactGamesAdapter(getContext(), 2);
        rv_finishedGames.setNestedScrollingEnabled(false);
        rv_finishedGames.setAdapter(gamesAdapter_finishedGames);
        LinearLayoutManager layoutManager_finishedGames = new LinearLayoutManager(getContext());
        rv_finishedGames.setLayoutManager(layoutManager_finishedGames);

        // Must run after all three adapters exist, since setDataBasedOnActivity is skipped while
        // any adapter is null. Margins are computed afterwards so they read the new counts.
        setDataBasedOnActivity();
        refreshListMargins();
    }

    /**
     * Runs on every resume after the first and on each RefreshContactsEvent.
     */
    private void refreshContactList() {
        setDataBasedOnActivity();
        refreshListMargins();
    }

    /**
     * waitingThem gets the margin only when waitingYou is non-empty; finishedGames gets it when
     * either list above it is non-empty. An empty list keeps its old margin. Example: counts 0, 2
     * and 1 give waitingThem a margin of 0 and finishedGames a margin of marginTopInPx.
     * setLayoutParams is needed to apply each change.
     */
    private void refreshListMargins() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gamesAdapter_waitingThem.getItemCount() > 0) {
                    ViewGroup.MarginLayoutParams params_waitingThem = (ViewGroup.MarginLayoutParams) rv_waitingThem.getLayoutParams();
                    if (gamesAdapter_waitingYou.getItemCount() > 0) {
                        params_waitingThem.topMargin = marginTopInPx;
                    } else {
                        params_waitingThem.topMargin = 0;
                    }
                    rv_waitingThem.setLayoutParams(params_waitingThem);
                }
                if (gamesAdapter_finishedGames.getItemCount() > 0) {
                    ViewGroup.MarginLayoutParams params_finishedGames = (ViewGroup.MarginLayoutParams) rv_finishedGames.getLayoutParams();
                    if (gamesAdapter_waitingYou.getItemCount() > 0 || gamesAdapter_waitingThem.getItemCount() > 0) {
                        params_finishedGames.topMargin = marginTopInPx;
                    } else {
                        params_finishedGames.topMargin = 0;
                    }
                    rv_finishedGames.setLayoutParams(params_finishedGames);
                }
            }
        });
        // Visibility is refreshed here as well, so every margin refresh also updates the
        // empty-state view.
        setLayoutBasedOnContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshContacts(RefreshContactsEvent event) {
        refreshContactList();
    }

    /**
     * Uses the same grouping and priority as setDataBasedOnActivity, but per entry. Each entry is
     * removed from the two other adapters and then added to its target, so a game whose state
     * changed moves instead of appearing twice. Entries without the FRIENDS relation are ignored.
     * The adapters must already exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAppendContacts(AppendContactsEvent event) {
        List<HomeGroupJoined> contacts = event.getContacts();
        for (HomeGroupJoined contact : contacts) {
            if (contact.getRelation() == Contact.ContactRelation.FRIENDS) {
                if (contact.isGameOver()) {
                    gamesAdapter_waitingYou.removeContact(contact);
                    gamesAdapter_waitingThem.removeContact(contact);
                    gamesAdapter_finishedGames.addNewContact(contact);
                } else if (contact.isMyTurn()) {
                    gamesAdapter_waitingThem.removeContact(contact);
                    gamesAdapter_finishedGames.removeContact(contact);
                    gamesAdapter_waitingYou.addNewContact(contact);
                } else {
                    gamesAdapter_waitingYou.removeContact(contact);
                    gamesAdapter_finishedGames.removeContact(contact);
                    gamesAdapter_waitingThem.addNewContact(contact);
                }
            }
        }
        refreshListMargins();
        setLayoutBasedOnContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeGroupUpdated(HomeGroupUpdatedEvent event) {
        // Type 0 only passes the online change to all three adapters, with no regrouping. Type 2
        // regroups a single entry, with no relation check here, unlike handleAppendContacts. Any
        // other type is ignored.
        switch (event.getEventType()) {
            case 0:
                gamesAdapter_waitingYou.handleOnlineChange(event.getHomeGroup());
                gamesAdapter_waitingThem.handleOnlineChange(event.getHomeGroup());
                gamesAdapter_finishedGames.handleOnlineChange(event.getHomeGroup());
                break;
            case 2:
                HomeGroupJoined contact = event.getHomeGroup();
                if (contact.isGameOver()) {
                    gamesAdapter_waitingYou.removeContact(contact);
                    gamesAdapter_waitingThem.removeContact(contact);
                    gamesAdapter_finishedGames.addNewContact(contact);
                } else if (contact.isMyTurn()) {
                    gamesAdapter_waitingThem.removeContact(contact);
                    gamesAdapter_finishedGames.removeContact(contact);
                    gamesAdapter_waitingYou.addNewContact(contact);
                } else {
                    gamesAdapter_waitingYou.removeContact(contact);
                    gamesAdapter_finishedGames.removeContact(contact);
                    gamesAdapter_waitingThem.addNewContact(contact);
                }
                // Only type 2 can change the counts, so only it refreshes margins and visibility.
                refreshListMargins();
                break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openContactMenu(final OpenContactMenuEvent event) {
        // Acts only while this fragment is visible and the event's menu source is 1. Any open
        // popup is dismissed first, so at most one menu from this fragment is shown.
        if (isVisibleToUser() && event.getMenuSource() == 1) {
            if (contactMenu != null) {
                contactMenu.dismiss();
            }

            contactMenu = new PopupMenu(getContext(), event.getView());
            contactMenu.getMenuInflater().inflate(R.menu.menu_home_contacts, contactMenu.getMenu());

            contactMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    boolean handled = true;
                    switch (item.getItemId()) {
                        case R.id.menu_viewProfile:
                            trackEvent("click", "open profile");
                            EventBus.getDefault().post(new OpenContactProfileEvent(event.getContact()));
                            break;
                        case R.id.menu_reportContact:
                            // Report and delete look up the user in the local database by the
                            // contact's uid. If no user is found, nothing happens, yet the click
                            // is still reported as handled.
                            User user = databaseHelper.getUserById(event.getContact().getUser_uid());
                            if (user != null) {
                                openReportDialog(user.convertToUserJSON());
                            }
                            break;
                        case R.id.menu_deleteContact:
                            user = databaseHelper.getUserById(event.getContact().getUser_uid());
                            if (user != null) {
                                deleteContact(user.convertToUserJSON());
                            }
                            break;
                        default:
                            // Unknown items return false, which leaves the click unhandled.
                            handled = false;
                    }

                    return handled;
                }
            });

            contactMenu.show();
        }
    }

}
