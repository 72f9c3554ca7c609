package com.belritia.messenger18;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belritia.messenger18.views.loading.LoadingActivity;
import com.belritia.messenger18.views.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.signin.SignInActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does in the running app, shared by the job tests: waiting while the main looper
 * runs, and signing in through the login screen and the sign-in stand-in.
 */
public final class AppFlows {

    private AppFlows() {
    }

    /** Runs the main looper until the condition holds (socket replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start the next screen and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the account name into the sign-in stand-in opened by the login screen and returns its result. */
    public static void answerSignIn(LoginActivity login, String account) {
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        ActivityController<SignInActivity> signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup();
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) signIn.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(account);
        layout.getChildAt(1).performClick();
        ShadowActivity shadowSignIn = shadowOf(signIn.get());
        shadowOf(login).receiveResult(request.intent, shadowSignIn.getResultCode(), shadowSignIn.getResultIntent());
    }

    /** Starts the app from its launcher and returns the screen LoadingActivity routes to. */
    public static Intent launch() {
        return nextStarted(Robolectric.buildActivity(LoadingActivity.class).setup().get());
    }

    /** Signs in with Facebook from a fresh start and returns the screen the app goes to next. */
    public static Intent signInWithFacebook(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        login.findViewById(R.id.btn_fb_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerSignIn(login, account);
        return nextStarted(login);
    }

    /**
     * Robolectric keeps static singletons across tests, and its looper reset between tests drops
     * their pending messages: the default EventBus keeps earlier screens subscribed and its
     * main-thread poster may deliver nothing more, and Snackbar's manager may wait forever for an
     * earlier snackbar's timeout. Each test starts with new ones, as the app does on its start.
     */
    public static void freshStaticState() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
