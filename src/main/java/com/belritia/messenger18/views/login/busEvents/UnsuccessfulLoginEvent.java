/*
 * Holds a failed login for EventBus subscribers, with the LoginType and an error text, which can
 * be null when it comes from an exception.
 */
package com.belritia.messenger18.views.login.busEvents;

import com.belritia.messenger18.views.login.LoginCallback;

public class UnsuccessfulLoginEvent {

    private LoginCallback.LoginType loginType;
    private String errorMessage;

    public UnsuccessfulLoginEvent(LoginCallback.LoginType loginType, String errorMessage) {
        this.loginType = loginType;
        this.errorMessage = errorMessage;
    }

    public LoginCallback.LoginType getLoginType() {
        return loginType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
