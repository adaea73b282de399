/*
 * Holds a series' details as an Info block and a list of seasons, read through getters only. info
 * starts as an empty Info, so getInfo returns an object even when nothing was filled, and its
 * trailer starts as "". seasons has no default and stays null until filled.
 */
package com.britetro.spidertv.data.model.series;

import com.britetro.spidertv.data.model.Season;

import java.util.List;

/**
 * A series' details ("series_info"): its description and its seasons with their episodes.
 */
public class SeriesInfoResponse {
    private Info info = new Info();
    private List<Season> seasons;

    public SeriesInfoResponse() {
    }

    public Info getInfo() {
        return info;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public static class Info {
        private String title;
        private String plot;
        private String cover;
        private String rating;
        private String trailer = "";

        public Info() {
        }

        public String getTitle() {
            return title;
        }

        public String getPlot() {
            return plot;
        }

        public String getCover() {
            return cover;
        }

        public String getRating() {
            return rating;
        }

        public String getTrailer() {
            return trailer;
        }
    }
}
