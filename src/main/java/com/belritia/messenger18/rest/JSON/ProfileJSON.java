package com.belritia.messenger18.rest.JSON;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class ProfileJSON implements Serializable{

	@SerializedName("profile_picture")
	String profilePicture;
	@SerializedName("other_picture_1")
	String otherPicture1 ;
	@SerializedName("other_picture_2")
	String otherPicture2;
	
	Gender gender;
	@SerializedName("other_picture_3")
	String otherPicture3;
	@SerializedName("displayname")
	String displayName;
	Games games;
	String about;
	String location;
	String shout;
	Age age;
	
	
	Likes likes;
	
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * @return the profilePicture
	 */
	public String getProfilePicture() {
		return profilePicture;
	}
	/**
	 * @param profilePicture the profilePicture to set
	 */
	public void setProfilePicture(String profilePicture) {
		this.profilePicture = profilePicture;
	}
	/**
	 * @return the otherPicture1
	 */
	public String getOtherPicture1() {
		return otherPicture1;
	}
	/**
	 * @param otherPicture1 the otherPicture1 to set
	 */
	public void setOtherPicture1(String otherPicture1) {
		this.otherPicture1 = otherPicture1;
	}
	/**
	 * @return the otherPicture2
	 */
	public String getOtherPicture2() {
		return otherPicture2;
	}
	/**
	 * @param otherPicture2 the otherPicture2 to set
	 */
	public void setOtherPicture2(String otherPicture2) {
		this.otherPicture2 = otherPicture2;
	}
	/**
	 * @return the otherPicture3
	 */
	public String getOtherPicture3() {
		return otherPicture3;
	}
	/**
	 * @param otherPicture3 the otherPicture3 to set
	 */
	public void setOtherPicture3(String otherPicture3) {
		this.otherPicture3 = otherPicture3;
	}
	/**
	 * @return the age
	 */
	public Age getAge() {
		return age;
	}
	/**
	 * @param age the age to set
	 */
	public void setAge(Age age) {
		this.age = age;
	}
	/**
	 * @return the gender
	 */
	public Gender getGender() {
		return gender;
	}
	/**
	 * @param gender the gender to set
	 */
	public void setGender(Gender gender) {
		this.gender = gender;
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}

    @Deprecated
	public Games getGames() {
		return games;
	}

    @Deprecated
	public void setGames(Games games) {
		this.games = games;
	}
	public String getShout() {
		return shout;
	}
	public void setShout(String shout) {
		this.shout = shout;
	}
	public String getAbout() {
		return about;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public Likes getLikes() {
		return likes;
	}
	public void setLikes(Likes likes) {
		this.likes = likes;
	}
	
	public void incrementGamesWon(){
		if(games == null){
			games = new Games();
			games.setWon(0);
		}
		games.setWon(games.getWon()+1);
	}
	
	public String getStringRepresentation(){
		return "Display name: " + displayName;
	}
		
}
