/*
 * Keeps one person's profile as a database row and fills it from contact and profile JSON received
 * from the server. modifyFromJSON sets the key and name, then modifyFromProfileJSON copies every
 * profile field and calls setLikesFrom to replace the person's like links, so uid must be set
 * before likes are stored. Getters supply defaults for empty or missing values: name "User",
 * gender male, editable flags true and zero games won. The JSON conversion methods read through
 * those getters, so the same defaults reach outgoing JSON. Group memberships and likes are fetched
 * by a query on uid each time their getter is called.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.util.EntityHelper;
import com.belritia.messenger18.rest.JSON.BookLikeJSON;
import com.belritia.messenger18.rest.JSON.GameLikeJSON;
import com.belritia.messenger18.rest.JSON.LikeValue;
import com.belritia.messenger18.rest.JSON.MovieLikesJSON;
import com.belritia.messenger18.rest.JSON.MusicLikeJSON;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.TelevisionLikeJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Contract;

public class User extends BaseModel {


    /**
     * Returned by getDisplayName when the stored name is null or empty.
     */
    public static final String DEFAULT_USER_NAME = "User";
    /**
     * Ages below this are shown as "?" by getAgeAsString, and an unset age of 0 falls here.
     */
    public static final int MINIMUM_PROFILE_AGE = 14;
    /**
     * Works out to 14 + 93 = 107.
     */
    public static final int MAXIMUM_PROFILE_AGE = MINIMUM_PROFILE_AGE + 93;

    /**
     * Identity of the row: equals, hashCode and every like and membership query key on it, and a
     * null value aborts the write.
     */
    @NotNull(onNullConflict = ConflictAction.ABORT)
    String uid;
    @NotNull
    String displayName;
    String email;
    String profilePicture;
    String otherPicture1;
    String otherPicture2;
    String otherPicture3;
    /**
     * Primitive, so an unset age reads as 0, which getAgeAsString shows as "?".
     */
    int age;
    /**
     * Null means unknown and is read as editable by isEditableAge.
     */
    Boolean editableAge;
    /**
     * Holds the Gender raw value; an empty string is treated as male by getGender.
     */
    String gender;
    Boolean editableGender;
    Boolean editableLocation;
    String location;
    /**
     * Boxed so a missing count can be told apart from zero; getGamesWonTotal and incrementGamesWon
     * both treat null as 0.
     */
    Integer gamesWonTotal;
    String shout;
    String about;
    /**
     * Only moves forward in time, as enforced by setLastUpdatedProfile.
     */
    Date lastUpdatedProfile;

    List<GroupMember> members;

    List<FbLike> fbLikes;

    public List<GroupMember> getMembers() {
        // Runs a fresh query on each call and overwrites the cached list, so the result reflects
        // the database rather than earlier edits to members.
        members = SQLite.select().from(GroupMember.class).where(GroupMember_Table.user_uid.is(uid)).queryList();
        return members;
    }

    public List<FbLike> getFbLikes() {
        // Joins likes to the link table, qualifying facebookID on each side with its alias so the
        // two tables' columns are matched, and keeps links whose user_uid equals this uid.
        fbLikes = SQLite.select().from(FbLike.class).as("Fb").innerJoin(UserFbLike.class).as("UFb").on(
                UserFbLike_Table.user_uid.eq(uid),
                FbLike_Table.facebookID.withTable(NameAlias.builder("Fb").build()).eq(UserFbLike_Table.fbLike_facebookID.withTable(NameAlias.builder("UFb").build()))
        ).queryList();
        return fbLikes;
    }

    public enum Gender {
        MALE("male"), FEMALE("female");

        String rawValue;

        Gender(String val) {
            rawValue = val;
        }

        public String getRawValue() {
            return rawValue;
        }

        @NonNull
        public String getLanguageValue(Context c) {
            // Any value other than FEMALE gets the male string.
            return (this == FEMALE) ? c.getString(R.string.gender_female) : c.getString(R.string.gender_male);
        }

        /**
         * Matches case-insensitively, so "Female" gives FEMALE, and any unknown text falls back to
         * MALE; val must not be null.
         */
        public static Gender getByRawValue(String val) {
            String valL = val.toLowerCase();
            for (Gender gender :
                    Gender.values()) {
                if (valL.equals(gender.getRawValue().toLowerCase())) {
                    return gender;
                }
            }
            return MALE;
        }

        public static Gender getByLanguageValue(Context c, String val) {
            // Needs an exact match with the localized female string; any other text, the male
            // string included, gives MALE.
            return c.getString(R.string.gender_female).equals(val) ? FEMALE : MALE;
        }
    }

    /**
     * GETTERS AND SETTERS
     */

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public void setProfilePicture(String profilePicture) {
        // Setters that pass through checkForStringNull turn the literal text "null" into a real
        // null.
        this.profilePicture = checkForStringNull(profilePicture);
    }

    public void setOtherPicture1(String otherPicture1) {
        this.otherPicture1 = checkForStringNull(otherPicture1);
    }

    public void setOtherPicture2(String otherPicture2) {
        this.otherPicture2 = checkForStringNull(otherPicture2);
    }

    public void setOtherPicture3(String otherPicture3) {
        this.otherPicture3 = checkForStringNull(otherPicture3);
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setEditableAge(Boolean editableAge) {
        this.editableAge = editableAge;
    }

    public void setGender(Gender gender) {
        // Stores the raw string, so FEMALE becomes "female"; gender must not be null.
        this.gender = gender.getRawValue();
    }

    public void setEditableGender(Boolean editableGender) {
        this.editableGender = editableGender;
    }

    public void setLocation(String location) {
        this.location = checkForStringNull(location);
    }

    public void setEditableLocation(Boolean editableLocation) {
        this.editableLocation = editableLocation;
    }

    public void setGamesWonTotal(int gamesWonTotal) {
        this.gamesWonTotal = gamesWonTotal;
    }

    public void setShout(String shout) {
        this.shout = checkForStringNull(shout);
    }

    public void setAbout(String about) {
        this.about = checkForStringNull(about);
    }

    public void setLastUpdatedProfile(Date lastUpdated) {
        // Only a later date replaces a stored one, so an older or null date never rolls it back;
        // when nothing is stored yet, any value is taken, null included.
        if (lastUpdatedProfile != null) {
            if (lastUpdated != null && lastUpdated.after(lastUpdatedProfile)) {
                lastUpdatedProfile = lastUpdated;
            }
        } else {
            lastUpdatedProfile = lastUpdated;
        }
    }

    public String getUid() {
        return this.uid;
    }

    public String getDisplayName() {
        // A null or empty name falls back to DEFAULT_USER_NAME, so "" gives "User".
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return DEFAULT_USER_NAME;
    }

    @Nullable
    public String getEmail() {
        return this.email;
    }

    public String getProfilePicture() {
        return this.profilePicture;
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

    public String getAgeAsString() {
        // For example, age 13 gives "?" and age 14 gives "14".
        return age < MINIMUM_PROFILE_AGE ? "?" : String.valueOf(age);
    }

    public boolean isEditableAge() {
        // Null counts as editable but, unlike isEditableGender, is not written back to the field.
        return (editableAge != null ? editableAge : true);
    }

    public Gender getGender() {
        if (TextUtils.isEmpty(gender)) {
            // Rewrites an empty value to "male" in memory before parsing, so a later save stores
            // male.
            gender = Gender.MALE.getRawValue();
        }
        return Gender.getByRawValue(gender);
    }

    public boolean isEditableGender() {
        if (editableGender == null) {
            // Null is replaced by true and kept, so a later save stores true.
            editableGender = true;
        }
        return editableGender;
    }

    public String getLocation() {
        return location;
    }

    public boolean isEditableLocation() {
        // Same defaulting as isEditableGender.
        if (editableLocation == null) {
            editableLocation = true;
        }
        return editableLocation;
    }

    public int getGamesWonTotal() {
        // Null reads as 0.
        return (gamesWonTotal != null ? gamesWonTotal : 0);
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

    /**
     * REMOVE AND DELETE METHODS
     */

    public void deleteAndCleanUp() {
        // Memberships are deleted before the user row, so none is left pointing at a removed uid.
        members = getMembers();
        for (GroupMember member :
                members) {
            member.delete();
        }
        delete();
    }

    /**
     * MODIFYING METHODS
     */

    public void modifyFromJSON(ContactJSON contactJSON) {
        // The contact's uid and name are set first; a non-empty name in the profile then overrides
        // the name.
        this.uid = contactJSON.getUid();
        this.displayName = contactJSON.getDisplayName();
        modifyFromProfileJSON(contactJSON.getProfile());
    }

    /**
     * Does nothing for a null profile, which covers a contact sent without one. Otherwise it
     * copies pictures, shout and about as given, so a null in the JSON clears them; location alone
     * passes through checkForStringNull.
     */
    public void modifyFromProfileJSON(ProfileJSON profileJSON) {
        if (profileJSON != null) {
            if (!TextUtils.isEmpty(profileJSON.getDisplayName())) {
                this.displayName = profileJSON.getDisplayName();
            }
            this.profilePicture = profileJSON.getProfilePicture();
            this.otherPicture1 = profileJSON.getOtherPicture1();
            this.otherPicture2 = profileJSON.getOtherPicture2();
            this.otherPicture3 = profileJSON.getOtherPicture3();
            // A missing age keeps the old age value but marks it editable.
            if (profileJSON.getAge() != null) {
                this.age = profileJSON.getAge().getValue();
                this.editableAge = profileJSON.getAge().getEditable();
            }
            else {
                this.editableAge = true;
            }
            // A missing gender stores "", which getGender later reads as male.
            if (profileJSON.getGender() == null) {
                this.gender = "";
                this.editableGender = true;
            } else {
                this.setGender(Gender.getByRawValue(profileJSON.getGender().getValue()));
                this.editableGender = profileJSON.getGender().getEditable();
            }
            this.location = checkForStringNull(profileJSON.getLocation());
            // A missing games block resets the total to 0.
            this.gamesWonTotal = profileJSON.getGames() != null ? profileJSON.getGames().getWon() : 0;
            this.shout = profileJSON.getShout();
            this.about = profileJSON.getAbout();
            // Runs last and needs uid, which ties the stored likes to this user.
            setLikesFrom(profileJSON);
        }
    }

    /**
     * CONVERT TO SPECIALIZED JSON METHODS
     */

    public UserJSON convertToUserJSON() {
        // Passes getters for name, age, gender, editable flags and games so their defaults apply,
        // and raw fields for the rest; getFbLikes queries the database here.
        return EntityHelper.convertToUserJSON(
                this.uid,
                this.getDisplayName(),
                this.email,
                this.profilePicture,
                this.otherPicture1,
                this.otherPicture2,
                this.otherPicture3,
                this.getAge(),
                this.isEditableAge(),
                this.getGender().getRawValue(),
                this.isEditableGender(),
                this.location,
                this.getGamesWonTotal(),
                this.shout,
                this.about,
                this.getFbLikes()
        );
    }

    /**
     * OTHER HELPER METHODS
     */

    @Contract("null -> null")
    private String checkForStringNull(String string) {
        // Case-insensitive, so "NULL" and "Null" both become null, while "" and any other text
        // pass through unchanged.
        if (string != null && string.toLowerCase().equals("null")) {
            return null;
        }
        return string;
    }

    public void incrementGamesWon() {
        // Starting from an unset total, the first win gives 1.
        if (this.gamesWonTotal == null) {
            this.gamesWonTotal = 0;
        }
        this.gamesWonTotal ++;
    }

    public boolean checkShouldUpdate(Date lastUpdated) {
        // Same ordering rule as setLastUpdatedProfile: returns true when nothing is stored yet or
        // the given date is strictly later, and an equal date returns false.
        return lastUpdatedProfile == null || (lastUpdated != null && lastUpdated.after(lastUpdatedProfile));
    }

    public void setLikesFrom(ProfileJSON profileJSON) {
        // A missing likes block leaves the existing links untouched.
        if (profileJSON.getLikes() != null && profileJSON.getLikes().getValue() != null) {
            LikeValue likeValues = profileJSON.getLikes().getValue();
            // Removes only this user's link rows; the FbLike rows themselves stay.
            for (UserFbLike userFbLike : SQLite.select().from(UserFbLike.class).where(UserFbLike_Table.user_uid.eq(uid)).queryList()) {
                userFbLike.delete();
            }
            for (MusicLikeJSON musicLikeJSON :
                    likeValues.getMusic()) {
                FbLike fbLike = new FbLike(musicLikeJSON);
                // Each like is saved before its link row, so the link's facebookID has a row
                // behind it for the join in getFbLikes.
                fbLike.save();
                new UserFbLike(this, fbLike).save();
            }
            for (GameLikeJSON gameLikeJSON :
                    likeValues.getGames()) {
                FbLike fbLike = new FbLike(gameLikeJSON);
                fbLike.save();
                new UserFbLike(this, fbLike).save();
            }
            for (MovieLikesJSON movieLikeJSON :
                    likeValues.getMovies()) {
                FbLike fbLike = new FbLike(movieLikeJSON);
                fbLike.save();
                new UserFbLike(this, fbLike).save();
            }
            for (TelevisionLikeJSON televisionLikeJSON :
                    likeValues.getTelevision()) {
                FbLike fbLike = new FbLike(televisionLikeJSON);
                fbLike.save();
                new UserFbLike(this, fbLike).save();
            }
            for (BookLikeJSON bookLikeJSON :
                    likeValues.getBooks()) {
                FbLike fbLike = new FbLike(bookLikeJSON);
                fbLike.save();
                new UserFbLike(this, fbLike).save();
            }
        }
    }

    /**
     * Same defaults as convertToUserJSON, without uid and email.
     */
    public ProfileJSON getProfileJSON() {
        return EntityHelper.convertToProfileJSON(
                getDisplayName(),
                profilePicture,
                otherPicture1,
                otherPicture2,
                otherPicture3,
                getAge(),
                isEditableAge(),
                getGender().getRawValue(),
                isEditableGender(),
                location,
                getGamesWonTotal(),
                shout,
                about,
                getFbLikes()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is uid alone, matching hashCode.
        return obj instanceof User && ((User) obj).getUid().equals(this.uid);
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

}
