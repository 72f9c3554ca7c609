/*
 * Shows Android notifications for contact requests, chat messages, game moves, joined Facebook
 * friends and accepted requests, and cancels them again. Each kind keeps a static map, shared by
 * all instances, from contact uid to a small slot number. The notification id is the slot plus a
 * per-kind offset, so kinds never share an id while slots stay under 1000. The add methods check
 * the user's preference switches and last-notified times, load the avatar, assemble the builder
 * through the shared helpers and post it. The clear methods cancel by the same id and drop the map
 * entry.
 */
package com.belritia.messenger18.utils.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.profile.ProfileActivity;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.Parcels;

public class NotificationBuilder {

    /**
     * Added to a slot to form the notification id; for example, message slot 2 becomes id 1002.
     * Request notifications use the slot itself.
     */
    private static final int POSITION_OFFSET_MSG = 1000;
    private static final int POSITION_OFFSET_GAME = 2000;
    private static final int POSITION_OFFSET_FB = 3000;
    private static final int POSITION_OFFSET_ACCEPT = 4000;
    /**
     * Notification light colour plus its on and off durations in milliseconds, as passed to
     * setLights.
     */
    public final static int LIGHTS = 0x00BFFF;
    public final static int LIGHTS_ON = 400;
    public final static int LIGHTS_OFF = 250;
    private static final long DOT = 400;
    private static final long PAUSE = 600;
    /**
     * Vibration pattern: no initial delay, then vibrate for DOT milliseconds.
     */
    public static final long[] PATTERN = { 0, DOT };
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Insertion-ordered maps from contact uid to slot. Being static, they last for the life of the
     * process, whichever instance adds or clears entries.
     */
    private static HashMap<String, Integer> notificationList_req = new LinkedHashMap<>();
    private static HashMap<String, Integer> notificationList_fb = new LinkedHashMap<>();
    private static HashMap<String, Integer> notificationList_msg = new LinkedHashMap<>();
    private static HashMap<String, Integer> notificationList_game = new LinkedHashMap<>();
    private static HashMap<String, Integer> notificationList_accept = new LinkedHashMap<>();


    public NotificationBuilder(SharedPreferencesHelper sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    /**
     * Returns the smallest positive slot not yet used, reusing gaps left by cleared contacts; for
     * example, slots {1, 3} give 2. containsValue scans the whole map at each step.
     */
    private static int nextFreePosition(HashMap<String, Integer> list) {
        int position = 1;
        while (list.containsValue(position))
            position++;
        return position;
    }

    private Bitmap checkAvatar(Context context, String profilePicture) throws ExecutionException, InterruptedException {
        Bitmap bitmap = null;

        // The URL is loaded only if GoogleBanCompliance accepts it. get() blocks until Glide
        // delivers a 100x100 bitmap. A load failure throws out to the calling add method, whose
        // catch then skips the whole notification.
        if (GoogleBanCompliance.checkSafeImageUrl(profilePicture))
            bitmap =  Glide.with(context)
                    .load(profilePicture)
                    .asBitmap().into(100,100).get();

        // Rejected URLs, or a null result, fall back to the grey placeholder avatar.
        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_user_grey);
        return bitmap;

    }

    private NotificationCompat.Builder getBasicBuilder(Context context, String title, String text, Bitmap largeicon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeicon);

