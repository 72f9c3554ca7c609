/* Stand-in for Facebook Share's AppInviteDialog: the invite is only logged. */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog {

    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.i("AppInviteDialog", "invite " + content.getApplinkUrl());
    }
}
