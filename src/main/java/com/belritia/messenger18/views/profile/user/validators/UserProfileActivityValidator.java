/*
 * Accepts an intent only if extras exist, profileType is 0, and both the "user" and "isRandomGame"
 * keys are present. These are the keys UserProfileActivity reads when it builds its fragment.
 */
package com.belritia.messenger18.views.profile.user.validators;

import android.content.Intent;

import com.belritia.messenger18.views.profile.ProfileActivityValidator;

public class UserProfileActivityValidator implements ProfileActivityValidator {

    @Override
    public boolean validateArguments(Intent intent) {
        return (intent.getExtras() != null)
                && (intent.getExtras().getInt("profileType", -1) == 0)
                && intent.getExtras().containsKey("user")
                && intent.getExtras().containsKey("isRandomGame");

    }
}
