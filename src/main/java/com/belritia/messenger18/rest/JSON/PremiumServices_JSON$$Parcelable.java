/*
 * Wraps a PremiumServices_JSON so Android can pass it in a Parcel, flattening its two fields into
 * ints and strings and rebuilding them in the same order. CREATOR and writeToParcel each start a
 * new IdentityCollection and delegate to the static read and write. Other wrappers call those
 * statics with a shared collection, so an instance reached twice is stored once and later referred
 * to by its key. The order of writes in write must match the order of reads in read exactly.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PremiumServices_JSON$$Parcelable
    implements Parcelable, ParcelWrapper<PremiumServices_JSON>
{

    /**
     * Android calls createFromParcel to rebuild the wrapper; each call gets its own
     * IdentityCollection, so back references resolve only within one parcel.
     */
    public static final Creator<PremiumServices_JSON$$Parcelable> CREATOR = new Creator<PremiumServices_JSON$$Parcelable>() {


        public PremiumServices_JSON$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PremiumServices_JSON$$Parcelable(PremiumServices_JSON$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public PremiumServices_JSON$$Parcelable[] newArray(int size) {
            return new PremiumServices_JSON$$Parcelable[size] ;
        }

    }
    ;
    private PremiumServices_JSON premiumServices$$0;

    public PremiumServices_JSON$$Parcelable(PremiumServices_JSON premiumServices$$2) {
        premiumServices$$0 = premiumServices$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        PremiumServices_JSON$$Parcelable.write(premiumServices$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An int identity is written first; if the object was already written through this collection,
     * only that key is written and the fields are skipped, so a later read returns the same
     * instance.
     */
    public static void write(PremiumServices_JSON premiumServices$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(premiumServices$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(premiumServices$$1));
            // Lists use a count prefix: -1 marks null, otherwise the size followed by each string,
            // so ["a","b"] becomes 2, "a", "b" and an empty list becomes just 0.
            if (premiumServices$$1 .paidStickers == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(premiumServices$$1 .paidStickers.size());
                for (String list$$0$$0 : premiumServices$$1 .paidStickers) {
                    parcel$$1 .writeString(list$$0$$0);
                }
            }
            // The Boolean takes one or two ints: -1 alone for null, or 1 followed by 1 for true or
            // 0 for false.
            if (premiumServices$$1 .disableAds == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(premiumServices$$1 .disableAds ? 1 : 0);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public PremiumServices_JSON getParcel() {
        return premiumServices$$0;
    }

    /**
     * Mirrors write: a key already seen returns the earlier instance, unless that key is still
     * only reserved, which means the object is reached again from inside its own reading.
     */
    public static PremiumServices_JSON read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        PremiumServices_JSON premiumServices$$3;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            premiumServices$$3 = ((PremiumServices_JSON) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is registered under a reserved key before any field is read, then
            // stored under the identity from the stream once complete.
            int key$$2 = identityMap$$1 .reserve();
            PremiumServices_JSON premiumServices$$2 = new PremiumServices_JSON();
            identityMap$$1 .put(key$$2, premiumServices$$2);
            int count$$1 = parcel$$3 .readInt();
            java.util.ArrayList<String> list$$2;
            if (count$$1 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<String>(count$$1);
                int i$$3 = 0;
                while (i$$3 < count$$1) {
                    list$$2 .add(parcel$$3 .readString());
                    i$$3++;
                }
            }
            premiumServices$$2 .paidStickers = list$$2;
            int int$$0 = parcel$$3 .readInt();
            Boolean boolean$$0;
            // Any negative marker restores null, and a stored value other than 1 reads as false.
            if (int$$0 < 0) {
                boolean$$0 = null;
            } else {
                boolean$$0 = parcel$$3 .readInt() == 1;
            }
            premiumServices$$2 .disableAds = boolean$$0;
            premiumServices$$3 = premiumServices$$2;
            identityMap$$1 .put(identity$$1, premiumServices$$3);
        }
        return premiumServices$$3;
    }

}
