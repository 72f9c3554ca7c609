/*
 * Holds like entries in five lists (music, games, movies, books and television) with plain getters
 * and setters. Its joining methods turn any one list into a single string with a caller-chosen
 * separator. Each list starts as an empty ArrayList, so the joiners work on a freshly built
 * object. The @Parcel annotation pairs the class with LikeValue$$Parcelable, which copies the
 * lists through an Android Parcel.
 */
package com.belritia.messenger18.rest.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LikeValue implements Serializable {

    /**
     * The fields are package-private so that LikeValue$$Parcelable, in the same package, can read
     * and assign them directly. The parcel order comes from that class, not from this declaration
     * order.
     */
    List<MusicLikeJSON> music = new ArrayList<>();
    List<GameLikeJSON> games = new ArrayList<>();
    List<MovieLikesJSON> movies = new ArrayList<>();
    List<BookLikeJSON> books = new ArrayList<>();
    List<TelevisionLikeJSON> television = new ArrayList<>();

    public void setMusic(List<MusicLikeJSON> music) {
        this.music = music;
    }

    public void setGames(List<GameLikeJSON> games) {
        this.games = games;
    }

    public void setMovies(List<MovieLikesJSON> movies) {
        this.movies = movies;
    }

    public void setBooks(List<BookLikeJSON> books) {
        this.books = books;
    }

    public void setTelevision(List<TelevisionLikeJSON> television) {
        this.television = television;
    }

    public List<MusicLikeJSON> getMusic() {
        return music;
    }

    public List<GameLikeJSON> getGames() {
        return games;
    }

    public List<MovieLikesJSON> getMovies() {
        return movies;
    }

    public List<BookLikeJSON> getBooks() {
        return books;
    }

    public List<TelevisionLikeJSON> getTelevision() {
        return television;
    }

    /**
     * Joins music with s between entries and none at the end. For entries A, B, C and s set to ",
     * " the result is "A, B, C". An empty list yields a string with no characters.
     */
    public String musicToString(String s) {
        String html = "";
        // The bound size()-1 keeps the last entry out of the loop so no separator trails it. For
        // size 0 the bound is -1 and the loop never runs.
        for (int i = 0; i < music.size() - 1; i++) html += music.get(i).toString() + s;
        if (music.size() > 0)
            html += music.get(music.size() - 1);

        return html;
    }

    public String televisionToString(String s) {
        String html = "";
        for (int i = 0; i < television.size() - 1; i++) html += television.get(i).toString() + s;
        if (television.size() > 0)
            html += television.get(television.size() - 1);

        return html;
    }

    public String bookToString(String s) {
        String html = "";
        for (int i = 0; i < books.size() - 1; i++) html += books.get(i).toString() + s;
        if (books.size() > 0)
            html += books.get(books.size() - 1);

        return html;
    }

    /**
     * Same joining rule as musicToString, applied to the movies list.
     */
    public String moveToString(String s) {
        String html = "";
        for (int i = 0; i < movies.size() - 1; i++) html += movies.get(i).toString() + s;
        if (movies.size() > 0)
            html += movies.get(movies.size() - 1);

        return html;
    }

    public String gamesToString(String s) {
        String html = "";

        for (int i = 0; i < games.size() - 1; i++) html += games.get(i).toString() + s;
        if (games.size() > 0)
            html += games.get(games.size() - 1);

        return html;
    }

}
