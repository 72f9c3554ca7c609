/*
 * Hosts the main tabbed screen: a ViewPager of four fragment pages (home, contact messages,
 * contact games, settings) tied to a TabLayout, plus a banner ad shown only on the two contact
 * tabs. onCreate injects dependencies, infers a missing login type, builds the pager, acts on
 * navigation extras in the launching intent and loads an in-memory map of home groups from the
 * database, which fragments read through getHomeGroupList. EventBus subscribers keep that map
 * current as contact, status, chat and game events arrive, then post HomeGroupUpdatedEvent,
 * AppendContactsEvent or RefreshContactsEvent so the pages can redraw. Other subscribers open chat
 * and profile screens, or show notifications only when the tab that would display that content is
 * not the current one. Most lifecycle work runs only while the inherited isStateValid flag is
 * true.
 */
package com.belritia.messenger18.views.home;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.contacts.ContactInfo;
import com.belritia.messenger18.apis.contacts.busEvents.ContactEvent;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.exceptions.InvalidApplicationStateException;
import com.belritia.messenger18.games.ticTacToe.busEvents.TicTacToeMessageEvent;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.ActivityStateEvent;
import com.belritia.messenger18.sockets.busEvents.ContactStatusEvent;
import com.belritia.messenger18.sockets.busEvents.NetworkStateEvent;
import com.belritia.messenger18.sockets.socketTasks.FetchUserProfileTask;
import com.belritia.messenger18.sockets.socketTasks.GetUserMeTask;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.utils.notifications.busEvents.ContactNotificationPendingEvent;
import com.belritia.messenger18.utils.notifications.busEvents.GameMessageNotificationPendingEvent;
import com.belritia.messenger18.utils.notifications.busEvents.MessageNotificationPendingEvent;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.chat.busEvents.MessageEvent;
import com.belritia.messenger18.views.home.busEvents.AppendContactsEvent;
import com.belritia.messenger18.views.home.busEvents.HomeGroupUpdatedEvent;
import com.belritia.messenger18.views.home.busEvents.OpenChatFromContactsEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactProfileEvent;
import com.belritia.messenger18.views.home.busEvents.OpenRequestProfileEvent;
import com.belritia.messenger18.views.home.busEvents.RefreshContactsEvent;
import com.belritia.messenger18.views.home.busEvents.SetHomeTabIndexEvent;
import com.belritia.messenger18.views.login.LoginCallback;
import com.belritia.messenger18.views.profile.contact.ContactProfileActivity;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity;
import com.belritia.messenger18.views.profile.me.MyProfileActivity;
import com.belritia.messenger18.views.search.SearchActivity;
import com.google.android.gms.ads.AdView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Fields such as isStateValid, myID, myAccountID, myUserAccount, userMe, uri, databaseHelper,
 * sharedPreferencesHelper, permissionHelper and appUtils are not declared here, so they come from
 * the superclass chain.
 */
public class HomeActivity extends ContainsUserAdminActionsContainer {
    public static final String ACTIVITY_NAME = "HOME_CONTAINER";

    /**
     * Extra keys read by navigateBasedOnIntent; the two contact keys are also put on outgoing chat
     * intents by setReturningPosition to record which contact tab was showing.
     */
    public static final String NAVIGATE_CHAT_ARGS = "navigate to chat"; //keys
    public static final String NAVIGATE_GAME_ARGS = "navigate to game";
    public static final String NAVIGATE_CONTACT_MESSAGES_ARGS = "navigate to contact messages";
    public static final String NAVIGATE_CONTACTS_GAMES_ARGS = "navigate to contact games";

    /**
     * Page positions, used both by HomePageAdapter.getItem and as indexes into tabIcons, so the
     * icon order and the adapter cases must stay aligned.
     */
    public static final int INDEX_HOME = 0; //values
    public static final int INDEX_CONTACTS_MESSAGES = 1;
    public static final int INDEX_CONTACTS_GAMES = 2;
    public static final int INDEX_SETTINGS = 3;


