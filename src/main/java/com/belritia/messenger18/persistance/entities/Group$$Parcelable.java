/*
 * Wraps a Group so it can be written to an Android Parcel, and hands the field layout to
 * Group.GroupParcelConverter. An IdentityCollection gives each Group an integer key. The key is
 * written first, and the group's fields follow only the first time that instance is seen. Repeated
 * references therefore share one copy and read back as the same object.
 */
package com.belritia.messenger18.persistance.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Group$$Parcelable implements Parcelable, ParcelWrapper<com.belritia.messenger18.persistance.entities.Group> {

    private com.belritia.messenger18.persistance.entities.Group group;

    public Group$$Parcelable(com.belritia.messenger18.persistance.entities.Group group$$0) {
        group = group$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(group, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belritia.messenger18.persistance.entities.Group group$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an unseen instance. In that case put assigns a key, which is
        // written before the converter writes the fields, matching the order read expects.
        int identity$$0 = identityMap$$0.getKey(group$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(group$$2));
            (new com.belritia.messenger18.persistance.entities.Group.GroupParcelConverter()).toParcel(group$$2, parcel$$1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.belritia.messenger18.persistance.entities.Group getParcel() {
        return group;
    }

    public static final Parcelable.Creator<Group$$Parcelable> CREATOR = new Parcelable.Creator<Group$$Parcelable>() {
        @Override
        public Group$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Group$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Group$$Parcelable[] newArray(int size) {
            return new Group$$Parcelable[size];
        }
    };


    public static com.belritia.messenger18.persistance.entities.Group read(Parcel parcel, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel.readInt();
        // A known key means the group was already read, so it is returned from the map. A reserved
        // key marks an instance still being built; reading it again would loop, so it fails
        // instead.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.belritia.messenger18.persistance.entities.Group) identityMap$$1.get(identity$$1);
        } else {
            com.belritia.messenger18.persistance.entities.Group group;

            group = (new com.belritia.messenger18.persistance.entities.Group.GroupParcelConverter()).fromParcel(parcel);
            // Storing the group under its key lets later occurrences of the same key in this
            // parcel resolve to this object.
            identityMap$$1.put(identity$$1, group);
            return group;
        }
    }
}
