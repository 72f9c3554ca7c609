/*
 * Copies a MovieLikesJSON into an Android Parcel and back. Each record is an int identity key
 * followed by name, genre, id and the category's enum name, all as strings. The static write and
 * read share an IdentityCollection with any enclosing writer such as LikeValue$$Parcelable, so a
 * movie that appears twice in one graph is written once and read back as one instance.
 * writeToParcel and CREATOR each start a fresh IdentityCollection when a movie is parceled on its
 * own.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcelable;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieLikesJSON$$Parcelable
        implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.MovieLikesJSON>
{

    public static final Parcelable.Creator<MovieLikesJSON$$Parcelable> CREATOR
            = new Parcelable.Creator<MovieLikesJSON$$Parcelable>() {
        @SuppressWarnings("unchecked")
        public com.belritia.messenger18.rest.JSON.MovieLikesJSON$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new com.belritia.messenger18.rest.JSON.MovieLikesJSON$$Parcelable(com.belritia.messenger18.rest.JSON.MovieLikesJSON$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public com.belritia.messenger18.rest.JSON.MovieLikesJSON$$Parcelable[] newArray(int size) {
            return new com.belritia.messenger18.rest.JSON.MovieLikesJSON$$Parcelable[size];
        }
    };

    private com.belritia.messenger18.rest.JSON.MovieLikesJSON movieLikesJSON$$0;

    public MovieLikesJSON$$Parcelable(com.belritia.messenger18.rest.JSON.MovieLikesJSON movieLikesJSON$$2) {
        movieLikesJSON$$0 = movieLikesJSON$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(movieLikesJSON$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already keyed in this pass writes only its key. Otherwise the key is followed by
     * the four strings in the fixed order read expects.
     */
    public static void write(com.belritia.messenger18.rest.JSON.MovieLikesJSON movieLikesJSON$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int key$$1 = identity$$1.getKey(movieLikesJSON$$1);
        if (key$$1 != -1) {
            parcel$$1.writeInt(key$$1);
        } else {
            parcel$$1.writeInt(identity$$1.put(movieLikesJSON$$1));
            parcel$$1.writeString(movieLikesJSON$$1.name);
            parcel$$1.writeString(movieLikesJSON$$1.genre);
            parcel$$1.writeString(movieLikesJSON$$1.id);
            // The category travels as its enum constant name, with null kept as a null string, so
            // read can rebuild it with Enum.valueOf.
            parcel$$1.writeString(movieLikesJSON$$1.category == null ? null: movieLikesJSON$$1.category.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.belritia.messenger18.rest.JSON.MovieLikesJSON getParcel() {
        return movieLikesJSON$$0;
    }

    /**
     * Reads the leading key first. A known, finished key returns the earlier instance, a key still
     * reserved means a loop and throws, and a new key builds a fresh object.
     */
    public static com.belritia.messenger18.rest.JSON.MovieLikesJSON read(android.os.Parcel parcel$$3, IdentityCollection identity$$3) {
        int key$$3 = parcel$$3.readInt();
        if (identity$$3.containsKey(key$$3)) {
            if (identity$$3.isReserved(key$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.belritia.messenger18.rest.JSON.MovieLikesJSON) identity$$3.get(key$$3);
        } else {
            // The object is registered before its strings are read, so its key is taken while it
            // is being filled.
            int key$$4 = identity$$3.reserve();
            com.belritia.messenger18.rest.JSON.MovieLikesJSON movieLikesJSON$$3 = new MovieLikesJSON();
            identity$$3.put(key$$4, movieLikesJSON$$3);
            movieLikesJSON$$3.name = parcel$$3.readString();
            movieLikesJSON$$3.genre = parcel$$3.readString();
            movieLikesJSON$$3.id = parcel$$3.readString();
            java.lang.String string$$0;
            string$$0 = parcel$$3.readString();
            // Enum.valueOf throws IllegalArgumentException for a name with no matching
            // FbLike.Category constant, so the writer and reader must agree on the enum's
            // constants.
            movieLikesJSON$$3.category = string$$0 == null ? null: (FbLike.Category)Enum.valueOf(FbLike.Category.class, string$$0);
            MovieLikesJSON movieLikesJSON$$4 = movieLikesJSON$$3;
            // Rebinds the finished object to the key from the parcel so later back-references in
            // this read resolve to it.
            identity$$3.put(key$$3, movieLikesJSON$$4);
            return movieLikesJSON$$4;
        }
    }

}
