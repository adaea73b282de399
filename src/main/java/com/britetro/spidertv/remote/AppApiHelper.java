/*
 * Implements ApiHelper with Rx2AndroidNetworking. Every call except the short EPG one POSTs to the
 * static BASE_URL, sends the request JSON as one form field named "json" after
 * DecInterceptor.DecMessage transforms it, and parses the reply into the model class the method
 * names, as one object or as a list. BASE_URL comes from native code when the class initializes
 * and is shared by all instances; setBaseUrl replaces it for later calls. The EPG call instead
 * GETs a caller-given URL with query parameters on its own OkHttpClient.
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
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class AppApiHelper implements ApiHelper {


    /**
     * Each POST method reads this field when it builds its request, so a value set through
     * setBaseUrl applies to requests built afterwards, for every instance, because the field is
     * static.
     */
    public  static  String  BASE_URL =  getValue();


    /**
     * Implemented natively; its library has to be loaded before this class initializes, or
     * BASE_URL's initializer throws UnsatisfiedLinkError.
     */
    public static native  String  getValue();



    public static void setBaseUrl(String url) {
        BASE_URL = url;
    }

    @Override
    public Single<ActivationResponse> getActivationApiCall(JSONObject body) {

        // The body's JSON string goes through DecMessage and is sent as the single form field
        // "json"; a null body throws NullPointerException here before any request is built. The
        // reply is parsed into one ActivationResponse.
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectSingle(ActivationResponse.class);

    }

    @Override
    public Single<List<LiveCategory>> getLiveCategoriesApiCall(JSONObject body) {
        // Same request shape as activation, but the reply is parsed as a JSON array of
        // LiveCategory objects.
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(LiveCategory.class);
    }

    @Override
    public Single<LiveShortEpgResponse> getLiveShortEpg(Map<String, String> queryParams, String url) {
        // A new OkHttpClient with default settings is built on every call and attached only to
        // this request, so the EPG fetch does not use the client the POST calls get by default.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .build();
        // GET to the caller's URL; each map entry becomes one query parameter.
        return Rx2AndroidNetworking.get(url)
                .addQueryParameter(queryParams)
                .setOkHttpClient(okHttpClient)
                .build()
                .getObjectSingle(LiveShortEpgResponse.class);
    }

    @Override
    public Single<List<LiveStream>> getLiveStreamsApiCall(JSONObject body) {
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(LiveStream.class);
    }

    @Override
    public Single<List<MovieInfoResponse>> getMovieInfoApiCall(JSONObject body) {
        // Parsed as a list, so the server's reply must be a JSON array of MovieInfoResponse
        // objects.
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(MovieInfoResponse.class);
    }

    @Override
    public Single<List<MovieCategory>> getMoviesCategoriesApiCall(JSONObject body) {
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(MovieCategory.class);
    }

    @Override
    public Single<List<Movie>> getMoviesStreamsApiCall(JSONObject body) {
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(Movie.class);
    }

    @Override
    public Single<List<SeriesCategory>> getSeriesCategoriesApiCall(JSONObject body) {
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(SeriesCategory.class);
    }

    @Override
    public Single<SeriesInfoResponse> getSeriesInfoApiCall(JSONObject body) {
        // One of the two POST calls, with activation, whose reply is parsed as a single object
        // rather than an array.
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json", DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectSingle(SeriesInfoResponse.class);
    }

    @Override
    public Single<List<com.britetro.spidertv.data.model.Series>> getSeriesStreamsApiCall(JSONObject body) {
        // HomeViewModel.loadLatestSeries calls this with a series_latest mode body; the reply must
        // be a JSON array of Series.
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json", DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(com.britetro.spidertv.data.model.Series.class);
    }

    @Override
    public Single<List<Trend>> getTrendStreamsApiCall(JSONObject body) {
        return Rx2AndroidNetworking.post(BASE_URL)
                .addBodyParameter("json",DecInterceptor.DecMessage(body.toString()))
                .build()
                .getObjectListSingle(Trend.class);
    }
}
