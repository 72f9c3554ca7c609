/* Stand-in for the Facebook SDK's AccessToken: the token is the account name from the sign-in screen, kept in SharedPreferences. */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

/**
 * Kept with it: the permissions declined on the sign-in screen and an expiry, which a refresh renews.
 */
public final class AccessToken {

    /** A token lives 60 days from sign-in or refresh, as Facebook's long-lived tokens do. */
    private static final long LIFETIME = 60L * 24 * 60 * 60 * 1000;

    private final String token;
    private final Set<String> declinedPermissions;
    private final Date expires;

    public AccessToken(String token) {
        this(token, Collections.<String>emptySet());
    }

    public AccessToken(String token, Set<String> declinedPermissions) {
        this(token, declinedPermissions, new Date(System.currentTimeMillis() + LIFETIME));
    }

    public AccessToken(String token, Set<String> declinedPermissions, Date expires) {
        this.token = token;
        this.declinedPermissions = declinedPermissions;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    public static AccessToken getCurrentAccessToken() {
        String token = prefs().getString("token", null);
        return token == null ? null : new AccessToken(token, prefs().getStringSet("declined", Collections.<String>emptySet()),
                new Date(prefs().getLong("expires", 0)));
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        if (accessToken == null) {
            prefs().edit().clear().apply();
        } else {
            prefs().edit().putString("token", accessToken.token).putStringSet("declined", accessToken.declinedPermissions)
                    .putLong("expires", accessToken.expires.getTime()).apply();
        }
    }

    /**
     * Like the SDK, answers later on the main thread: fails without a current token or a network
     * connection, otherwise stores the token with a new expiry.
     */
    public static void refreshCurrentAccessTokenAsync(final AccessTokenRefreshCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken current = getCurrentAccessToken();
                NetworkInfo network = ((ConnectivityManager) FacebookSdk.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (current == null) {
                    callback.OnTokenRefreshFailed(new FacebookException("No current access token"));
                } else if (network == null || !network.isConnected()) {
                    callback.OnTokenRefreshFailed(new FacebookException("No network connection"));
                } else {
                    setCurrentAccessToken(new AccessToken(current.token, current.declinedPermissions));
                    callback.OnTokenRefreshed(getCurrentAccessToken());
                }
            }
        });
    }

    private static SharedPreferences prefs() {
        return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager", Context.MODE_PRIVATE);
    }

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }
}
