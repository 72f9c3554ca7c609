package com.belritia.messenger18.rest.JSON;

import com.belritia.messenger18.persistance.entities.FbLike;

import java.io.Serializable;

/**
 * Fields shared by every kind of like. Each subclass sets its own category when it is created.
 */
public abstract class DefaultLikeJSON implements Serializable {
    String id;
    String name;
    String genre;
    FbLike.Category category;

    public DefaultLikeJSON() {
        setCategory();
    }

    public abstract void setCategory();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * The genre in brackets, or "" when there is none.
     */
    String getGenreForOutput() {
        return genre == null || genre.isEmpty() ? "" : "(" + genre + ")";
    }
}
