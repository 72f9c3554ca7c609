/*
 * Wraps a Contact so Android can parcel it, and hands field encoding to
 * Contact.ContactParcelConverter. write and read share an IdentityCollection, so a contact already
 * written in the same parcel is stored only as its integer key. Reading that key returns the same
 * object rather than a copy. writeToParcel and CREATOR each start a fresh collection for every
 * top-level parcel.
 */
package com.belritia.messenger18.persistance.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Contact$$Parcelable implements Parcelable, ParcelWrapper<com.belritia.messenger18.persistance.entities.Contact> {

	private com.belritia.messenger18.persistance.entities.Contact contact;

	public Contact$$Parcelable(Contact contact$$2) {
		contact = contact$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(contact, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.belritia.messenger18.persistance.entities.Contact contact$$3, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// getKey returns -1 when this contact has not been written yet in this pass; otherwise
		// only the key is written and the fields are not repeated.
		int key$$1 = identity$$0.getKey(contact$$3);
		if (key$$1 != -1) {
			parcel$$1.writeInt(key$$1);
		} else {
			// The key goes out before the fields so that read can register the instance under the
			// same key.
			int key$$0 = identity$$0.put(contact$$3);
			parcel$$1.writeInt(key$$0);
			new com.belritia.messenger18.persistance.entities.Contact.ContactParcelConverter().toParcel(contact$$3, parcel$$1);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.belritia.messenger18.persistance.entities.Contact getParcel() {
		return contact;
	}

	static public Contact read(Parcel parcel$$2, IdentityCollection identity$$1) {
		Contact contact$$4;
		int key$$2 = parcel$$2.readInt();
		// A reserved key marks an instance that is still being built, so reaching it again is a
		// cycle that cannot be resolved.
		if (identity$$1.containsKey(key$$2)) {
			if (identity$$1.isReserved(key$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			contact$$4 = (Contact) identity$$1.get(key$$2);
		} else {
			contact$$4 = new com.belritia.messenger18.persistance.entities.Contact.ContactParcelConverter().fromParcel(parcel$$2);
			// The instance is registered only after fromParcel returns, under the key that write
			// emitted.
			identity$$1.put(key$$2, contact$$4);
		}
		return contact$$4;
	}

	public static final Parcelable.Creator<Contact$$Parcelable> CREATOR = new Parcelable.Creator<Contact$$Parcelable>() {
		@Override
		public Contact$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new Contact$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public Contact$$Parcelable[] newArray(int size) {
			return new Contact$$Parcelable[size];
		}
	};
}
