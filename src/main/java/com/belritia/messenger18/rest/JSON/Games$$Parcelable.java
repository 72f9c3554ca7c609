/*
 * Wraps a Games object so it can travel in an Android Parcel. write puts an identity number first
 * and, only the first time an instance is seen, its won count as an int. read reads the identity
 * and either returns the instance already built for that number or builds a new one from the next
 * int. A fresh IdentityCollection per top-level write or createFromParcel keeps identity numbers
 * local to one parcel. Shared instances are therefore restored as one object.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Games, which stores the games won.
 */
public class Games$$Parcelable
    implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.Games>
{

    /**
     * The wrapped Games that writeToParcel writes and getParcel returns.
     */
    private Games games$$0;
    public final static Parcelable.Creator<Games$$Parcelable> CREATOR = new Creator<Games$$Parcelable>() {


        @Override
        public Games$$Parcelable createFromParcel(Parcel parcel) {
            // Identities read from this parcel are resolved only against this map.
            org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
            return new Games$$Parcelable(read(parcel, identityMap));
        }

        @Override
        public Games$$Parcelable[] newArray(int size) {
            return new Games$$Parcelable[size] ;
        }

    }
    ;

    public Games$$Parcelable(Games games$$2) {
        games$$0 = games$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(games$$0, parcel, flags, identityMap);
    }

    public static void write(Games games$$2, Parcel parcel, int flags, IdentityCollection identitiesMap) {
        // -1 means this instance has not been written into the current parcel yet.
        int identity = identitiesMap.getKey(games$$2);
        if (identity != -1) {
            // Only the identity goes into the parcel, since read already has the object for that
            // number.
            parcel.writeInt(identity);
        } else {
            // The new key comes first so that read registers the rebuilt object under the same
            // number.
            parcel.writeInt(identitiesMap.put(games$$2));
            // won is the only field; read takes exactly one int after the identity.
            parcel.writeInt(games$$2.won);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Games getParcel() {
        return games$$0;
    }

    public static Games read(Parcel parcel, IdentityCollection identitiesMap) {
        int identity = parcel.readInt();
        if (identitiesMap.containsKey(identity)) {
            if (identitiesMap.isReserved(identity)) {
                // A reserved entry means the object is still under construction, so it cannot be
                // handed out.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Games) identitiesMap.get(identity));
        } else {
            // Reserving before reading the fields lets a loop back to this instance be detected
            // rather than followed.
            int reservation = identitiesMap.reserve();
            Games games$$1;
            games$$1 = new Games();
            identitiesMap.put(reservation, games$$1);
            games$$1 .won = parcel.readInt();
            // From here on, repeated references to this identity return the same Games.
            identitiesMap.put(identity, (games$$1));
            return games$$1;
        }
    }

}
