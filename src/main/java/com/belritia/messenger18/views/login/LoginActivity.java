/*
 * Shows a five-page intro slider and lets the user sign in with Facebook or Google, then trades
 * the provider token for a session on the messenger server. A button click checks connectivity,
 * shows the loading layer and progress dialog, and starts the provider flow. Facebook results
 * reach the callback registered in facebookSingInSetup through the callback manager fed by
 * onActivityResult; Google results are matched by RC_GOOGLE_SIGN_IN. Either token goes to
 * doLoginRequest, and the outcome arrives at the two bus handlers as SuccessfulLoginEvent or
 * UnsuccessfulLoginEvent. On success afterSuccessfulLogin stores the user and account, writes
 * shared preferences and opens the survey or home screen; most failure paths hide the loading UI
 * and sign out of the provider.
 */
package com.belritia.messenger18.views.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.Properties_JSON;
import com.belritia.messenger18.rest.JSON.UserInfo;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.rest.MessengerLogin;
import com.belritia.messenger18.rest.ServiceGenerator;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.views.BaseActivityWithTracking;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.busEvents.SuccessfulLoginEvent;
import com.belritia.messenger18.views.login.busEvents.UnsuccessfulLoginEvent;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.iid.FirebaseInstanceId;
import com.joshdholtz.sentry.Sentry;
import com.rd.PageIndicatorView;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the connection failure listener because googleSignInSetup passes this activity to
 * enableAutoManage, which routes Google client connection failures to onConnectionFailed below.
 */
