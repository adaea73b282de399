/*
 * Holds one series category in private fields that only the full constructor sets. After that,
 * only the lock can change, through setLocked. The no-arg constructor leaves the strings null, the
 * lock false and the count 0.
 */
package com.britetro.spidertv.data.model;

/**
 * A series category; streamCount is how many items the server holds in it.
 */
public class SeriesCategory {
    private String catId;
    private String catName;
    private String catIcon;
    private boolean isLocked;
    private int streamCount;
    private String parentId;
    private String viewOrder;

    public SeriesCategory() {
    }

    public SeriesCategory(String catId, String catName, String catIcon, boolean isLocked, int streamCount,
                         String parentId, String viewOrder) {
        this.catId = catId;
        this.catName = catName;
        this.catIcon = catIcon;
        this.isLocked = isLocked;
        this.streamCount = streamCount;
        this.parentId = parentId;
        this.viewOrder = viewOrder;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatIcon() {
        return catIcon;
    }

    public boolean getLocked() {
        return isLocked;
    }

    /**
     * This is the only setter, so a lock change updates this object in place.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public int getStreamCount() {
        return streamCount;
    }
}
