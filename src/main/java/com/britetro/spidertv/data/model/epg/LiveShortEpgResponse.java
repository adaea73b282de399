package com.britetro.spidertv.data.model.epg;

import java.util.List;

/**
 * The short EPG of one live channel: its next programmes.
 */
public class LiveShortEpgResponse {
    private List<EpgListing> epgListings;

    public LiveShortEpgResponse() {
    }

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }
}
