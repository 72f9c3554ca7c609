/*
 * Event that carries the UserAccount given to its constructor, so subscribers can read the
 * modified account through getUserAccount.
 */
package com.belritia.messenger18.views.busEvents;

import com.belritia.messenger18.persistance.entities.UserAccount;

public class UserAccountModifiedEvent {
    private UserAccount userAccount;

    public UserAccountModifiedEvent(UserAccount gUserAccount) {
        this.userAccount = gUserAccount;
    }

    public UserAccount getUserAccount() { return userAccount; }
}
