/*
 * Static helpers that read foreground state from SharedPreferencesHelper and match the active
 * activity name against a list of names.
 */
package com.belritia.messenger18.utils.notifications;

import android.text.TextUtils;

import com.belritia.messenger18.utils.SharedPreferencesHelper;

public class NotificationHelper {
    public static boolean isThereAnyActivityInForeground(SharedPreferencesHelper sharedPreferencesHelper) {
        return sharedPreferencesHelper.getAnyActivityInForeground();
    }

    public static String getActiveActivityName(SharedPreferencesHelper sharedPreferencesHelper) {
        return sharedPreferencesHelper.getActiveActivityName();
    }

    public static boolean isThereAnActiveActivity(SharedPreferencesHelper sharedPreferencesHelper) {
        String activeActivityName = getActiveActivityName(sharedPreferencesHelper);
        // Null and empty names both count as no active activity.
        return !TextUtils.isEmpty(activeActivityName);
    }

    public static boolean doesSampleContainActivity(String[] sampleActivities, String activeActivityName) {
        // An unknown active activity counts as a match; for example, a null name returns true even
        // for an empty sample array.
        if (TextUtils.isEmpty(activeActivityName))
            return true;

        for (String activity : sampleActivities) {
            if (activeActivityName.equals(activity))
                return true;
        }
        return false;
    }
}
