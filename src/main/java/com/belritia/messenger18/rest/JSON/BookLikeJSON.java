/*
 * A book like whose category is fixed to BOOK and whose text form is its name followed by
 * getGenreForOutput.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.Parcel;

@Parcel
public class BookLikeJSON extends DefaultLikeJSON {

    @Override
    public void setCategory() {
        category = FbLike.Category.BOOK;
    }

    @Override
    public String toString() {
        return name + " " + this.getGenreForOutput();
    }
}
