/*
 * Holds a persisted contact row and its Android parcel form. Relation and online status are kept
 * as their enum ids. User and UserAccount are foreign-key containers that hold only their keys
 * until load is called. Date setters only move forward, getters fill in defaults for missing
 * values, and equality rests on the linked user's uid rather than the cid primary key.
 * ContactParcelConverter writes and reads the fields in one fixed order and uses -1 to mark absent
 * numbers.
 */
package com.belritia.messenger18.persistance.entities;

import com.belritia.messenger18.persistance.util.EntityHelper;
import com.belritia.messenger18.sockets.JSON.dataContainers.contact.ContactJSON;
import com.belritia.messenger18.utils.CompareHelper;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConverter;

@Parcel(converter = Contact.ContactParcelConverter.class)
public class Contact extends BaseModel {

    public static final String DEFAULT_APP_VERSION = "0";
    public static final String SERVER_FB_FRIEND_FIELD = "fbfriend";

    /**
     * This is the primary key; a null cid rolls back the save.
     */
    @NotNull(onNullConflict = ConflictAction.ROLLBACK) String cid;
    Integer appVersion;
    /**
     * Because this is a plain int, an unset relation is 0, which is the id of REQUESTED.
     */
    int relation;
    Boolean addedFromFacebook;
    @NotNull String onlineStatus;
    Date lastUpdated;
    Date lastSeen;
    @NotNull ForeignKeyContainer<User> user;
    @NotNull ForeignKeyContainer<UserAccount> userAccount;

    public Contact() {}

    public void setId(String cid) {
        this.cid = cid;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setRelation(ContactRelation relation) {
        this.relation = relation.getId();
    }

    public void setAddedFromFacebook(boolean addedFromFacebook) {
        this.addedFromFacebook = addedFromFacebook;
    }

    public void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus.getId();
    }

    public void setLastUpdated(Date lastUpdated) {
        // The stored date is kept unless the new one is strictly later; once a date is set, null
        // or older values are ignored. For example, a stored 10:00 stays when 09:00 is passed.
        if(this.lastUpdated == null || (lastUpdated != null && lastUpdated.after(this.lastUpdated))) {
            this.lastUpdated = lastUpdated;
        }
    }

    /**
     * Follows the same forward-only rule as setLastUpdated and returns true only when the value
     * was replaced.
     */
    public boolean setLastSeen(Date lastSeen) {
        if(this.lastSeen == null || (lastSeen != null && lastSeen.after(this.lastSeen))) {
            this.lastSeen = lastSeen;
            return true;
        }
        return false;
    }

    public void setUser(User user) {
        this.user = FlowManager.getContainerAdapter(User.class).toForeignKeyContainer(user);
    }

    public void setUserId(String uid) {
        // Builds a container that holds just the uid key, so the User row is not read until
        // getUser.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uid", uid);
        this.user = new ForeignKeyContainer<>(User.class, map);
    }

    public void setUserAccount(UserAccount user) {
        this.userAccount = FlowManager.getContainerAdapter(UserAccount.class).toForeignKeyContainer(user);
    }

