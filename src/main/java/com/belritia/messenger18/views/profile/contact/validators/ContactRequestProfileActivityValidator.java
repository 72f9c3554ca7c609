/*
 * Accepts a contact request profile intent only when it has extras with profileType 1 and a "user"
 * key. A missing profileType defaults to -1 and fails.
 */
package com.belritia.messenger18.views.profile.contact.validators;

import android.content.Intent;

import com.belritia.messenger18.views.profile.ProfileActivityValidator;

public class ContactRequestProfileActivityValidator implements ProfileActivityValidator {

    @Override
    public boolean validateArguments(Intent intent) {
        return intent.getExtras() != null &&
                intent.getExtras().getInt("profileType", -1) == 1 &&
                intent.getExtras().containsKey("user");
    }
}
