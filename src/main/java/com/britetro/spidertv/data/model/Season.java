package com.britetro.spidertv.data.model;

import java.util.List;

/**
 * One season of a series: its number and its episodes.
 */
public class Season {
    private int id;
    private List<Episode> episodes;

    public Season() {
    }

    public int getId() {
        return id;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
