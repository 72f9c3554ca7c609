/*
 * Wraps one SharedPreferences object, passed in at construction, behind a getter and a setter for
 * each setting, and each pair shares one key. Per-user, per-group and per-contact settings build
 * their key by appending the id to a fixed prefix, so each id gets its own entry. Dates are kept
 * as epoch milliseconds, and a missing key reads as null. Boolean and long writes go through
 * commit, which blocks until written and reports success. String, int and set writes use apply,
 * which returns at once.
 */
package com.belritia.messenger18.utils;

import android.content.SharedPreferences;

import com.belritia.messenger18.rest.JSON.UserInfo;
import com.belritia.messenger18.views.login.LoginCallback;
import com.belritia.messenger18.views.login.survey.SurveyActivity;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Typed access to the "UserData" preferences. Per-user and per-group values are keyed with the id
 * appended. "userid", "name", "PREVIOUS_APP_VERSION" and "IS_USER_SSL" are also read directly from
 * the file by other classes, so those key names are fixed.
 */
public class SharedPreferencesHelper {
    /**
     * Each constant is used by both the getter and the setter of its setting; changing a value
     * moves the setting to a new key, so anything stored under the old key is no longer read.
     */
    private static final String USER_ID = "userid", USER_NAME = "name", TOKEN = "token",
            PONG_ACTIVE = "PONG_ACTIVE", AD_COUNT = "AD_COUNT", FOREGROUND = "FOREGROUND_ACTIVITIES";

    /**
     * Every getter reads this object directly, so values written with apply are visible at once to
     * later reads in the same process.
     */
    private SharedPreferences sp;

    public SharedPreferencesHelper(SharedPreferences sharedPreferences) {
        this.sp = sharedPreferences;
    }

    // generic
    public boolean getBoolean(String key, boolean defValue) { return sp.getBoolean(key, defValue); }
    /**
     * commit writes to disk on the calling thread and returns whether it succeeded; storeLong
     * behaves the same way, while storeString below uses apply and gives no result.
     */
    public boolean storeBoolean(String key, boolean value) { return sp.edit().putBoolean(key, value).commit(); }
    public String getString(String key, String defValue) { return sp.getString(key, defValue); }
    public void storeString(String key, String value) { sp.edit().putString(key, value).apply(); }
    public long getLong(String key, long defValue) { return sp.getLong(key, defValue); }
    public boolean storeLong(String key, long value) { return sp.edit().putLong(key, value).commit(); }

    // A null date removes the key, so the getter gives null again.
    private void storeDate(String key, Date date) {
        // Removal goes through apply, but a real date is written with storeLong and so is
        // committed.
        if (date == null) sp.edit().remove(key).apply();
        else storeLong(key, date.getTime());
    }

    private Date getDate(String key) {
        // The contains check is needed because reading with the default 0 would return a Date at
        // the epoch instead of null for a key that was never stored.
        return sp.contains(key) ? new Date(sp.getLong(key, 0)) : null;
    }

    // session
    public String getUserID() { return sp.getString(USER_ID, null); }
    public void storeUserID(String uid) { storeString(USER_ID, uid); }
    public String getUserName() { return sp.getString(USER_NAME, null); }
    public void storeUserName(String name) { storeString(USER_NAME, name); }
    public String getToken() { return sp.getString(TOKEN, null); }
    public void storeToken(String token) { storeString(TOKEN, token); }
    /**
     * -1 is returned when no account id has been stored.
     */
    public long getCurrentUserAccountId() { return sp.getLong("USER_ACCOUNT_ID", -1); }
    public void storeCurrentUserAccountId(long id) { storeLong("USER_ACCOUNT_ID", id); }
    public boolean isUserLoggedIn() { return sp.getBoolean("IS_LOGGED_IN", false); }
    public void storeIsUserLoggedIn(boolean value) { storeBoolean("IS_LOGGED_IN", value); }
    public void storeIsUserSSL(boolean value) { storeBoolean("IS_USER_SSL", value); }
    public boolean getForceLogout() { return sp.getBoolean("FORCE_LOGOUT", false); }
    public void storeForceLogout(boolean value) { storeBoolean("FORCE_LOGOUT", value); }
    public String getForceLogoutMsg() { return sp.getString("FORCE_LOGOUT_MSG", ""); }
    public void storeForceLogoutMsg(String msg) { storeString("FORCE_LOGOUT_MSG", msg); }
    public boolean getNeedsUserUpdateFromServer() { return sp.getBoolean("NEEDS_USER_UPDATE", false); }
    public void storeNeedsUserUpdateFromServer(boolean value) { storeBoolean("NEEDS_USER_UPDATE", value); }
    /**
     * Defaults to true, so the app counts as compatible until false is stored.
     */
    public boolean isAppVersionCompatible() { return sp.getBoolean("APP_VERSION_COMPATIBLE", true); }
    public void storeIsAppVersionCompatible(boolean value) { storeBoolean("APP_VERSION_COMPATIBLE", value); }

    public LoginCallback.LoginType getLoginType() {
        String id = sp.getString("LOGIN_TYPE", null);
        // A key that was never written, or was removed, gives null without calling getById.
        return id == null ? null : LoginCallback.LoginType.getById(id);
    }

