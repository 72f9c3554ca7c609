/*
 * Stores one Facebook like as a DBFlow model, keeping its category as an integer id and converting
 * between that id and the Category enum on every get and set. Constructors build a like from each
 * category-specific JSON type. The equals overloads compare a like against those types, and the
 * convertTo methods turn it back into JSON of the matching category only.
 */
package com.belritia.messenger18.persistance.entities;

import com.belritia.messenger18.rest.JSON.BookLikeJSON;
import com.belritia.messenger18.rest.JSON.DefaultLikeJSON;
import com.belritia.messenger18.rest.JSON.GameLikeJSON;
import com.belritia.messenger18.rest.JSON.MovieLikesJSON;
import com.belritia.messenger18.rest.JSON.MusicLikeJSON;
import com.belritia.messenger18.rest.JSON.TelevisionLikeJSON;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class FbLike extends BaseModel{

    /**
     * The column is declared NOT NULL with ROLLBACK as its conflict action, so writing a null id
     * fails instead of storing the row.
     */
    @NotNull(onNullConflict = ConflictAction.ROLLBACK)
    String facebookID;
    /**
     * Holds a Category id from 0 to 4 when set through setCategory; getCategory throws for any
     * other value.
     */
    int category;
    @NotNull
    String name;
    String genre;
    String details;

    /**
     * Leaves every field unset, with category at 0, which getCategory reads as MUSIC.
     */
    public FbLike(){}

    /**
     * Every JSON constructor below passes its own Category through here, so details always starts
     * null for them.
     */
    public FbLike(Category category, String facebookID, String name, String genre){
        setCategory(category);
        this.facebookID = facebookID;
        this.name = name;
        this.genre = genre;
    }
    public FbLike(MusicLikeJSON json){
        this(Category.MUSIC,json.getId(), json.getName(), json.getGenre());
    }
    public FbLike(GameLikeJSON json){
        this(Category.GAME,json.getId(), json.getName(), json.getGenre());
    }
    public FbLike(MovieLikesJSON json){
        this(Category.MOVIE,json.getId(), json.getName(), json.getGenre());
    }
    public FbLike(TelevisionLikeJSON json){
        this(Category.TELEVISION,json.getId(), json.getName(), json.getGenre());
    }
    public FbLike(BookLikeJSON json){
        this(Category.BOOK,json.getId(), json.getName(), json.getGenre());
    }

    public void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }

    /**
     * A null category throws NullPointerException from getId.
     */
    public void setCategory(Category category) {
        this.category = category.getId();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getFacebookID() {
        return facebookID;
    }

    /**
     * Looks the stored id up in the enum; an id such as 7 throws IllegalArgumentException.
     */
    public Category getCategory() {
        return Category.getById(category);
    }

    public String getGenre() {
        return genre;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Two likes are equal only when both id and category match, so the same id under MUSIC and
     * under MOVIE gives two unequal likes. The other object's id is dereferenced first, so its
     * facebookID must not be null.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FbLike){
            return ((FbLike) o).getFacebookID().equals(facebookID) && ((FbLike) o).getCategory().getId() == category;
        } else {
            return false;
        }
    }

    /**
     * Hashes the id only. Likes that are equal share an id and therefore a hash, while likes
     * differing only in category collide.
     */
    @Override
    public int hashCode() {
        return facebookID != null ? facebookID.hashCode() : 0;
    }
    /**
     * These overloads are chosen by the argument's static type and do not override equals(Object),
     * so collections still use the version above.
     */
    public boolean equals(MusicLikeJSON json){
        return json.getId().equals(facebookID) && category == Category.MUSIC.getId();
    }
    public boolean equals(GameLikeJSON json){
        return json.getId().equals(facebookID) && category == Category.GAME.getId();
    }
    public boolean equals(MovieLikesJSON json){
        return json.getId().equals(facebookID) && category == Category.MOVIE.getId();
    }
    public boolean equals(TelevisionLikeJSON json){
        return json.getId().equals(facebookID) && category == Category.TELEVISION.getId();
    }
    public boolean equals(BookLikeJSON json){
        return json.getId().equals(facebookID) && category == Category.BOOK.getId();
    }

    /**
     * Copies id, name and genre into the shared JSON base type; details is not carried over.
     */
    private void setDefaultLikeJSON(DefaultLikeJSON json){
        json.setId(facebookID);
        json.setName(name);
        json.setGenre(genre);
    }
    /**
     * Throws IllegalStateException unless the stored category is MUSIC; each convertTo method
     * below makes the same check for its own category.
     */
    public MusicLikeJSON convertToMusicLikeJSON(){
        if (getCategory()!=Category.MUSIC)
            throw new IllegalStateException("Cannot convert to MusicLikeJSON if category is not music");
        MusicLikeJSON json = new MusicLikeJSON();
        setDefaultLikeJSON(json);
        return json;
    }

    public GameLikeJSON convertToGameLikeJSON(){
        if (getCategory()!=Category.GAME)
            throw new IllegalStateException("Cannot convert to GameLikeJSON if category is not game");
        GameLikeJSON json = new GameLikeJSON();
        setDefaultLikeJSON(json);
        return json;
    }
    public MovieLikesJSON convertToMovieLikeJSON(){
        if (getCategory()!=Category.MOVIE)
            throw new IllegalStateException("Cannot convert to MovieLikeJSON if category is not movie");
        MovieLikesJSON json = new MovieLikesJSON();
        setDefaultLikeJSON(json);
        return json;
    }
    public TelevisionLikeJSON convertToTelevisionLikeJSON(){
        if (getCategory()!=Category.TELEVISION)
            throw new IllegalStateException("Cannot convert to TelevisionLikeJSON if category is not television");
        TelevisionLikeJSON json = new TelevisionLikeJSON();
        setDefaultLikeJSON(json);
        return json;
    }
    public BookLikeJSON convertToBookLikeJSON(){
        if (getCategory()!=Category.BOOK)
            throw new IllegalStateException("Cannot convert to BookLikeJSON if category is not book");
        BookLikeJSON json = new BookLikeJSON();
        setDefaultLikeJSON(json);
        return json;
    }
    public static enum Category{
        MUSIC(0),MOVIE(1),GAME(2),TELEVISION(3),BOOK(4);
        int id;
        Category(int id){
            this.id=id;
        }
        public int getId() {
            return id;
        }
        /**
         * Scans the five constants in order; an unknown id throws instead of returning null.
         */
        public static Category getById(int id){
            for(Category category: Category.values()){
                if (category.getId()==id)
                    return category;
            }
            throw new IllegalArgumentException("Category not found");
        }
    }
}
