/*
 * Holds premium settings: a nullable flag for disabling ads and a list of paid sticker strings
 * read from the JSON key paid_stickers through Gson, and passed between Android components through
 * Parceler.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PremiumServices_JSON implements DataContainer{

	/**
	 * A Boolean rather than a boolean, so null stays distinct from false.
	 */
	Boolean disableAds;
	@SerializedName("paid_stickers")
	List<String> paidStickers = new ArrayList<>();
	
	public void setDisableAds(Boolean disableAds) {
		this.disableAds = disableAds;
	}
	public void setPaidStickers(List<String> paidStickers) {
		this.paidStickers = paidStickers;
	}
	public Boolean getDisableAds() {
		return disableAds;
	}
	public List<String> getPaidStickers() {
		return paidStickers;
	}
	
}
