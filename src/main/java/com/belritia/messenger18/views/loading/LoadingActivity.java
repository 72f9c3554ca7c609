/*
 * Startup screen that decides where the user goes after launch. onCreate injects dependencies and
 * runs checkPlayServices. When the remote config's next check time is unset or past and the
 * connection check passes, it starts a remote fetch and waits up to MAX_DELAY ms before calling
 * setup; otherwise it calls setup at once. processRemoteConfig receives RemoteConfigLoadedEvent on
 * the main thread, schedules the next check FETCH_EVERY_HOURS ahead and cuts the wait short. setup
 * validates the stored session through validateUserData, picks the survey, home or login screen,
 * forwards navigation extras to home, and starts that screen after remoteDelay ms.
 */
package com.belritia.messenger18.views.loading;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.facebook.FacebookServiceHelper;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelper;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelperInterface;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigLoadedEvent;
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.LoginActivity;
import com.belritia.messenger18.views.login.LoginCallback;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.facebook.AccessToken;
import com.joshdholtz.sentry.Sentry;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingActivity extends BaseActivity {

    /**
     * Upper bound, in milliseconds, on how long onCreate waits for the remote config before
     * calling setup anyway.
     */
    private static final int MAX_DELAY = 7000;
    /**
     * Hours between remote config fetches; processRemoteConfig converts this to milliseconds as 12
     * * 60 * 60 * 1000 = 43,200,000.
     */
    private static final long FETCH_EVERY_HOURS = 12;

    @BindView(R.id.root_view)
    protected LinearLayout rootView;

    @Inject
    protected FacebookServiceHelper facebookServiceHelper;
    @Inject
    protected RemoteConfigHelperInterface remoteConfigHelper;

    /**
     * Set at the start of setup so that a late RemoteConfigLoadedEvent does not start a second
     * navigation.
     */
    private boolean setupRunning;
    /**
     * Milliseconds setup waits before starting the next activity: zero, except on the login path,
     * where it becomes 600.
     */
    private long remoteDelay;

    @Override
    protected String getActivityName() {
        return "LOADING_ACTIVITY";
    }

    @Override
    protected @LayoutRes
    int getContentView() {
        return R.layout.loading_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int type) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep track of previous app version code
        appUtils.storePreviousAppVersionCode(this);

        ((Messenger) getApplication())
                .getDependencyComponent()
                .inject(this);

        setStatusBarColor(R.color.login_status_bar);

        // Reset on each creation so that processRemoteConfig may still trigger setup and the start
        // delay begins at zero.
        setupRunning = false;
        remoteDelay = 0;

        boolean shouldDelay = false;

        PlayServicesCheckResult result = checkPlayServices();
        if (result == PlayServicesCheckResult.UP_TO_DATE) {
            // The next-check-time gate exists only on the concrete RemoteConfigHelper; any other
            // implementation skips the fetch, and setup runs immediately.
            if (remoteConfigHelper instanceof RemoteConfigHelper) {
                if (handleConnectionCheck()) {
                    Date now = new Date();
                    Date next = ((RemoteConfigHelper) remoteConfigHelper).getNextCheckTime();
                    // A null time means no fetch has been scheduled yet, so fetch now; otherwise
                    // fetch only once the scheduled time has passed.
                    if (next == null || next.before(now)){
                        remoteConfigHelper.fetchRemoteValues();
                        shouldDelay = true;
                    }
                }
            }

            // Wait for the remote config to load, but no longer than MAX_DELAY
            if (shouldDelay)
                uiHandler.tryToPostDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uiHandler.removeCallbacksAndMessages(null);
                        // Timeout path, taken when the config has not loaded within MAX_DELAY; if
                        // processRemoteConfig ran first, it already cleared uiHandler's pending
                        // callbacks before calling setup itself.
                        setup();
                    }
                }, MAX_DELAY);
            else
                setup();

        } else if (result == PlayServicesCheckResult.NOT_SUPPORTED) {

            // Unsupported Play services shows a non-cancelable dialog whose OK button finishes the
            // activity; any other non-up-to-date result takes neither branch here, so setup is not
            // called.
            new AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage(R.string.update_play_services)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns true when the stored session is usable: a token exists, a user id can be recovered,
     * and both the account row and the user row load from the database. A missing id is taken from
     * the cached account, then from userMe, and is persisted. Any failure after the token check
     * shows a toast and returns false. For Facebook logins a null access token fails, while an
     * expired one triggers a refresh and still returns true.
     */
    private boolean validateUserData() {

        boolean needToLoginAgain = false;
        String token = sharedPreferencesHelper.getToken();

        // An empty or null token returns false without the toast shown for the other failures.
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        if (TextUtils.isEmpty(myID)) {
            if (myUserAccount != null) {
                myID = myUserAccount.getUid();
                sharedPreferencesHelper.storeUserID(myID);
            } else if (userMe != null) {
                myID = userMe.getUid();
                sharedPreferencesHelper.storeUserID(myID);
            } else {
                needToLoginAgain = true;
            }
        }

        // Each lookup runs only if no earlier step failed, so the database is queried only once an
        // id has been settled.
        if (!needToLoginAgain && myUserAccount == null) {
            myUserAccount = databaseHelper.getUserAccount(myID);
            if (myUserAccount == null) {
                needToLoginAgain = true;
            }
        }

        if (!needToLoginAgain && userMe == null) {
            userMe = databaseHelper.getUserById(myID);
            if (userMe == null) {
                needToLoginAgain = true;
            }
        }

        if (needToLoginAgain) {
            Toast.makeText(getApplicationContext(), R.string.something_wrong_login, Toast.LENGTH_LONG).show();
            return false;
        }

        if (sharedPreferencesHelper.getLoginType() == LoginCallback.LoginType.FACEBOOK) {
            AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
            if (fbAccessToken != null) {
                // An expired token still counts as valid: the method returns true right after
                // requesting the refresh.
                if (fbAccessToken.isExpired()) {
                    facebookServiceHelper.refreshAccessToken();
                    return true;
                }
            } else {
                SentryHelper.logEvent("LoginType Facebook but AccessToken was null", Sentry.SentryEventBuilder.SentryEventLevel.WARNING, null, null, false);
                Toast.makeText(getApplicationContext(), R.string.fb_token_expired_msg, Toast.LENGTH_LONG).show();

                return false;
            }
        }

        return true;
    }

    /**
     * Chooses the next screen and starts it after remoteDelay ms. With a valid session, it goes to
     * the survey if enabled and unanswered for myID; otherwise it goes home, starts SocketService
     * and copies the launch intent's navigation extras. With an invalid session, it goes to login
     * after 600 ms.
     */
    private void setup() {
        // Set first so that processRemoteConfig, also on the main thread, will not call setup a
        // second time.
        setupRunning = true;

        Intent intent;
        boolean goToContacts = false;
        String goToChatID = null;
        String goToGame = null;

        appUtils.updateConfiguration(this);

        // A failure to store the version is logged and does not stop navigation.
        try {
            appUtils.storeCurrentVersion(this);
        } catch (Exception e) {
            SentryHelper.logEvent("Failed to store current version in loading activity", Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, null, false);
        }

        Class destination;
        if (validateUserData()) {
            // The survey comes first only when the enable_login_survey flag is true and no survey
            // answer is stored yet for this user.
            if (sharedPreferencesHelper.getBoolean("enable_login_survey", false)
                    && sharedPreferencesHelper.getAfterLoginSurvey(myID) == SurveyActivity.AfterLoginSurveyOption.NOT_SET) {
                destination = SurveyActivity.class;
            } else {
                destination = HomeActivity.class;
                Intent startServiceIntent = new Intent(this, SocketService.class);
                Intent startIntent = getIntent();
                if (startIntent != null) {
                    goToContacts = startIntent.getBooleanExtra("navigate to contacts", false);
                    goToChatID = startIntent.getStringExtra("navigate to chat");
                    goToGame = startIntent.getStringExtra("navigate to game");
                }
                startService(startServiceIntent);
            }
        } else {
            destination = LoginActivity.class;
            remoteDelay = 600;
        }

        intent = new Intent(this, destination);
        // CLEAR_TOP removes any activities above an existing instance of the destination before it
        // is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only one navigation extra is forwarded, in priority order contacts, then chat, then
        // game; for example, a launch carrying both chat and game extras forwards only the chat
        // id.
        if (goToContacts)
            intent.putExtra("navigate to contacts", true);
        else if (goToChatID != null)
            intent.putExtra("navigate to chat", goToChatID);
        else if (goToGame != null)
            intent.putExtra("navigate to game", goToGame);

        final Intent finalIntent = intent;

        // Posted on a new Handler rather than uiHandler, so uiHandler.removeCallbacksAndMessages
        // cannot cancel a navigation already scheduled; with remoteDelay 0 it runs on the next
        // loop pass.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(finalIntent);
                finish();
            }
        }, remoteDelay);
    }

    /**
     * Runs on the main thread when the remote config reports loaded. It schedules the next fetch
     * 12 hours ahead and, unless setup already ran or the activity is finishing, cancels the
     * MAX_DELAY timeout and runs setup immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processRemoteConfig(RemoteConfigLoadedEvent event) {
        // The next check time is stored in epoch milliseconds; for example, a load at time t
        // allows the next fetch after t + 43,200,000.
        if (remoteConfigHelper instanceof RemoteConfigHelper)
            ((RemoteConfigHelper) remoteConfigHelper).setNextCheckTime((new Date().getTime()) + (FETCH_EVERY_HOURS * 60 * 60 * 1000));

        // setupRunning is still false only while the MAX_DELAY runnable has not fired, so in that
        // case this path wins the race.
        if (!setupRunning && !isFinishing() && uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            setup();
        }
    }
}
