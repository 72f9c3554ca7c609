/* Stand-in for the Facebook SDK's AccessToken: the token is the account name from the sign-in screen, kept in SharedPreferences. */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getDeclinedPermissions() {
        return Collections.emptySet();
    }

    public boolean isExpired() {
        return false;
    }

    public static AccessToken getCurrentAccessToken() {
        String token = prefs().getString("token", null);
        return token == null ? null : new AccessToken(token);
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        prefs().edit().putString("token", accessToken == null ? null : accessToken.token).apply();
    }

    public static void refreshCurrentAccessTokenAsync(AccessTokenRefreshCallback callback) {
        AccessToken current = getCurrentAccessToken();
        if (current != null) callback.OnTokenRefreshed(current);
        else callback.OnTokenRefreshFailed(new FacebookException("No current access token"));
    }

    private static SharedPreferences prefs() {
        return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager", Context.MODE_PRIVATE);
    }

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }
}
