/*
 * Builds the REST-side user and profile objects from flat values and a list of stored likes, and
 * maps an integer code to a contact relation. convertToUserJSON sets the id and display name. It
 * hands the whole profile to convertToProfileJSON and attaches a properties block only when an
 * email is given. convertToProfileJSON wraps age, gender and games won in small holder objects and
 * sorts the likes into one list per category. Neither method keeps state, so they can be called in
 * any order.
 */
package com.belritia.messenger18.persistance.util;

import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.FbLike;
import com.belritia.messenger18.rest.JSON.Age;
import com.belritia.messenger18.rest.JSON.BookLikeJSON;
import com.belritia.messenger18.rest.JSON.GameLikeJSON;
import com.belritia.messenger18.rest.JSON.Games;
import com.belritia.messenger18.rest.JSON.Gender;
import com.belritia.messenger18.rest.JSON.LikeValue;
import com.belritia.messenger18.rest.JSON.Likes;
import com.belritia.messenger18.rest.JSON.MovieLikesJSON;
import com.belritia.messenger18.rest.JSON.MusicLikeJSON;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.Properties_JSON;
import com.belritia.messenger18.rest.JSON.TelevisionLikeJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.raizlabs.android.dbflow.annotation.NotNull;

import java.util.ArrayList;
import java.util.List;

public class EntityHelper {

    /**
     * displayName ends up both on the user and, through convertToProfileJSON, on its profile.
     * fbLikes must not be null, because it is passed on and iterated there.
     */
    public static UserJSON convertToUserJSON(String userID, String displayName, String email,
                                               String profilePicture,
                                               String otherPicture1,
                                               String otherPicture2,
                                               String otherPicture3,
                                               int age, boolean isEditableAge, String gender, boolean isEditableGender,
                                               String location,
                                               int gamesWonTotal,
                                               String shout,
                                               String about,
                                               @NotNull List<FbLike> fbLikes) {
        UserJSON userInEntity = new UserJSON();
        userInEntity.setUid(userID);
        userInEntity.setDisplayName(displayName);

        ProfileJSON profileJSON = convertToProfileJSON(displayName, profilePicture, otherPicture1, otherPicture2, otherPicture3, age, isEditableAge, gender, isEditableGender, location, gamesWonTotal, shout, about, fbLikes);
        userInEntity.setProfile(profileJSON);

        // With a null or empty email no properties object is created, so properties stay at
        // UserJSON's default. Otherwise a new Properties_JSON carries only the email.
        if(email != null && !email.isEmpty()) {
            Properties_JSON propertiesJSON = new Properties_JSON();
            propertiesJSON.setEmail(email);
            userInEntity.setProperties(propertiesJSON);
        }
        return userInEntity;
    }

    /**
     * Scalar values are copied as given, without checks, so null pictures, location, shout or
     * about pass straight through.
     */
    public static ProfileJSON convertToProfileJSON(String displayName, String profilePicture, String otherPicture1, String otherPicture2, String otherPicture3, int age, boolean
            isEditableAge, String gender, boolean isEditableGender, String location, int gamesWonTotal, String shout, String about, @NotNull List<FbLike> fbLikes) {
        ProfileJSON profile = new ProfileJSON();
        profile.setDisplayName(displayName);
        profile.setProfilePicture(profilePicture);

        profile.setOtherPicture1(otherPicture1);
        profile.setOtherPicture2(otherPicture2);
        profile.setOtherPicture3(otherPicture3);

        // Age and gender each pair their value with an editable flag in one holder, so the value
        // and whether it may change travel together.
        Age ageJSON = new Age();
        ageJSON.setValue(age);
        ageJSON.setEditable(isEditableAge);
        profile.setAge(ageJSON);

        Gender genderJSON = new Gender();
        genderJSON.setValue(gender);
        genderJSON.setEditable(isEditableGender);
        profile.setGender(genderJSON);

        profile.setLocation(location);

        Games games = new Games();
        games.setWon(gamesWonTotal);
        profile.setGames(games);

        profile.setShout(shout);
        profile.setAbout(about);

        // All five lists are created here and set below even when nothing falls into them. An
        // empty fbLikes therefore yields five empty lists rather than missing ones.
        Likes likes = new Likes();
        LikeValue value = new LikeValue();
        ArrayList<MusicLikeJSON> musicLikesJSON = new ArrayList<>();
        ArrayList<GameLikeJSON> gameLikesJSON = new ArrayList<>();
        ArrayList<MovieLikesJSON> movieLikesJSON = new ArrayList<>();
        ArrayList<TelevisionLikeJSON> televisionLikesJSON = new ArrayList<>();
        ArrayList<BookLikeJSON> bookLikesJSON = new ArrayList<>();

        // Each like lands in exactly one list by category, keeping input order within that list.
        // For example, categories MUSIC, BOOK, MUSIC give two music entries and one book entry. A
        // null category makes the enum switch throw NullPointerException.
        for(FbLike fbLike : fbLikes) {
            switch(fbLike.getCategory()) {
                case MUSIC:
                    musicLikesJSON.add(fbLike.convertToMusicLikeJSON());
                    break;
                case GAME:
                    gameLikesJSON.add(fbLike.convertToGameLikeJSON());
                    break;
                case MOVIE:
                    movieLikesJSON.add(fbLike.convertToMovieLikeJSON());
                    break;
                case TELEVISION:
                    televisionLikesJSON.add(fbLike.convertToTelevisionLikeJSON());
                    break;
                case BOOK:
                    bookLikesJSON.add(fbLike.convertToBookLikeJSON());
                    break;
                // Likes of any category not matched above are dropped without error.
                default: break;
            }
        }
        value.setMusic(musicLikesJSON);
        value.setGames(gameLikesJSON);
        value.setMovies(movieLikesJSON);
        value.setTelevision(televisionLikesJSON);
        value.setBooks(bookLikesJSON);
        likes.setValue(value);
        profile.setLikes(likes);

        return profile;
    }

    /**
     * Delegates to Contact.ContactRelation.getById, so what an unknown code yields depends on that
     * method.
     */
    public static Contact.ContactRelation getRelation(int relation) {
        return Contact.ContactRelation.getById(relation);
    }
}
