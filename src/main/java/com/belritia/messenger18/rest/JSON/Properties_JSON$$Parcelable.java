/*
 * Flattens a Properties_JSON into an Android Parcel and rebuilds it, writing premium services and
 * notifications through their own Parcelable helpers and the other fields as ints and strings. The
 * static write and read take an IdentityCollection so nested and repeated objects share one
 * numbering. The first time an object is written its fields follow its key, and every later
 * occurrence writes only the key. writeToParcel and CREATOR start a new collection per parcel, and
 * read must consume values in exactly the order write produced them.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Properties_JSON$$Parcelable
    implements Parcelable, ParcelWrapper<Properties_JSON>
{

    /**
     * Each createFromParcel builds a new collection, so keys from one parcel never resolve against
     * another.
     */
    public static final Creator<Properties_JSON$$Parcelable> CREATOR = new Creator<Properties_JSON$$Parcelable>() {


        public Properties_JSON$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Properties_JSON$$Parcelable(Properties_JSON$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Properties_JSON$$Parcelable[] newArray(int size) {
            return new Properties_JSON$$Parcelable[size] ;
        }

    }
    ;
    private Properties_JSON properties;

    public Properties_JSON$$Parcelable(Properties_JSON properties) {
        this.properties = properties;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Properties_JSON$$Parcelable.write(properties, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * premiumServices and notifications receive the same collection, so a PremiumServices_JSON
     * reachable from two places appears once with its fields and afterwards as a bare key.
     */
    public static void write(Properties_JSON properties$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(properties$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(properties$$1));
            PremiumServices_JSON$$Parcelable.write(properties$$1 .premiumServices, parcel$$1, flags, identityMap$$0);
            // The primitive flag is one int, 1 or 0, with no null marker, unlike the list below,
            // which writes -1 for null or else its size followed by each device string.
            parcel$$1 .writeInt(properties$$1 .hiddenFromSearch ? 1 : 0);
            if (properties$$1 .gcmDevices == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(properties$$1 .gcmDevices.size());
                for (String list$$0$$0 : properties$$1 .gcmDevices) {
                    parcel$$1 .writeString(list$$0$$0);
                }
            }
            parcel$$1 .writeString(properties$$1 .language);
            parcel$$1 .writeString(properties$$1 .picture);
            parcel$$1 .writeString(properties$$1 .email);
            Notifications_JSON$$Parcelable.write(properties$$1 .notifications, parcel$$1, flags, identityMap$$0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Properties_JSON getParcel() {
        return properties;
    }

    /**
     * Reads the leading identity; a key already present returns the earlier object, but a key that
     * is only reserved throws because the object it names has not finished reading.
     */
    public static Properties_JSON read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        Properties_JSON properties$$3;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            properties$$3 = ((Properties_JSON) identityMap$$1 .get(identity$$1));
        } else {
            // The instance goes into the collection before the nested reads, so references to it
            // inside them resolve.
            int key$$2 = identityMap$$1 .reserve();
            Properties_JSON properties$$2 = new Properties_JSON();
            identityMap$$1 .put(key$$2, properties$$2);
            PremiumServices_JSON obj$$0 = PremiumServices_JSON$$Parcelable.read(parcel$$3, identityMap$$1);
            properties$$2 .premiumServices = obj$$0;
            properties$$2 .hiddenFromSearch = parcel$$3 .readInt() == 1;
            int count$$1 = parcel$$3 .readInt();
            java.util.ArrayList<String> list$$2;
            // A negative count restores null, so a null list round-trips as null rather than as an
            // empty list.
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
            properties$$2 .gcmDevices = list$$2;
            properties$$2 .language = parcel$$3 .readString();
            properties$$2 .picture = parcel$$3 .readString();
            properties$$2 .email = parcel$$3 .readString();
            Notifications_JSON obj$$2 = Notifications_JSON$$Parcelable.read(parcel$$3, identityMap$$1);
            properties$$2 .notifications = obj$$2;
            properties$$3 = properties$$2;
            identityMap$$1 .put(identity$$1, properties$$3);
        }
        return properties$$3;
    }

}
