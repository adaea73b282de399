/*
 * Holds one live category row as public fields that either constructor fills directly. The boxed
 * fields may be null; getLocked reads a null lock as unlocked, and setLocked stores a non-null
 * value.
 */
package com.britetro.spidertv.data.model;

/**
 * A live TV category ("packages" from the server, liveCat_table locally).
 */
public class LiveCategory {
    public String id;
    public String categoryName;
    public Integer categoryType;
    public String categoryIcon;
    public String viewOrder;
    public Integer chCount;
    public Boolean isLocked;
    public Integer parent;

    public LiveCategory() {
    }

    public LiveCategory(String id, String categoryName, Integer categoryType, String categoryIcon,
                        String viewOrder, Integer chCount, Boolean isLocked, Integer parent) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryType = categoryType;
        this.categoryIcon = categoryIcon;
        this.viewOrder = viewOrder;
        this.chCount = chCount;
        this.isLocked = isLocked;
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    /**
     * Null counts as false, so a category with no lock value is treated as unlocked.
     */
    public boolean getLocked() {
        return isLocked != null && isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
