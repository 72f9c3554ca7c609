/*
 * Wraps an Age so it can travel in an Android Parcel. write emits an identity number and, the
 * first time an instance is seen, its editable flag as 0 or 1 followed by its value. read consumes
 * them in the same order. The IdentityCollection maps identities to objects, so an Age written
 * twice within one parcel is restored as one shared object. Each top-level write or
 * createFromParcel starts with an empty collection.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Age, which stores the editable flag and the value.
 */
public class Age$$Parcelable
    implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.Age>
{

    /**
     * The wrapped Age that writeToParcel writes and getParcel returns.
     */
    private Age age$$0;
    /**
     * Android uses this to rebuild the wrapper on the receiving side.
     */
    public final static Parcelable.Creator<Age$$Parcelable> CREATOR = new Creator<Age$$Parcelable>() {


        @Override
        public Age$$Parcelable createFromParcel(Parcel parcel) {
            // The fresh map gives identities only within this one parcel.
            org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
            return new Age$$Parcelable(read(parcel, identityMap));
        }

        @Override
        public Age$$Parcelable[] newArray(int size) {
            return new Age$$Parcelable[size] ;
        }

    }
    ;

    public Age$$Parcelable(Age age$$2) {
        age$$0 = age$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(age$$0, parcel, flags, identityMap);
    }

    public static void write(Age age$$2, Parcel parcel, int flags, IdentityCollection identitiesMap) {
        // getKey returns -1 for an instance not yet written in this parcel.
        int identity = identitiesMap.getKey(age$$2);
        if (identity != -1) {
            // A repeat instance is written as its identity number only; read looks it up instead
            // of reading fields.
            parcel.writeInt(identity);
        } else {
            // put assigns and returns a new key, which is written first so read can register the
            // object under the same number.
            parcel.writeInt(identitiesMap.put(age$$2));
            // The field order, editable then value, must match read exactly, since the parcel
            // holds no field names.
            parcel.writeInt(age$$2.editable ? 1 : 0);
            parcel.writeInt(age$$2.value);
        }
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags.
        return  0;
    }

    @Override
    public Age getParcel() {
        return age$$0;
    }

    public static Age read(Parcel parcel, IdentityCollection identitiesMap) {
        int identity = parcel.readInt();
        if (identitiesMap.containsKey(identity)) {
            // A reserved key belongs to an object still being built, so meeting it again means an
            // instance refers back to itself through its fields.
            if (identitiesMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Age) identitiesMap.get(identity));
        } else {
            // Reserving before reading the fields lets a loop back to this instance be detected
            // rather than followed.
            int reservation = identitiesMap.reserve();
            Age age$$1;
            age$$1 = new Age();
            identitiesMap.put(reservation, age$$1);
            age$$1 .editable = (parcel.readInt() == 1);
            age$$1 .value = parcel.readInt();
            // The object is registered under the identity read from the parcel, so later
            // references to that number return it.
            identitiesMap.put(identity, (age$$1));
            return age$$1;
        }
    }

}
