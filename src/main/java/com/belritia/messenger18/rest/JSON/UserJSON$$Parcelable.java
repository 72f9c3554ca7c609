/*
 * Carries a UserJSON through an Android Parcel. Its plain fields are written in a fixed order, and
 * its profile and properties go through their own wrappers' static write and read, which share the
 * same IdentityCollection. A UserJSON already written to the same parcel becomes only its key, and
 * on read that key returns the object already built, so shared references survive the round trip.
 * UserInfo$$Parcelable calls write and read here for its user field.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserJSON$$Parcelable implements Parcelable, ParcelWrapper<UserJSON> {
    public static final Parcelable.Creator<UserJSON$$Parcelable> CREATOR = new Parcelable.Creator<UserJSON$$Parcelable>() {
        @Override
        public UserJSON$$Parcelable createFromParcel(Parcel parcel) {
            return new UserJSON$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserJSON$$Parcelable[] newArray(int size) {
            return new UserJSON$$Parcelable[size];
        }
    };
    private UserJSON userJSON;

    public UserJSON$$Parcelable(UserJSON wrappedUserJSON) {
        userJSON = wrappedUserJSON;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userJSON, parcel, flags, new IdentityCollection());
    }

    public static void write(UserJSON source, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this instance has not yet been written to this parcel; any other value is the
        // key of the earlier copy.
        int key = identityCollection.getKey(source);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(source));
            // read expects the order uid, appVersion, lastSeen, contact_uid, displayName, profile,
            // lastModified, properties. Changing the order on one side alone misaligns every later
            // value.
            parcel.writeString(source.uid);
            parcel.writeInt(source.appVersion);
            parcel.writeString(source.lastSeen);
            parcel.writeString(source.contact_uid);
            parcel.writeString(source.displayName);
            ProfileJSON$$Parcelable.write(source.profile, parcel, flags, identityCollection);
            parcel.writeString(source.lastModified);
            Properties_JSON$$Parcelable.write(source.properties, parcel, flags, identityCollection);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserJSON getParcel() {
        return userJSON;
    }

    public static UserJSON read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        UserJSON result;
        if (identityCollection.containsKey(readId)) {
            // The id names a slot that has been reserved but not yet filled with an instance, so
            // no object can be returned for it.
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (UserJSON) identityCollection.get(readId);
        } else {
            // The empty UserJSON is registered under a reserved key before its nested profile and
            // properties are read. This lets any back-reference to it inside them resolve to this
            // object.
            int reserve = identityCollection.reserve();
            UserJSON newUserJSON = new UserJSON();
            identityCollection.put(reserve, newUserJSON);
            newUserJSON.uid = parcel.readString();
            newUserJSON.appVersion = parcel.readInt();
            newUserJSON.lastSeen = parcel.readString();
            newUserJSON.contact_uid = parcel.readString();
            newUserJSON.displayName = parcel.readString();
            ProfileJSON profileJSON = ProfileJSON$$Parcelable.read(parcel, identityCollection);
            newUserJSON.profile = profileJSON;
            newUserJSON.lastModified = parcel.readString();
            Properties_JSON properties_JSON = Properties_JSON$$Parcelable.read(parcel, identityCollection);
            newUserJSON.properties = properties_JSON;
            result = newUserJSON;
            // The parcel's own id is mapped too, so a later occurrence of the same key in this
            // read returns this object.
            identityCollection.put(readId, result);
        }
        return result;
    }
}
