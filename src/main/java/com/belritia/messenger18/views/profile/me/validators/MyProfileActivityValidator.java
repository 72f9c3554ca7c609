/*
 * Accepts an intent only when it has extras whose profileType int is 3.
 */
package com.belritia.messenger18.views.profile.me.validators;

import android.content.Intent;

import com.belritia.messenger18.views.profile.ProfileActivityValidator;

public class MyProfileActivityValidator implements ProfileActivityValidator {

    @Override
    public boolean validateArguments(Intent intent) {
        // A missing profileType key reads as -1, so an intent without it fails just as one with
        // another type does.
        return (intent.getExtras() != null) && (intent.getExtras()
                .getInt("profileType", -1) == 3);
    }
}
