/*
 * Plain bean holding a profile's games-won count, parceled by Games$$Parcelable.
 */
package com.belritia.messenger18.rest.JSON;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Game statistics of a profile.
 */
@Parcel
public class Games implements Serializable {
    int won;

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }
}
