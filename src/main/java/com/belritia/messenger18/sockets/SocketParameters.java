/*
 * Holds what is needed to open a socket at one URI, and turns the token, app version, optional
 * fcmToken and language into the query string sent on connect.
 */
package com.belritia.messenger18.sockets;

import android.text.TextUtils;

public class SocketParameters {
    private String uri;

    private String token;
    private int appVersion;
    private String fcmToken;
    private String userLanguage;

    public SocketParameters(String uri, String token, int appVersion, String fcmToken, String userLanguage) {
        this.uri = uri;

        this.token = token;
        this.appVersion = appVersion;
        this.fcmToken = fcmToken;
        this.userLanguage = userLanguage;
    }

    public String getUri() {
        return uri;
    }
    public String getToken() {
        return token;
    }
    public int getAppVersion() {
        return appVersion;
    }
    public String getUserLanguage() {
        return userLanguage;
    }

    public String createQuery() {
        // Example: token "a", version 5, an empty fcmToken and language "en" give
        // token=a&appVersion=5&properties={"language": "en"}. Values are joined as given, without
        // encoding.
        String query = "token=" + token + "&appVersion=" + String.valueOf(appVersion);

        if(!TextUtils.isEmpty(fcmToken)) query += "&fcmToken=" + fcmToken;
        query += "&properties={\"language\": \"" + userLanguage + "\"}";

        return query;
    }

}
