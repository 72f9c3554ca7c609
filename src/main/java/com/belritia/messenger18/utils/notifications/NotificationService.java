/*
 * Turns a tapped notification into an activity launch. onHandleIntent runs on the IntentService
 * worker thread, one intent at a time. It reads an int type code from the extras and picks the
 * target screen from it. It then collapses the system dialogs, posts a NotificationClickedEvent on
 * the default EventBus, and starts the target activity in a new task with the remaining extras.
 * Intents with no extras, with the UNDEFINED type or with an unlisted code start nothing.
 */
package com.belritia.messenger18.utils.notifications;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;

import com.belritia.messenger18.utils.notifications.busEvents.NotificationClickedEvent;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.profile.contact.ContactProfileActivity;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity;
import com.belritia.messenger18.views.profile.contact.validators.ContactProfileActivityValidator;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotificationService extends IntentService {

    /**
     * Type codes carried under NOTIFICATION_TYPE_ARGS; the NotificationType annotation below
     * limits annotated ints to these six values.
     */
    public static final int NOTIFICATION_TYPE_UNDEFINED = 0;
    public static final int NOTIFICATION_TYPE_REQUEST = 1;
    public static final int NOTIFICATION_TYPE_FB_FRIEND_JOINED = 2;
    public static final int NOTIFICATION_TYPE_CHAT_MESSAGE = 3;
    public static final int NOTIFICATION_TYPE_GAME_MESSAGE = 4;
    public static final int NOTIFICATION_TYPE_ACCEPT_REQUEST = 5;

    public static final String NOTIFICATION_TYPE_ARGS = "notificationType";
    /**
     * Name given to the IntentService worker thread.
     */
    private static final String SERVICE_NAME = "NotificationService";

    public NotificationService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent i;
        Bundle extras = intent.getExtras();

        if (extras != null) {
            // A missing key reads as NOTIFICATION_TYPE_UNDEFINED (0), so an intent with other
            // extras but no type follows the unknown-type path and launches nothing.
            @NotificationType int notificationType = extras.getInt(NOTIFICATION_TYPE_ARGS, NOTIFICATION_TYPE_UNDEFINED);
            // Removed before the extras are copied onto the target intent below, so the launched
            // activity never receives the type key.
            intent.removeExtra(NOTIFICATION_TYPE_ARGS);

            // REQUEST opens the contact request profile; the other four known types all open the
            // chat screen.
            switch (notificationType) {
                case NOTIFICATION_TYPE_UNDEFINED:
                    handleUnknownNotificationType(intent);
                    return;
                case NOTIFICATION_TYPE_FB_FRIEND_JOINED:
                    i = new Intent(getBaseContext(), ChatActivity.class);

                    break;
                case NOTIFICATION_TYPE_REQUEST:
                    i = new Intent(getBaseContext(), ContactRequestProfileActivity.class);

                    break;
                case NOTIFICATION_TYPE_CHAT_MESSAGE:
                    i = new Intent(getBaseContext(), ChatActivity.class);

                    break;
                case NOTIFICATION_TYPE_GAME_MESSAGE:
                    i = new Intent(getBaseContext(), ChatActivity.class);

                    break;
                case NOTIFICATION_TYPE_ACCEPT_REQUEST:
                    i = new Intent(getBaseContext(), ChatActivity.class);

                    break;
                // Codes outside the six constants leave i unassigned, so returning here is also
                // what keeps the launch below from running without a target.
                default:
                    return;
            }

            // Collapses the notification shade and other system dialogs so the launched activity
            // is visible right away.
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            EventBus.getDefault().post(new NotificationClickedEvent());

            // Copies the source intent's extras (already stripped of the type key) so the target
            // activity gets the notification's payload.
            i.putExtras(intent);
            // NEW_TASK is required because the activity is started from the application context
            // rather than an activity; CLEAR_TOP finishes any activities above an existing
            // instance of the target.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(i);
        }
    }

    private void handleUnknownNotificationType(Intent intent) {
    }

    private Intent handleFbFriendJoined(Intent intent) {
        Intent i;

        ContactProfileActivityValidator validator = new ContactProfileActivityValidator();
        if (validator.validateArguments(intent)) {
            i = new Intent(getApplicationContext(), ContactProfileActivity.class);
        } else {
            i = new Intent(getBaseContext(), HomeActivity.class);
            i.putExtra("navigate to contact messages", true);
        }

        return i;
    }

    /**
     * Source-only IntDef, so lint flags any int annotated with NotificationType that is assigned a
     * value other than these six.
     */
    @IntDef({NOTIFICATION_TYPE_UNDEFINED, NOTIFICATION_TYPE_REQUEST, NOTIFICATION_TYPE_FB_FRIEND_JOINED, NOTIFICATION_TYPE_CHAT_MESSAGE, NOTIFICATION_TYPE_GAME_MESSAGE, NOTIFICATION_TYPE_ACCEPT_REQUEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {
    }
}
