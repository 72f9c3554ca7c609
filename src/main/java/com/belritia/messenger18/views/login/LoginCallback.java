/*
 * Turns the result of a Retrofit login request into an EventBus event, so code that started the
 * login learns the outcome only by subscribing. A 2xx response first records in shared preferences
 * whether the request used HTTPS, then posts a SuccessfulLoginEvent. Any other response or a
 * transport failure posts an UnsuccessfulLoginEvent. Each event carries the LoginType given to the
 * constructor.
 */
package com.belritia.messenger18.views.login;

import android.support.annotation.Nullable;

import com.belritia.messenger18.rest.JSON.UserInfo;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.login.busEvents.SuccessfulLoginEvent;
import com.belritia.messenger18.views.login.busEvents.UnsuccessfulLoginEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<UserInfo> {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private LoginType loginType;

    public LoginCallback(LoginType loginType, SharedPreferencesHelper sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        if (response.isSuccessful()) {
            try {
                // If recording the scheme fails, the error is only logged, and the finally block
                // still reports the login as successful.
                sharedPreferencesHelper.storeIsUserSSL(call.request().isHttps());
            } catch (Exception e) {
                SentryHelper.logException("Exception when trying to extract url " +
                        "on " + loginType.getId() + " login success.", e, null, null);
            } finally {
                EventBus.getDefault().post(new SuccessfulLoginEvent(loginType, response.body()));
            }
        } else {
            // For a non-2xx status the event carries the HTTP reason message.
            EventBus.getDefault().post(new UnsuccessfulLoginEvent(loginType, response.message()));
        }
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable t) {
        // Network and conversion errors arrive here, and their message may be null.
        EventBus.getDefault().post(new UnsuccessfulLoginEvent(loginType, t.getMessage()));
    }

    public enum LoginType {
        FACEBOOK("Facebook"),
        GOOGLE("Google");

        String id;

        LoginType(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Nullable
        public static LoginType getById(String id) {
            for (LoginType item : values()) {
                // The match is exact and case-sensitive: "Google" gives GOOGLE and "google" gives
                // null. A null id throws on this call.
                if (id.equals(item.getId())) {
                    return item;
                }
            }
            return null;
        }
    }

}
