/*
 * Holds one movie row as public fields. Every value except favorite is kept as a string, including
 * order, rating and year, so any numeric use must parse them. The no-arg constructor leaves the
 * strings null and favorite false.
 */
package com.britetro.spidertv.data.model;

/**
 * A movie in a list (movie_table locally). favorite is local only.
 */
public class Movie {
    public String id;
    public String streamDisplayName;
    public String categoryId;
    public String streamIcon;
    public String backdrop;
    public String viewOrder;
    public String plot;
    public String rating;
    public String genre;
    public String cast;
    public String year;
    public String streamUrl;
    public boolean favorite;

    public Movie() {
    }

    public Movie(String id, String streamDisplayName, String categoryId, String streamIcon, String backdrop,
                 String viewOrder, String plot, String rating, String genre, String cast, String year,
                 String streamUrl, boolean favorite) {
        this.id = id;
        this.streamDisplayName = streamDisplayName;
        this.categoryId = categoryId;
        this.streamIcon = streamIcon;
        this.backdrop = backdrop;
        this.viewOrder = viewOrder;
        this.plot = plot;
        this.rating = rating;
        this.genre = genre;
        this.cast = cast;
        this.year = year;
        this.streamUrl = streamUrl;
        this.favorite = favorite;
    }

    public String getId() {
        return id;
    }

    public String getStreamDisplayName() {
        return streamDisplayName;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    /**
     * Returns the stored text as is; no formatting or parsing is done.
     */
    public String getRating() {
        return rating;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
