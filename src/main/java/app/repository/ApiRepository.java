/*
 * Implements RepositoryContract by forwarding each call to one of three collaborators. Session
 * values such as credentials, URLs and player choices go to SessionPreferences. Cached categories,
 * streams, favorites and item settings go to LocalDataSource, and remote requests go to ApiHelper.
 * The build methods start from buildBaseParams, which reads the activation state, code,
 * credentials, MAC, serial and token at call time, so values written through saveSettings or the
 * setters must be stored before a request body is built. Nothing here moves data between the
 * network and the local store; callers fetch with an ApiCall method and save the result
 * themselves.
 */
package app.repository;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.britetro.spidertv.data.model.ItemSettings;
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
import com.britetro.spidertv.remote.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.localdata.LocalDataSource;

import app.preferences.SessionPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRepository implements RepositoryContract {

    /**
     * Remote endpoints. Each method ending in ApiCall, and getLiveShortEpg, returns the Single
     * from here unchanged, so subscribing and threading are left to the caller.
     */
    private final ApiHelper apiService;
    private final Context context;
    /**
     * Local cache behind the save, clear, search and favorite methods; its Single and Observable
     * results are returned as they are.
     */
    private final LocalDataSource store;
    private final Gson gson;
    /**
     * Backing store for every session getter and setter. This class keeps no copy, so each getter
     * returns whatever was last stored.
     */
    private final SessionPreferences preferences;

    public ApiRepository(ApiHelper apiService, Context context, LocalDataSource store, Gson gson, SessionPreferences preferences) {
        this.apiService = apiService;
        this.context = context;
        this.store = store;
        this.gson = gson;
        this.preferences = preferences;
    }

    /**
     * Returns a fixed string rather than the package of the running app, and isDevBuild depends on
     * it.
     */
    private String getAppPackage() {
        return "com.example.videoapp";
    }

    @Override
    public JSONObject buildMovieInfoParams(String mode, String streamId) {
        // Starts from the shared base fields and adds mode and movie_id. A JSONException is only
        // printed, so the caller always gets an object back, even if a put failed.
        JSONObject params = buildBaseParams();
        try {
            params.put("mode", mode);
            params.put("movie_id", streamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The session accessors from here on pass straight through to preferences with no checks or
     * conversion.
     */
    @Override
    public Boolean isLoggedIn() {
        return preferences.isLoggedIn();
    }

    @Override
    public String getUsername() {
        return preferences.getUsername();
    }

    @Override
    public void setUsername(String username) {
        preferences.setUsername(username);
    }

    @Override
    public String getPortalUrl() {
        return preferences.getPortalUrl();
    }

    @Override
    public String getDeviceModel() {
        return preferences.getDeviceModel();
    }

    @Override
    public int getPortNumber() {
        return preferences.getPortNumber();
    }

    @Override
    public void setSerialNumber(String serialNumber) {
        preferences.setSerialNumber(serialNumber);
    }

    @Override
    public String getSerialNumber() {
        return preferences.getSerialNumber();
    }

    @Override
    public String getCode() {
        return preferences.getCode();
    }

    @Override
    public int getRetryCount() {
        return preferences.getRetryCount();
    }

    @Override
    public int getTimeout() {
        return preferences.getTimeout();
    }

    @Override
    public String buildTimeshiftUrl(String streamId, String start, String duration, String format) {
        // The path puts duration before start, the reverse of the parameter order. For example,
        // streamId "42", start "2024-01-01:10-00", duration "60" and format "ts" end in
        // "/timeshift/<user>/<pass>/60/2024-01-01:10-00/42.ts".
        return getServerUrl() + "/timeshift/" + getUsername() + "/" + getPassword() + "/" + duration + "/" + start + "/" + streamId + "." + format;
    }

    @Override
    public boolean isDevBuild() {
        // A substring test on the fixed name from getAppPackage, so the answer is the same on
        // every call and does not depend on the installed package.
        return getAppPackage().contains("ide");
    }

    @Override
    public JSONObject buildParams(String mode, String key, String value) {
        // The caller's key is put before mode, so a key equal to a base name such as "mac" or
        // "token" overwrites that base field, while a key of "mode" is itself overwritten by the
        // mode argument.
        JSONObject params = buildBaseParams();
        try {
            params.put(key, value);
            params.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public JSONObject buildSeriesInfoParams(String mode, String seriesId) {
        JSONObject params = buildBaseParams();
        try {
            params.put("mode", mode);
            // If seriesId is null, JSONObject.put removes the key instead of storing it, so the
            // body goes out without series_id.
            params.put("series_id", seriesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public Single<List<LiveCategory>> getLiveCategories() {
        // Reads the cached list from the store. Fresh data comes from getLiveCategoriesApiCall and
        // reaches this list only after a caller passes it to saveLiveCategories.
        return store.getLiveCategories();
    }

    @Override
    public void saveSettings(String macAddress, String serialNumber, String userAgent, String deviceSerial, String username, String serverUrl, String portal, String timezone, String password, String deviceModel) {
        // Writes each value through its own setter. All ten arguments are Strings and the write
        // order differs from the parameter order, so a caller that swaps two positions, such as
        // serverUrl and portal, still compiles and stores each value under the wrong key.
        setMacAddress(macAddress);
        setSerialNumber(serialNumber);
        setUserAgent(userAgent);
        setServerUrl(serverUrl);
        setPortalUrl(portal);
        setDeviceSerial(deviceSerial);
        setUsername(username);
        setTimezone(timezone);
        setPassword(password);
        setDeviceModel(deviceModel);
    }

    @Override
    public JSONObject buildCategoryParams(String mode, String catid) {
        // Same pattern as buildMovieInfoParams, with the id under catid. For example, mode "m" and
        // catid "7" give the base fields plus mode "m" and catid "7".
        JSONObject params = buildBaseParams();
        try {
            params.put("mode", mode);
            params.put("catid", catid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String getServerUrl() {
        return preferences.getServerUrl();
    }

    @Override
    public JSONObject buildModeParams(String mode) {
        // Base fields plus mode only, for requests that carry no identifier.
        JSONObject params = buildBaseParams();
        try {
            params.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void setServerUrl(String serverUrl) {
        preferences.setServerUrl(serverUrl);
    }

    @Override
    public void setPortalUrl(String portalUrl) {
        preferences.setPortalUrl(portalUrl);
    }

    @Override
    public String getDeviceId() {
        return preferences.getDeviceId();
    }

    @Override
    public String getUserAgent() {
        return preferences.getUserAgent();
    }

    @Override
    public void setPassword(String password) {
        preferences.setPassword(password);
    }

    @Override
    public String getPassword() {
        return preferences.getPassword();
    }

    @Override
    public int getPlayerType() {
        return preferences.getPlayerType();
    }

    @Override
    public void setSelectedIndex(int index) {
        preferences.setSelectedIndex(index);
    }

    @Override
    public String getDeviceSerial() {
        return preferences.getDeviceSerial();
    }

    @Override
    public void setTimezone(String timezone) {
        preferences.setTimezone(timezone);
    }

    @Override
    public String getToken() {
        return preferences.getToken();
    }

    @Override
    public Boolean isActivated() {
        return preferences.isActivated();
    }

    @Override
    public void setRetryCount(int retryCount) {
        preferences.setRetryCount(retryCount);
    }

    @Override
    public void setMacAddress(String macAddress) {
        preferences.setMacAddress(macAddress);
    }

    @Override
    public void setProfileId(int id) {
        preferences.setProfileId(id);
    }

    @Override
    public void setSubscription(String subscription) {
        preferences.setSubscription(subscription);
    }

    @Override
    public void setLastUpdate(Long lastUpdate) {
        preferences.setLastUpdate(lastUpdate);
    }

    @Override
    public void setExpiryDate(Long expiryDate) {
        preferences.setExpiryDate(expiryDate);
    }

    @Override
    public void setAppId(String appId) {
        preferences.setAppId(appId);
    }

    @Override
    public String getAppVersion() {
        return preferences.getAppVersion();
    }

    @Override
    public String getMacAddress() {
        return preferences.getMacAddress();
    }

    @Override
    public Long getLastUpdate() {
        return preferences.getLastUpdate();
    }

    @Override
    public void setRememberLogin(Boolean isRemember) {
        preferences.setRememberLogin(isRemember);
    }

    @Override
    public void setDeviceSerial(String deviceSerial) {
        preferences.setDeviceSerial(deviceSerial);
    }

    @Override
    public void setDeviceModel(String deviceModel) {
        preferences.setDeviceModel(deviceModel);
    }

    @Override
    public void setUserAgent(String userAgent) {
        preferences.setUserAgent(userAgent);
    }

    @Override
    public void setLanguage(String language) {
        preferences.setLanguage(language);
    }

    @Override
    public void setSelectedTab(int tab) {
        preferences.setSelectedTab(tab);
    }

    @Override
    public void setAutoPlay(Boolean isChecked) {
        preferences.setAutoPlay(isChecked);
    }

    @Override
    public void setProfile(String profileId) {
        preferences.setProfile(profileId);
    }

    @Override
    public Long getExpiryDate() {
        return preferences.getExpiryDate();
    }

    @Override
    public void setLockPassword(String password) {
        preferences.setLockPassword(password);
    }

    @Override
    public String getLockPassword() {
        return preferences.getLockPassword();
    }

    @Override
    public long getLiveExpiryTime() {
        return preferences.getLiveExpiryTime();
    }

    @Override
    public void setLiveExpiryTime(long expiryTime) {
        preferences.setLiveExpiryTime(expiryTime);
    }

    @Override
    public String getServerTimeZone() {
        return preferences.getServerTimeZone();
    }

    @Override
    public int getVodPlayer() {
        return preferences.getVodPlayer();
    }

    @Override
    public void setPlayerType(int playerType) {
        preferences.setPlayerType(playerType);
    }

    @Override
    public void setVodPlayer(int vodPlayer) {
        preferences.setVodPlayer(vodPlayer);
    }

    @Override
    public void saveLiveCategories(List<LiveCategory> list) {
        store.saveLiveCategories(list);
    }

    @Override
    public void clearLiveCategories() {
        store.clearLiveCategories();
    }

    @Override
    public Single<List<LiveCategory>> getLiveCategoriesApiCall(JSONObject jsonObject) {
        return apiService.getLiveCategoriesApiCall(jsonObject);
    }

    @Override
    public void saveLiveStreams(List<LiveStream> list) {
        store.saveLiveStreams(list);
    }

    @Override
    public void clearLiveStreams() {
        store.clearLiveStreams();
    }

    @Override
    public Single<List<LiveStream>> getFavoriteLiveStreams() {
        return store.getFavoriteLiveStreams();
    }

    @Override
    public Single<List<LiveStream>> searchLiveStreams(String query) {
        return store.searchLiveStreams(query);
    }

    /**
     * This overload stores one item's settings in the local store; it does not write session
     * preferences like the ten-argument saveSettings.
     */
    @Override
    public void saveSettings(ItemSettings item) {
        store.saveSettings(item);
    }

    @Override
    public void updateSettings(ItemSettings item) {
        store.updateSettings(item);
    }

    @Override
    public Observable<Boolean> isLiveStreamsEmpty() {
        return store.isLiveStreamsEmpty();
    }

    @Override
    public Single<List<LiveStream>> getLiveStreamsByCategory(String catId) {
        return store.getLiveStreamsByCategory(catId);
    }

    /**
     * This lookup and the three checks after it take both the entity id and the origin, so callers
     * must pass the same pair for each item.
     */
    @Override
    public Single<ItemSettings> getSettings(String entityId, int origin) {
        return store.getSettings(entityId, origin);
    }

    @Override
    public Boolean isItemFavorite(String entityId, int origin) {
        return store.isItemFavorite(entityId, origin);
    }

    @Override
    public Boolean hasItemSettings(String entityId, int origin) {
        return store.hasItemSettings(entityId, origin);
    }

    @Override
    public Boolean isItemLocked(String entityId, int origin) {
        return store.isItemLocked(entityId, origin);
    }

    @Override
    public void saveSeries(List<Series> list) {
        store.saveSeries(list);
    }

    @Override
    public void clearNonFavoriteSeries() {
        store.clearNonFavoriteSeries();
    }

    @Override
    public void saveMovies(List<Movie> list) {
        store.saveMovies(list);
    }

    @Override
    public Boolean isSeriesFavorite(String seriesId) {
        return store.isSeriesFavorite(seriesId);
    }

    @Override
    public void setSeriesFavorite(int favorite, String seriesId) {
        store.setSeriesFavorite(favorite, seriesId);
    }

    @Override
    public Single<List<Series>> getSeriesByCategory(String categoryId) {
        return store.getSeriesByCategory(categoryId);
    }

    @Override
    public Single<List<Series>> getFavoriteSeries() {
        return store.getFavoriteSeries();
    }

    /**
     * The category id and count are forwarded untouched; the store decides whether a refresh is
     * due and answers through an Observable rather than a Single.
     */
    @Override
    public Observable<Boolean> shouldRefreshSeriesCategory(String categoryId, int count) {
        return store.shouldRefreshSeriesCategory(categoryId, count);
    }

    @Override
    public Boolean isMovieFavorite(String movieId) {
        return store.isMovieFavorite(movieId);
    }

    @Override
    public void setMovieFavorite(int favorite, String movieId) {
        store.setMovieFavorite(favorite, movieId);
    }

    @Override
    public Single<List<Movie>> getMoviesByCategory(String categoryId) {
        return store.getMoviesByCategory(categoryId);
    }

    @Override
    public Single<List<Movie>> getFavoriteMovies() {
        return store.getFavoriteMovies();
    }

    @Override
    public Observable<Boolean> shouldRefreshMovieCategory(String categoryId, int count) {
        return store.shouldRefreshMovieCategory(categoryId, count);
    }

    @Override
    public Single<ActivationResponse> getActivationApiCall(JSONObject jsonObject) {
        return apiService.getActivationApiCall(jsonObject);
    }

    /**
     * Unlike the JSON calls, this takes query parameters as a map plus an explicit URL;
     * buildEpgParams builds a matching map.
     */
    @Override
    public Single<LiveShortEpgResponse> getLiveShortEpg(Map<String, String> params, String url) {
        return apiService.getLiveShortEpg(params, url);
    }

    @Override
    public Single<List<LiveStream>> getLiveStreamsApiCall(JSONObject jsonObject) {
        return apiService.getLiveStreamsApiCall(jsonObject);
    }

    @Override
    public Single<List<MovieInfoResponse>> getMovieInfoApiCall(JSONObject jsonObject) {
        return apiService.getMovieInfoApiCall(jsonObject);
    }

    @Override
    public Single<List<MovieCategory>> getMoviesCategoriesApiCall(JSONObject jsonObject) {
        return apiService.getMoviesCategoriesApiCall(jsonObject);
    }

    @Override
    public Single<List<Movie>> getMoviesStreamsApiCall(JSONObject jsonObject) {
        return apiService.getMoviesStreamsApiCall(jsonObject);
    }

    @Override
    public Single<List<SeriesCategory>> getSeriesCategoriesApiCall(JSONObject jsonObject) {
        return apiService.getSeriesCategoriesApiCall(jsonObject);
    }

    @Override
    public Single<SeriesInfoResponse> getSeriesInfoApiCall(JSONObject jsonObject) {
        return apiService.getSeriesInfoApiCall(jsonObject);
    }

    @Override
    public Single<List<Series>> getSeriesStreamsApiCall(JSONObject jsonObject) {
        return apiService.getSeriesStreamsApiCall(jsonObject);
    }

    @Override
    public Single<List<Trend>> getTrendStreamsApiCall(JSONObject jsonObject) {
        return apiService.getTrendStreamsApiCall(jsonObject);
    }

    @Override
    public Map<String, String> buildEpgParams(String streamId) {
        // Uses the stored credentials under username and password, not the user and pass keys of
        // buildBaseParams, and adds none of the base fields such as mac or token. For streamId
        // "42" the map holds username, password, action get_short_epg and stream_id "42".
        Map<String, String> params = new HashMap<>();
        params.put("username", getUsername());
        params.put("password", getPassword());
        params.put("action", "get_short_epg");
        params.put("stream_id", streamId);
        return params;
    }

    // Activated devices authenticate with their code, others with username and password
    public JSONObject buildBaseParams() {
        JSONObject params = new JSONObject();
        try {
            // isActivated returns a Boolean that is unboxed here, so preferences must return a
            // non-null value.
            if (isActivated()) {
                params.put("code", getCode());
            } else {
                // Without activation a fixed code string is sent, and the stored username and
                // password go under user and pass.
                params.put("code", "00000000");
                params.put("user", getUsername());
                params.put("pass", getPassword());
            }
            // These fields are added in both branches; mac, sn and token are read from preferences
            // on each call.
            params.put("mac", getMacAddress());
            params.put("sn", getSerialNumber());
            // Build.DEVICE is the device name reported by the system, not the model stored through
            // setDeviceModel.
            params.put("model", Build.DEVICE);
            // group is sent as the integer 1, not as a string.
            params.put("group", 1);
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
