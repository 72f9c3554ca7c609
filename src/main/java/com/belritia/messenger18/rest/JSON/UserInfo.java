/*
 * Holds a session token together with the user it belongs to, and is marked for Parceler and
 * Serializable so it can be passed between Android components.
 */
package com.belritia.messenger18.rest.JSON;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class UserInfo implements Serializable {
    String token;
    UserJSON user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserJSON getUserJSON() {
        return user;
    }

    public void setUserJSON(UserJSON userJSON) {
        this.user = userJSON;
    }

    @Override
    public boolean equals(Object object) {
        boolean same = false;
        if (object != null && object instanceof UserInfo) {
            // Two instances match only when this token is non-null and equal to the other's, and
            // the other's user is non-null and equal to this user; a null token here never
            // matches.
            if (this.token != null && this.token.equals(((UserInfo) object).getToken()) && ((UserInfo) object).getUserJSON() != null && ((UserInfo) object).getUserJSON().equals(this.user)) {
                same = true;
            } else {
                same = false;
            }
        }
        return same;
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }
}
