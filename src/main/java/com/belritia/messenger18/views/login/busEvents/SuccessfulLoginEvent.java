/*
 * Holds a login that got a 2xx response, with the LoginType used and the UserInfo body, which
 * LoginCallback passes on without a null check.
 */
package com.belritia.messenger18.views.login.busEvents;

import com.belritia.messenger18.rest.JSON.UserInfo;
import com.belritia.messenger18.views.login.LoginCallback;

public class SuccessfulLoginEvent {

    private LoginCallback.LoginType loginType;
    private UserInfo userInfo;

    public SuccessfulLoginEvent(LoginCallback.LoginType loginType, UserInfo userInfo) {
        this.loginType = loginType;
        this.userInfo = userInfo;
    }

    public LoginCallback.LoginType getLoginType() {
        return loginType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
