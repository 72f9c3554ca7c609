/*
 * Lets a TelevisionLikeJSON travel in an Android Parcel by writing its inherited name, genre, id
 * and category as four strings after an identity key, then building a new instance from them. The
 * static write and read share an IdentityCollection with any caller, so a like reached twice in
 * one parcel is written once and read back as the same object. writeToParcel and CREATOR each
 * begin with an empty collection.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TelevisionLikeJSON$$Parcelable
    implements Parcelable, ParcelWrapper<TelevisionLikeJSON>
{

    public static final Creator<TelevisionLikeJSON$$Parcelable> CREATOR = new Creator<TelevisionLikeJSON$$Parcelable>() {


        public TelevisionLikeJSON$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TelevisionLikeJSON$$Parcelable(TelevisionLikeJSON$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public TelevisionLikeJSON$$Parcelable[] newArray(int size) {
            return new TelevisionLikeJSON$$Parcelable[size] ;
        }

    }
    ;
    private TelevisionLikeJSON televisionLikeJSON;

    public TelevisionLikeJSON$$Parcelable(TelevisionLikeJSON televisionLikeJSON) {
        this.televisionLikeJSON = televisionLikeJSON;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        TelevisionLikeJSON$$Parcelable.write(televisionLikeJSON, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The leading int is either a new key followed by the fields or, for an object already in the
     * collection, the existing key alone.
     */
    public static void write(TelevisionLikeJSON televisionLikeJSON$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(televisionLikeJSON$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(televisionLikeJSON$$1));
            parcel$$1 .writeString(televisionLikeJSON$$1 .name);
            parcel$$1 .writeString(televisionLikeJSON$$1 .genre);
            parcel$$1 .writeString(televisionLikeJSON$$1 .id);
            // The enum is written as its constant name, and a null category is written as a null
            // string.
            parcel$$1 .writeString(televisionLikeJSON$$1 .category == null ? null : televisionLikeJSON$$1 .category.name());
        }
    }

    public int describeContents() {
        return 0;
    }

    public TelevisionLikeJSON getParcel() {
        return televisionLikeJSON;
    }

    /**
     * A key that is present but only reserved means the like is referenced while it is still being
     * built, so reading stops with ParcelerRuntimeException.
     */
    public static TelevisionLikeJSON read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        TelevisionLikeJSON televisionLikeJSON$$3;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            televisionLikeJSON$$3 = ((TelevisionLikeJSON) identityMap$$1 .get(identity$$1));
        } else {
            int key$$2 = identityMap$$1 .reserve();
            TelevisionLikeJSON televisionLikeJSON$$2 = new TelevisionLikeJSON();
            identityMap$$1 .put(key$$2, televisionLikeJSON$$2);
            televisionLikeJSON$$2 .name = parcel$$3 .readString();
            televisionLikeJSON$$2 .genre = parcel$$3 .readString();
            televisionLikeJSON$$2 .id = parcel$$3 .readString();
            String string$$0;
            string$$0 = parcel$$3 .readString();
            // valueOf rebuilds the category from its name and throws IllegalArgumentException when
            // the name matches no FbLike.Category constant, so renaming a constant breaks reading
            // parcels written with the old name.
            televisionLikeJSON$$2 .category = ((string$$0 == null) ? null : FbLike.Category.valueOf(string$$0));
            televisionLikeJSON$$3 = televisionLikeJSON$$2;
            identityMap$$1 .put(identity$$1, televisionLikeJSON$$3);
        }
        return televisionLikeJSON$$3;
    }

}
