/*
 * Pairs the channel list with the category list so both travel as one result.
 */
package com.britetro.spidertv.data.model;

import java.util.List;

/**
 * The live channels and live categories fetched together.
 */
public class LiveTvData {
    private final List<LiveStream> liveStreams;
    private final List<LiveCategory> liveCategories;

    /**
     * Keeps the given list references themselves, so later changes to those lists show through the
     * getters.
     */
    public LiveTvData(List<LiveStream> liveStreams, List<LiveCategory> liveCategories) {
        this.liveStreams = liveStreams;
        this.liveCategories = liveCategories;
    }

    public List<LiveStream> getLiveStreams() {
        return liveStreams;
    }

    public List<LiveCategory> getLiveCategories() {
        return liveCategories;
    }
}
