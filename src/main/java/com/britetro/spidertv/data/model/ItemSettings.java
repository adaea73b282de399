package com.britetro.spidertv.data.model;

/**
 * A favourite or lock flag kept for one entity (a live channel or category, a movie or series
 * category); origin says which kind of entity entityId names.
 */
public class ItemSettings {
    private int id;
    private String entityId;
    private int itemOrder;
    private boolean isFavorite;
    private boolean isLocked;
    private int origin;

    public ItemSettings(int id, String entityId, int itemOrder, boolean isFavorite, boolean isLocked, int origin) {
        this.id = id;
        this.entityId = entityId;
        this.itemOrder = itemOrder;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
        this.origin = origin;
    }

    public ItemSettings(String entityId, int itemOrder, boolean isFavorite, boolean isLocked, int origin) {
        this(0, entityId, itemOrder, isFavorite, isLocked, origin);
    }

    public int getId() {
        return id;
    }

    public String getEntityId() {
        return entityId;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public int getOrigin() {
        return origin;
    }
}