    @Inject
    protected MessageApi messageApi;
    @Inject
    protected ContactApi contactApi;
    @Inject
    protected AdMobHelper adMobHelper;
    @BindView(R.id.root_view)
    protected CoordinatorLayout rootView;
    @BindView(R.id.home_view_pager)
    protected ViewPager homeContainer;
    @BindView(R.id.adView)
    protected AdView banner;
    private Drawable[] tabIcons;
    /**
     * With four pages, a limit of 3 keeps every page within reach of any other, so once created
     * all four fragments stay alive and registeredFragments keeps an entry for each.
     */
    private static final int OFF_SCREEN_PAGE_LIMIT = 3;

    private HomePageAdapter pagerAdapter;
    /**
     * Changed only in onTabSelected, starting at 0, but also read by the BACKGROUND-thread
     * notification handlers to decide whether to suppress a notification.
     */
    private int currentIndex;
    /**
     * Public so other code can request a settings emit; it is honoured on the next tab change
     * through handleEmitSettings or on pause.
     */
    public boolean shouldEmitSettings;

    /**
     * Set while the settings tab is selected so that leaving it for any other tab shows one
     * interstitial ad.
     */
    private boolean wentToSettings;
    /**
     * Set in onCreate and cleared by the first onResume; while true, fetchHomeGroupListFromDb also
     * reconciles each group's last message against the database.
     */
    private boolean isCreateRun; //used to prevent OnResume from fetching twice
    private List<HomeGroupJoined> homeGroupList;
    /**
     * Keyed by group id, which lets message and game events find their group directly;
     * homeGroupList is a list copy rebuilt from it, ordered by ascending group id because
     * LongSparseArray keeps its keys sorted. Both stay null until the first fetch.
     */
    private LongSparseArray<HomeGroupJoined> homeGroups;

    @Override
    protected String getActivityName() {
        return ACTIVITY_NAME;
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.home_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int level) {

    }

    /**
     * Returns the fragment on the current page only if it implements
     * ContainsUserAdminActionsFragment; a page not yet instantiated or of another type yields
     * null.
     */
    @Override
    protected ContainsUserAdminActionsFragment getFragment() {
        Fragment fragment = pagerAdapter.getRegisteredFragment(currentIndex);
        if (fragment != null && fragment instanceof ContainsUserAdminActionsFragment)
            fragment = (ContainsUserAdminActionsFragment) fragment;
        else
            fragment = null;
        return (ContainsUserAdminActionsFragment) fragment;
    }

    @Override
    protected boolean isHandlingAContact() {
        return true;
    }

