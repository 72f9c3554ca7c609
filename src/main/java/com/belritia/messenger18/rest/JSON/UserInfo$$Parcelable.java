/*
 * Wraps a UserInfo so it can travel in an Android Parcel, writing its nested UserJSON first and
 * its token second. The static write and read share one IdentityCollection across the whole object
 * graph, so an instance met twice is written once and rebuilt as one object. The CREATOR starts
 * each read with a fresh collection, and writeToParcel does the same for each write.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserInfo$$Parcelable implements Parcelable, ParcelWrapper<UserInfo> {
    public static final Parcelable.Creator<UserInfo$$Parcelable> CREATOR = new Parcelable.Creator<UserInfo$$Parcelable>() {
        @Override
        public UserInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new UserInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserInfo$$Parcelable[] newArray(int size) {
            return new UserInfo$$Parcelable[size];
        }
    };
    private UserInfo userInfo;

    public UserInfo$$Parcelable(UserInfo wrappedUserInfo) {
        userInfo = wrappedUserInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(UserInfo source, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet written in this parcel. Otherwise only its
        // earlier key goes into the parcel, so a second reference to the same UserInfo costs one
        // int.
        int key = identityCollection.getKey(source);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // A Parcel has no field names, so the order here (user, then token) must match read
            // below.
            parcel.writeInt(identityCollection.put(source));
            UserJSON$$Parcelable.write(source.user, parcel, flags, identityCollection);
            parcel.writeString(source.token);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserInfo getParcel() {
        return userInfo;
    }

    public static UserInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        UserInfo result;
        // A known id means this instance was already rebuilt earlier from the same parcel, so the
        // existing object is returned and no fields are read.
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (UserInfo) identityCollection.get(readId);
        } else {
            // The empty object is registered before its fields are read, so nested reads that
            // refer back to it find it.
            int reserve = identityCollection.reserve();
            UserInfo newUserInfo = new UserInfo();
            identityCollection.put(reserve, newUserInfo);
            UserJSON userJSON = UserJSON$$Parcelable.read(parcel, identityCollection);
            newUserInfo.user = userJSON;
            newUserInfo.token = parcel.readString();
            result = newUserInfo;
            // The object is also stored under the id taken from the parcel, which any later
            // back-reference in this read will carry.
            identityCollection.put(readId, result);
        }
        return result;
    }
}
