/*
 * Carries a GameLikeJSON across an Android Parcel through static write and read methods, each
 * given a fresh IdentityCollection by writeToParcel or the CREATOR. The parcel layout is an
 * identity int, then name, genre, id and the category's enum name, and both sides must keep that
 * order. An instance repeated within one pass is stored once and afterwards referred to only by
 * its key.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameLikeJSON$$Parcelable
    implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.GameLikeJSON>
{

    private GameLikeJSON gameLikeJSON$$0;
    /**
     * Each createFromParcel builds its own identity map, so identity keys only have meaning within
     * a single parcel.
     */
    public final static Parcelable.Creator<GameLikeJSON$$Parcelable> CREATOR = new Creator<GameLikeJSON$$Parcelable>() {


        @Override
        public GameLikeJSON$$Parcelable createFromParcel(Parcel parcel) {
            org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
            return new GameLikeJSON$$Parcelable(read(parcel, identityMap));
        }

        @Override
        public GameLikeJSON$$Parcelable[] newArray(int size) {
            return new GameLikeJSON$$Parcelable[size] ;
        }

    }
    ;

    public GameLikeJSON$$Parcelable(GameLikeJSON gameLikeJSON$$2) {
        gameLikeJSON$$0 = gameLikeJSON$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(gameLikeJSON$$0, parcel, flags, identityMap);
    }

    public static void write(GameLikeJSON gameLikeJSON$$2, Parcel parcel, int flags, IdentityCollection identitiesMap) {
        // When the instance already has a key (anything but -1), only that key is written, and
        // read returns the earlier object for it.
        int identity = identitiesMap.getKey(gameLikeJSON$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitiesMap.put(gameLikeJSON$$2));
            parcel.writeString(gameLikeJSON$$2.name);
            parcel.writeString(gameLikeJSON$$2.genre);
            parcel.writeString(gameLikeJSON$$2.id);
            com.belritia.messenger18.persistance.entities.FbLike.Category category$$1 = gameLikeJSON$$2.category;
            // A null category becomes a null string, and a constant becomes its name(), matching
            // the valueOf lookup in read.
            String category$$0;
            if (category$$1 == (null)) {
                category$$0 = (null);
            } else {
                category$$0 = category$$1 .name();
            }
            parcel.writeString(category$$0);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public GameLikeJSON getParcel() {
        return gameLikeJSON$$0;
    }

    public static GameLikeJSON read(Parcel parcel, IdentityCollection identitiesMap) {
        int identity = parcel.readInt();
        if (identitiesMap.containsKey(identity)) {
            if (identitiesMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GameLikeJSON) identitiesMap.get(identity));
        } else {
            // The object is stored under a reserved key before its fields are read. Meeting that
            // key again while it is still reserved triggers the loop exception above rather than
            // endless recursion.
            int reservation = identitiesMap.reserve();
            GameLikeJSON gameLikeJSON$$1;
            gameLikeJSON$$1 = new GameLikeJSON();
            identitiesMap.put(reservation, gameLikeJSON$$1);
            gameLikeJSON$$1 .name = parcel.readString();
            gameLikeJSON$$1 .genre = parcel.readString();
            gameLikeJSON$$1 .id = parcel.readString();
            FbLike.Category category$$3 = null;
            String category$$2 = parcel.readString();
            if (category$$2 == (null)) {
                gameLikeJSON$$1 .category = (null);
            } else {
                // valueOf throws IllegalArgumentException when the string is not a current
                // Category constant name.
                category$$3 = (FbLike.Category.valueOf(category$$2));
                gameLikeJSON$$1 .category = category$$3;
            }
            // Registering the object under the parcel's own key lets later references in the same
            // read return this object.
            identitiesMap.put(identity, (gameLikeJSON$$1));
            return gameLikeJSON$$1;
        }
    }

}
