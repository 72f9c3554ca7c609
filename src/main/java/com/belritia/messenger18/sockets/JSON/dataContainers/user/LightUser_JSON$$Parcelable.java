/*
 * Packs a LightUser_JSON into an Android Parcel and rebuilds it from one. The static write and
 * read methods do the field work and share an IdentityCollection that numbers each instance, so an
 * instance met again in the same parcel is written as just its number and read back as the same
 * object. Both methods must handle the fields in the same order and with the same types, or every
 * later value is misread.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.belritia.messenger18.persistance.entities.User;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LightUser_JSON$$Parcelable implements Parcelable, ParcelWrapper<LightUser_JSON>
{

  private LightUser_JSON lightUser;

  public LightUser_JSON$$Parcelable(LightUser_JSON lightUser$$2)
  {
    lightUser = lightUser$$2;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Each top-level write starts a new identity map, so instance numbering begins afresh for
    // every parcel.
    write(lightUser, parcel, flags, new IdentityCollection());
  }

  public static void write(LightUser_JSON lightUser, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(lightUser);
    // A known instance is written only as its key; for example, the second occurrence of one user
    // in a list costs one int.
    if (identity != -1)
    {
      parcel.writeInt(identity);
    } else
    {
      parcel.writeInt(identityMap.put(lightUser));
      parcel.writeString(lightUser.uid);
      parcel.writeString(lightUser.lastUpdated);
      parcel.writeString(lightUser.profilePicture);
      parcel.writeInt(lightUser.appVersion);
      User.Gender genderValue = lightUser.genderValue;
      // The enum travels as its name, with null kept as a null string; read turns it back with
      // Enum.valueOf, which throws for a name it does not know.
      String genderValue$$2 = (genderValue == null) ? null : genderValue.name();
      parcel.writeString(genderValue$$2);
      parcel.writeString(lightUser.gender);
      parcel.writeString(lightUser.displayName);
      parcel.writeString(lightUser.location);
      parcel.writeInt(lightUser.age);
      parcel.writeInt(lightUser.points);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public LightUser_JSON getParcel()
  {
    return lightUser;
  }

  public static final Parcelable.Creator<LightUser_JSON$$Parcelable> CREATOR = new Parcelable.Creator<LightUser_JSON$$Parcelable>()
  {
    public LightUser_JSON$$Parcelable createFromParcel(Parcel parcel)
    {
      return new LightUser_JSON$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public LightUser_JSON$$Parcelable[] newArray(int size)
    {
      return new LightUser_JSON$$Parcelable[size];
    }
  };

  public static LightUser_JSON read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    LightUser_JSON lightUser;
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      lightUser = ((LightUser_JSON) identityMap.get(identity));
    } else
    {
    // The slot is reserved before the fields are read, so a reference back to this instance while
    // it is still being built is caught as a loop by the check above.
    int reservation = identityMap.reserve();
      lightUser = new LightUser_JSON();
      identityMap.put(reservation, lightUser);
      lightUser.uid = parcel.readString();
      lightUser.lastUpdated = parcel.readString();
      lightUser.profilePicture = parcel.readString();
      lightUser.appVersion = parcel.readInt();
      String genderValue$$1 = parcel.readString();
      lightUser.genderValue = ((genderValue$$1 == null) ? null : (User.Gender) Enum.valueOf(User.Gender.class, genderValue$$1));
      lightUser.gender = parcel.readString();
      lightUser.displayName = parcel.readString();
      lightUser.location = parcel.readString();
      lightUser.age = parcel.readInt();
      lightUser.points = parcel.readInt();
      // Maps the key read from the parcel to the finished instance so later references to that key
      // resolve to this object.
      identityMap.put(identity, lightUser);
    }
    return lightUser;
  }
}