        return builder;
    }

    private void setAudioForBuilder(NotificationCompat.Builder builder) {
        try {
            // Sound is added only when no activity is in the foreground, the opposite of
            // setVibrateForBuilder. Any exception is caught here and leaves the notification
            // without sound.
            if (!sharedPreferencesHelper.getAnyActivityInForeground()) {
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setSound(defaultSoundUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVibrateForBuilder(NotificationCompat.Builder builder) {
        // With an activity in the foreground, the notification vibrates and gets high priority
        // instead of playing a sound.
        if (sharedPreferencesHelper.getAnyActivityInForeground()) {
            builder.setVibrate(PATTERN);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
    }

    private void setLightsForBuilder(NotificationCompat.Builder builder) {
        builder.setLights(LIGHTS, LIGHTS_ON, LIGHTS_OFF);
    }

    private PendingIntent setPendingIntentForBuilder(Context context, NotificationCompat.Builder builder, Intent intent) {
        // The request code is the current time cut to an int, so each call normally gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT then does not overwrite the extras of a notification
        // already showing.
        PendingIntent piResult = PendingIntent.getService(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(piResult);
        return piResult;
    }

    private void buildTheBuilder(Context context, NotificationCompat.Builder builder, int position) {
        NotificationManager notificationManger =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        notificationManger.notify(position, builder.build());
    }

    public void addContRequestNotification(UserJSON contact) {
        try {
            //first check if requests are enabled in settings
            if (!sharedPreferencesHelper.getEnabledContactRequestNotifications())
                return;

            Integer position = notificationList_req.get(contact.getUid());
            // An existing entry means this contact's request is already shown, so nothing is
            // posted again.
            if (position == null) {
                position = nextFreePosition(notificationList_req);

                Context context = Messenger.getInstance().getContext();

                // A missing profile is replaced so that the picture lookup below does not
                // dereference null.
                if (contact.getProfile() == null)
                    contact.setProfile(new ProfileJSON());

                Bitmap bitmap = checkAvatar(context, contact.getProfile().getProfilePicture());

                String displayName = contact.getDisplayName();
                if (displayName == null) displayName = "";
                NotificationCompat.Builder builder = getBasicBuilder(context, displayName, context.getString(R.string.contacts_contactFriendRequest), bitmap);
                setAudioForBuilder(builder);
                setVibrateForBuilder(builder);
                setLightsForBuilder(builder);

                // setting pending intent
                Intent resultIntent = new Intent(context, NotificationService.class);
                resultIntent.putExtra("notificationType", NotificationService.NOTIFICATION_TYPE_REQUEST);
                resultIntent.putExtra("profileType", ProfileActivity.CONTACT_REQUEST_PROFILE);
                resultIntent.putExtra("user", Parcels.wrap(contact));

                setPendingIntentForBuilder(context, builder, resultIntent);

                buildTheBuilder(context, builder, position);
                // The slot is recorded only after posting, so a failure on the way leaves no entry
                // and a later call tries again.
                notificationList_req.put(contact.getUid(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMessageNotification(Message message, ContactUserJoined contactUserJoined) {
        try {
            if (!sharedPreferencesHelper.getEnabledMessageNotifications())
                return;

            Context context = Messenger.getInstance().getContext();

            String contactUid = contactUserJoined.getUid();
            // The message is dropped unless its local time is strictly after the last notified
            // time for this contact; for example, a second message with the same timestamp is
            // ignored.
            DateTime timeFromPrefs = sharedPreferencesHelper.getLastMessageNotificationForContact(contactUid);

            // check if this message is newer than prev notific
            if (timeFromPrefs != null && !new DateTime(message.getLocalTime(), DateTimeZone.UTC).isAfter(timeFromPrefs))
                return;

            // Unlike requests, an existing slot is reused, so a newer message replaces this
            // contact's current notification.
            Integer position = notificationList_msg.get(contactUid);
            if (position == null) {
                position = nextFreePosition(notificationList_msg);
                notificationList_msg.put(contactUid, position);
            }

            // Stored before the avatar load, so once this line runs the time counts as notified
            // even if building then throws.
            sharedPreferencesHelper.storeLastMessageNotificationForContact(contactUid, new DateTime(message.getLocalTime(), DateTimeZone.UTC));

            Bitmap bitmap = checkAvatar(context, contactUserJoined.getProfilePicture());

            String msgText = message.getText();
            // Images and stickers show a fixed label instead of their text; other types show
            // message.getText().
            if (message.getType() == Message.Type.JPG || message.getType() == Message.Type.PNG)
                msgText = context.getString(R.string.newImage);
            else if (message.getType() == Message.Type.STICKER)
                msgText = context.getString(R.string.newSticker);

            String displayName = contactUserJoined.getDisplayName();
            if (displayName == null) displayName = "";
            NotificationCompat.Builder builder = getBasicBuilder(context, displayName, msgText, bitmap);
            setAudioForBuilder(builder);
            setVibrateForBuilder(builder);
            setLightsForBuilder(builder);

            // setting pending intent
            Intent resultIntent = new Intent(context, NotificationService.class);
            // The cid tells the service which conversation to open.
            resultIntent.putExtra("notificationType", NotificationService.NOTIFICATION_TYPE_CHAT_MESSAGE);
            resultIntent.putExtra("contact cid", contactUserJoined.getCid());

            //add an action to builder
            builder.addAction(R.drawable.ic_action_reply, context.getString(R.string.reply).toUpperCase(), setPendingIntentForBuilder(context, builder, resultIntent));

            // The reply action above and a tap on the notification share the one PendingIntent
            // created by setPendingIntentForBuilder.
            buildTheBuilder(context, builder, position + POSITION_OFFSET_MSG);

        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    public void addGameMessageNotification(Date sent, ContactUserJoined contactUserJoined) {
        try {
            if (!sharedPreferencesHelper.getEnabledGameMessageNotifications())
                return;

            Context context = Messenger.getInstance().getContext();

            String contactUid = contactUserJoined.getUid();

            // Same newer-than-last rule as for messages. isAfter compares instants, so the default
            // zone used in the check and the UTC zone used when storing do not change the result.
            DateTime timeFromPrefs = sharedPreferencesHelper.getLastGameNotificationForContact(contactUid);

            // check if this message is newer than prev notific
            if (timeFromPrefs != null && !new DateTime(sent).isAfter(timeFromPrefs))
                return;

            Integer position = notificationList_game.get(contactUid);
            if (position == null) {
                position = nextFreePosition(notificationList_game);
                notificationList_game.put(contactUid, position);
            }

            // Stored before the avatar load, so a later failure still counts this time as
            // notified.
            sharedPreferencesHelper.storeLastGameNotificationForContact(contactUid, new DateTime(sent, DateTimeZone.UTC));

            Bitmap bitmap = checkAvatar(context, contactUserJoined.getProfilePicture());

            String msgText = context.getString(R.string.newTicTacToeMove);

            String displayName = contactUserJoined.getDisplayName();
            if (displayName == null) displayName = "";
            NotificationCompat.Builder builder = getBasicBuilder(context, displayName, msgText, bitmap);
            setAudioForBuilder(builder);
            setVibrateForBuilder(builder);
            setLightsForBuilder(builder);

            // setting pending intent
            Intent resultIntent = new Intent(context, NotificationService.class);
            // "select game" asks the service to open the game view.
            resultIntent.putExtra("notificationType", NotificationService.NOTIFICATION_TYPE_GAME_MESSAGE);
            resultIntent.putExtra("contact cid", contactUserJoined.getCid());
            resultIntent.putExtra("select game", true);

            //add an action to builder
            builder.addAction(R.drawable.ic_action_reply, context.getString(R.string.reply).toUpperCase(), setPendingIntentForBuilder(context, builder, resultIntent));

            buildTheBuilder(context, builder, position + POSITION_OFFSET_GAME);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFbFriendJoinedNotification(ContactUserJoined contact) {
        try {
            Context context = Messenger.getInstance().getContext();

            String contactUid = contact.getUid();

            // Only the first call per contact posts. While the entry exists, later calls return at
            // once and nothing replaces the shown notification.
            Integer position = notificationList_fb.get(contactUid);
            if (position == null) {
                position = nextFreePosition(notificationList_fb);
                notificationList_fb.put(contactUid, position);
            } else
                return;

            Bitmap bitmap = checkAvatar(context, contact.getProfilePicture());

            String displayName = contact.getDisplayName();
            if (displayName == null) displayName = "";
            NotificationCompat.Builder builder = getBasicBuilder(context, displayName, context.getString(R.string.fb_friend_joined), bitmap);
            setAudioForBuilder(builder);
            setVibrateForBuilder(builder);
            setLightsForBuilder(builder);

            // setting pending intent
            Intent resultIntent = new Intent(context, NotificationService.class);
            resultIntent.putExtra("notificationType", NotificationService.NOTIFICATION_TYPE_FB_FRIEND_JOINED);
            // Only the wrapped contact from getContact() goes to the service, not the joined user
            // data.
            resultIntent.putExtra("contact", Parcels.wrap(contact.getContact()));

            setPendingIntentForBuilder(context, builder, resultIntent);

            buildTheBuilder(context, builder, position + POSITION_OFFSET_FB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addAcceptedRequestNotification(ContactUserJoined contact) {
        try {
            Context context = Messenger.getInstance().getContext();

            String contactUid = contact.getUid();

            Integer position = notificationList_accept.get(contactUid);
            if (position == null) {
                // The slot is the map size plus one rather than the first free slot; for example,
                // two entries give slot 3. Entries only leave this map through
                // clearAllNotifications.
                position = notificationList_accept.size() + 1;
                notificationList_accept.put(contactUid, position);
            } else
                return;

            Bitmap bitmap = checkAvatar(context, contact.getProfilePicture());

            String displayName = contact.getDisplayName();
            if (displayName == null) displayName = "";
            String contentText = context.getString(R.string.friend_accepted_request, displayName);
            NotificationCompat.Builder builder = getBasicBuilder(context, displayName, contentText, bitmap);
            setAudioForBuilder(builder);
            setVibrateForBuilder(builder);
            setLightsForBuilder(builder);

            // setting pending intent
            Intent resultIntent = new Intent(context, NotificationService.class);
            resultIntent.putExtra("notificationType", NotificationService.NOTIFICATION_TYPE_ACCEPT_REQUEST);
            resultIntent.putExtra("contact", Parcels.wrap(contact.getContact()));

            setPendingIntentForBuilder(context, builder, resultIntent);

            buildTheBuilder(context, builder, position + POSITION_OFFSET_ACCEPT);

        } catch (Exception e) {
            // Failures here go to Sentry instead of being printed. The slot recorded above stays,
            // so later calls for this contact return without posting.
            SentryHelper.logException("Exception when building a notification for accepted request", e, null, null);
        }

    }

    // ------------- clearance section -----------------

    public static void clearAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app posted, tracked or not. The maps are then
        // emptied, so slots restart at 1.
        notificationManager.cancelAll();
        notificationList_req.clear();
        notificationList_msg.clear();
        notificationList_game.clear();
        notificationList_fb.clear();
        notificationList_accept.clear();
    }

    public static void clearAllMessageNotifications(Context context) {
        // Iterator.remove drops each entry during the walk without a
        // ConcurrentModificationException, leaving the map empty afterwards.
        Iterator<Map.Entry<String, Integer>> iterator = notificationList_msg.entrySet().iterator();
        while (iterator.hasNext()) {
            Integer position = iterator.next().getValue();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(position + POSITION_OFFSET_MSG);
            iterator.remove();
        }
    }

    public static void clearAllGameNotifications(Context context) {
        Iterator<Map.Entry<String, Integer>> iterator = notificationList_game.entrySet().iterator();
        while (iterator.hasNext()) {
            Integer position = iterator.next().getValue();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(position + POSITION_OFFSET_GAME);
            iterator.remove();
        }
    }

    public static void clearAllRequestNotifications(Context context) {
        Iterator<Map.Entry<String, Integer>> iterator = notificationList_req.entrySet().iterator();
        while (iterator.hasNext()) {
            Integer position = iterator.next().getValue();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Request ids carry no offset, matching how addContRequestNotification posts them.
            notificationManager.cancel(position);
            iterator.remove();
        }
    }

    public static void clearAllFbNotifications(Context context) {
        Iterator<Map.Entry<String, Integer>> iterator = notificationList_fb.entrySet().iterator();
        while (iterator.hasNext()) {
            Integer position = iterator.next().getValue();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(position + POSITION_OFFSET_FB);
            iterator.remove();
        }
    }

    /**
     * Clears one contact's request, message, game and Facebook notifications; accepted-request
     * notifications are left as they are.
     */
    public void clearNotificationForContact(String contactUID) {

        Context context = Messenger.getInstance().getContext();

        clearRequestNotificationForContact(context, contactUID);

        clearMessageNotificationForContact(context, contactUID);

        clearGameNotificationForContact(context, contactUID);

        clearFbNotificationForContact(context, contactUID);
    }

    public void clearRequestNotificationForContact(Context context, String contactUID) {

        // Does nothing when the contact has no tracked request. The message, game and Facebook
        // clear methods below follow the same pattern with their offsets.
        Integer position = notificationList_req.get(contactUID);
        if (position != null) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(position);
            notificationList_req.remove(contactUID);
        }
    }

    public void clearMessageNotificationForContact(Context context, String contactUID) {

        Integer position = notificationList_msg.get(contactUID);
        if (position != null) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(position + POSITION_OFFSET_MSG);
            notificationList_msg.remove(contactUID);
        }
    }

    public void clearGameNotificationForContact(Context context, String contactUID) {

        Integer position = notificationList_game.get(contactUID);
        if (position != null) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(position + POSITION_OFFSET_GAME);
            notificationList_game.remove(contactUID);
        }
    }

    public void clearFbNotificationForContact(Context context, String contactUID) {

        Integer position = notificationList_fb.get(contactUID);
        if (position != null) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(position + POSITION_OFFSET_FB);
            notificationList_fb.remove(contactUID);
        }
    }
}
