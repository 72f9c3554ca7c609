/*
 * Base for the app's screens: it injects shared helpers, loads the signed-in user's account and
 * profile from the database at creation, and inflates and binds the layout that each subclass
 * names. If either record is missing at creation, a database observer reloads it on the next save
 * and posts a modified event. Between onResume and onPause the activity is registered on the
 * helper's event bus and marked as foreground in shared preferences. While registered it reacts to
 * network loss, token-refresh failure, forced logout and permission requests. Every logout path
 * ends in performLogout, which stops a running socket service before clearing preferences and
 * reopening the loading screen.
 */
package com.belritia.messenger18.views;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.exceptions.InvalidApplicationStateException;
import com.belritia.messenger18.facebook.busEvents.FacebookTokenRefreshFailedEvent;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.sockets.busEvents.ChangeSocketStatusEvent;
import com.belritia.messenger18.sockets.busEvents.ForceLogoutEvent;
import com.belritia.messenger18.sockets.busEvents.NetworkStateEvent;
import com.belritia.messenger18.sockets.busEvents.RequestPermissionEvent;
import com.belritia.messenger18.tracking.RequestTrackingEvent;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.busEvents.UserAccountModifiedEvent;
import com.belritia.messenger18.views.busEvents.UserMeModifiedEvent;
import com.belritia.messenger18.views.loading.LoadingActivity;
import com.belritia.messenger18.views.utils.UiHandlerWithValidation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.joshdholtz.sentry.Sentry;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements ComponentCallbacks2 {

    public static final String SENTRY_TAG_UNKNOWN = "unknown exception";
    /**
     * Request code passed to the permission helper for the write-storage request; the platform
     * returns it with the permission result.
     */
    public static final int PERMISSIONS_WRITE_STORAGE = 201;
    /**
     * Request code for the Play Services resolution dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Fallback for logout: if the socket service has not reported completion after 1300 ms, logout
     * runs anyway. Interrupting it during the sleep throws, the catch swallows that, and
     * logoutProcedure is skipped.
     */
    final Thread delayedCleanup = new Thread() {
        @Override
        public void run() {
            try {
                sleep(1300);
                logoutProcedure();
            } catch (Exception e) {
            }
        }
    };

    @Inject
    protected DatabaseHelper databaseHelper;
    @Inject
    protected EventBusHelper eventBusHelper;
    @Inject
    protected AppUtils appUtils;
    @Inject
    protected PermissionHelper permissionHelper;
    @Inject
    protected SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    protected NotificationBuilder notificationBuilder;

    /**
     * Bus obtained from eventBusHelper; performLogout and NotificationService post to
     * EventBus.getDefault() instead.
     */
    protected EventBus eventBus;
    protected UserAccount myUserAccount;
    protected String myID;
    /**
     * Stays -1 when no user ID is stored or no matching account row exists.
     */
    protected long myAccountID;
    protected User userMe;
    /**
     * Kept so that a new permission request can dismiss the dialog still on screen before showing
     * another.
     */
    protected AlertDialog permissionDialog;

    /**
     * True from onStop until the next onStart.
     */
    protected boolean isStopped;
    protected boolean isStateValid;

    protected View rootView;
    /**
     * Marked valid only while resumed; onPause invalidates it and drops its queued callbacks.
     */
    protected UiHandlerWithValidation uiHandler;

    /**
     * Non-null only when onCreate did not find the record, which is why unregisterObservables
     * null-checks both observers.
     */
    protected FlowContentObserver userAccountObserver;
    protected FlowContentObserver userMeObserver;

    /**
     * Key under which the foreground flag and the active activity name are stored in shared
     * preferences.
     */
    private String activityName;
    protected String uri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isStateValid = true;
        super.onCreate(savedInstanceState);

        uiHandler = new UiHandlerWithValidation();
        activityName = getActivityName();
        ((Messenger) getApplication()).getDependencyComponent().inject(this);
        eventBus = eventBusHelper.getEventBus();
        uri = appUtils.getDomain(this);
        myID = sharedPreferencesHelper.getUserID();
        myAccountID = -1;
        // These flags start true and are cleared only when the lookup returns a record, so true
        // means an observer is needed; with an empty stored ID both observers are registered.
        boolean accFound = true;
        boolean userFound = true;

        if (!TextUtils.isEmpty(myID)) {
            myUserAccount = databaseHelper.getUserAccount(myID);
            if (myUserAccount != null) {
                myAccountID = myUserAccount.getId();
                // Stores the found account's ID in shared preferences.
                sharedPreferencesHelper.storeCurrentUserAccountId(myAccountID);
                accFound = false;
            }
            userMe = databaseHelper.getUserById(myID);
            if (userMe == null) userFound = true;
            else userFound = false;
        }

        // Example: on a first launch the stored ID is empty, so both observers start; when a
        // UserAccount row is later saved, the listener rereads the ID and account and posts
        // UserAccountModifiedEvent.
        if (accFound) initUserAccountObserver();
        if (userFound) initUserObserver();

        // The layout must be set before ButterKnife.bind, which looks up views in it, and
        // getRootView is called after binding so a subclass can return a bound view.
        setContentView(getContentView());
        ButterKnife.bind(this);
        rootView = getRootView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        isStopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHandler.setValidState(true);

        sharedPreferencesHelper.storeActiveActivityName(activityName);
        sharedPreferencesHelper.storeActivityForegroundValue(activityName, true);
        // Paired with the unregister in onPause; registering twice without it would throw, and
        // subscribers only receive events while this activity is resumed.
        eventBus.register(this);

        // A forced logout flagged in preferences while no activity was resumed is shown here when
        // the next one resumes.
        boolean forceLogout = sharedPreferencesHelper.getForceLogout();

        if(forceLogout) {
            displayForceLogout(sharedPreferencesHelper.getForceLogoutMsg());
        }
    }

    @Override
    public void onPause() {
        // Invalidated and cleared first so posted UI work cannot run against a paused activity.
        uiHandler.setValidState(false);
        uiHandler.removeCallbacksAndMessages(null);

        sharedPreferencesHelper.storeActivityForegroundValue(activityName, false);
        eventBus.unregister(this);

        super.onPause();
    }

    @Override
    protected void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterObservables();
        // Stops a pending fallback logout; its catch swallows the interrupt, so no loading screen
        // is started from a destroyed activity.
        if (delayedCleanup.isAlive()) delayedCleanup.interrupt();
        super.onDestroy();
    }

    private void initUserAccountObserver() {
        userAccountObserver = new FlowContentObserver();
        userAccountObserver.addModelChangeListener(new FlowContentObserver.OnModelStateChangedListener() {
            @Override
            public void onModelStateChanged(@Nullable Class<? extends Model> table, BaseModel.Action action, @NonNull SQLCondition[] primaryKeyValues) {
                // Only SAVE actions trigger a reload, and any saved row of the table does,
                // whatever its key; the user ID is reread because it may have been empty when the
                // activity was created.
                if (action == BaseModel.Action.SAVE) {
                    myID = sharedPreferencesHelper.getUserID();
                    myUserAccount = databaseHelper.getUserAccount(myID);
                    eventBus.post(new UserAccountModifiedEvent(myUserAccount));
                }
            }
        });
        // Stays registered until unregisterObservables runs in onDestroy.
        userAccountObserver.registerForContentChanges(this, UserAccount.class);
    }

    private void initUserObserver() {
        userMeObserver = new FlowContentObserver();
        userMeObserver.addModelChangeListener(new FlowContentObserver.OnModelStateChangedListener() {
            @Override
            public void onModelStateChanged(@Nullable Class<? extends Model> table, BaseModel.Action action, @NonNull SQLCondition[] primaryKeyValues) {
                if (action == BaseModel.Action.SAVE) {
                    myID = sharedPreferencesHelper.getUserID();
                    userMe = databaseHelper.getUserById(myID);
                    eventBus.post(new UserMeModifiedEvent(userMe));
                }
            }
        });
        userMeObserver.registerForContentChanges(this, User.class);
    }

    private void unregisterObservables() {
        if (userAccountObserver != null) userAccountObserver.unregisterForContentChanges(this);
        if (userMeObserver != null) userMeObserver.unregisterForContentChanges(this);
    }

    protected abstract String getActivityName();

    @LayoutRes
    protected abstract int getContentView();

    protected abstract View getRootView();

    protected void displaySnackBarMessage(String message, int duration) {
        // Other durations, such as an indefinite snackbar, are ignored and nothing is shown.
        if (duration == Snackbar.LENGTH_LONG || duration == Snackbar.LENGTH_SHORT) {
            // Nothing is shown while finishing or before a root view exists.
            if (isFinishing() || rootView == null) return;
            Snackbar.make(rootView, message, duration).show();
        }

    }

    protected void displayToastMessage(String message, int duration) {
        if (duration == Toast.LENGTH_LONG || duration == Toast.LENGTH_SHORT) {
            // Uses the application context, so the toast holds no reference to this activity.
            Toast.makeText(getApplicationContext(), message, duration).show();
        }

    }

    public void displayNotConnected() {
        if (rootView == null) return;
        Snackbar.make(rootView, getString(R.string.no_connection), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.home_titleSettings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action opens the system Wi-Fi settings screen.
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                }).show();
    }

    private void displayForceLogout(String msg){
        // Not cancelable, so accepting is the only way out; it posts a sticky tracking event,
        // which a subscriber registered later still receives, then logs out.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.force_logout))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventBus.postSticky(new RequestTrackingEvent("system", "forced logout - reported", true));
                        performLogout();
                    }
                }).create();
        dialog.show();
    }

    public void setStatusBarColor(@ColorRes int color){
        // Does nothing below Lollipop; the layout flags let content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * Returns whether the input method was accepting text just before hiding; false when no view
     * has focus.
     */
    public boolean hideSoftKeyboard() {
        boolean wasOpen = false;
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                wasOpen = imm.isAcceptingText();
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

        }
        return wasOpen;
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Returns false and shows the not-connected snackbar when the device is offline.
     */
    protected boolean handleConnectionCheck() {
        if (!appUtils.isConnected(this)) {
            displayNotConnected();
            return false;
        }

        return true;
    }

    protected PlayServicesCheckResult checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // SUCCESS gives UP_TO_DATE; a user-resolvable error shows the platform dialog and gives
        // NEEDS_UPDATE; any other code is logged at INFO and gives NOT_SUPPORTED.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                return PlayServicesCheckResult.NEEDS_UPDATE;
            }
            SentryHelper.logEvent("PlayServices device not supported", Sentry.SentryEventBuilder.SentryEventLevel.INFO, null, null, false);
            return PlayServicesCheckResult.NOT_SUPPORTED;
        }

        return PlayServicesCheckResult.UP_TO_DATE;
    }

    /**
     * Clears the logged-in preferences, opens the loading screen with the logout flag and finishes
     * this activity.
     */
    private void logoutProcedure() {
        appUtils.setLogoutSpValues(this);
        Intent i = new Intent(this, LoadingActivity.class);
        i.putExtra("logout", true);
        startActivity(i);
        finish();
    }

    /**
     * Logs out immediately when the socket service isn't running; otherwise it asks the service to
     * destroy itself and waits. The callback interrupts the fallback thread and logs out, and the
     * fallback logs out after 1300 ms.
     */
    public void performLogout() {
        ChangeSocketStatusEvent.SocketStatusCallback callback = new ChangeSocketStatusEvent.SocketStatusCallback() {
            @Override
            public void taskCompleted() {
                delayedCleanup.interrupt();
                logoutProcedure();
            }
        };
        if (SocketService.IS_RUNNING) {
            EventBus.getDefault().post(new ChangeSocketStatusEvent(ChangeSocketStatusEvent.STATUS_DESTROY, callback));
            // A Thread can be started only once, so a repeated logout request does not start it
            // again.
            if (delayedCleanup.getState() == Thread.State.NEW) delayedCleanup.start();
        } else logoutProcedure();
    }

    public void handleInvalidStateException(InvalidApplicationStateException e) {
        // Reports the exception with an INVALID_STATE tag and shows a toast before logging out.
        SentryHelper.logException("Application entered an invalid state. Logging out user.", e, null, "INVALID_STATE", e.getMessage());
        displayToastMessage(getString(R.string.something_wrong_login), Toast.LENGTH_LONG);
        performLogout();
    }

    @Override
    public void onTrimMemory(int level) {
        // RUNNING_CRITICAL and COMPLETE release general resources and UI_HIDDEN releases UI
        // resources; all other levels are ignored.
        switch (level) {
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_COMPLETE:
                clearMemoryResources(level);
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                clearUiResources();
                break;
        }
    }

    /**
     * Because method is called from onTrimMemory() child should not have
     * any references attached to this activity in order for them to be cleared.
     *
     * @param level    trim memory level
     */
    protected abstract void clearMemoryResources(int level);


    /**
     * Method should be called from onTrimMemory(int level) when TRIM_MEMORY_UI_HIDDEN parameter
     * is recognized. In this event it is possible to clear resources related to UI.
     */
    protected abstract void clearUiResources();

    /**
     * Bus handlers run on the main thread because they touch views, and only while the activity is
     * registered between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNetworkState(NetworkStateEvent event) {
        if (!event.isConnected()) {
            displayNotConnected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFacebookTokenRefreshFailed(FacebookTokenRefreshFailedEvent event) {
        displayToastMessage(getString(R.string.fb_token_expired_msg), Toast.LENGTH_LONG);
        performLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleForceLogout(ForceLogoutEvent event) {
        displayForceLogout(event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestPermission(RequestPermissionEvent event) {
        try {
            // Only the write-storage permission is handled. The previous dialog is dismissed so
            // only one is visible, a null dialog from the helper means nothing is shown, and any
            // exception is printed and swallowed.
            switch (event.getPermission()) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (permissionDialog != null) permissionDialog.dismiss();
                    permissionDialog = permissionHelper.checkOrNotifyWritePermission(this, PERMISSIONS_WRITE_STORAGE, true);
                    if (permissionDialog != null) permissionDialog.show();

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private accessors for other classes in the views package.
     */
    String getUri() {
        return uri;
    }

    String getMyID() {
        return myID;
    }

    UserAccount getMyUserAccount() {
        return myUserAccount;
    }

    User getUserMe() {
        return userMe;
    }

    SharedPreferencesHelper getSharedPreferencesHelper() {
        return sharedPreferencesHelper;
    }

    DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    AppUtils getAppUtils() {
        return appUtils;
    }

    NotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }

    /**
     * Each result has a string ID for storage or transport; getById maps it back.
     */
    public enum PlayServicesCheckResult {
        NOT_SUPPORTED("not_supported"), NEEDS_UPDATE("needs_update"), UP_TO_DATE("up_to_date");

        String id;

        PlayServicesCheckResult(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * Linear search over the three values; an unknown ID throws IllegalArgumentException, and
         * a null ID fails on the equals call.
         */
        public static PlayServicesCheckResult getById(String id) {
            PlayServicesCheckResult[] results = PlayServicesCheckResult.values();
            for (PlayServicesCheckResult result : results) {
                if (id.equals(result.getId())) return result;
            }
            throw new IllegalArgumentException("PlayServicesResult not found!");
        }
    }
}
