/*
 * Holds one row of a query that combines contact columns with user profile columns, and splits it
 * back into separate Contact and User entities or a UserJSON. Each field is filled by
 * ContactUserJoined_QueryModelAdapter.loadFromCursor, matched by column name. Several getters
 * replace a missing value with a default and write that default back into the field, so later
 * reads and the conversions see the same value. getFbLikes runs its own join query on every call.
 * Because convertToUserJSON calls it, building the JSON always goes back to the database.
 */
package com.belritia.messenger18.persistance.queryModels;

import android.text.TextUtils;

import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.FbLike;
import com.belritia.messenger18.persistance.entities.FbLike_Table;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserFbLike;
import com.belritia.messenger18.persistance.entities.UserFbLike_Table;
import com.belritia.messenger18.persistance.util.EntityHelper;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseQueryModel;

import java.util.Date;
import java.util.List;

public class ContactUserJoined extends BaseQueryModel {

    /**
     * Contact columns of the row; relation and onlineStatus are stored raw and are turned into
     * enums by their getters.
     */
    String cid;
    String uid;
    int appVersion;
    int relation;
    Boolean addedFromFacebook;
    String onlineStatus;
    Date lastUpdated;
    Date lastSeen;
    long userAccount_id;

    /**
     * User profile columns of the row, copied into a User by getUser.
     */
    String displayName;
    String email;
    String profilePicture;
    String otherPicture1;
    String otherPicture2;
    String otherPicture3;
    int age;
    String gender;
    String location;
    int gamesWonTotal;
    String shout;
    String about;
    Date lastUpdatedProfile;

    /**
     * Holds the list from the most recent getFbLikes call; no shown method reads it back.
     */
    List<FbLike> fbLikes;


    public List<FbLike> getFbLikes() {
        // Inner join of FbLike (alias "Fb") and UserFbLike (alias "UFb") on two conditions: the
        // link row's user_uid equals this row's uid, and Fb.facebookID equals
        // UFb.fbLike_facebookID. The aliases must match the withTable names, or the join condition
        // will not resolve.
        return fbLikes =
                SQLite.select()
                        .from(FbLike.class).as("Fb")
                        .innerJoin(UserFbLike.class).as("UFb")
                        .on(UserFbLike_Table.user_uid.eq(uid),
                                FbLike_Table.facebookID.withTable(NameAlias.builder("Fb").build())
                                        .eq(UserFbLike_Table.fbLike_facebookID.withTable(NameAlias.builder("UFb").build())))
                        .queryList();
    }


    public String getCid() {
        return cid;
    }


    public String getUid() {
        return uid;
    }

    public int getAppVersion() {
        return appVersion;
    }

    /**
     * relation is kept as a stored int, and EntityHelper.getRelation maps it to the enum on each
     * call.
     */
    public Contact.ContactRelation getRelation() {
        return EntityHelper.getRelation(relation);
    }


    public Contact.OnlineStatus getOnlineStatus() {
        // A null status, which comes from an SQL NULL or an absent column, is treated as OFFLINE
        // and stored, so getContact reports the same value.
        if (onlineStatus == null) {
            onlineStatus = Contact.OnlineStatus.OFFLINE.getId();
        }
        return Contact.OnlineStatus.getById(onlineStatus);
    }

    public boolean isFbFriend() {
        // A null here becomes false and is stored. The raw field that getContact passes on can
        // still be null if this method has not run yet.
        if (addedFromFacebook == null) addedFromFacebook = false;
        return addedFromFacebook;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }


    public Date getLastSeen() {
        return lastSeen;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }


    public String getProfilePicture() {
        return profilePicture;
    }

    public String getOtherPicture1() {
        return otherPicture1;
    }


    public String getOtherPicture2() {
        return otherPicture2;
    }

    public String getOtherPicture3() {
        return otherPicture3;
    }

    public int getAge() {
        return age;
    }

    public String getGenderValue() {
        return gender;
    }

    public User.Gender getGender() {
        // A null or empty gender defaults to MALE's raw value and is stored back. getGenderValue
        // returns the raw field, which may still be null until this runs.
        if (TextUtils.isEmpty(gender)) gender = User.Gender.MALE.getRawValue();
        return User.Gender.getByRawValue(gender);
    }

    public String getLocation() {
        return location;
    }

    public String getShout() {
        return shout;
    }

    public String getAbout() {
        return about;
    }

    public Date getLastUpdatedProfile() {
        return lastUpdatedProfile;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * Builds a new Contact on every call. Relation and online status go through their getters, so
     * the OFFLINE default applies, but addedFromFacebook is passed as is.
     */
    public Contact getContact() {
        Contact c = new Contact();
        c.setId(cid);
        c.setAppVersion(appVersion);
        c.setRelation(getRelation());
        c.setAddedFromFacebook(addedFromFacebook);
        c.setOnlineStatus(getOnlineStatus());
        c.setLastUpdated(lastUpdated);
        c.setLastSeen(lastSeen);
        c.setUserId(uid);
        c.setUserAccountId(userAccount_id);
        return c;
    }

    /**
     * Builds a new User from the profile columns. Gender goes through getGender, so it gets the
     * MALE default. The User's likes are not filled here.
     */
    public User getUser() {
        User u = new User();
        u.setUid(uid);

        u.setDisplayName(displayName);
        u.setEmail(email);
        u.setProfilePicture(profilePicture);
        u.setOtherPicture1(otherPicture1);
        u.setOtherPicture2(otherPicture2);
        u.setOtherPicture3(otherPicture3);
        u.setAge(age);
        u.setGender(getGender());
        u.setLocation(location);
        u.setGamesWonTotal(gamesWonTotal);
        u.setShout(shout);
        u.setAbout(about);

        u.setLastUpdatedProfile(lastUpdatedProfile);
        return u;
    }


    /**
     * Passes false for the ninth and eleventh arguments of EntityHelper.convertToUserJSON. The
     * likes list comes from a fresh getFbLikes query.
     */
    public UserJSON convertToUserJSON() {
        return EntityHelper.convertToUserJSON(
                uid,
                displayName,
                email,
                profilePicture,
                otherPicture1,
                otherPicture2,
                otherPicture3,
                age,
                false,
                gender,
                false,
                location,
                gamesWonTotal,
                shout,
                about,
                getFbLikes());

    }


    /**
     * Example: if lastUpdatedProfile is null, the result is true. If lastUpdated is 10:05 and the
     * profile time is 10:00, the result is true. If the two are equal, or lastUpdated is null
     * while the profile time is set, the result is false.
     */
    public boolean checkShouldUpdate() {
        return lastUpdatedProfile == null || (lastUpdated != null && lastUpdated.after(lastUpdatedProfile));
    }
}
