/*
 * Moves a ProfileJSON through an Android Parcel by writing its strings in a fixed order and
 * handing its Gender, Games, Age and Likes members to their own Parcelable helpers with the same
 * IdentityCollection. writeToParcel and CREATOR each create a new collection. Other wrappers can
 * call the static write and read with a shared one, so an object reached twice in one parcel is
 * written once and read back as the same instance.
 */
package com.belritia.messenger18.rest.JSON;

import android.os.Parcel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileJSON$$Parcelable implements ParcelWrapper<ProfileJSON>, android.os.Parcelable
{
	private ProfileJSON profileJSON$$0;

	public ProfileJSON$$Parcelable(final ProfileJSON profileJSON$$2)
	{
		super();
		this.profileJSON$$0 = profileJSON$$2;
	}

	@Override
	public void writeToParcel(final Parcel parcel$$0, final int flags)
	{
		write(this.profileJSON$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * An identity int always leads; a key already known to the collection is written alone and the
	 * fields are skipped.
	 */
	public static void write(final ProfileJSON profileJSON$$1, final Parcel parcel$$1, final int flags, final IdentityCollection identityCollection$$0)
	{
		final int key$$0 = identityCollection$$0.getKey(profileJSON$$1);
		if(key$$0 != -1)
		{
			parcel$$1.writeInt(key$$0);
		}
		else
		{
			parcel$$1.writeInt(identityCollection$$0.put(profileJSON$$1));
			// Fields go out in this exact order, with gender between the second and third extra
			// pictures; read consumes them in the same sequence, so reordering only one side
			// shifts every later value.
			parcel$$1.writeString(profileJSON$$1.profilePicture);
			parcel$$1.writeString(profileJSON$$1.otherPicture1);
			parcel$$1.writeString(profileJSON$$1.otherPicture2);
			Gender$$Parcelable.write(profileJSON$$1.gender, parcel$$1, flags, identityCollection$$0);
			parcel$$1.writeString(profileJSON$$1.otherPicture3);
			parcel$$1.writeString(profileJSON$$1.displayName);
			Games$$Parcelable.write(profileJSON$$1.games, parcel$$1, flags, identityCollection$$0);
			parcel$$1.writeString(profileJSON$$1.about);
			parcel$$1.writeString(profileJSON$$1.location);
			parcel$$1.writeString(profileJSON$$1.shout);
			Age$$Parcelable.write(profileJSON$$1.age, parcel$$1, flags, identityCollection$$0);
			Likes$$Parcelable.write(profileJSON$$1.likes, parcel$$1, flags, identityCollection$$0);
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public ProfileJSON getParcel()
	{
		return this.profileJSON$$0;
	}

	/**
	 * A known key that is still reserved means the profile is reached again while its own fields
	 * are being read, which cannot be resolved and throws ParcelerRuntimeException; a known,
	 * completed key returns the existing instance.
	 */
	public static ProfileJSON read(final Parcel parcel$$3, final IdentityCollection identityCollection$$1)
	{
		final int int$$0 = parcel$$3.readInt();
		ProfileJSON profileJSON$$3;
		if(identityCollection$$1.containsKey(int$$0))
		{
			if(identityCollection$$1.isReserved(int$$0))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			profileJSON$$3 = (ProfileJSON)identityCollection$$1.get(int$$0);
		}
		else
		{
			// Registering the empty profile before reading its nested members lets those reads
			// find it through the collection.
			final int key$$2 = identityCollection$$1.reserve();
			final ProfileJSON profileJSON$$2 = new ProfileJSON();
			identityCollection$$1.put(key$$2, profileJSON$$2);
			profileJSON$$2.profilePicture = parcel$$3.readString();
			profileJSON$$2.otherPicture1 = parcel$$3.readString();
			profileJSON$$2.otherPicture2 = parcel$$3.readString();
			final Gender object$$0 = Gender$$Parcelable.read(parcel$$3, identityCollection$$1);
			profileJSON$$2.gender = object$$0;
			profileJSON$$2.otherPicture3 = parcel$$3.readString();
			profileJSON$$2.displayName = parcel$$3.readString();
			final Games object$$2 = Games$$Parcelable.read(parcel$$3, identityCollection$$1);
			profileJSON$$2.games = object$$2;
			profileJSON$$2.about = parcel$$3.readString();
			profileJSON$$2.location = parcel$$3.readString();
			profileJSON$$2.shout = parcel$$3.readString();
			final Age object$$3 = Age$$Parcelable.read(parcel$$3, identityCollection$$1);
			profileJSON$$2.age = object$$3;
			final Likes object$$4 = Likes$$Parcelable.read(parcel$$3, identityCollection$$1);
			profileJSON$$2.likes = object$$4;
			profileJSON$$3 = profileJSON$$2;
			// Stored under the stream's identity as well, so later references to that key in the
			// same parcel return this object.
			identityCollection$$1.put(int$$0, profileJSON$$3);
		}
		return profileJSON$$3;
	}

	public static final android.os.Parcelable.Creator<ProfileJSON$$Parcelable> CREATOR;

	static
	{
		CREATOR = new android.os.Parcelable.Creator< ProfileJSON$$Parcelable >()
		{
			public ProfileJSON$$Parcelable createFromParcel(final Parcel parcel$$2)
			{
				return new ProfileJSON$$Parcelable(read(parcel$$2, new IdentityCollection()));
			}

			public ProfileJSON$$Parcelable[] newArray(final int size)
			{
				return new ProfileJSON$$Parcelable[size];
			}
		};
	}

}
