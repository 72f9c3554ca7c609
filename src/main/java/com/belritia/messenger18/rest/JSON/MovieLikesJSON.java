/*
 * A movie-kind like: setCategory fixes its category to MOVIE, and toString gives the name, a
 * space, then getGenreForOutput's text.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.Parcel;

@Parcel
public class MovieLikesJSON extends DefaultLikeJSON {
    @Override
    public void setCategory() {
        category = FbLike.Category.MOVIE;
    }

    @Override
    public String toString() {
        return name + " " + getGenreForOutput();
    }
}
