/*
 * Moves the database to version 3 by building UserProfile rows from existing UserAccount rows and
 * from the profile kept in shared preferences. onPreMigrate injects the preferences helper first,
 * because migrate reads it. Inside one transaction, when a stored user id exists, that account's
 * display name is updated and its profile row is written either from the saved profile or with
 * only the id. Every other account then gets an id-only profile row. Without a stored id, every
 * account gets an id-only row.
 */
package com.belritia.messenger18.persistance.databases.legacyMigrations;

import android.text.TextUtils;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.persistance.databases.MessengerDatabase;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.UserInfo;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import javax.inject.Inject;

@Migration(database = MessengerDatabase.class, version = 3)
public class MigrationToVer3 extends BaseMigration{

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public void onPreMigrate() {
        Messenger.getInstance().getDependencyComponent().inject(this);
    }

    // doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Returns null for null input; for example, it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void migrate(DatabaseWrapper database) {

        // Flags that the user's data should be refreshed from the server; this is set before any
        // table is changed.
        sharedPreferencesHelper.storeNeedsUserUpdateFromServer(true);
        String myId = sharedPreferencesHelper.getUserID();
        String displayName = sharedPreferencesHelper.getUserName();

        UserInfo userInfo = sharedPreferencesHelper.getUserInfo();
        // Remains null unless both the user info and its user object exist, and a null here
        // selects the id-only insert below.
        ProfileJSON myProfile = null;
        if(userInfo != null) {
            UserJSON user = userInfo.getUserJSON();
            if (user != null) {
                myProfile = user.getProfile();
            }
        }
        database.beginTransaction();
        if(!TextUtils.isEmpty(myId)) {
            database.execSQL("UPDATE UserAccount SET displayName = '" + escapeSql(displayName) + "' WHERE uid = '" + escapeSql(myId) + "'");
            String req;
            if (myProfile != null) {
                String age;
                // Missing values fall back to defaults: age 0, gender male and games won 0.
                if (myProfile.getAge() != null)
                    age = String.valueOf(myProfile.getAge().getValue());
                else
                    age = "0";

                String gender;
                if (myProfile.getGender() != null)
                    gender = myProfile.getGender().getValue().toLowerCase();
                else
                    gender = "male";

                String gamesWon;
                if (myProfile.getGames() != null)
                    gamesWon = String.valueOf(myProfile.getGames().getWon());
                else
                    gamesWon = "0";

                String shout = myProfile.getShout();
                // Single quotes in shout and about are turned into spaces instead of doubled, so
                // these two fields skip escapeSql.
                if(!TextUtils.isEmpty(shout))
                    shout = shout.replaceAll("'"," ");

                String about = myProfile.getAbout();
                if(!TextUtils.isEmpty(about))
                    about = about.replaceAll("'"," ");

                req = "INSERT INTO UserProfile (id, profilePicture, otherPicture1, otherPicture2, otherPicture3, age, editableAge," +
                        " gender, location, gamesWonTotal, shout, about, lastUpdated) " +
                        "VALUES ('" + escapeSql(myId) + "','" + escapeSql(myProfile.getProfilePicture()) + "','" + escapeSql(myProfile.getOtherPicture1()) + "','" + escapeSql(myProfile.getOtherPicture2()) + "','" + escapeSql(myProfile.getOtherPicture3()) + "','" +
                        age + "','" + true + "','" + escapeSql(gender) + "','" + escapeSql(myProfile.getLocation()) + "','" + gamesWon + "','" + shout + "','" +
                        about + "','" + "null" + "')";
            } else {
                req = "INSERT INTO UserProfile "
                        + "(id) VALUES ('" + escapeSql(myId) + "')";
            }
            database.execSQL(req);
            // The uid != filter leaves out the own account, whose profile row was just inserted,
            // so that account gets only one row.
            database.execSQL("INSERT INTO UserProfile " +
                    "(id) SELECT uid FROM UserAccount WHERE uid != '" + escapeSql(myId) + "'");
        } else {
            database.execSQL("INSERT INTO UserProfile " +
                    "(id) SELECT uid FROM UserAccount");
        }

        // Marking success before endTransaction commits the statements; ending without it would
        // roll them all back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