    /**
     * After any admin action on a contact, the group map is reloaded from the database and the
     * pages are told to rebuild their contact lists.
     */
    @Override
    protected void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction adminAction, String uid, String userName, String reason) {
        fetchHomeGroupListFromDb();
        EventBus.getDefault().post(new RefreshContactsEvent());
    }

    /**
     * This container hands no result back to a caller, so the result intent and code below are
     * unused defaults.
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

    /**
     * isCreateRun is set before the group fetch further down so that this first load runs in
     * reconcile mode.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreateRun = true;
        ((Messenger) getApplication()).getDependencyComponent().inject(this);

        if (isStateValid) {
            correctionForLoginType();
            // The pager must exist before navigateBasedOnIntent, which switches pages on
            // homeContainer, and before getFragment, which reads pagerAdapter.
            setUpViewPager();
            navigateBasedOnIntent(getIntent());
            checkRequiredPermissions();
            // A stored preference flag asks for a fresh copy of the current user from the server,
            // fetched through a socket task.
            if (sharedPreferencesHelper.getNeedsUserUpdateFromServer())
                SocketManager.getInstance(this).executeSocketTask(uri, new GetUserMeTask(uri, myID));
            loadAds();
            fetchHomeGroupListFromDb();
        } else {
            // Without a valid user or account none of the views or ads are set up, and control
            // passes to the base class handler.
            handleInvalidStateException(new InvalidApplicationStateException("User or UserAccount was null"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate skips the fetch because onCreate has already loaded the
        // groups, and it clears the flag so that later resumes reload.
        if (isStateValid) {
            if (!isCreateRun)
                fetchHomeGroupListFromDb();
            else
                isCreateRun = false;
            // A sticky tab request is consumed once: removing it stops every later resume from
            // jumping to the same tab again.
            SetHomeTabIndexEvent setHomeTabIndexEvent = EventBus.getDefault().getStickyEvent(SetHomeTabIndexEvent.class);
            if (setHomeTabIndexEvent != null) {
                homeContainer.setCurrentItem(setHomeTabIndexEvent.getHomeIndex());
                EventBus.getDefault().removeStickyEvent(setHomeTabIndexEvent);
            }
            banner.resume();
            loadAds();
        }
    }

    @Override
    public void onPause() {
        // A pending settings emit is flushed before the activity leaves the foreground, and the
        // banner pauses before the superclass pause runs.
        if (isStateValid) {
            if (shouldEmitSettings)
                emitSettings();
            banner.pause();
        }
        super.onPause();
    }

    /**
     * Back walks one tab to the left before leaving; from settings (3) it goes to 2, then 1, then
     * 0, and only at 0 does the default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        if (currentIndex != 0) {
            homeContainer.setCurrentItem(currentIndex - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isStateValid) {
            banner.destroy();
            // An ActivityStateEvent with both values null is posted, and the per-session ad
            // counter is reset as the screen goes away.
            EventBus.getDefault().post(new ActivityStateEvent(null, null));
            sharedPreferencesHelper.resetAdCtForSession();
        }
    }

    /**
     * mutate() gives each icon its own state, so the color filters set here do not tint other
     * users of the same drawable resources.
     */
    private void setUpViewPager() {
        tabIcons = new Drawable[]{
                ContextCompat.getDrawable(this, R.drawable.home_active).mutate(),
                ContextCompat.getDrawable(this, R.drawable.messages_active).mutate(),
                ContextCompat.getDrawable(this, R.drawable.games_active).mutate(),
                ContextCompat.getDrawable(this, R.drawable.settings_active).mutate(),
        };
        pagerAdapter = new HomePageAdapter(getSupportFragmentManager());
        homeContainer.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Wiring goes both ways: swiping moves the selected tab, and tapping a tab moves the pager
        // through the superclass listener.
        homeContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(homeContainer) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                highlightTabIcon(tab.getPosition());
                hideSoftKeyboard();
                currentIndex = tab.getPosition();
                // Only the messages and games tabs show the banner, and never for a premium user;
                // moving from messages (1) to settings (3) hides it, and moving to games (2) shows
                // it again.
                if (currentIndex != INDEX_CONTACTS_MESSAGES && currentIndex != INDEX_CONTACTS_GAMES && banner.getVisibility() == View.VISIBLE)
                    banner.setVisibility(View.GONE);
                else if (currentIndex == INDEX_CONTACTS_MESSAGES || currentIndex == INDEX_CONTACTS_GAMES) {
                    if (!sharedPreferencesHelper.getIsPremiumUser(myID))
                        banner.setVisibility(View.VISIBLE);
                    // Landing on a tab clears the notifications that tab already displays,
                    // matching the suppression done in the pending-notification handlers.
                    if (currentIndex == INDEX_CONTACTS_MESSAGES) {
                        NotificationBuilder.clearAllMessageNotifications(HomeActivity.this); // clearing whenever user navigates to chat tab
                        NotificationBuilder.clearAllRequestNotifications(HomeActivity.this);
                        NotificationBuilder.clearAllFbNotifications(HomeActivity.this);
                    } else if (currentIndex == INDEX_CONTACTS_GAMES) {
                        NotificationBuilder.clearAllGameNotifications(HomeActivity.this);
                    }
                }
                // Any move away from settings, to whichever tab, shows the tab-container
                // interstitial once and resets the flag.
                if (currentIndex == INDEX_SETTINGS)
                    wentToSettings = true;
                else if (wentToSettings) {
                    adMobHelper.displayAd(HomeActivity.this, adMobHelper.getInterAd_tabContainer());
                    wentToSettings = false;
                }
                handleEmitSettings();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                unHighlightTabIcon(tab.getPosition());
            }
        });
        // Icons are set by tab index, so the layout's tab count must not exceed tabIcons.length;
        // every tab but the initially selected one is greyed, and that one gets no filter here.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
            if (i != tabLayout.getSelectedTabPosition())
                unHighlightTabIcon(i);
        }

        homeContainer.setOffscreenPageLimit(OFF_SCREEN_PAGE_LIMIT);
    }

    /**
     * SRC_IN keeps the icon's shape and replaces its colors with the given one.
     */
    private void highlightTabIcon(int index) {
        int tabIconColor = ContextCompat.getColor(this, R.color.tab_selected);
        tabIcons[index].setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
    }

    private void unHighlightTabIcon(int index) {
        int tabIconColor = ContextCompat.getColor(this, R.color.tab_unselected);
        tabIcons[index].setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Extras are checked in a fixed order and only the first match acts; each consumed extra is
     * removed from the intent so it is not acted on again. The chat keys carry a contact cid, and
     * type 1 opens the chat with game selection.
     */
    private void navigateBasedOnIntent(Intent intent) {
        if (intent.hasExtra(NAVIGATE_CHAT_ARGS)) {
            String cid = intent.getExtras().getString(NAVIGATE_CHAT_ARGS);
            intent.removeExtra(NAVIGATE_CHAT_ARGS);
            navigateToChat(cid, 0);
        } else if (intent.hasExtra(NAVIGATE_GAME_ARGS)) {
            String cid = intent.getExtras().getString(NAVIGATE_GAME_ARGS);
            intent.removeExtra(NAVIGATE_GAME_ARGS);
            navigateToChat(cid, 1);
        } else if (intent.hasExtra("navigate to search")) {
            intent.removeExtra("navigate to search");
            navigateToSearch();
        } else if (intent.getBooleanExtra("navigate to settings", false)) {
            homeContainer.setCurrentItem(INDEX_SETTINGS);
            intent.removeExtra("navigate to settings");
        } else if (intent.getBooleanExtra(NAVIGATE_CONTACT_MESSAGES_ARGS, false) || intent.getBooleanExtra("navigate to contacts", false)) {
            homeContainer.setCurrentItem(INDEX_CONTACTS_MESSAGES);
            intent.removeExtra(NAVIGATE_CONTACT_MESSAGES_ARGS);
            intent.removeExtra("navigate to contacts");
        } else if (intent.getBooleanExtra(NAVIGATE_CONTACTS_GAMES_ARGS, false)) {
            homeContainer.setCurrentItem(INDEX_CONTACTS_GAMES);
            intent.removeExtra(NAVIGATE_CONTACTS_GAMES_ARGS);
        }
    }

    /**
     * Only the two contact tabs are recorded; from home or settings the chat intent carries no tab
     * extra.
     */
    private void setReturningPosition(Intent intent) {
        switch (currentIndex) {
            case HomeActivity.INDEX_CONTACTS_MESSAGES:
                intent.putExtra(NAVIGATE_CONTACT_MESSAGES_ARGS, true);
                break;
            case HomeActivity.INDEX_CONTACTS_GAMES:
                intent.putExtra(NAVIGATE_CONTACTS_GAMES_ARGS, true);
                break;
        }
    }

    /**
     * Sends the contact and group extracted for the current account as parcels, so the chat screen
     * gets both objects rather than only a cid.
     */
    private void navigateToChat(HomeGroupJoined homeGroupJoined, @OpenChatFromContactsEvent.NavigationType int type) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("contact", Parcels.wrap(homeGroupJoined.extractContact(myUserAccount)));
        intent.putExtra("group", Parcels.wrap(homeGroupJoined.extractGroup(myUserAccount)));
        if (type == 1)
            intent.putExtra("select game", true);
        setReturningPosition(intent);
        startActivity(intent);
    }

    /**
     * Sends only the contact cid, as when the chat is reached from a notification or intent extra
     * where no HomeGroupJoined is loaded.
     */
    private void navigateToChat(String contactCid, @OpenChatFromContactsEvent.NavigationType int type) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("contact cid", contactCid);
        if (type == 1)
            intent.putExtra("select game", true);
        setReturningPosition(intent);
        startActivity(intent);
    }

    /**
     * Profile type 1 marks a contact request; the user is read from the local database and sent as
     * its JSON form.
     */
    private void navigateToContactRequestProfile(String uid) {
        User user = databaseHelper.getUserById(uid);
        Intent intent = new Intent(this, ContactRequestProfileActivity.class);
        intent.putExtra("profileType", 1);
        intent.putExtra("user", Parcels.wrap(user.convertToUserJSON()));
        startActivity(intent);
    }

    /**
     * Does nothing if the contact is not in the local database. A stale entry starts a background
     * profile fetch, but the profile still opens at once with the cached data.
     */
    private void navigateToContactProfile(String contactUid) {
        ContactUserJoined contactUserJoined = databaseHelper.getContactAsUser(myAccountID, contactUid);
        if (contactUserJoined != null) {
            if (contactUserJoined.checkShouldUpdate()) {
                SocketManager.getInstance(this).executeSocketTask(uri, new FetchUserProfileTask(uri, contactUid, true, true));
            }
            Intent intent = new Intent(this, ContactProfileActivity.class);
            intent.putExtra("profileType", 2);
            intent.putExtra("user", Parcels.wrap(contactUserJoined.convertToUserJSON()));
            intent.putExtra("contact_cid", contactUserJoined.getCid());
            startActivity(intent);
        }
    }

    public void navigateToSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    public void navigateToMyProfile() {
        Intent intent = new Intent(this, MyProfileActivity.class);
        intent.putExtra("profileType", 3);
        startActivity(intent);
    }

    /**
     * resolveActivity guards against having no app that can handle the view intent, in which case
     * a toast is shown instead of starting the activity.
     */
    public void followTwitter() {
        final Uri uri = Uri.parse(getString(R.string.twitter_follow_url));
        final Intent follow = new Intent(Intent.ACTION_VIEW, uri);
        if (follow.resolveActivity(getPackageManager()) != null) {
            startActivity(follow);
        } else {
            Toast.makeText(this, "This action is not supported by your device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any open permission dialog is dismissed before a new one replaces it, so two never stack;
     * request code 201 is passed to the helper, and any exception is only logged.
     */
    private void checkRequiredPermissions() {
        try {
            if (!isFinishing()) {
                if (permissionDialog != null)
                    permissionDialog.dismiss();
                permissionDialog = permissionHelper.checkOrNotifyWritePermission(this, 201, false);
                if (permissionDialog != null)
                    permissionDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the flag after emitting keeps each request to a single emit.
     */
    public void handleEmitSettings() {
        if (shouldEmitSettings) {
            emitSettings();
            shouldEmitSettings = false;
        }
    }

    /**
     * Rebuilds the map from scratch on every call. In the create pass each group's newest message
     * is looked up, and a differing stored id is written back: if group 7 stores last message 40
     * but 42 is newest, 42 is set in memory and saved asynchronously. Later passes trust the
     * stored id.
     */
    public void fetchHomeGroupListFromDb() {
        homeGroups = new LongSparseArray<>();
        List<HomeGroupJoined> groups = databaseHelper.getHomeGroupJoinedList(myAccountID);
        for (int i = 0; i < groups.size(); i++) {
            HomeGroupJoined group = groups.get(i);
            Message lastMessage;
            if (isCreateRun) {
                lastMessage = databaseHelper.getLastMessageFromGroup(group.getId());
                if (lastMessage != null) {
                    long lastMessageId = lastMessage.getId();
                    if (group.getLastMessageId() != lastMessageId) { // keep the stored group in sync with its latest message
                        group.setLastMessageId(lastMessageId);
                        Group dbGroup = group.extractGroup(myUserAccount);
                        dbGroup.setMessageId(lastMessageId);
                        dbGroup.async().update();
                    }
                }
            } else {
                lastMessage = databaseHelper.getMessageById(group.getLastMessageId());
            }
            group.setLastMessage(lastMessage);
            homeGroups.put(group.getId(), group);
        }
        convertSparseArrayToList();
    }

    /**
     * Builds a new list each time, so a fragment still holding the old list keeps the previous
     * snapshot until it asks again.
     */
    private void convertSparseArrayToList() {
        if (homeGroups != null) {
            homeGroupList = new ArrayList<>(homeGroups.size());
            for (int i = 0; i < homeGroups.size(); i++)
                homeGroupList.add(homeGroups.valueAt(i));
        }
    }

    /**
     * Runs only when no login type is stored: any Facebook likes mean FACEBOOK, otherwise the
     * profile picture's host decides between FACEBOOK and GOOGLE. If neither matches, null is
     * passed to storeLoginType.
     */
    private void correctionForLoginType() {
        LoginCallback.LoginType loginType = sharedPreferencesHelper.getLoginType();
        if (loginType == null) {
            if (userMe.getFbLikes().size() > 0) {
                loginType = LoginCallback.LoginType.FACEBOOK;
            } else {
                String url = userMe.getProfilePicture();
                if (GoogleBanCompliance.isImageFromFacebook(url)) {
                    loginType = LoginCallback.LoginType.FACEBOOK;
                } else if (GoogleBanCompliance.isImageFromGoogle(url)) {
                    loginType = LoginCallback.LoginType.GOOGLE;
                }
            }
            sharedPreferencesHelper.storeLoginType(loginType);
        }
    }

    /**
     * The open-screen handlers run on the main thread because they build intents and start
     * activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenChatFromContacts(OpenChatFromContactsEvent openChatFromContactsEvent) {
        navigateToChat(openChatFromContactsEvent.getHomeGroup(), openChatFromContactsEvent.getNavigationType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenRequestProfile(OpenRequestProfileEvent openRequestProfile) {
        navigateToContactRequestProfile(openRequestProfile.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenContactProfile(OpenContactProfileEvent openContactProfile) {
        HomeGroupJoined homeGroupJoined = openContactProfile.getContact();
        navigateToContactProfile(homeGroupJoined.getUser_uid());
    }

    /**
     * Runs on a background thread against the current tab; a message notification is shown only
     * when the messages tab is not the one displayed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handlePendingMessageNotification(MessageNotificationPendingEvent messageNotificationPendingEvent) {
        if (currentIndex != INDEX_CONTACTS_MESSAGES) {
            messageApi.showMessageNotification(messageNotificationPendingEvent.getMessage(), messageNotificationPendingEvent.getContactUser());
        }
    }

    /**
     * A game notification is shown only when the games tab is not the one displayed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handlePendingGameMessageNotificaiton(GameMessageNotificationPendingEvent gameMessageNotificationPendingEvent) {
        if (currentIndex != INDEX_CONTACTS_GAMES) {
            messageApi.showGameNotification(gameMessageNotificationPendingEvent.getMessageTime(), gameMessageNotificationPendingEvent.getContactUser());
        }
    }

    /**
     * New contacts appear on the messages tab, so their notification is suppressed while that tab
     * is current.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handlePendingContactNotification(ContactNotificationPendingEvent contactNotificationPendingEvent) {
        if (currentIndex != INDEX_CONTACTS_MESSAGES) {
            contactApi.showNotification(contactNotificationPendingEvent.getContactUser());
        }
    }

    /**
     * Small batches are merged: with 3 contacts, 3 single-group lookups replace or add entries by
     * id, the list is rebuilt and only those groups are appended. At 5 or more the whole map is
     * reloaded and the pages refresh fully.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRecievedContacts(ContactEvent contactEvent) {
        List<ContactInfo> contactList = contactEvent.getContacts();
        List<HomeGroupJoined> newGroups = new ArrayList<>();
        if (contactList.size() < 5) {
            for (ContactInfo contactInfo : contactList) {
                HomeGroupJoined homeGroup = databaseHelper.getHomeGroupJoinedForContact(contactInfo.getContact().getCid());
                homeGroups.put(homeGroup.getId(), homeGroup);
                newGroups.add(homeGroup);
            }
            convertSparseArrayToList();
            EventBus.getDefault().post(new AppendContactsEvent(newGroups));
        } else {
            fetchHomeGroupListFromDb();
            EventBus.getDefault().post(new RefreshContactsEvent());
        }
    }

    /**
     * Scans linearly for the first group whose user uid matches, updates its online status and
     * posts an update of type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleContactStatus(ContactStatusEvent contactStatusEvent) {
        for (int i = 0; i < homeGroups.size(); i++) {
            HomeGroupJoined homeGroupJoined = homeGroups.valueAt(i);
            if (homeGroupJoined.getUser_uid().equals(contactStatusEvent.getContactUid())) {
                homeGroupJoined.setOnlineStatus(contactStatusEvent.getStatus());
                EventBus.getDefault().post(new HomeGroupUpdatedEvent(0, homeGroupJoined));
                break;
            }
        }
    }

    /**
     * The group's last message is replaced only if it has none or the new message's local time is
     * later, so an older message arriving late leaves the preview alone. Messages for groups not
     * in the map are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(MessageEvent messageEvent) {
        Message message = messageEvent.getMessage();
        Long messageGroupId = message.getGroupId();
        if (messageGroupId != null) {
            HomeGroupJoined homeGroupJoined = homeGroups.get(messageGroupId);
            if (homeGroupJoined != null && (homeGroupJoined.getLastMessage() == null || homeGroupJoined.getLastMessage().getLocalTime().before(message.getLocalTime()))) {
                homeGroupJoined.setLastMessage(message);
                EventBus.getDefault().post(new HomeGroupUpdatedEvent(1, homeGroupJoined));
            }
        }
    }

    /**
     * Copies the game-over flag, turn and move count into the group and posts an update of type 2
     * so the games page can redraw it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGameMessageEvent(TicTacToeMessageEvent ticTacToeMessageEvent) {
        TicTacToeGameState gameState = ticTacToeMessageEvent.getGameMessage().getGameState();
        Long groupId = gameState.getGroupId();
        if (groupId != null) {
            HomeGroupJoined homeGroupJoined = homeGroups.get(groupId);
            if (homeGroupJoined != null) {
                homeGroupJoined.setGameOver(gameState.isGameOver());
                homeGroupJoined.setMyTurn(gameState.isMyTurn());
                homeGroupJoined.setMoveCt(gameState.getMoveCt());
                EventBus.getDefault().post(new HomeGroupUpdatedEvent(2, homeGroupJoined));
            }
        }
    }

    /**
     * Ads are reloaded on reconnect because loadAds skips its work while offline.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNetworkState(NetworkStateEvent networkStateEvent) {
        super.handleNetworkState(networkStateEvent);
        if (networkStateEvent.isConnected())
            loadAds();
    }

    /**
     * Annotation with CLASS retention and no members: it is kept in class files but cannot be read
     * by reflection at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface HomeIndex {

    }

    /**
     * registeredFragments records the live fragment at each position, because
     * FragmentStatePagerAdapter offers no lookup of its own; getFragment relies on it.
     */
    public class HomePageAdapter extends FragmentStatePagerAdapter {
        SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public HomePageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Positions outside 0 to 3 fall back to ContactMessagesFragment, but with getCount at 4
         * the pager asks only for 0 to 3.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragmentWithTracking fragment;
            switch (position) {
                case INDEX_HOME:
                    fragment = new HomeFragment();
                    break;
                case INDEX_CONTACTS_MESSAGES:
                    fragment = new ContactMessagesFragment();
                    break;
                case INDEX_CONTACTS_GAMES:
                    fragment = new ContactsGamesFragment();
                    break;
                case INDEX_SETTINGS:
                    fragment = new SettingsFragment();
                    break;
                default:
                    fragment = new ContactMessagesFragment();
                    break;

            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a new fragment or one restored from saved state; both
            // are recorded so the lookup works after recreation.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

        /**
         * The page count follows the icon array, so tabIcons must be filled before this adapter is
         * attached, as setUpViewPager does.
         */
        @Override
        public int getCount() {
            return tabIcons.length;
        }
    }

    /**
     * Returns null until the first fetch; otherwise the latest snapshot built by
     * convertSparseArrayToList.
     */
    public List<HomeGroupJoined> getHomeGroupList() {
        return homeGroupList;
    }

    /**
     * Runs from onCreate, each onResume and each reconnect; it loads the banner and preloads the
     * interstitial only when online and the user is not premium.
     */
    private void loadAds() {
        if (appUtils.isConnected(this)) {
            if (!sharedPreferencesHelper.getIsPremiumUser(myID)) {
                banner.loadAd(adMobHelper.getAdRequest());
                adMobHelper.requestNewInterstitial(this, adMobHelper.getInterAd_tabContainer());
            }
        }
    }
}
