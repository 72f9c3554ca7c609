/*
 * Carries a set of properties read from JSON through Gson and passed between Android components
 * with Parceler: a picture, language, email, a search-visibility flag, device identifiers, premium
 * services and notification settings. Each field has a plain getter and setter that do no
 * checking.
 */
package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.sockets.JSON.util.DataContainer;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Properties_JSON implements DataContainer, Serializable{

	String picture;
	String language;
	/**
	 * Primitive, so it stays false when the JSON omits hidden_from_search and can never be null.
	 */
	@SerializedName("hidden_from_search")
	boolean hiddenFromSearch;
	String email;
	/**
	 * Starts as an empty list, but setGcmDevices accepts null, which the Parcelable wrapper
	 * encodes as -1.
	 */
	List<String> gcmDevices = new ArrayList<>();
	@SerializedName("premium_services")
	PremiumServices_JSON premiumServices;
	
	Notifications_JSON notifications;
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setHiddenFromSearch(boolean hiddenFromSearch) {
		this.hiddenFromSearch = hiddenFromSearch;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGcmDevices(List<String> gcmDevices) {
		this.gcmDevices = gcmDevices;
	}
	public void setPremiumServices(PremiumServices_JSON premiumServices) {
		this.premiumServices = premiumServices;
	}
	public void setNotifications(Notifications_JSON notifications) {
		this.notifications = notifications;
	}
	public String getPicture() {
		return picture;
	}
	public String getLanguage() {
		return language;
	}
	public boolean isHiddenFromSearch() {
		return hiddenFromSearch;
	}
	public String getEmail() {
		return email;
	}
	public List<String> getGcmDevices() {
		return gcmDevices;
	}
	public PremiumServices_JSON getPremiumServices() {
		return premiumServices;
	}
	public Notifications_JSON getNotifications() {
		return notifications;
	}
	
}
