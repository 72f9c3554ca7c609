/*
 * A game like whose category is fixed to GAME and whose text form is just its name.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.Parcel;

@Parcel
public class GameLikeJSON extends DefaultLikeJSON {

    @Override
    public void setCategory() {
        category = FbLike.Category.GAME;
    }

    @Override
    public String toString() {
        return name;
    }
}
