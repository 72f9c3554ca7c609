package com.belritia.messenger18.views.profile;

import android.content.Intent;

/**
 * Simple interface used for validation of intent data
 */
public interface ProfileActivityValidator {

    /**
     * Handles validation, returns true if all provided arguments are valid
     *
     * @param intent is an intent that holds the data to validate
     * @return true if all provided arguments are valid, otherwise false
     */
    boolean validateArguments(Intent intent);

}
