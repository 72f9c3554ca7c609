/*
 * Carries a Gender across an Android Parcel as an identity int followed by the editable flag and
 * the value string; the static write and read methods keep that order. Each top-level write or
 * read uses a fresh IdentityCollection, so an instance repeated within one pass is stored once and
 * later referred to by key.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Gender$$Parcelable
    implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.Gender>
{

    private Gender gender$$0;
    public final static Parcelable.Creator<Gender$$Parcelable> CREATOR = new Creator<Gender$$Parcelable>() {


        @Override
        public Gender$$Parcelable createFromParcel(Parcel parcel) {
            org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
            return new Gender$$Parcelable(read(parcel, identityMap));
        }

        @Override
        public Gender$$Parcelable[] newArray(int size) {
            return new Gender$$Parcelable[size] ;
        }

    }
    ;

    public Gender$$Parcelable(Gender gender$$2) {
        gender$$0 = gender$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(gender$$0, parcel, flags, identityMap);
    }

    public static void write(Gender gender$$2, Parcel parcel, int flags, IdentityCollection identitiesMap) {
        int identity = identitiesMap.getKey(gender$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitiesMap.put(gender$$2));
            // The boolean travels as 1 or 0, and read treats only 1 as true. The value field is
            // written directly, not through getValue, so no language mapping happens here.
            parcel.writeInt(gender$$2.editable ? 1 : 0);
            parcel.writeString(((String) gender$$2.value));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Gender getParcel() {
        return gender$$0;
    }

    public static Gender read(Parcel parcel, IdentityCollection identitiesMap) {
        int identity = parcel.readInt();
        if (identitiesMap.containsKey(identity)) {
            if (identitiesMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Gender) identitiesMap.get(identity));
        } else {
            // Reserving a key and storing the empty object first means that a reference back to
            // this key while it is still reserved hits the loop check instead of recursing.
            int reservation = identitiesMap.reserve();
            Gender gender$$1;
            gender$$1 = new Gender();
            identitiesMap.put(reservation, gender$$1);
            gender$$1 .editable = (parcel.readInt() == 1);
            gender$$1 .value = ((String) parcel.readString());
            // Re-registers the filled object under the parcel's key so later references within
            // this read resolve to it.
            identitiesMap.put(identity, (gender$$1));
            return gender$$1;
        }
    }

}
