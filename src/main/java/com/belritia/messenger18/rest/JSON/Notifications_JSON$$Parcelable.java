/*
 * Moves a Notifications_JSON's three on/off flags through an Android Parcel and back. Each record
 * is an int identity key followed by one int per flag, in the order game messages, contacts,
 * messages. That order differs from the field declaration order, and write and read must keep it
 * the same. The static write and read take an IdentityCollection, so a settings object already
 * seen in the same pass is written, and restored, as just its key.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notifications_JSON$$Parcelable
        implements Parcelable, ParcelWrapper<com.belritia.messenger18.rest.JSON.Notifications_JSON>
{

    public static final Parcelable.Creator<Notifications_JSON$$Parcelable> CREATOR
            = new Parcelable.Creator<Notifications_JSON$$Parcelable>() {
        @SuppressWarnings("unchecked")
        public com.belritia.messenger18.rest.JSON.Notifications_JSON$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new com.belritia.messenger18.rest.JSON.Notifications_JSON$$Parcelable(com.belritia.messenger18.rest.JSON.Notifications_JSON$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public com.belritia.messenger18.rest.JSON.Notifications_JSON$$Parcelable[] newArray(int size) {
            return new com.belritia.messenger18.rest.JSON.Notifications_JSON$$Parcelable[size];
        }
    };

    private com.belritia.messenger18.rest.JSON.Notifications_JSON notifications_JSON$$0;

    public Notifications_JSON$$Parcelable(com.belritia.messenger18.rest.JSON.Notifications_JSON notifications_JSON$$2) {
        notifications_JSON$$0 = notifications_JSON$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(notifications_JSON$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A known instance writes only its key. Otherwise the key is followed by the three flags.
     */
    public static void write(com.belritia.messenger18.rest.JSON.Notifications_JSON notifications_JSON$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        int key$$1 = identity$$1.getKey(notifications_JSON$$1);
        if (key$$1 != -1) {
            parcel$$1.writeInt(key$$1);
        } else {
            parcel$$1.writeInt(identity$$1.put(notifications_JSON$$1));
            // Each flag takes one int: 1 for true, 0 for false.
            parcel$$1.writeInt(notifications_JSON$$1.enabledGameMessages ? 1: 0);
            parcel$$1.writeInt(notifications_JSON$$1.enabledContacts ? 1: 0);
            parcel$$1.writeInt(notifications_JSON$$1.enabledMessages ? 1: 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.belritia.messenger18.rest.JSON.Notifications_JSON getParcel() {
        return notifications_JSON$$0;
    }

    /**
     * Reads the leading key first. A finished key returns the earlier object, a reserved key means
     * a loop and throws, and a new key builds and fills a fresh instance.
     */
    public static com.belritia.messenger18.rest.JSON.Notifications_JSON read(android.os.Parcel parcel$$3, IdentityCollection identity$$3) {
        int key$$3 = parcel$$3.readInt();
        if (identity$$3.containsKey(key$$3)) {
            if (identity$$3.isReserved(key$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.belritia.messenger18.rest.JSON.Notifications_JSON) identity$$3.get(key$$3);
        } else {
            int key$$4 = identity$$3.reserve();
            // Built through the public no-arg constructor, so every flag is false until the reads
            // below set it.
            Notifications_JSON notifications_JSON$$3 = new Notifications_JSON();
            identity$$3.put(key$$4, notifications_JSON$$3);
            // Only exactly 1 reads as true. The three reads follow write's order, so swapping two
            // of these lines would swap the flags they restore.
            notifications_JSON$$3.enabledGameMessages = parcel$$3.readInt() == 1;
            notifications_JSON$$3.enabledContacts = parcel$$3.readInt() == 1;
            notifications_JSON$$3.enabledMessages = parcel$$3.readInt() == 1;
            Notifications_JSON notifications_JSON$$4 = notifications_JSON$$3;
            // Stores the finished object under the key from the parcel so later back-references
            // resolve to it.
            identity$$3.put(key$$3, notifications_JSON$$4);
            return notifications_JSON$$4;
        }
    }

}