public class LoginActivity extends BaseActivityWithTracking implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code that marks the Google sign-in intent's result in onActivityResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    /**
     * Request code for the resolution started in onConnectionFailed; the error dialog also uses
     * it, so both report back to the same branch of onActivityResult.
     */
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * Argument key that carries the error code from showErrorDialog to ErrorDialogFragment.
     */
    private static final String DIALOG_ERROR = "dialog_error";
    @BindView(R.id.root_view)
    protected RelativeLayout rootView;
    /**
     * Needs every activity result forwarded to it so the Facebook SDK can deliver the login
     * outcome to the registered callback.
     */
    private CallbackManager fbCallbackManager;
    private GoogleApiClient googleApiClient;
    private ProgressDialog progressDialog;
    /**
     * True while a Google resolution or error dialog is pending, so onConnectionFailed starts no
     * second one; it is cleared in the REQUEST_RESOLVE_ERROR branch of onActivityResult and when
     * the error dialog is dismissed.
     */
    private boolean resolvingGoogleError;
    private AlertDialog fbPermissionsDialog;
    /**
     * Sent with every login request, together with fcmToken; stays 0 if the version lookup throws.
     */
    private int appVersion;
    private String fcmToken;
    /**
     * Requested on every Facebook login; if the user declines any of them, a dialog offers to
     * retry with the full list.
     */
    private static final String[] FB_PERMISSIONS = new String[]{"public_profile", "email",
            "user_friends", "user_birthday", "user_about_me", "user_likes"};
    private MessengerLogin loginService;
    private PageIndicatorView pageIndicator;
    @BindView(R.id.btn_fb_login)
    protected RelativeLayout btnFbLogin;
    @BindView(R.id.btn_google_login)
    protected RelativeLayout btnGoogleLogin;
    @BindView(R.id.ll_transition)
    protected LinearLayout llTransition;
    private ViewPager vpIntroSlider;
    /**
     * Intro page layouts in slide order; its length is the adapter's page count.
     */
    private int[] layouts;


    @Override
    protected String getScreenName() {
        return "/unifiedLoginScreen";
    }

    @Override
    protected String getCategory() {
        return "unifiedLoginActivity";
    }

    @Override
    protected String getActivityName() {

        return "LOGIN_ACTIVITY";
    }

    @Override
    protected @LayoutRes
    int getContentView() {
        return R.layout.login_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void clearMemoryResources(int trimLevel) {
    }

    @Override
    protected void clearUiResources() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(R.color.login_status_bar);

        // Runs before any login button can be clicked, so appVersion and fcmToken hold their final
        // values when doLoginRequest reads them.
        setUpGcmAndAppVersion();
        setUpIntroSlides();
        this.loginService = ServiceGenerator.createService(MessengerLogin.class, uri);
        // The Facebook callback and the Google client are both built here, before any click
        // handler uses them.
        facebookSingInSetup();
        googleSignInSetup();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded first so the Facebook SDK can dispatch its own login result;
        // Google results are then told apart by request code.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // A successful result with no account is logged and treated like a failed sign-in.
                if (result.getSignInAccount() == null) {
                    SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, "cause", "GOOGLE sign in account was null", false);
                    setTransitionUI(false);
                    hideProgressDialog();
                    signOutGoogle();
                } else {
                    // The ID token exists because googleSignInOptions asked for it with
                    // requestIdToken; it is what the server verifies.
                    String accessToken = result.getSignInAccount().getIdToken();
                    doLoginRequest(accessToken, LoginCallback.LoginType.GOOGLE);
                }
            } else {
                setTransitionUI(false);
                hideProgressDialog();
                signOutGoogle();
            }
        } else if (requestCode == REQUEST_RESOLVE_ERROR) {
            // The resolution has ended either way, so a later connection failure may start a new
            // one.
            resolvingGoogleError = false;
            if (resultCode == RESULT_OK) {

                // Connects only when the client is neither connecting nor connected, so a
                // resolution result never starts a second connection attempt.
                if (!googleApiClient.isConnecting() && !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            } else {
                setTransitionUI(false);
                hideProgressDialog();
                signOutGoogle();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both dialogs are dismissed so neither stays attached to the stopped activity.
        hideProgressDialog();
        hideFbPermissionDialog();
    }

    @OnClick(R.id.btn_fb_login)
    protected void btnFbLoginClick() {
        // When the connectivity check returns false nothing else happens.
        if (handleConnectionCheck()) {
            setTransitionUI(true);
            showProgressDialog();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FB_PERMISSIONS));
        }
    }

    @OnClick(R.id.btn_google_login)
    protected void btnGoogleLoginClick() {

        if (handleConnectionCheck()) {
            setTransitionUI(true);
            showProgressDialog();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // A null result means no installed activity can handle the sign-in intent, so the
            // loading UI is reset instead of calling startActivityForResult.
            if (signInIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
            } else {
                Toast.makeText(this, "This action is not supported by your device", Toast.LENGTH_SHORT).show();
                setTransitionUI(false);
                // showProgressDialog only posts its work, so a direct hide here could run before
                // the dialog appears; the hide is posted as well.
                uiHandler.tryToPost(new Runnable()
                {

                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
            }
        }
    }


    /**
     * Get app version and fcm token.
     */
    private void setUpGcmAndAppVersion() {
        // Defaults are set before the try, so if either lookup throws, appVersion is still 0 and
        // fcmToken is still the empty string.
        this.appVersion = 0;
        this.fcmToken = "";
        try {
            this.appVersion = appUtils.getAppVersionCode(this);
            this.fcmToken = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            SentryHelper.logException(getClass().getName(), e, null, "cause", "Exception while setting appVersion and fcmToken onCreate");
            e.printStackTrace();
        }
    }

    /**
     * Set up intro slides layout.
     */
    private void setUpIntroSlides() {
        vpIntroSlider = (ViewPager) findViewById(R.id.vp_intro_slider);
        pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);

        // Five pages; adding or removing a layout here changes the slider's page count with no
        // other change needed.
        layouts = new int[]{
                R.layout.login_intro_1,
                R.layout.login_intro_2,
                R.layout.login_intro_3,
                R.layout.login_intro_4,
                R.layout.login_intro_5};


        PagerAdapter introAdapter = new IntroAdapter();
        vpIntroSlider.setAdapter(introAdapter);
    }

    /**
     * Showing/hiding the loading layout.
     *
     * @param visible true to show, false to hide
     */
    private void setTransitionUI(final boolean visible) {
        // The visibility change is posted through uiHandler, as are the other UI updates; GONE
        // also removes the layer from layout, where INVISIBLE would keep its space.
        uiHandler.tryToPost(new Runnable()
        {

            @Override
            public void run() {
                if (visible) {
                    llTransition.setVisibility(View.VISIBLE);
                } else {
                    llTransition.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Showing (loading) progress dialog.
     */
    private void showProgressDialog() {
        uiHandler.tryToPost(new Runnable()
        {

            @Override
            public void run() {
                // Created once on first show and reused by later shows.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.setIndeterminate(true);
                }
                progressDialog.show();
            }
        });
    }

    /**
     * Hidding (loading) progress dialog.
     */
    private void hideProgressDialog() {
        // Dismisses only a showing dialog, so repeated calls, including the one from onStop, do
        // nothing when nothing is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    private void hideFbPermissionDialog() {
        if (fbPermissionsDialog != null && fbPermissionsDialog.isShowing()) {
            fbPermissionsDialog.dismiss();
        }
    }

    /**
     * Setup facebook login.
     */
    private void facebookSingInSetup() {
        // The callback manager must exist before registerCallback and before onActivityResult
        // forwards anything to it.
        fbCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(fbCallbackManager,
                new FacebookCallback<LoginResult>()
                {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        AccessToken fbAccessToken = loginResult.getAccessToken();

                        if (fbAccessToken == null) {
                            SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, "cause", "FB access token is null", false);
                        } else {
                            // Any declined permission, for example a user who refuses email, shows
                            // a dialog whose OK button starts the whole Facebook login again
                            // through btnFbLoginClick.
                            if (fbAccessToken.getDeclinedPermissions() != null &&
                                    fbAccessToken.getDeclinedPermissions().size() > 0) {
                                fbPermissionsDialog = new AlertDialog.Builder(LoginActivity.this)
                                        .setTitle(getResources().getString(R.string.missingPermissions))
                                        .setMessage(getResources().getString(R.string.missingPermissionsFbAlert))
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                btnFbLoginClick();
                                            }
                                        })
                                        .show();
                            } else {
                                // A null or empty token string resets the loading layer and is
                                // logged instead of being sent to the server.
                                if (fbAccessToken.getToken() == null || fbAccessToken.getToken().isEmpty()) {
                                    setTransitionUI(false);
                                    SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, "cause", "FB token is null", false);
                                } else {
                                    doLoginRequest(loginResult.getAccessToken().getToken(), LoginCallback.LoginType.FACEBOOK);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login resets the UI, tells the user and is tracked as a
                        // click event.
                        setTransitionUI(false);
                        hideProgressDialog();
                        displaySnackBarMessage(getResources().getString(R.string.social_loginCanceled), -1);
                        trackEvent("click", "Login with FACEBOOK canceled");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        // SDK errors reset the UI the same way and are reported as non-fatal
                        // exceptions.
                        setTransitionUI(false);
                        hideProgressDialog();
                        displaySnackBarMessage(getResources().getString(R.string.social_loginFailed), -1);
                        reportNonFatalException("fb login", error);
                    }
                });
    }

    /**
     * Signing out of facebook account.
     */
    private void signOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Setup google login.
     */
    private void googleSignInSetup() {
        // Asks for the email scope, an ID token for the client id resource and the email address;
        // onActivityResult reads that ID token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("email"))
                .requestIdToken(getResources().getString(R.string.google_client_id))
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to this activity's onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Creates a dialog for an error message
     *
     * @param errorCode - error
     */
    private void showErrorDialog(int errorCode) {
        // The error code travels in the arguments bundle, which the fragment still has if it is
        // recreated.
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(DIALOG_ERROR, errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }

    /**
     * Called from ErrorDialogFragment.onDismiss, so a later connection failure can be handled
     * again.
     */
    public void onDialogDismissed() {
        resolvingGoogleError = false;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        try {
            // While a resolution or error dialog is pending, further failures are ignored.
            if (!resolvingGoogleError) {
                if (connectionResult.hasResolution()) {
                    try {
                        // The flag is set before the resolution starts, so a failure reported
                        // during it does not launch another.
                        resolvingGoogleError = true;
                        connectionResult.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution intent cannot be sent, the client simply tries to
                        // connect again.
                        googleApiClient.connect();
                    }
                } else {
                    SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, null, "cause", "Google sign in connection failed with: " + connectionResult.getErrorMessage(), false);
                    setTransitionUI(false);
                    hideProgressDialog();
                    // With no resolution available, the Play services error dialog for this code
                    // is shown and the flag stays set until it is dismissed.
                    showErrorDialog(connectionResult.getErrorCode());
                    resolvingGoogleError = true;
                }
            }
        } catch (Exception e) {
            // Any exception while handling the failure resets the UI and signs out of Google.
            SentryHelper.logException("Exception when interpreting onConnectionFailed", e, null, null);
            setTransitionUI(false);
            hideProgressDialog();
            signOutGoogle();
        }
    }

    /**
     * Signing out of google account.
     */
    private void signOutGoogle() {
        // Signing out needs a connected client; otherwise the call does nothing.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient);
        }
    }


    /**
     * Both branches send the provider token, app version and FCM token, and hand the result to a
     * new LoginCallback; a type other than these two sends no request.
     */
    private void doLoginRequest(String accesToken, LoginCallback.LoginType type) {
        switch (type) {
            case FACEBOOK:
                this.loginService.loginFacebook(accesToken, appVersion, fcmToken).enqueue(new LoginCallback(type, sharedPreferencesHelper));
                break;
            case GOOGLE:
                this.loginService.loginGoogle(accesToken, appVersion, fcmToken).enqueue(new LoginCallback(type, sharedPreferencesHelper));
                break;
        }
    }

    /**
     * Gathering user info, logging successful, doing intent.
     *
     * @param loginType selected {@link LoginCallback.LoginType}
     * @param userInfo  UserInfo result from login request
     */
    private void afterSuccessfulLogin(LoginCallback.LoginType loginType, UserInfo userInfo) {

        // error is true only for a null userInfo; a present userInfo with a null user JSON also
        // takes the else branch.
        boolean error = userInfo == null;
        if (!error && userInfo.getUserJSON() != null)
        {
            try
            {
                UserJSON userJSON = userInfo.getUserJSON();
                String uid = userInfo.getUserJSON().getUid();
                String displayName = userJSON.getDisplayName();

                // get / new UserAccount
                UserAccount userAccount = databaseHelper.getUserAccount(uid);
                if (userAccount == null)
                {
                    userAccount = new UserAccount();
                }
                // An existing account gets a fresh last seen time; a new one starts with it.
                userAccount.setLastSeen(new Date());
                sharedPreferencesHelper.storeCurrentUserAccountId(userAccount.getId());
                myUserAccount = userAccount;


                // get / new User
                User user = databaseHelper.getUserById(uid);
                if (user == null)
                {
                    user = new User();
                    user.setUid(uid);
                }
                // The display name is always replaced by the server's value, the email only when
                // properties are present, and profile fields only when a profile is present.
                user.setDisplayName(displayName);
                Properties_JSON userPropertiesJSON = userJSON.getProperties();
                if (userPropertiesJSON != null)
                {
                    user.setEmail(userPropertiesJSON.getEmail());
                }
                ProfileJSON userProfileJSON = userJSON.getProfile();
                if (userProfileJSON != null)
                {
                    user.modifyFromProfileJSON(userProfileJSON);
                }
                // The user is saved first, then attached to the account, which is saved after it.
                user.save();

                userAccount.setUser(user);
                userAccount.save();

                // convenience deps
                userMe = user;
                // The activity-wide account, user and id fields now point at the stored objects
                // for later screens.
                myUserAccount = userAccount;
                myID = uid;

                //shared preferences
                sharedPreferencesHelper.storeLoginType(loginType);
                // Login type, server token, uid and name are stored before the logged-in flag,
                // which is written last.
                sharedPreferencesHelper.storeToken(userInfo.getToken());
                sharedPreferencesHelper.storeUserID(uid);
                sharedPreferencesHelper.storeUserName(displayName);
                sharedPreferencesHelper.storeIsUserLoggedIn(true);

                trackEvent("click", "Login with " + loginType.getId() + " successful");

                // Only the Google session is ended here; the Facebook session is left as it is.
                if (loginType == LoginCallback.LoginType.GOOGLE)
                {
                    signOutGoogle();
                }

                SurveyActivity.AfterLoginSurveyOption surveyOption = sharedPreferencesHelper.getAfterLoginSurvey(myID);

                Intent intent;
                // The survey opens only when the enable_login_survey preference is true (it
                // defaults to false) and this user's survey option is still NOT_SET; every other
                // case goes home.
                if (sharedPreferencesHelper.getBoolean("enable_login_survey", false)
                        && surveyOption == SurveyActivity.AfterLoginSurveyOption.NOT_SET)
                {
                    intent = new Intent(this, SurveyActivity.class);
                }
                else
                {
                    intent = new Intent(this, HomeActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // finish removes the login screen, so Back from the next screen does not return
                // here.
                finish();

            } catch (Exception e) {
                // A failure while storing is logged and reported to the user; no navigation happens.
                SentryHelper.logException(getClass().getName(), e, null, "cause", "Error when processing userInfo");
                e.printStackTrace();
                // The progress dialog was already hidden by handleSuccessfullLogin, so only the
                // loading layer is reset here.
                setTransitionUI(false);
                displaySnackBarMessage(getResources().getString(R.string.social_loginFailed), -1);
            }
        } else {
            // The extras record whether userInfo was null; is_user_null is added only when
            // userInfo was present, meaning its user JSON was null.
            Map<String, String> extras = new HashMap<>();
            extras.put("is_userInfo_null",  String.valueOf(error));
            if(!error)
                extras.put("is_user_null", "true");

            SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.ERROR, extras, "cause", "GOOGLE sign in account was null", false);
            setTransitionUI(false);
            displaySnackBarMessage(getResources().getString(R.string.social_loginFailed), -1);
        }
    }

    /**
     * Handler for successful login.
     *
     * @param event Success login event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSuccessfullLogin(SuccessfulLoginEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the dialog can be hidden
        // directly.
        hideProgressDialog();
        afterSuccessfulLogin(event.getLoginType(), event.getUserInfo());
    }

    /**
     * Handler for unsuccessful login.
     *
     * @param event Unsuccessful login event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUnsuccessfullLogin(UnsuccessfulLoginEvent event) {
        hideProgressDialog();
        setTransitionUI(false);
        displaySnackBarMessage(getResources().getString(R.string.social_loginFailed), -1);

        // Only the provider that failed is signed out; an empty error message is tracked as "got
        // no message".
        switch (event.getLoginType()) {
            case FACEBOOK:
                signOutFacebook();
                trackEvent("fb login error",
                        TextUtils.isEmpty(event.getErrorMessage()) ? "got no message" : event.getErrorMessage());
                break;
            case GOOGLE:
                signOutGoogle();
                trackEvent("google login error",
                        TextUtils.isEmpty(event.getErrorMessage()) ? "got no message" : event.getErrorMessage());
                break;
        }
    }

    /**
     * Class for loading intro views.
     */
    public class IntroAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without attaching and then added by hand; it is returned as the
            // page key.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Five with the layouts set in setUpIntroSlides.
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Pages are matched by identity, because instantiateItem returns the view itself as
            // the key.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key passed back is the view that instantiateItem added, so it is simply removed
            // from the pager.
            View view = (View) object;
            container.removeView(view);
        }

    }

    /**
     * Shows the Google Play services error dialog for a connection error code.
     */
    public static class ErrorDialogFragment extends android.support.v4.app.DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the code stored by showErrorDialog; passing REQUEST_RESOLVE_ERROR sends the
            // dialog's resolution result to onActivityResult.
            int errorCode = this.getArguments().getInt(DIALOG_ERROR);
            return GoogleApiAvailability.getInstance().getErrorDialog(
                    this.getActivity(), errorCode, REQUEST_RESOLVE_ERROR);
        }

        /**
         * Assumes the host activity is a LoginActivity, and clears resolvingGoogleError whenever
         * the dialog closes.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            ((LoginActivity) getActivity()).onDialogDismissed();
        }
    }

}
