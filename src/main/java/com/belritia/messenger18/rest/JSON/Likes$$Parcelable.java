/*
 * Wraps a Likes object so it can travel in an Android Parcel. Its one field, a LikeValue, is
 * delegated to LikeValue$$Parcelable, and the same IdentityCollection is passed on. Identity
 * numbers for the Likes and for its nested value therefore come from one shared sequence within a
 * parcel. As in the other wrappers, write puts an identity first and writes fields only for an
 * instance not yet seen. read either returns an already registered instance or builds a new one
 * field by field.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Likes, which stores the like value through LikeValue$$Parcelable.
 */
public class Likes$$Parcelable
    implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.Likes>
{

    /**
     * The wrapped Likes that writeToParcel writes and getParcel returns.
     */
    private Likes likes$$0;
    public final static Parcelable.Creator<Likes$$Parcelable> CREATOR = new Creator<Likes$$Parcelable>() {


        @Override
        public Likes$$Parcelable createFromParcel(Parcel parcel) {
            // One map per parcel, shared with the nested LikeValue read.
            org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
            return new Likes$$Parcelable(read(parcel, identityMap));
        }

        @Override
        public Likes$$Parcelable[] newArray(int size) {
            return new Likes$$Parcelable[size] ;
        }

    }
    ;

    public Likes$$Parcelable(Likes likes$$2) {
        likes$$0 = likes$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(likes$$0, parcel, flags, identityMap);
    }

    public static void write(Likes likes$$2, Parcel parcel, int flags, IdentityCollection identitiesMap) {
        // -1 when this Likes has not yet been written into the current parcel.
        int identity = identitiesMap.getKey(likes$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is written before the nested value, which then takes its own keys from the
            // same map.
            parcel.writeInt(identitiesMap.put(likes$$2));
            // Passing identitiesMap along lets a LikeValue that appears several times be written
            // once and referenced afterwards.
            LikeValue$$Parcelable.write(likes$$2.value, parcel, flags, identitiesMap);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Likes getParcel() {
        return likes$$0;
    }

    public static Likes read(Parcel parcel, IdentityCollection identitiesMap) {
        int identity = parcel.readInt();
        if (identitiesMap.containsKey(identity)) {
            if (identitiesMap.isReserved(identity)) {
                // A reserved key means this Likes is reached again while its own fields are still
                // being read.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Likes) identitiesMap.get(identity));
        } else {
            // Reserving before reading the fields lets a loop back to this instance be detected
            // rather than followed.
            int reservation = identitiesMap.reserve();
            Likes likes$$1;
            likes$$1 = new Likes();
            identitiesMap.put(reservation, likes$$1);
            // The nested read must consume exactly what LikeValue$$Parcelable.write produced, or
            // every later read in the parcel shifts.
            likes$$1 .value = LikeValue$$Parcelable.read(parcel, identitiesMap);
            // Registered under the parcel's identity so later references to that number return
            // this object.
            identitiesMap.put(identity, (likes$$1));
            return likes$$1;
        }
    }

}
