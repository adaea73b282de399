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

import io.reactivex.u_2;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ApiHelper {

    u_2<ActivationResponse> getActivationApiCall(JSONObject body);

    u_2<List<LiveCategory>> getLiveCategoriesApiCall(JSONObject body);

    u_2<LiveShortEpgResponse> getLiveShortEpg(Map<String,String> queryParams,String Url);

    u_2<List<LiveStream>> getLiveStreamsApiCall(JSONObject body);

    u_2<List<MovieInfoResponse>> getMovieInfoApiCall(JSONObject body);

    u_2<List<MovieCategory>> getMoviesCategoriesApiCall(JSONObject body);

    u_2<List<Movie>> getMoviesStreamsApiCall(JSONObject body);

    u_2<List<SeriesCategory>> getSeriesCategoriesApiCall(JSONObject body);

    u_2<SeriesInfoResponse> getSeriesInfoApiCall(JSONObject body);

    u_2<List<com.britetro.spidertv.data.model.Series>> getSeriesStreamsApiCall(JSONObject body);

    u_2<List<Trend>> getTrendStreamsApiCall(JSONObject body);




}
