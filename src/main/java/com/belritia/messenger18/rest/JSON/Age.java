package com.belritia.messenger18.rest.JSON;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Holds an age value and whether the user may edit it.
 */
@Parcel
public class Age implements Serializable {
    int value;
    boolean editable;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
