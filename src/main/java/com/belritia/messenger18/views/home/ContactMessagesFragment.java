/*
 * Shows the home screen's list of contact conversations, backed by a ContactMessagesAdapter built
 * from HomeActivity's home group list. After each data change it switches between the list and a
 * no-contacts panel with find- and invite-friend buttons. EventBus events, all handled on the main
 * thread, replace, append or update the adapter's data and open a per-contact popup menu. The data
 * is reloaded on each resume except the first one after creation, since onActivityCreated has just
 * built the adapter.
 */
package com.belritia.messenger18.views.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.appSearchResult.SearchResultActivity;
import com.belritia.messenger18.views.home.adapters.ContactMessagesAdapter;
import com.belritia.messenger18.views.home.busEvents.AppendContactsEvent;
import com.belritia.messenger18.views.home.busEvents.HomeGroupUpdatedEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactMenuEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactProfileEvent;
import com.belritia.messenger18.views.home.busEvents.RefreshContactsEvent;
import com.belritia.messenger18.views.login.LoginCallback;
import com.belritia.messenger18.views.search.SearchActivity;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactMessagesFragment extends ContainsUserAdminActionsFragment {
    @BindView(R.id.rootView)
    protected CoordinatorLayout rootView;

    @BindView(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.rv_groupList)
    protected RecyclerView rv_groupList;

    @BindView(R.id.ll_noContactsActions)
    protected LinearLayout ll_noContactsActions;

    @BindView(R.id.btn_findFriends)
    protected Button btn_findFriends;

    @BindView(R.id.tv_or)
    protected TextView tv_or;

    @BindView(R.id.btn_inviteFriends)
    protected Button btn_inviteFriends;

    /**
     * True from onCreate until the first onResume, which skips a reload because setupContactList
     * has just filled the adapter from the same list.
     */
    private boolean isCreateRun;
    /**
     * Holds the open popup so that opening another one dismisses it first, leaving at most one on
     * screen.
     */
    private PopupMenu contactMenu;

    private ContactMessagesAdapter messagesAdapter;

    @Override
    protected String getScreenName() {
        return "/chatListScreen";
    }

    @Override
    protected String getCategory() {
        return "homeActivity";
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.home_contact_messages_fragment;
    }

    @Override
    protected AdminAction[] setAdminActions() {
        // Report and delete are the admin actions this screen offers on contacts.
        return new AdminAction[]{AdminAction.REPORT, AdminAction.DELETE};
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.isCreateRun = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupContactList();
        setLayoutBasedOnContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The app bar is collapsed on every resume, including the first.
        appBarLayout.setExpanded(false);
        // Example: create, then resume skips the reload and clears the flag; a later pause and
        // resume reloads from HomeActivity.
        if (!this.isCreateRun) refreshContactList();
        else this.isCreateRun = false;
    }

    private void setLayoutBasedOnContacts() {
        // runOnUiThread runs the block at once when already on the main thread, as the event
        // handlers are, and posts it otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any item shows the list; an empty adapter shows the no-contacts panel instead.
                if (messagesAdapter.getItemCount() > 0) {
                    rv_groupList.setVisibility(View.VISIBLE);
                    ll_noContactsActions.setVisibility(View.GONE);
                } else {
                    rv_groupList.setVisibility(View.GONE);
                    ll_noContactsActions.setVisibility(View.VISIBLE);
                    LoginCallback.LoginType loginType = sharedPreferencesHelper.getLoginType();
                    // The invite option, with its "or" separator, is only offered to users who
                    // logged in through Facebook; a null login type hides it.
                    if (loginType != null && loginType == LoginCallback.LoginType.FACEBOOK) {
                        tv_or.setVisibility(View.VISIBLE);
                        btn_inviteFriends.setVisibility(View.VISIBLE);
                    } else {
                        tv_or.setVisibility(View.GONE);
                        btn_inviteFriends.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_findFriends)
    public void handleSearchPeopleClick() {
        trackEvent("click", "noContactsMessages_findNewFriends");
        // Skips opening search if the host activity is already finishing.
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_inviteFriends)
    public void handleInviteFriendsClick() {
        String appLinkUrl = getString(R.string.facebook_invite_url);
        String previewImageUrl = getResources().getString(R.string.app_launcher_image_url);
        // When the invite dialog cannot be shown, the click does nothing and no event is tracked.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show(getActivity(), content);
            trackEvent("click", "noContactsMessages_inviteFriends");
        }
    }

    @OnClick(R.id.ll_searchControl)
    public void handleSearchControlClick() {
        Intent openSearchView = new Intent(this.getContext(), SearchResultActivity.class);
        this.getActivity().startActivity(openSearchView);
    }

    private void setupContactList() {
        // The host must be a HomeActivity, since the cast would fail otherwise; the adapter starts
        // from that activity's current group list.
        this.messagesAdapter = new ContactMessagesAdapter(this.getContext(), ((HomeActivity) getActivity()).getHomeGroupList());
        this.rv_groupList.setAdapter(this.messagesAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(false);
        rv_groupList.setLayoutManager(linearLayoutManager);
    }

    private void refreshContactList() {
        // Replaces the adapter's data with the activity's current list, then re-checks which
        // layout to show.
        this.messagesAdapter.setData(((HomeActivity) getActivity()).getHomeGroupList());
        setLayoutBasedOnContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshContacts(RefreshContactsEvent event) {
        refreshContactList();
        setLayoutBasedOnContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAppendContacts(AppendContactsEvent event) {
        // Appends the event's contacts and re-checks the layout; for example, an empty screen that
        // receives two contacts switches from the panel to the list.
        this.messagesAdapter.appendMultiple(event.getContacts());
        setLayoutBasedOnContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeGroupUpdated(HomeGroupUpdatedEvent event) {
        // Type 0 passes the updated group to handleOnlineChange, and type 1 calls
        // handleNewMessage; any other type is ignored. Neither branch re-checks the empty-state
        // layout.
        switch (event.getEventType()) {
            case 0:
                this.messagesAdapter.handleOnlineChange(event.getHomeGroup());
                break;
            case 1:
                this.messagesAdapter.handleNewMessage();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openContactMenu(final OpenContactMenuEvent event) {
        // Acts only while this fragment is visible and the event's menu source is 0; other events
        // are ignored here.
        if (isVisibleToUser() && event.getMenuSource() == 0) {
            if (contactMenu != null) contactMenu.dismiss();
            contactMenu = new PopupMenu(getContext(), event.getView());
            contactMenu.getMenuInflater().inflate(R.menu.menu_home_contacts, contactMenu.getMenu());
            contactMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Unknown items return false so the click is not reported as handled.
                    boolean isHandled = true;
                    switch (item.getItemId()) {
                        case R.id.menu_viewProfile:
                            trackEvent("click", "open profile");
                            // Opening the profile is left to whichever subscriber handles
                            // OpenContactProfileEvent.
                            EventBus.getDefault().post(new OpenContactProfileEvent(event.getContact()));
                            break;
                        case R.id.menu_reportContact:
                            // The contact is looked up again in the local database by uid; if no
                            // user is found, report does nothing.
                            User reportedUser = ContactMessagesFragment.this.databaseHelper.getUserById(event.getContact().getUser_uid());
                            if (reportedUser != null)
                                ContactMessagesFragment.this.openReportDialog(reportedUser.convertToUserJSON());
                            break;
                        case R.id.menu_deleteContact:
                            User usedToDelete = ContactMessagesFragment.this.databaseHelper.getUserById(event.getContact().getUser_uid());
                            // Delete likewise does nothing when the user is not in the local
                            // database.
                            if (usedToDelete != null)
                                ContactMessagesFragment.this.deleteContact(usedToDelete.convertToUserJSON());
                            break;
                        default:
                            isHandled = false;
                    }
                    return isHandled;
                }
            });
            contactMenu.show();
        }
    }
}
