/*
 * Accepts a contact profile intent only when extras exist, profileType is 2, contact_cid is
 * non-empty and a "user" entry is present. A missing profileType reads as -1 and fails.
 */
package com.belritia.messenger18.views.profile.contact.validators;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belritia.messenger18.views.profile.ProfileActivityValidator;

/**
 * Validator for contact profile activity arguments
 */

public class ContactProfileActivityValidator implements ProfileActivityValidator {

    @Override
    public boolean validateArguments(Intent intent) {
        Bundle extras = intent.getExtras();

        return extras != null &&
                extras.getInt("profileType", -1) == 2 &&
                !TextUtils.isEmpty(extras.getString("contact_cid", null)) &&
                extras.containsKey("user");
    }
}
