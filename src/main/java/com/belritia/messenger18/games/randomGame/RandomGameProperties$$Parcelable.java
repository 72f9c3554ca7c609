/*
 * Parceler wrapper that moves a RandomGameProperties through an Android Parcel. An
 * IdentityCollection keeps an object that is referenced more than once as a single entry. write
 * emits an identity int and, only the first time an object is seen, its fields in the order
 * whoGoesFirstUid, isAlreadyAContact, userOpponent, chatroomId. read must consume them in exactly
 * that order. CREATOR rebuilds the wrapper using a fresh IdentityCollection.
 */
package com.belritia.messenger18.games.randomGame;

import android.os.Parcel;
import android.os.Parcelable;

import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.rest.JSON.UserJSON$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RandomGameProperties$$Parcelable implements Parcelable, ParcelWrapper<com.belritia.messenger18.games.randomGame.RandomGameProperties> {

  private com.belritia.messenger18.games.randomGame.RandomGameProperties randomGameProperties;

  public RandomGameProperties$$Parcelable(com.belritia.messenger18.games.randomGame.RandomGameProperties randomGameProperties) {
    this.randomGameProperties = randomGameProperties;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(randomGameProperties, out, flags, new IdentityCollection());
  }

  public static void write(com.belritia.messenger18.games.randomGame.RandomGameProperties properties, Parcel out, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(properties);
    // An object already written to this parcel gets back its earlier key, so only that int is
    // written and its fields are not repeated.
    if (identity != -1) {
      out.writeInt(identity);
    } else {
      // put assigns the new key, and read takes that same key from the parcel to register the
      // rebuilt object.
      out.writeInt(identityCollection.put(properties));
      out.writeString(properties.whoGoesFirstUid);
      {
        // The boolean is stored as 1 or 0, and read treats only 1 as true.
        out.writeInt((properties.isAlreadyAContact)?1:0);
      }
      // The opponent is written with the same identity collection, so one user object referenced
      // twice is written only once.
      UserJSON$$Parcelable.write(properties.userOpponent, out, flags, identityCollection);
      out.writeString(properties.chatroomId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.belritia.messenger18.games.randomGame.RandomGameProperties getParcel() {
    return randomGameProperties;
  }

  public static final Parcelable.Creator<com.belritia.messenger18.games.randomGame.RandomGameProperties$$Parcelable> CREATOR = new Parcelable.Creator<com.belritia.messenger18.games.randomGame.RandomGameProperties$$Parcelable>() {
    @Override
    public com.belritia.messenger18.games.randomGame.RandomGameProperties$$Parcelable createFromParcel(Parcel parcel) {
      return new com.belritia.messenger18.games.randomGame.RandomGameProperties$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.belritia.messenger18.games.randomGame.RandomGameProperties$$Parcelable[] newArray(int size) {
      return new com.belritia.messenger18.games.randomGame.RandomGameProperties$$Parcelable[size];
    }
  };

  public static com.belritia.messenger18.games.randomGame.RandomGameProperties read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    com.belritia.messenger18.games.randomGame.RandomGameProperties randomGameProperties;
    if (identityCollection.containsKey(identity)) {
      // A key that is known but only reserved belongs to an object still being built, which is a
      // reference loop, so reading stops with an error.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // The key is already complete, so the instance read earlier is reused and no field data is
      // consumed.
      randomGameProperties = (com.belritia.messenger18.games.randomGame.RandomGameProperties) identityCollection.get(identity);
    } else {
      int reserve = identityCollection.reserve();
      randomGameProperties = new com.belritia.messenger18.games.randomGame.RandomGameProperties();
      identityCollection.put(reserve, randomGameProperties);
      randomGameProperties.whoGoesFirstUid = parcel.readString();
      randomGameProperties.isAlreadyAContact = parcel.readInt() == 1;
      randomGameProperties.userOpponent = UserJSON$$Parcelable.read(parcel, identityCollection);
      randomGameProperties.chatroomId = parcel.readString();
      // Only once every field is read is the object stored under the parcel's identity, so later
      // references to that key return this instance.
      identityCollection.put(identity, randomGameProperties);
    }
    return randomGameProperties;
  }

}
