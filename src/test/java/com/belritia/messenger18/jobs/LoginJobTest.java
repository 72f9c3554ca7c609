/*
 * Robolectric tests of LoginActivity and SurveyActivity against StubServer. A login button starts
 * stub.signin.SignInActivity for a result, AppFlows.answerSignIn or the test itself gives an
 * answer, and the app logs in over REST and picks the next screen. Outcomes are read from the
 * "UserData" preferences that prefs() opens, from DatabaseHelper, from the next started intent,
 * and from the views and dialogs left on screen. Each test begins after StubServer.ensure and
 * AppFlows.freshStaticState, and ends with every socket of SocketManager destroyed.
 */
package com.belritia.messenger18.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.widget.RadioButton;

import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.login.LoginActivity;
import com.belritia.messenger18.views.login.LoginCallback;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.belritia.messenger18.views.login.survey.SurveyCompletedFragment;

import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.signin.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in from the login screen: Facebook and Google through the sign-in stand-in and the REST
 * login of the stub server, then the after-login survey.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void server() {
        StubServer.ensure();
        // Runs after ensure and before any test code, so every test starts from the same static
        // state.
        AppFlows.freshStaticState();
    }

    @After
    public void closeSockets() {
        // Also drops the socket opened in the Google test's Home, whose SocketService is destroyed
        // there but whose sockets may remain.
        SocketManager.getInstance(null).destroyAllSockets();
    }

    private static SharedPreferencesHelper prefs() {
        // A new helper over the "UserData" preferences file with private mode 0; the tests read
        // the token, user id, login type and survey answer from it.
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication().getSharedPreferences("UserData", 0));
    }

    @Test
    public void facebookSignInStoresSessionAndOpensSurvey() {
        String account = "fb" + System.nanoTime();
        // With the survey unanswered, the intent signInWithFacebook returns names SurveyActivity.
        Intent next = AppFlows.signInWithFacebook(account);
        assertEquals(SurveyActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferencesHelper prefs = prefs();
        String uid = prefs.getUserID();
        assertNotNull(prefs.getToken());
        assertEquals(LoginCallback.LoginType.FACEBOOK, prefs.getLoginType());
        // The sign-in has to leave both the account row and the user row, and the display name has
        // to equal the account name given at sign-in.
        DatabaseHelper db = new DatabaseHelper();
        assertEquals(uid, db.getUserAccount(uid).getUid());
        assertEquals(account, db.getUserById(uid).getDisplayName());
    }

    @Test
    public void googleSignInWithoutSurveyOpensHomeWithSocketConnected() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppFlows.launch()).setup().get();
        // Storing false under LOGIN_SURVEY_KEY before the click skips the survey, so the next
        // screen is HomeActivity.
        prefs().storeBoolean(RemoteConfigHelper.LOGIN_SURVEY_KEY, false);
        login.findViewById(R.id.btn_google_login).performClick();
        AppFlows.answerSignIn(login, "g" + System.nanoTime());
        Intent next = AppFlows.nextStarted(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginCallback.LoginType.GOOGLE, prefs().getLoginType());

        Robolectric.buildActivity(HomeActivity.class, next).setup();
        // Building Home queues a start of SocketService. Robolectric does not run started
        // services, so the intent is taken from the shadow application and the service is created
        // and started by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<SocketService> socketService = Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        String uri = login.getString(R.string.domain);
        AppFlows.waitFor("the socket to connect", () -> SocketManager.getInstance(null).getSocket(uri) != null
                && SocketManager.getInstance(null).getSocket(uri).getSocket().connected());
        // The service is destroyed here; the sockets it made are left to closeSockets.
        socketService.destroy();
    }

    @Test
    public void surveyAnswerIsStoredThenHomeOpens() {
        Intent next = AppFlows.signInWithFacebook("sv" + System.nanoTime());
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, next).setup().get();
        RadioButton option = (RadioButton) survey.findViewById(R.id.rb_1);
        // Picks the first option and continues; idling the main looper lets the continue action
        // finish before the asserts.
        option.performClick();
        survey.findViewById(R.id.fab_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The option's tag holds its id as a string, and getById maps it to the enum that should
        // be stored for this user.
        SurveyActivity.AfterLoginSurveyOption chosen = SurveyActivity.AfterLoginSurveyOption.getById(Integer.parseInt((String) option.getTag()));
        assertEquals(chosen, prefs().getAfterLoginSurvey(prefs().getUserID()));
        assertTrue(survey.getSupportFragmentManager().findFragmentByTag("COMPLETED_FRAGMENT") instanceof SurveyCompletedFragment);
        assertEquals(HomeActivity.class.getName(), AppFlows.nextStarted(survey).getComponent().getClassName());
    }

    @Test
    public void backOnEitherSignInScreenLeavesTheButtonsUsable() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppFlows.launch()).setup().get();
        // The same cancel path is checked for both sign-in buttons, one after the other, on the
        // same LoginActivity.
        for (int button : new int[]{R.id.btn_fb_login, R.id.btn_google_login}) {
            login.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Both the for-result record and the plain started-activity record of the same start
            // are drained, so the next iteration and the final sign-in read new entries.
            ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).getNextStartedActivity();
            SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
            // Back on the sign-in screen; its result code and intent go back to LoginActivity as
            // the answer to the request.
            signIn.onBackPressed();
            shadowOf(login).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            // After a cancel, the transition overlay is hidden and the latest dialog is closed, so
            // the buttons can be used again.
            assertEquals(View.GONE, login.findViewById(R.id.ll_transition).getVisibility());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // A third sign-in after both cancels still goes through to the survey.
        login.findViewById(R.id.btn_fb_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFlows.answerSignIn(login, "bk" + System.nanoTime());
        assertEquals(SurveyActivity.class.getName(), AppFlows.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void facebookDeclinedPermissionAsksToSignInAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppFlows.launch()).setup().get();
        login.findViewById(R.id.btn_fb_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        // The sign-in screen's views are found by position: child 0 is the account field, child 1
        // the button that answers, and the last child a CheckBox that is unchecked here.
        ViewGroup layout = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("dp" + System.nanoTime());
        ((CheckBox) layout.getChildAt(layout.getChildCount() - 1)).setChecked(false);
        layout.getChildAt(1).performClick();
        // No AppFlows helper is used here, so the result is passed back by hand.
        shadowOf(login).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The declined case ends in a dialog showing the missingPermissionsFbAlert text.
        assertEquals(login.getString(R.string.missingPermissionsFbAlert), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button starts the sign-in screen again, and no token is stored.
        assertEquals(SignInActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(prefs().getToken());
    }

    @Test
    public void failedLoginRequestShowsErrorAndSignsOutOfFacebook() {
        // launch() is called before the flag is stored, and the LoginActivity is built after it,
        // so the activity reads the flag.
        Intent next = AppFlows.launch();
        // The stub server speaks plain HTTP only, so the REST login over HTTPS fails.
        prefs().storeBoolean(RemoteConfigHelper.SSL_KEY, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.btn_fb_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFlows.answerSignIn(login, "rf" + System.nanoTime());
        // The error shows up after the failed request returns, so it is waited for rather than
        // checked at once.
        AppFlows.waitFor("the login error", () -> shows(login.getWindow().getDecorView(), login.getString(R.string.social_loginFailed)));
        // The failed login also clears the Facebook access token, on top of leaving no session
        // token.
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(prefs().getToken());
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals text exactly. isShown
     * also needs every ancestor to be visible, so a hidden copy of the message does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