    public void storeLoginType(LoginCallback.LoginType loginType) {
        // In Android preferences, passing null to putString removes the key, so a null loginType
        // makes getLoginType return null again.
        storeString("LOGIN_TYPE", loginType == null ? null : loginType.getId());
    }

    /** Legacy login reply, stored as JSON by versions before the database migration to 3. */
    public UserInfo getUserInfo() {
        String json = sp.getString("UserInfo", null);
        // Each call parses the stored JSON afresh with a new Gson, so every caller gets its own
        // UserInfo object.
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public SurveyActivity.AfterLoginSurveyOption getAfterLoginSurvey(String uid) {
        // A missing key falls back to NOT_SET's id, so getById receives that id for users who were
        // never asked.
        return SurveyActivity.AfterLoginSurveyOption.getById(sp.getInt("SURVEY_" + uid, SurveyActivity.AfterLoginSurveyOption.NOT_SET.getId()));
    }

    public void storeAfterLoginSurvey(String uid, SurveyActivity.AfterLoginSurveyOption option) {
        // option must not be null, since its id is read before anything is stored.
        sp.edit().putInt("SURVEY_" + uid, option.getId()).apply();
    }

    /**
     * Only ever stores true; nothing here clears the flag.
     */
    public void storeUserHasContacts(String uid) { storeBoolean("HAS_CONTACTS_" + uid, true); }

    // activity state
    public String getActiveActivityName() { return sp.getString("ACTIVE_ACTIVITY", ""); }
    public void storeActiveActivityName(String name) { storeString("ACTIVE_ACTIVITY", name); }

    /** Keeps the set of activity names currently in the foreground. */
    public void storeActivityForegroundValue(String activity, boolean inForeground) {
        // The returned set is copied because Android requires that the set from getStringSet not
        // be modified, and an edited instance of it written back may not be saved.
        Set<String> set = new HashSet<>(sp.getStringSet(FOREGROUND, new HashSet<String>()));
        // Set semantics make repeats harmless: adding a name already present, or removing one that
        // is absent, leaves the set unchanged. Example: with {Home, Chat}, Chat going to the
        // background leaves {Home}, so getAnyActivityInForeground stays true.
        if (inForeground) set.add(activity);
        else set.remove(activity);
        sp.edit().putStringSet(FOREGROUND, set).apply();
    }

    public boolean getAnyActivityInForeground() { return !sp.getStringSet(FOREGROUND, new HashSet<String>()).isEmpty(); }

    public String getCurrentTalkingContact() { return sp.getString("TALKING_CONTACT", ""); }
    public void storeCurrentTalkingContact(String uid) { storeString("TALKING_CONTACT", uid); }
    public String getCapturedImagePath() { return sp.getString("CAPTURED_IMAGE_PATH", ""); }
    public void storeCapturedImagePath(String path) { storeString("CAPTURED_IMAGE_PATH", path); }

    // languages: one key per user for the chat language, read by both getters
    public String getLanguageSetting(String uid) { return sp.getString("LANGUAGE_" + uid, Locale.getDefault().getLanguage()); }
    public String getUserLanguage(String uid) { return getLanguageSetting(uid); }
    public void storeLanguageSetting(String uid, String alpha2) { storeString("LANGUAGE_" + uid, alpha2); }
    /**
     * Both language getters fall back to the device language on each read, so the value follows
     * the system locale until one is stored.
     */
    public String getDisplayLanguageSetting() { return sp.getString("DISPLAY_LANGUAGE", Locale.getDefault().getLanguage()); }
    public void storeDisplayLanguage(String alpha2) { storeString("DISPLAY_LANGUAGE", alpha2); }

    // server settings
    public boolean getEnabledMessageNotifications() { return sp.getBoolean("NOTIF_MESSAGES", true); }
    public void storeEnabledMessageNotifications(boolean value) { storeBoolean("NOTIF_MESSAGES", value); }
    public boolean getEnabledGameMessageNotifications() { return sp.getBoolean("NOTIF_GAMES", true); }
    public void storeEnabledGameMessageNotifications(boolean value) { storeBoolean("NOTIF_GAMES", value); }
    public boolean getEnabledContactRequestNotifications() { return sp.getBoolean("NOTIF_REQUESTS", true); }
    public void storeEnabledContactRequestNotifications(boolean value) { storeBoolean("NOTIF_REQUESTS", value); }
    /**
     * The premium and hide-from-search flags are per user and default to false for a user with
     * nothing stored.
     */
    public boolean getIsPremiumUser(String uid) { return sp.getBoolean("PREMIUM_" + uid, false); }
    public void storeIsPremiumUser(String uid, boolean value) { storeBoolean("PREMIUM_" + uid, value); }
    public boolean getHideMeFromSearch(String uid) { return sp.getBoolean("HIDE_ME_" + uid, false); }
    public void storeHideMeFromSearch(String uid, boolean value) { storeBoolean("HIDE_ME_" + uid, value); }

    // stickers
    public String[] getPaidStickerSets(String uid) {
        // The array comes from a HashSet, so its order is not fixed; a user with no purchases gets
        // an empty array.
        return sp.getStringSet("PAID_STICKERS_" + uid, new HashSet<String>()).toArray(new String[0]);
    }

    public boolean getHasPaidStickerSet(String uid, String set) {
        return sp.getStringSet("PAID_STICKERS_" + uid, new HashSet<String>()).contains(set);
    }

    public void storePaidStickerSet(String uid, String set) {
        // Copied before adding, for the same reason as the foreground set; storing a set the user
        // already owns still writes an unchanged set.
        Set<String> sets = new HashSet<>(sp.getStringSet("PAID_STICKERS_" + uid, new HashSet<String>()));
        sets.add(set);
        sp.edit().putStringSet("PAID_STICKERS_" + uid, sets).apply();
    }

    // groups
    public boolean getGroupChatActive(long gid) { return sp.getBoolean("CHAT_ACTIVE_" + gid, false); }
    public void storeGroupChatActive(long gid, boolean value) { storeBoolean("CHAT_ACTIVE_" + gid, value); }
    public boolean getGroupGameActive(long gid) { return sp.getBoolean("GAME_ACTIVE_" + gid, false); }
    public void storeGroupGameActive(long gid, boolean value) { storeBoolean("GAME_ACTIVE_" + gid, value); }
    public Date getLastGameDateForGroup(long gid) { return getDate("LAST_GAME_" + gid); }
    public void storeLastGameDateForGroup(long gid, Date date) { storeDate("LAST_GAME_" + gid, date); }
    /**
     * The key joins user and group, e.g. uid "u1" and gid 42 give "LAST_SEEN_u1_42", so each user
     * keeps a separate mark per group.
     */
    public Date getLastSeenMsgTimeForGroup(String uid, long gid) { return getDate("LAST_SEEN_" + uid + "_" + gid); }
    public void storeLastSeenMsgTimeForGroup(String uid, long gid, Date date) { storeDate("LAST_SEEN_" + uid + "_" + gid, date); }

    // notifications
    public DateTime getLastMessageNotificationForContact(String uid) {
        Date date = getDate("LAST_MSG_NOTIF_" + uid);
        // The stored milliseconds are wrapped in a UTC DateTime; the instant is unchanged, and
        // only the zone used for its fields is fixed.
        return date == null ? null : new DateTime(date, DateTimeZone.UTC);
    }

    /**
     * A null time becomes a null Date, which removes the key through storeDate.
     */
    public void storeLastMessageNotificationForContact(String uid, DateTime time) { storeDate("LAST_MSG_NOTIF_" + uid, time == null ? null : time.toDate()); }

    public DateTime getLastGameNotificationForContact(String uid) {
        Date date = getDate("LAST_GAME_NOTIF_" + uid);
        return date == null ? null : new DateTime(date, DateTimeZone.UTC);
    }

    public void storeLastGameNotificationForContact(String uid, DateTime time) { storeDate("LAST_GAME_NOTIF_" + uid, time == null ? null : time.toDate()); }

    // ads
    public int getAdCtForSession() { return sp.getInt(AD_COUNT, 0); }
    /**
     * Reads the count, 0 when absent, and writes it plus one, e.g. 2 becomes 3.
     */
    public void incrementAdCtForSession() { sp.edit().putInt(AD_COUNT, getAdCtForSession() + 1).apply(); }
    /**
     * Writes 0 instead of removing the key; the getter returns 0 in either case.
     */
    public void resetAdCtForSession() { sp.edit().putInt(AD_COUNT, 0).apply(); }

    // ping / pong: AppUtils.sendPing stores the start stamp and sets the pong active
    public long getLastPongDate() { return sp.getLong("LAST_PONG_DATE", 0); }
    public void storeLastPongDate(long date) { storeLong("LAST_PONG_DATE", date); }
    /**
     * The start stamp and the active flag are separate keys, so a stamp stays stored after the
     * flag is cleared.
     */
    public void storePongStartStamp(long stamp) { storeLong("PONG_START_STAMP", stamp); }
    public void storePongActive(boolean value) { storeBoolean(PONG_ACTIVE, value); }

    /** With onlyIfActive, 0 is returned when no ping is waiting for its pong. */
    public long getPongStartStamp(boolean onlyIfActive) {
        // Example: with PONG_ACTIVE false and a stamp stored, passing true gives 0, while passing
        // false gives the stored stamp; 0 is also the result when no stamp was ever stored.
        if (onlyIfActive && !sp.getBoolean(PONG_ACTIVE, false)) return 0;
        return sp.getLong("PONG_START_STAMP", 0);
    }

    // random game: set by the random-game screen while it can take game events
    public boolean getCanHandleRandomGameEvents() { return sp.getBoolean("CAN_HANDLE_RANDOM_GAME", false); }
    /**
     * Stored through commit like every boolean here, so the flag is on disk before the call
     * returns.
     */
    public void storeCanHandleRandomGameEvents(boolean value) { storeBoolean("CAN_HANDLE_RANDOM_GAME", value); }
}
