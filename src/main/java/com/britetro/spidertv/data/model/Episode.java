/*
 * Data holder for one episode: number and name are read through getters, while streamUrl is a
 * public field read and written directly.
 */
package com.britetro.spidertv.data.model;

/**
 * One episode of a season.
 */
public class Episode {
    private String episodeNum;
    private String episodeName;
    public String streamUrl;

    public Episode() {
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public String getEpisodeName() {
        return episodeName;
    }
}
