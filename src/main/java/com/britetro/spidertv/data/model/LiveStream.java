/*
 * Holds one live channel row as public fields. The full constructor sets every field; the empty
 * one leaves the ints at 0 and the boxed fields null. isFavorite and isLocked are int flags rather
 * than booleans, and the live screen sets them to 0 or 1 through the adapter.
 */
package com.britetro.spidertv.data.model;

/**
 * A live channel ("channels" from the server, live_table locally). streamId is the local row key;
 * id is the channel's id on the server.
 */
public class LiveStream {
    public int streamId;
    public Integer id;
    public String streamDisplayName;
    public Integer categoryId;
    public String streamIcon;
    public Integer viewOrder;
    /**
     * The live screen offers catch-up for a channel only when this is 1.
     */
    public int tvArchive;
    public int hasEPG;
    public String streamUrl;
    /**
     * The setters accept any int, but the live screen only writes 0 or 1 here and in isLocked.
     */
    public int isFavorite;
    public int isLocked;

    public LiveStream() {
    }

    public LiveStream(int streamId, Integer id, String streamDisplayName, Integer categoryId, String streamIcon,
                      Integer viewOrder, int tvArchive, int hasEPG, String streamUrl, int isFavorite, int isLocked) {
        this.streamId = streamId;
        this.id = id;
        this.streamDisplayName = streamDisplayName;
        this.categoryId = categoryId;
        this.streamIcon = streamIcon;
        this.viewOrder = viewOrder;
        this.tvArchive = tvArchive;
        this.hasEPG = hasEPG;
        this.streamUrl = streamUrl;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
    }

    public int getStreamId() {
        return streamId;
    }

    public Integer getId() {
        return id;
    }

    public String getStreamDisplayName() {
        return streamDisplayName;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public int getTvArchive() {
        return tvArchive;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }
}
