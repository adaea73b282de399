/*
 * Holds one series row as public fields set by the full constructor. Every value except favorite
 * is a string, so sorting by viewOrder compares text unless it is parsed, e.g. "10" sorts before
 * "9".
 */
package com.britetro.spidertv.data.model;

/**
 * A series in a list (series_table locally). favorite is local only.
 */
public class Series {
    public String id;
    public String title;
    public String categoryId;
    public String icon;
    public String rating;
    public String viewOrder;
    public boolean favorite;

    public Series() {
    }

    public Series(String id, String title, String categoryId, String icon, String rating, String viewOrder,
                  boolean favorite) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.icon = icon;
        this.rating = rating;
        this.viewOrder = viewOrder;
        this.favorite = favorite;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public String getRating() {
        return rating;
    }

    public String getViewOrder() {
        return viewOrder;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
