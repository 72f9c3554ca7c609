/*
 * Copies a MusicLikeJSON into an Android Parcel and back. Each record is an int identity key, then
 * name, genre, id and the category's enum name, each written as a string. When called from
 * LikeValue$$Parcelable, write and read reuse that caller's IdentityCollection, so one music
 * object referenced twice is stored once and restored as a single instance. writeToParcel and
 * CREATOR create a new IdentityCollection for a music like parceled by itself.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcelable;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MusicLikeJSON$$Parcelable
        implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.MusicLikeJSON>
{

    public static final Parcelable.Creator<MusicLikeJSON$$Parcelable> CREATOR
            = new Parcelable.Creator<MusicLikeJSON$$Parcelable>() {
        @SuppressWarnings("unchecked")
        public com.belritia.messenger18.rest.JSON.MusicLikeJSON$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new com.belritia.messenger18.rest.JSON.MusicLikeJSON$$Parcelable(com.belritia.messenger18.rest.JSON.MusicLikeJSON$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public com.belritia.messenger18.rest.JSON.MusicLikeJSON$$Parcelable[] newArray(int size) {
            return new com.belritia.messenger18.rest.JSON.MusicLikeJSON$$Parcelable[size];
        }
    };

    private com.belritia.messenger18.rest.JSON.MusicLikeJSON musicLikeJSON$$0;

    public MusicLikeJSON$$Parcelable(com.belritia.messenger18.rest.JSON.MusicLikeJSON musicLikeJSON$$2) {
        musicLikeJSON$$0 = musicLikeJSON$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(musicLikeJSON$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A previously keyed instance contributes only its key. A new one writes its key and then the
     * four strings in the order read consumes them.
     */
    public static void write(com.belritia.messenger18.rest.JSON.MusicLikeJSON musicLikeJSON$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int key$$2 = identity$$1.getKey(musicLikeJSON$$1);
        if (key$$2 != -1) {
            parcel$$1.writeInt(key$$2);
        } else {
            parcel$$1.writeInt(identity$$1.put(musicLikeJSON$$1));
            parcel$$1.writeString(musicLikeJSON$$1.name);
            parcel$$1.writeString(musicLikeJSON$$1.genre);
            parcel$$1.writeString(musicLikeJSON$$1.id);
            // The enum is stored by name() so it can be restored with Enum.valueOf, and a null
            // category stays null.
            parcel$$1.writeString(musicLikeJSON$$1.category == null ? null: musicLikeJSON$$1.category.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.belritia.messenger18.rest.JSON.MusicLikeJSON getParcel() {
        return musicLikeJSON$$0;
    }

    /**
     * Checks the leading key before anything else. A finished key returns the existing object, a
     * reserved one signals a loop and throws, and an unseen key leads to a new MusicLikeJSON.
     */
    public static com.belritia.messenger18.rest.JSON.MusicLikeJSON read(android.os.Parcel parcel$$3, IdentityCollection identity$$3) {
        int key$$5 = parcel$$3.readInt();
        if (identity$$3.containsKey(key$$5)) {
            if (identity$$3.isReserved(key$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.belritia.messenger18.rest.JSON.MusicLikeJSON) identity$$3.get(key$$5);
        } else {
            // The instance is registered before its fields are read, so the key is claimed while
            // the strings are being filled in.
            int key$$6 = identity$$3.reserve();
            com.belritia.messenger18.rest.JSON.MusicLikeJSON musicLikeJSON$$3 = new MusicLikeJSON();
            identity$$3.put(key$$6, musicLikeJSON$$3);
            musicLikeJSON$$3.name = parcel$$3.readString();
            musicLikeJSON$$3.genre = parcel$$3.readString();
            musicLikeJSON$$3.id = parcel$$3.readString();
            java.lang.String string$$0;
            string$$0 = parcel$$3.readString();
            // A category name that matches no FbLike.Category constant makes Enum.valueOf throw
            // IllegalArgumentException.
            musicLikeJSON$$3.category = string$$0 == null ? null: (FbLike.Category)Enum.valueOf(FbLike.Category.class, string$$0);
            MusicLikeJSON musicLikeJSON$$4 = musicLikeJSON$$3;
            // Stores the completed object under the key taken from the parcel, for later
            // back-references in this read.
            identity$$3.put(key$$5, musicLikeJSON$$4);
            return musicLikeJSON$$4;
        }
    }

}
