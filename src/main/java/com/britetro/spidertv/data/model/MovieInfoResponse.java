/*
 * Holds a movie's details behind getters, with no setters. The trailer and every quality link
 * start as "" rather than null, so a caller can test for emptiness without a null check when a
 * value was never filled.
 */
package com.britetro.spidertv.data.model;

/**
 * A movie's details ("movies_info"): its links in each quality (empty where there is none) and its
 * trailer link (empty where there is none).
 */
public class MovieInfoResponse {
    private String id;
    private String title;
    private String plot;
    private String streamIcon;
    private String rating;
    private String year;
    private String trailer = "";
    /**
     * Created up front, so getStreamUrl returns an object rather than null unless the field is
     * replaced.
     */
    private StreamUrl streamUrl = new StreamUrl();

    public MovieInfoResponse() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlot() {
        return plot;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getRating() {
        return rating;
    }

    public String getYear() {
        return year;
    }

    public String getTrailer() {
        return trailer;
    }

    public StreamUrl getStreamUrl() {
        return streamUrl;
    }

    /**
     * Holds one link per quality. Each starts as "", which the class note reads as no link in that
     * quality.
     */
    public static class StreamUrl {
        private String _4k = "";
        private String _1080p = "";
        private String _720p = "";
        private String _480p = "";

        public StreamUrl() {
        }

        public String get_4k() {
            return _4k;
        }

        public String get_1080p() {
            return _1080p;
        }

        public String get_720p() {
            return _720p;
        }

        public String get_480p() {
            return _480p;
        }
    }
}
