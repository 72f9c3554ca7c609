/*
 * A like whose setCategory always sets TELEVISION and whose text form is the name, a space, then
 * getGenreForOutput.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.persistance.entities.FbLike;

import org.parceler.Parcel;

@Parcel
public class TelevisionLikeJSON extends DefaultLikeJSON{

	@Override
	public void setCategory() {
		category = FbLike.Category.TELEVISION;
	}

	@Override
	public String toString() {
		return name + " " + getGenreForOutput();
	}
}
