/*
 * Declares the remote calls the app makes, each returning an RxJava Single that emits one parsed
 * result or an error. Every call except the short EPG one takes a JSONObject request body.
 * AppApiHelper posts all of those bodies to one base URL, so the body alone tells one request from
 * another, and callers must build it (HomeViewModel gets it from the repository's
 * buildModeParams).
 */
package com.britetro.spidertv.remote;

import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.MovieCategory;
import com.britetro.spidertv.data.model.MovieInfoResponse;
import com.britetro.spidertv.data.model.Series;
import com.britetro.spidertv.data.model.SeriesCategory;
import com.britetro.spidertv.data.model.Trend;
import com.britetro.spidertv.data.model.activation.ActivationResponse;
import com.britetro.spidertv.data.model.epg.LiveShortEpgResponse;
import com.britetro.spidertv.data.model.series.SeriesInfoResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ApiHelper {

    Single<ActivationResponse> getActivationApiCall(JSONObject body);

    Single<List<LiveCategory>> getLiveCategoriesApiCall(JSONObject body);

    /**
     * Unlike the other calls, this one takes a full URL and query parameters from the caller
     * instead of a JSON body, so it does not depend on the shared base URL.
     */
    Single<LiveShortEpgResponse> getLiveShortEpg(Map<String,String> queryParams,String url);

    Single<List<LiveStream>> getLiveStreamsApiCall(JSONObject body);

    Single<List<MovieInfoResponse>> getMovieInfoApiCall(JSONObject body);

    Single<List<MovieCategory>> getMoviesCategoriesApiCall(JSONObject body);

    Single<List<Movie>> getMoviesStreamsApiCall(JSONObject body);

    Single<List<SeriesCategory>> getSeriesCategoriesApiCall(JSONObject body);

    Single<SeriesInfoResponse> getSeriesInfoApiCall(JSONObject body);

    Single<List<com.britetro.spidertv.data.model.Series>> getSeriesStreamsApiCall(JSONObject body);

    Single<List<Trend>> getTrendStreamsApiCall(JSONObject body);




}
