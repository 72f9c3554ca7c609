/*
 * Stand-in for Facebook Login's LoginManager: login opens the stand-in sign-in screen, and its
 * result, passed through CallbackManager.onActivityResult, becomes the access token (token = account name).
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import stub.signin.SignInActivity;

public class LoginManager {

    private static final int REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String account = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_ACCOUNT);
                // Any result other than OK, or an empty account name, counts as a cancel; this
                // stub never calls onError, while the SDK reports login failures there.
                if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(account)) {
                    callback.onCancel();
                    return;
                }
                AccessToken accessToken = new AccessToken(account, new HashSet<>(data.getStringArrayListExtra(SignInActivity.EXTRA_DECLINED)));
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    /** The sign-in screen lists the permissions; those unticked there come back as declined. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, SignInActivity.class)
                .putStringArrayListExtra(SignInActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
