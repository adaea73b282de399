/*
 * Declares the stored session values as getter and setter methods, so callers depend on this
 * contract rather than on the storage behind it; AppSessionPreferences backs each member with one
 * SharedPreferences key.
 */
package app.preferences;

/**
 * The session's stored settings: account, device, player choices, cache times and the parental
 * lock password (kept apart from the account password).
 */
public interface SessionPreferences {
    Boolean isLoggedIn();
    String getUsername();
    void setUsername(String username);
    String getPortalUrl();
    String getDeviceModel();
    int getPortNumber();
    void setSerialNumber(String serialNumber);
    String getSerialNumber();
    String getCode();
    int getRetryCount();
    int getTimeout();
    String getServerUrl();
    void setServerUrl(String serverUrl);
    void setPortalUrl(String portalUrl);
    String getDeviceId();
    String getUserAgent();
    void setPassword(String password);
    String getPassword();
    int getPlayerType();
    void setPlayerType(int playerType);
    int getVodPlayer();
    void setVodPlayer(int vodPlayer);
    void setSelectedIndex(int index);
    String getDeviceSerial();
    void setTimezone(String timezone);
    /**
     * The counterpart of setTimezone; AppSessionPreferences returns the device's default zone ID
     * when none was stored.
     */
    String getServerTimeZone();
    String getToken();
    Boolean isActivated();
    void setRetryCount(int retryCount);
    void setMacAddress(String macAddress);
    String getMacAddress();
    void setProfileId(int id);
    void setSubscription(String subscription);
    /**
     * Takes a boxed Long, but AppSessionPreferences unboxes it, so pass a non-null value; the same
     * holds for setExpiryDate.
     */
    void setLastUpdate(Long lastUpdate);
    Long getLastUpdate();
    void setExpiryDate(Long expiryDate);
    Long getExpiryDate();
    void setAppId(String appId);
    String getAppVersion();
    void setRememberLogin(Boolean isRemember);
    void setDeviceSerial(String deviceSerial);
    void setDeviceModel(String deviceModel);
    void setUserAgent(String userAgent);
    void setLanguage(String language);
    void setSelectedTab(int tab);
    void setAutoPlay(Boolean isChecked);
    void setProfile(String profileId);
    void setLockPassword(String password);
    /**
     * An unset value comes back as an empty string in AppSessionPreferences, not null, so callers
     * can compare it without a null check.
     */
    String getLockPassword();
    void setLiveExpiryTime(long expiryTime);
    long getLiveExpiryTime();
}
