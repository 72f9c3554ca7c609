/*
 * Carries a BookLikeJSON across an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read methods. Those two must agree
 * on field order: an identity int, then name, genre, id and the category as its enum name. The
 * identity map lets an instance already seen in the same pass travel as just its key, so shared
 * references come back shared.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BookLikeJSON$$Parcelable
    implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.BookLikeJSON>
{

    private BookLikeJSON bookLikeJSON$$0;
    /**
     * Android calls this to rebuild the wrapper. Each call gets its own identity map, so keys from
     * one parcel never resolve against another.
     */
    public final static Parcelable.Creator<BookLikeJSON$$Parcelable> CREATOR = new Creator<BookLikeJSON$$Parcelable>() {


        @Override
        public BookLikeJSON$$Parcelable createFromParcel(Parcel parcel) {
            org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
            return new BookLikeJSON$$Parcelable(read(parcel, identityMap));
        }

        @Override
        public BookLikeJSON$$Parcelable[] newArray(int size) {
            return new BookLikeJSON$$Parcelable[size] ;
        }

    }
    ;

    public BookLikeJSON$$Parcelable(BookLikeJSON bookLikeJSON$$2) {
        bookLikeJSON$$0 = bookLikeJSON$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(bookLikeJSON$$0, parcel, flags, identityMap);
    }

    public static void write(BookLikeJSON bookLikeJSON$$2, Parcel parcel, int flags, IdentityCollection identitiesMap) {
        // A key other than -1 means this instance was already written in this pass, so only its
        // key is written and the fields are not repeated.
        int identity = identitiesMap.getKey(bookLikeJSON$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitiesMap.put(bookLikeJSON$$2));
            parcel.writeString(bookLikeJSON$$2.name);
            parcel.writeString(bookLikeJSON$$2.genre);
            parcel.writeString(bookLikeJSON$$2.id);
            com.belritia.messenger18.persistance.entities.FbLike.Category category$$1 = bookLikeJSON$$2.category;
            // A null category is written as a null string and a constant as its name(), which read
            // turns back into the constant with valueOf.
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
    public BookLikeJSON getParcel() {
        return bookLikeJSON$$0;
    }

    public static BookLikeJSON read(Parcel parcel, IdentityCollection identitiesMap) {
        int identity = parcel.readInt();
        if (identitiesMap.containsKey(identity)) {
            if (identitiesMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BookLikeJSON) identitiesMap.get(identity));
        } else {
            // The empty object is stored under a reserved key before its fields are read. If that
            // key is met again while still reserved, the check above throws instead of recursing.
            int reservation = identitiesMap.reserve();
            BookLikeJSON bookLikeJSON$$1;
            bookLikeJSON$$1 = new BookLikeJSON();
            identitiesMap.put(reservation, bookLikeJSON$$1);
            bookLikeJSON$$1 .name = parcel.readString();
            bookLikeJSON$$1 .genre = parcel.readString();
            bookLikeJSON$$1 .id = parcel.readString();
            FbLike.Category category$$3 = null;
            String category$$2 = parcel.readString();
            if (category$$2 == (null)) {
                bookLikeJSON$$1 .category = (null);
            } else {
                // valueOf throws IllegalArgumentException for a name that is not a Category
                // constant, so renaming a constant breaks reading parcels that hold the old name.
                category$$3 = (FbLike.Category.valueOf(category$$2));
                bookLikeJSON$$1 .category = category$$3;
            }
            // The filled object is also registered under the key read from the parcel, so later
            // references to that key resolve to it.
            identitiesMap.put(identity, (bookLikeJSON$$1));
            return bookLikeJSON$$1;
        }
    }

}
