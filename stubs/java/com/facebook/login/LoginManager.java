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

import java.util.Collection;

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
                if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(account)) {
                    callback.onCancel();
                    return;
                }
                AccessToken accessToken = new AccessToken(account);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
