/*
 * Puts one SearchFragment into fl_container, looks it up again later by its tag, and passes on to
 * it what happens elsewhere. Speech results go out on the default event bus. Profile results and
 * the add-contact event go through markUserHandled into the fragment's SearchFragmentState,
 * followed by refreshState. The admin action hooks of ContainsUserAdminActionsContainer add
 * nothing and give no result to a caller.
 */
package com.belritia.messenger18.views.search;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.contacts.busEvents.AddContactEvent;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendFriendRequestTask;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.ProfileActivity;
import com.belritia.messenger18.views.profile.busEvents.OpenProfileEvent;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;
import com.belritia.messenger18.views.profile.busEvents.VoiceInputCompleteEvent;
import com.belritia.messenger18.views.profile.user.UserProfileActivity;
import com.belritia.messenger18.views.search.utils.SearchFragmentState;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Hosts the SearchFragment that finds other users. Admin actions stay on this screen. A found user
 * opens in UserProfileActivity; a request sent (there or from a result's menu) or a report made there
 * takes the user off the results.
 */
public class SearchActivity extends ContainsUserAdminActionsContainer {

    private static final String SEARCH_FRAGMENT_TAG = "search_fragment";
    // SearchFragment starts the speech recognizer through this activity with this request code.
    private static final int VOICE_INPUT_REQUEST = 1;
    // A found user's profile returns which action was taken there ("eventType", "uid", "displayName").
    private static final int USER_PROFILE_REQUEST = 2;

    /**
     * Set by the dependency component's inject call in onCreate.
     */
    @Inject
    AdMobHelper adMobHelper;

    @BindView(R.id.root_view)
    protected LinearLayout rootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The injector fills the fields of this class and of its base classes here, after
        // super.onCreate has run.
        super.onCreate(savedInstanceState);
        ((Messenger) getApplication()).getDependencyComponent().inject(this);

        // After recreation the fragment manager restores the tagged fragment itself; replacing it
        // again would drop the restored fragment and its search state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new SearchFragment(), SEARCH_FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recognized text goes on to SearchFragment; the best match comes first.
        if (requestCode == VOICE_INPUT_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // A missing or empty list leaves the search text unchanged.
            if (results != null && !results.isEmpty()) {
                EventBus.getDefault().post(new VoiceInputCompleteEvent(results.get(0)));
            }
        }
        // A request sent or a report made on the profile takes that user off the results.
        if (requestCode == USER_PROFILE_REQUEST && resultCode == RESULT_OK && data != null) {
            // A result without the extra reads as TYPE_NONE. Example: TYPE_REPORTED_USER gives
            // added false and reported true; TYPE_NONE gives both false, yet the uid and name are
            // still written.
            int eventType = data.getIntExtra("eventType", UserEvent.TYPE_NONE);
            markUserHandled(eventType == UserEvent.TYPE_SEND_REQUEST, eventType == UserEvent.TYPE_REPORTED_USER,
                    data.getStringExtra("uid"), data.getStringExtra("displayName"));
        }
    }

    /**
     * Writes all four values into the fragment's state object, so flags left from an earlier call
     * are overwritten, then asks the fragment to act on them. The fragment must be present under
     * its tag.
     */
    private void markUserHandled(boolean added, boolean reported, String uid, String userName) {
        SearchFragmentState state = ((SearchFragment) getFragment()).getState();
        state.setShouldHandleAdd(added);
        state.setShouldHandleReport(reported);
        state.setUid(uid);
        state.setUserName(userName);
        ((SearchFragment) getFragment()).refreshState();
    }

    /**
     * Started for a result under USER_PROFILE_REQUEST, so the action taken there comes back to
     * onActivityResult; IS_RANDOM_GAME_ARGS is false because this profile is not opened from a
     * quick game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenProfile(OpenProfileEvent event) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra(ProfileActivity.PROFILE_TYPE_ARGS, ProfileActivity.USER_PROFILE);
        intent.putExtra(ProfileActivity.USER_ARGS, Parcels.wrap(event.getUser()));
        intent.putExtra(UserProfileActivity.IS_RANDOM_GAME_ARGS, false);
        startActivityForResult(intent, USER_PROFILE_REQUEST);
    }

    /**
     * The request is sent over the socket and the user is marked as added at once, without waiting
     * for the server's answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddContact(AddContactEvent event) {
        SocketManager.getInstance(getApplicationContext())
                .executeSocketTask(uri, new SendFriendRequestTask((Messenger) getApplication(), uri, event.getUser()));
        markUserHandled(true, false, event.getUser().getUid(), event.getUser().getDisplayName());
    }

    @Override
    protected String getActivityName() {
        return "SearchActivity";
    }

    @Override
    protected @LayoutRes int getContentView() {
        return R.layout.search_activity;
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

    /**
     * Cast to SearchFragment, so the result is null until the first commit in onCreate has run.
     */
    @Override
    protected ContainsUserAdminActionsFragment getFragment() {
        return (SearchFragment) getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT_TAG);
    }

    /**
     * Found users are not contacts yet.
     */
    @Override
    protected boolean isHandlingAContact() {
        return false;
    }

    /**
     * For every admin action these hooks do nothing extra, ask for no result, and give a null
     * intent and code 0.
     */
    @Override
    protected void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction action,
                                      String userId, String userName, String reportCode) {

    }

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
}
