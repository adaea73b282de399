/*
 * Stores the session settings in one private SharedPreferences file whose name the caller picks.
 * Each method is a single read or a single write of one fixed key, so values already saved on the
 * device are found only while those key strings stay the same. Getters fall back to null for
 * strings, 0 for numbers and false for flags, except the time zone and the lock password, which
 * have their own defaults. No call order is required once the constructor has run.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * SessionPreferences over one SharedPreferences file. Each getter reads the key its setter writes.
 */
public class AppSessionPreferences implements SessionPreferences {

    /**
     * Every key below lives in this one file; Android hands back the same SharedPreferences
     * instance for the same name within a process, so two objects built with one name see each
     * other's writes.
     */
    private final SharedPreferences prefs;

    public AppSessionPreferences(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public Boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    @Override
    public String getUsername() {
        return prefs.getString("username", null);
    }

    @Override
    public void setUsername(String username) {
        // apply() changes the in-memory copy at once and writes to disk in the background, so
        // getUsername() right after already returns the new value; passing null removes the key,
        // which then reads back as null.
        prefs.edit().putString("username", username).apply();
    }

    @Override
    public String getPortalUrl() {
        // Stored under the key "portal", which setPortalUrl also writes; renaming either key would
        // orphan values already saved.
        return prefs.getString("portal", null);
    }

    @Override
    public String getDeviceModel() {
        return prefs.getString("device_model", null);
    }

    @Override
    public int getPortNumber() {
        return prefs.getInt("port_number", 0);
    }

    @Override
    public void setSerialNumber(String serialNumber) {
        // serial_number is a separate key from device_serial, so setDeviceSerial does not change
        // what getSerialNumber returns.
        prefs.edit().putString("serial_number", serialNumber).apply();
    }

    @Override
    public String getSerialNumber() {
        return prefs.getString("serial_number", null);
    }

    @Override
    public String getCode() {
        return prefs.getString("code", null);
    }

    @Override
    public int getRetryCount() {
        return prefs.getInt("retry_count", 0);
    }

    @Override
    public int getTimeout() {
        return prefs.getInt("timeout", 0);
    }

    @Override
    public String getServerUrl() {
        return prefs.getString("server_url", null);
    }

    @Override
    public void setServerUrl(String serverUrl) {
        prefs.edit().putString("server_url", serverUrl).apply();
    }

    @Override
    public void setPortalUrl(String portalUrl) {
        prefs.edit().putString("portal", portalUrl).apply();
    }

    @Override
    public String getDeviceId() {
        return prefs.getString("device_id", null);
    }

    @Override
    public String getUserAgent() {
        return prefs.getString("user_agent", null);
    }

    @Override
    public void setPassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    @Override
    public String getPassword() {
        // The account password lives under "password", apart from "lock_password", so changing one
        // never touches the other.
        return prefs.getString("password", null);
    }

    @Override
    public int getPlayerType() {
        return prefs.getInt("player_type", 0);
    }

    @Override
    public void setPlayerType(int playerType) {
        prefs.edit().putInt("player_type", playerType).apply();
    }

    @Override
    public int getVodPlayer() {
        return prefs.getInt("vod_player", 0);
    }

    @Override
    public void setVodPlayer(int vodPlayer) {
        prefs.edit().putInt("vod_player", vodPlayer).apply();
    }

    @Override
    public void setSelectedIndex(int index) {
        prefs.edit().putInt("selected_index", index).apply();
    }

    @Override
    public String getDeviceSerial() {
        return prefs.getString("device_serial", null);
    }

    @Override
    public void setTimezone(String timezone) {
        prefs.edit().putString("timezone", timezone).apply();
    }

    @Override
    public String getServerTimeZone() {
        // Reads the key setTimezone writes; when none is stored, the device's current default zone
        // ID, for example "Europe/Berlin", is looked up afresh on each call.
        return prefs.getString("timezone", TimeZone.getDefault().getID());
    }

    @Override
    public String getToken() {
        return prefs.getString("token", null);
    }

    @Override
    public Boolean isActivated() {
        return prefs.getBoolean("activated", false);
    }

    @Override
    public void setRetryCount(int retryCount) {
        // Each setter opens its own editor, so setting two values is two separate applies, not one
        // atomic change.
        prefs.edit().putInt("retry_count", retryCount).apply();
    }

    @Override
    public void setMacAddress(String macAddress) {
        prefs.edit().putString("mac_address", macAddress).apply();
    }

    @Override
    public String getMacAddress() {
        return prefs.getString("mac_address", null);
    }

    @Override
    public void setProfileId(int id) {
        prefs.edit().putInt("profile_id", id).apply();
    }

    @Override
    public void setSubscription(String subscription) {
        prefs.edit().putString("subscription", subscription).apply();
    }

    @Override
    public void setLastUpdate(Long lastUpdate) {
        // The boxed Long is unboxed for putLong, so a null argument throws NullPointerException;
        // setExpiryDate behaves the same.
        prefs.edit().putLong("last_update", lastUpdate).apply();
    }

    @Override
    public Long getLastUpdate() {
        // Returns 0 when nothing is stored, never null.
        return prefs.getLong("last_update", 0L);
    }

    @Override
    public void setExpiryDate(Long expiryDate) {
        prefs.edit().putLong("expiry_date", expiryDate).apply();
    }

    @Override
    public Long getExpiryDate() {
        return prefs.getLong("expiry_date", 0L);
    }

    @Override
    public void setAppId(String appId) {
        prefs.edit().putString("app_id", appId).apply();
    }

    @Override
    public String getAppVersion() {
        return prefs.getString("app_version", null);
    }

    @Override
    public void setRememberLogin(Boolean isRemember) {
        // The Boolean is unboxed as well; null throws here and in setAutoPlay.
        prefs.edit().putBoolean("remember_login", isRemember).apply();
    }

    @Override
    public void setDeviceSerial(String deviceSerial) {
        prefs.edit().putString("device_serial", deviceSerial).apply();
    }

    @Override
    public void setDeviceModel(String deviceModel) {
        prefs.edit().putString("device_model", deviceModel).apply();
    }

    @Override
    public void setUserAgent(String userAgent) {
        prefs.edit().putString("user_agent", userAgent).apply();
    }

    @Override
    public void setLanguage(String language) {
        prefs.edit().putString("language", language).apply();
    }

    @Override
    public void setSelectedTab(int tab) {
        prefs.edit().putInt("selected_tab", tab).apply();
    }

    @Override
    public void setAutoPlay(Boolean isChecked) {
        prefs.edit().putBoolean("auto_play", isChecked).apply();
    }

    @Override
    public void setProfile(String profileId) {
        prefs.edit().putString("profile", profileId).apply();
    }

    @Override
    public void setLockPassword(String password) {
        prefs.edit().putString("lock_password", password).apply();
    }

    @Override
    public String getLockPassword() {
        // Unlike the other string getters, an unset lock password reads as an empty string rather
        // than null.
        return prefs.getString("lock_password", "");
    }

    @Override
    public void setLiveExpiryTime(long expiryTime) {
        prefs.edit().putLong("live_expiry_time", expiryTime).apply();
    }

    @Override
    public long getLiveExpiryTime() {
        // Primitive long on both sides, so no unboxing; 0 until a time is stored.
        return prefs.getLong("live_expiry_time", 0L);
    }
}
