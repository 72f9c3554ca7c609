/*
 * Flattens a LikeValue and its five like lists into an Android Parcel and rebuilds it from one.
 * The static write and read methods share an IdentityCollection across the whole object graph.
 * Each instance gets an integer key the first time it is seen, and later sightings write only that
 * key, which read turns back into the same Java instance. Each list is handed element by element
 * to the matching element wrapper's static write or read, with the same flags and
 * IdentityCollection. Write and read must visit the lists in the same order (movies, music, books,
 * television, games) because the Parcel holds values only, with no field names.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LikeValue$$Parcelable
        implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.LikeValue>
{

    /**
     * Android's entry point for unparceling: createFromParcel starts a fresh IdentityCollection,
     * so no keys carry over from another read, and wraps the rebuilt LikeValue.
     */
    public static final Parcelable.Creator<LikeValue$$Parcelable> CREATOR
            = new Parcelable.Creator<LikeValue$$Parcelable>() {
        @SuppressWarnings("unchecked")
        public com.belritia.messenger18.rest.JSON.LikeValue$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new com.belritia.messenger18.rest.JSON.LikeValue$$Parcelable(com.belritia.messenger18.rest.JSON.LikeValue$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        // Only allocates the array; every slot stays null until the caller fills it.
        public com.belritia.messenger18.rest.JSON.LikeValue$$Parcelable[] newArray(int size) {
            return new com.belritia.messenger18.rest.JSON.LikeValue$$Parcelable[size];
        }
    };

    /**
     * The LikeValue carried by this wrapper, written out by writeToParcel and handed back by
     * getParcel.
     */
    private com.belritia.messenger18.rest.JSON.LikeValue likeValue$$0;

    public LikeValue$$Parcelable(com.belritia.messenger18.rest.JSON.LikeValue likeValue$$2) {
        likeValue$$0 = likeValue$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write gets its own IdentityCollection, so keys start over for every
        // parcel.
        write(likeValue$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Layout: one int key, then for each of the five lists either -1 for null or its size followed
     * by each element's own record. For example, a fresh LikeValue holding two movies writes the
     * key, 2, two movie records, then 0 four times for the empty music, books, television and
     * games lists.
     */
    public static void write(com.belritia.messenger18.rest.JSON.LikeValue likeValue$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        // getKey gives -1 for an instance not yet written in this pass. Any other value means the
        // object already appears earlier in the parcel, so only its key is written and no fields
        // follow.
        int key$$5 = identity$$1.getKey(likeValue$$1);
        if (key$$5 != -1) {
            parcel$$1.writeInt(key$$5);
        } else {
            // put registers the instance and returns its new key. read mirrors this by reserving a
            // key at the same point, before any nested element is read.
            parcel$$1.writeInt(identity$$1.put(likeValue$$1));
            // -1 marks null, which is distinct from 0 for an empty list, so read can restore null
            // and empty separately.
            if (likeValue$$1.movies == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(likeValue$$1.movies.size());
                // Elements share the flags and the identity table, so a like object that occurs
                // twice in the graph is written in full once and by key after that.
                for (com.belritia.messenger18.rest.JSON.MovieLikesJSON movieLikesJSON$$2 : likeValue$$1.movies) {
                    com.belritia.messenger18.rest.JSON.MovieLikesJSON$$Parcelable.write(movieLikesJSON$$2, parcel$$1, flags, identity$$1);
                }
            }
            if (likeValue$$1.music == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(likeValue$$1.music.size());
                for (com.belritia.messenger18.rest.JSON.MusicLikeJSON musicLikeJSON$$2 : likeValue$$1.music) {
                    com.belritia.messenger18.rest.JSON.MusicLikeJSON$$Parcelable.write(musicLikeJSON$$2, parcel$$1, flags, identity$$1);
                }
            }
            if (likeValue$$1.books == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(likeValue$$1.books.size());
                for (com.belritia.messenger18.rest.JSON.BookLikeJSON bookLikeJSON$$2 : likeValue$$1.books) {
                    com.belritia.messenger18.rest.JSON.BookLikeJSON$$Parcelable.write(bookLikeJSON$$2, parcel$$1, flags, identity$$1);
                }
            }
            if (likeValue$$1.television == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(likeValue$$1.television.size());
                for (com.belritia.messenger18.rest.JSON.TelevisionLikeJSON television$$8 : likeValue$$1.television) {
                    com.belritia.messenger18.rest.JSON.TelevisionLikeJSON$$Parcelable.write(television$$8, parcel$$1, flags, identity$$1);
                }
            }
            if (likeValue$$1.games == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(likeValue$$1.games.size());
                for (com.belritia.messenger18.rest.JSON.GameLikeJSON gameLikeJSON$$2 : likeValue$$1.games) {
                    com.belritia.messenger18.rest.JSON.GameLikeJSON$$Parcelable.write(gameLikeJSON$$2, parcel$$1, flags, identity$$1);
                }
            }
        }
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.belritia.messenger18.rest.JSON.LikeValue getParcel() {
        return likeValue$$0;
    }

    /**
     * Reads exactly what write produced and returns the rebuilt LikeValue. If the leading key is
     * already known, it returns the instance built earlier in this read instead.
     */
    public static com.belritia.messenger18.rest.JSON.LikeValue read(android.os.Parcel parcel$$3, IdentityCollection identity$$3) {
        int key$$7 = parcel$$3.readInt();
        // A known key means the object was already read. A key still marked reserved means the
        // object is being built further up the call stack, so the read aborts rather than return a
        // half-built object.
        if (identity$$3.containsKey(key$$7)) {
            if (identity$$3.isReserved(key$$7)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.belritia.messenger18.rest.JSON.LikeValue) identity$$3.get(key$$7);
        } else {
            // The new instance is registered under a reserved key before its lists are read, so
            // nested reads find the key already taken.
            int key$$8 = identity$$3.reserve();
            com.belritia.messenger18.rest.JSON.LikeValue likeValue$$3 = new LikeValue();
            identity$$3.put(key$$8, likeValue$$3);
            ArrayList<com.belritia.messenger18.rest.JSON.MovieLikesJSON> list$$0;
            int count$$1 = parcel$$3.readInt();
            // A negative count restores null, and 0 gives an empty ArrayList.
            if (count$$1 < 0) {
                list$$0 = null;
            } else {
                // The count sizes the list up front, and elements are appended in the order they
                // were written.
                list$$0 = new ArrayList<com.belritia.messenger18.rest.JSON.MovieLikesJSON>(count$$1);
                for (int i$$7 = 0; i$$7 < count$$1; i$$7++) {
                    com.belritia.messenger18.rest.JSON.MovieLikesJSON movieLikesJSON$$3
                            = com.belritia.messenger18.rest.JSON.MovieLikesJSON$$Parcelable.read(parcel$$3, identity$$3);
                    list$$0.add(movieLikesJSON$$3);
                }
            }
            likeValue$$3.movies = list$$0;
            ArrayList<com.belritia.messenger18.rest.JSON.MusicLikeJSON> list$$1;
            int count$$2 = parcel$$3.readInt();
            if (count$$2 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<com.belritia.messenger18.rest.JSON.MusicLikeJSON>(count$$2);
                for (int i$$8 = 0; i$$8 < count$$2; i$$8++) {
                    com.belritia.messenger18.rest.JSON.MusicLikeJSON musicLikeJSON$$3
                            = com.belritia.messenger18.rest.JSON.MusicLikeJSON$$Parcelable.read(parcel$$3, identity$$3);
                    list$$1.add(musicLikeJSON$$3);
                }
            }
            likeValue$$3.music = list$$1;
            ArrayList<com.belritia.messenger18.rest.JSON.BookLikeJSON> list$$2;
            int count$$3 = parcel$$3.readInt();
            if (count$$3 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<com.belritia.messenger18.rest.JSON.BookLikeJSON>(count$$3);
                for (int i$$9 = 0; i$$9 < count$$3; i$$9++) {
                    com.belritia.messenger18.rest.JSON.BookLikeJSON bookLikeJSON$$3
                            = com.belritia.messenger18.rest.JSON.BookLikeJSON$$Parcelable.read(parcel$$3, identity$$3);
                    list$$2.add(bookLikeJSON$$3);
                }
            }
            likeValue$$3.books = list$$2;
            ArrayList<com.belritia.messenger18.rest.JSON.TelevisionLikeJSON> list$$3;
            int count$$4 = parcel$$3.readInt();
            if (count$$4 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<com.belritia.messenger18.rest.JSON.TelevisionLikeJSON>(count$$4);
                for (int i$$10 = 0; i$$10 < count$$4; i$$10++) {
                    com.belritia.messenger18.rest.JSON.TelevisionLikeJSON television$$11
                            = com.belritia.messenger18.rest.JSON.TelevisionLikeJSON$$Parcelable.read(parcel$$3, identity$$3);
                    list$$3.add(television$$11);
                }
            }
            likeValue$$3.television = list$$3;
            ArrayList<com.belritia.messenger18.rest.JSON.GameLikeJSON> list$$4;
            int count$$5 = parcel$$3.readInt();
            if (count$$5 < 0) {
                list$$4 = null;
            } else {
                list$$4 = new ArrayList<com.belritia.messenger18.rest.JSON.GameLikeJSON>(count$$5);
                for (int i$$11 = 0; i$$11 < count$$5; i$$11++) {
                    com.belritia.messenger18.rest.JSON.GameLikeJSON gameLikeJSON$$3
                            = com.belritia.messenger18.rest.JSON.GameLikeJSON$$Parcelable.read(parcel$$3, identity$$3);
                    list$$4.add(gameLikeJSON$$3);
                }
            }
            likeValue$$3.games = list$$4;
            LikeValue likeValue$$4 = likeValue$$3;
            // Stores the finished instance under the key read from the parcel, so later
            // back-references in this read resolve to it.
            identity$$3.put(key$$7, likeValue$$4);
            return likeValue$$4;
        }
    }

}
