package com.belritia.messenger18.rest.JSON;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * The Facebook likes of a profile, grouped by kind in the value.
 */
@Parcel
public class Likes implements Serializable {
    LikeValue value;

    public LikeValue getValue() {
        return value;
    }

    public void setValue(LikeValue value) {
        this.value = value;
    }
}
