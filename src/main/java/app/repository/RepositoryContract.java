/*
 * Combines the local store, remote API and session preference contracts into one type and adds
 * request-building helpers, so ApiRepository can stand in wherever any of the three is required.
 */
package app.repository;

import app.localdata.LocalDataSource;

import com.britetro.spidertv.remote.ApiHelper;

import java.util.Map;

import app.preferences.SessionPreferences;

import org.json.JSONObject;

public interface RepositoryContract extends LocalDataSource, ApiHelper, SessionPreferences {
    /**
     * The JSONObject builders produce bodies for the ApiCall methods; buildEpgParams returns a map
     * for getLiveShortEpg instead.
     */
    JSONObject buildMovieInfoParams(String mode, String streamId);
    JSONObject buildModeParams(String mode);
    JSONObject buildParams(String mode, String paramKey, String paramValue);
    String buildTimeshiftUrl(String streamId, String start, String duration, String format);
    boolean isDevBuild();
    JSONObject buildSeriesInfoParams(String mode, String seriesId);
    void saveSettings(String macAddress, String serialNumber, String userAgent, String deviceSerial, String username, String serverUrl, String portal, String timezone, String password, String deviceModel);
    JSONObject buildCategoryParams(String mode, String id);
    Map<String, String> buildEpgParams(String streamId);
}
