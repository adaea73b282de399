package com.britetro.spidertv.data.model.epg;

/**
 * One programme of a short EPG; start and end as "yyyy-MM-dd HH:mm:ss".
 */
public class EpgListing {
    private String title;
    private String description;
    private String start;
    private String end;

    public EpgListing() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