    public void setUserAccountId(long id) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        this.userAccount = new ForeignKeyContainer<>(UserAccount.class, map);
    }

    public String getCid() {
        return cid;
    }

    public String getUid() {
        return user == null ? null : user.getStringValue("uid");
    }

    public int getAppVersion() {
        // A null version reads as 0, parsed from DEFAULT_APP_VERSION.
        return appVersion != null ? appVersion : Integer.valueOf(DEFAULT_APP_VERSION);
    }

    public ContactRelation getRelation() {
        return EntityHelper.getRelation(relation);
    }

    public boolean isAddedFromFacebook() {
        // The first read of a null stores false, so a later save writes false.
        return addedFromFacebook == null ? (addedFromFacebook = false) : addedFromFacebook;
    }

    public OnlineStatus getOnlineStatus() {
        // A null status is replaced with "offline" and stored before the lookup.
        return OnlineStatus.getById(onlineStatus == null ? (onlineStatus = OnlineStatus.OFFLINE.getId()) : onlineStatus);
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public Date getLastSeen() {
        return lastSeen;
    }

    public User getUser() {
        // load fetches the row by the key held in the container, so user must have been set first.
        return user.load();
    }

    public UserAccount getUserAccount() {
        return userAccount.load();
    }

    public Long getUserAccountId() {
        return userAccount == null ? null : userAccount.getLongValue("id");
    }

    @Override
    public boolean equals(Object object) {
        // Only the linked user's uid is compared. Contacts with different cids but the same uid
        // are equal, and so are two contacts with no user.
        if(!(object instanceof Contact)) {
            return false;
        }
        String otherUid = ((Contact) object).getUid();
        return otherUid == null ? getUid() == null : otherUid.equals(getUid());
    }

    @Override
    public int hashCode() {
        String uid = getUid();
        return uid == null ? 0 : uid.hashCode();
    }

    public boolean deepEquals(Contact that, boolean rootContact) {
        // When rootContact is false the cid is skipped, and addedFromFacebook is never compared.
        // The containers are compared under their key names uid and id.
        return (!rootContact || CompareHelper.compare(this.cid, that.cid))
                && CompareHelper.compare(this.appVersion, that.appVersion)
                && CompareHelper.compare(this.relation, that.relation)
                && CompareHelper.compare(this.onlineStatus, that.onlineStatus)
                && CompareHelper.compare(this.lastUpdated, that.lastUpdated)
                && CompareHelper.compare(this.lastSeen, that.lastSeen)
                && CompareHelper.compare(this.user, that.user, "uid")
                && CompareHelper.compare(this.userAccount, that.userAccount, "id");
    }

    public boolean shouldUpdate(Date lastUpdated) {
        // Returns true when nothing is stored yet or the given date is strictly later; a null
        // argument returns false once a date is stored.
        return this.lastUpdated == null || lastUpdated != null && this.lastUpdated.before(lastUpdated);
    }

    public void modifyFromJSON(ContactJSON contactJSON) {
        // These are direct assignments, so unlike setLastUpdated an older lastUpdated replaces a
        // newer one.
        cid = contactJSON.getCid();
        appVersion = contactJSON.getAppVersion();
        lastUpdated = contactJSON.getLastUpdated();
    }

    public void deleteAndCleanUp() {
        // A group linked through contactCid is cleaned up before this row is deleted.
        Group group = SQLite.select().from(Group.class).where(Group_Table.contactCid.eq(cid)).querySingle();
        if(group != null) {
            group.deleteAndCleanUp();
        }
        delete();
    }

    public enum OnlineStatus {
        ONLINE ("online"),
        OFFLINE ("offline");

        String id;

        OnlineStatus(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public static OnlineStatus getById(String id) {
            // Lowercasing lets "ONLINE" match; a null id throws NullPointerException here.
            id = id.toLowerCase();

            for(OnlineStatus onlineStatus : OnlineStatus.values()) {
                if(id.equals(onlineStatus.getId())) {
                    return onlineStatus;
                }
            }
            throw new IllegalArgumentException("Online status not found");
        }
    }

    public enum ContactRelation {
        UNKNOWN (-100),
        REPORTED (-3),
        BLOCKED (-2),
        DELETED (-1),
        REQUESTED (0),
        FRIENDS (1);

        int id;

        ContactRelation(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Searches the six values in turn; any id not listed, such as 5, throws.
         */
        public static ContactRelation getById(int id) {
            for(ContactRelation relation : ContactRelation.values()) {
                if(id == relation.getId()) {
                    return relation;
                }
            }
            throw new IllegalArgumentException("Relation not found!");
        }
    }

    public static class ContactParcelConverter implements ParcelConverter<Contact> {

        @Override
        public void toParcel(Contact input, android.os.Parcel parcel) {
            parcel.writeString(input.cid);

            /* -1 marks a missing value. */
            if(input.appVersion != null) {
                parcel.writeInt(input.appVersion);
            }
            else {
                parcel.writeInt(-1);
            }

            parcel.writeInt(input.relation);
            parcel.writeString(input.onlineStatus);

            if(input.lastUpdated != null) {
                parcel.writeLong(input.lastUpdated.getTime());
            }
            else {
                parcel.writeLong(-1);
            }

            if(input.lastSeen != null) {
                parcel.writeLong(input.lastSeen.getTime());
            }
            else {
                parcel.writeLong(-1);
            }

            if(input.user != null) {
                // The uid read from the container may itself be null, and is then written as null.
                parcel.writeString(input.getUid());
            }
            else {
                parcel.writeString(null);
            }

            if(input.userAccount != null) {
                parcel.writeLong(input.getUserAccountId());
            }
            else {
                parcel.writeLong(-1);
            }
        }

        @Override
        public Contact fromParcel(android.os.Parcel parcel) {
            // addedFromFacebook is not in the parcel, so it stays null and isAddedFromFacebook
            // reports false.
            Contact contact = new Contact();

            contact.cid = parcel.readString();

            int intTemp = parcel.readInt();
            // Only positive values are kept, so both the -1 marker and a written 0 come back as 0.
            if(intTemp > 0) {
                contact.appVersion = intTemp;
            }
            else {
                contact.appVersion = Integer.valueOf(DEFAULT_APP_VERSION);
            }

            contact.relation = parcel.readInt();

            contact.onlineStatus = parcel.readString();

            long longTemp = parcel.readLong();
            // A time of 0 or less, including the -1 marker, leaves the date null.
            if(longTemp > 0) {
                contact.lastUpdated = new Date(longTemp);
            }

            longTemp = parcel.readLong();
            if(longTemp > 0) {
                contact.lastSeen = new Date(longTemp);
            }

            String uid = parcel.readString();
            if(uid != null) {
                // Rebuilds an unloaded container from the key alone.
                contact.setUserId(uid);
            }

            long userAccountId = parcel.readLong();
            // Any non-positive id, including the -1 marker, leaves userAccount null.
            if(userAccountId > 0) {
                contact.setUserAccountId(userAccountId);
            }

            return contact;
        }
    }

}
