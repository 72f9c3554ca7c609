/*
 * Holds a gender value and whether it may be edited. getValue compares the value
 * case-insensitively with the male and female raw values. Anything else is mapped through
 * User.Gender.getByLanguageValue and stored back.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.persistance.entities.User;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Gender implements Serializable {
    String value;
    boolean editable;

    public String getValue() {
        // value must be non-null here, since toLowerCase is called on it. Once replaced, later
        // calls skip the lookup.
        if(!value.toLowerCase().equals(User.Gender.MALE.getRawValue().toLowerCase()) && !value.toLowerCase().equals(User.Gender.FEMALE.getRawValue().toLowerCase())) {
            value = User.Gender.getByLanguageValue(Messenger.getInstance().getContext(), value).getRawValue();
        }

        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
