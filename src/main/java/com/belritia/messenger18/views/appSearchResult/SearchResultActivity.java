/*
 * Screen that searches the signed-in account's contacts locally and lets the user open a chat,
 * view a profile, or report or delete a contact. onCreate loads all contacts from the database
 * once and attaches each one's last message. It hands the list to the adapter and re-filters it on
 * every keystroke in the search bar and on any ACTION_SEARCH intent. Rows reach back here through
 * EventBus events that either open the chat or pop up a menu leading to the profile screen or the
 * inherited report and delete dialogs. Once an admin action completes, onAdminActionExtra drops
 * the contact from the list and logs the outcome.
 */
package com.belritia.messenger18.views.appSearchResult;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.FetchUserProfileTask;
import com.belritia.messenger18.tracking.EventHelper;
import com.belritia.messenger18.tracking.Logger;
import com.belritia.messenger18.tracking.MessengerTracker;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.home.busEvents.OpenChatFromContactsEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactMenuEvent;
import com.belritia.messenger18.views.profile.contact.ContactProfileActivity;
import com.belritia.messenger18.views.search.SearchActivity;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class SearchResultActivity extends ContainsUserAdminActionsContainer{

    /**
     * Serves both as the analytics category and as the prefix of the debug log file name, for
     * example searchResultActivity_LOG.txt.
     */
    private static final String CATEGORY = "searchResultActivity";
    private static final String SCREEN_NAME = "SearchResultScreen";

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.et_searchBar)
    EditText et_searchBar;

    @BindView(R.id.ll_clearIconContainer)
    LinearLayout ll_clearIconContainer;

    @BindView(R.id.rv_searchResults)
    RecyclerView rv_searchResults;

    /**
     * Shows either allContacts or a filtered copy of it. filterContacts swaps its data on each
     * change.
     */
    private SearchResultAdapter resultAdapter;

    /**
     * Loaded once in onCreate. Every filter runs over this full list, not over what the adapter
     * currently shows.
     */
    private List<HomeGroupJoined> allContacts;

    /**
     * Only one popup is kept, and opening a new one dismisses the previous.
     */
    private PopupMenu contactMenu;

    /**
     * Stays null if setUpTracking fails before creating it, so every use is null-checked.
     */
    private EventHelper eventHelper;


    @Override
    protected String getActivityName() {
        return "SearchResultActivity";
    }

    @Override
    protected int getContentView() {
        return R.layout.search_result_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int trimLevel) {

    }

    @Override
    protected ContainsUserAdminActionsFragment getFragment() {
        return null;
    }

    @Override
    protected boolean isHandlingAContact() {
        return true;
    }

    /**
     * Runs once an admin action on a contact completes. The row is removed from the adapter by
     * user id first. The outcome is then logged, with the report code as the label for reports.
     */
    @Override
    protected void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction action,
                                      String userId, String userName, String reportCode) {

        resultAdapter.removeContact(userId);

        if(eventHelper != null) {
            if (action == ContainsUserAdminActionsFragment.AdminAction.DELETE) {
                eventHelper.trackEvent("delete", "Contact");
            } else if (action == ContainsUserAdminActionsFragment.AdminAction.REPORT) {
                eventHelper.trackEvent("report", reportCode);
            }
        }

    }

    /**
     * Returns false for every action, and the two methods below return null and 0 to match.
     */
    @Override
    protected boolean shouldSetResult(ContainsUserAdminActionsFragment.AdminAction action) {
        return false;
    }

    @Override
    protected Intent getReturnIntent(ContainsUserAdminActionsFragment.AdminAction action) {
        return null;
    }

    @Override
    protected int getResultCode(ContainsUserAdminActionsFragment.AdminAction action) {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Contacts are read only here, so contacts added while this screen is open do not appear
        // until it is created again.
        allContacts = databaseHelper.getContactsAsHomeGroup(myAccountID);

        // Each contact's last message is looked up by id, which costs one database query per
        // contact.
        for (HomeGroupJoined homeGroupJoined : allContacts) {
            homeGroupJoined.setLastMessage(databaseHelper.getMessageById(homeGroupJoined.getLastMessageId()));
        }

        resultAdapter = new SearchResultAdapter(this, allContacts);

        rv_searchResults.setAdapter(resultAdapter);
        rv_searchResults.setLayoutManager(new LinearLayoutManager(this));

        et_searchBar.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text. INVISIBLE keeps its space in the
                // layout.
                ll_clearIconContainer.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);

                // Filtering runs on every change, including the one caused by clearing the text,
                // which brings back the full list.
                filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        setUpTracking();

        // If the screen was launched with ACTION_SEARCH, its query filters the list at once. The
        // search bar text is not set to that query.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new search delivered to this instance. getIntent() still returns the old
        // intent, because setIntent is not called.
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        super.onBackPressed();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ll_backIconContainer)
    public void handleOnBackClicked() {
        onBackPressed();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ll_clearIconContainer)
    public void handleClearSearchTextClick() {
        // Setting empty text fires onTextChanged, which hides this icon and restores the full
        // list.
        et_searchBar.setText("");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_findFriends)
    public void handleFindFriendsClick() {
        hideSoftKeyboard();

        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing back on the search screen does not return here.
        finish();
    }

    private void setUpTracking() {
        try {
            // The debugMode resource decides both whether EventHelper logs and whether a file
            // logger is attached.
            boolean hasLogging = getResources().getBoolean(R.bool.debugMode);
            eventHelper = new EventHelper(hasLogging);

            if (hasLogging) {
                Logger logger = new Logger(CATEGORY + "_LOG.txt");
                eventHelper.addLogger(logger);
            }

            Tracker tracker = ((Messenger) getApplication()).getGaTracker();
            tracker.setScreenName(SCREEN_NAME);

            // The screen view is sent once per onCreate. Events tracked later go through
            // eventHelper, which now holds this tracker.
            MessengerTracker messengerTracker = new MessengerTracker(tracker, CATEGORY, myID);
            messengerTracker.trackView();
            eventHelper.addTracker(messengerTracker);

        } catch (Exception e) {
            // A failure is only printed. eventHelper may then be null, or it may exist with the
            // logger but without the analytics tracker, so later events reach only what was added.
            e.printStackTrace();
        }
    }

    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents filter the list, and any other action leaves it as it is.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            filterContacts(query);
        }
    }

    private void filterContacts(String query) {
        // TextUtils.isEmpty treats null as empty, so a search intent without a query shows all
        // contacts.
        if(!TextUtils.isEmpty(query)) {

            List<HomeGroupJoined> results = new ArrayList<>();
            for (HomeGroupJoined homeGroupJoined : allContacts) {
                // This is a case-insensitive substring match on the display name. For example, the
                // query "an" matches both "Anna" and "Jordan". Both sides are lowercased with the
                // default locale.
                if (homeGroupJoined.getDisplayName().toLowerCase().contains(query.toLowerCase())) {
                    results.add(homeGroupJoined);
                }
            }

            // The adapter is given a new list on each filter, so allContacts itself is never
            // shrunk.
            resultAdapter.setData(results);
            resultAdapter.notifyDataSetChanged();
        }else {
            resultAdapter.setData(allContacts);
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void navigateToChat(HomeGroupJoined homeGroup, @OpenChatFromContactsEvent.NavigationType
                                         int navigationType) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("contact", Parcels.wrap(homeGroup.extractContact(myUserAccount)));
        intent.putExtra("group", Parcels.wrap(homeGroup.extractGroup(myUserAccount)));

        // Type 1 adds the "select game" extra for the chat screen, and other types open the chat
        // without it.
        if(navigationType == 1) {
            intent.putExtra("select game", true);
        }

        startActivity(intent);
        // This screen closes once the chat starts.
        finish();
    }

    private void navigateToProfile(String contactUid) {
        ContactUserJoined contactUser = databaseHelper.getContactAsUser(myAccountID, contactUid);
        // A contact missing from the database opens nothing.
        if(contactUser != null) {
            // When the stored profile is due for a refresh, a fetch task is queued on the socket.
            // The profile screen still opens at once with the stored data.
            if(contactUser.checkShouldUpdate()) {
                SocketManager.getInstance(this).executeSocketTask(
                        uri, new FetchUserProfileTask(uri, contactUid, true, true));
            }

            Intent profileIntent = new Intent(this, ContactProfileActivity.class);
            profileIntent.putExtra("profileType", 2);
            profileIntent.putExtra("user", Parcels.wrap(contactUser.convertToUserJSON()));
            profileIntent.putExtra("contact_cid", contactUser.getCid());

            startActivity(profileIntent);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenChatFromContacts(OpenChatFromContactsEvent event) {
        navigateToChat(event.getHomeGroup(), event.getNavigationType());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openContactMenu(final OpenContactMenuEvent event) {
        // Only events with menu source 0 open this menu, and other sources are ignored here.
        if(event.getMenuSource() == 0) {
            // An earlier menu that is still open is dismissed, so only one menu shows at a time.
            if (contactMenu != null) {
                contactMenu.dismiss();
            }

            contactMenu = new PopupMenu(this, event.getView());
            MenuInflater inflater = contactMenu.getMenuInflater();

            inflater.inflate(R.menu.menu_home_contacts, contactMenu.getMenu());

            contactMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean handled = true;
                    switch (item.getItemId()) {
                        case R.id.menu_viewProfile: {
                            //Track user profile view
                            if(eventHelper != null) {
                                eventHelper.trackEvent("click", "open profile");
                            }

                            navigateToProfile(event.getContact().getUser_uid());
                            break;
                        }

                        case R.id.menu_reportContact: {
                            //Track user report dialog opened
                            if(eventHelper != null) {
                                eventHelper.trackEvent("click", "report dialog opened");
                            }

                            // Report and delete need the full User row. If the user id is not in
                            // the database, the tap is tracked but no dialog opens.
                            User user = databaseHelper.getUserById(event.getContact().getUser_uid());
                            if(user != null) {
                                openReportDialog(user.convertToUserJSON());
                            }

                            break;
                        }

                        case R.id.menu_deleteContact: {
                            //Track delete dialog opened
                            if(eventHelper != null) {
                                eventHelper.trackEvent("click", "delete dialog opened");
                            }

                            User user = databaseHelper.getUserById(event.getContact().getUser_uid());
                            if(user != null) {
                                openDeleteDialog(user.convertToUserJSON());
                            }

                            break;
                        }

                        // Unknown items are reported as not consumed.
                        default: handled = false;
                    }

                    return handled;
                }
            });

            contactMenu.show();
        }
    }
}
