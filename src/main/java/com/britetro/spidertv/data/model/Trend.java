package com.britetro.spidertv.data.model;

/**
 * A trending movie or series; streamType is "movie" or "series".
 */
public class Trend {
    private String id;
    private String title;
    private String streamIcon;
    private String streamType;

    public Trend() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getStreamType() {
        return streamType;
    }
}
