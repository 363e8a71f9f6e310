/*
 * Keeps the app's settings and signed-in state as key/value pairs in the default SharedPreferences
 * file. Most getters and setters wrap getString, getInt, getBoolean or a put method for one fixed
 * key, with a default that stands for an unset key; the logged-in user and the weather forecast
 * are stored as Gson JSON strings and parsed back on read. Every write calls commit, so it reaches
 * storage before the call returns. A few methods reach the default file directly instead of going
 * through getPrefs.
 */
package com.app.hfn.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.app.hfn.model.ForecastResponse;
import com.app.hfn.model.UserInfo;
import com.google.gson.Gson;

public class AppPreferences {

    /**
     * Every read and write resolves the preferences from this context, so an instance holds no
     * cached values.
     */
    private Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * An empty string means the flag was never set.
     */
    public String getSellRedirection() {
        return getString("SELL_REDIRECTION", "");
    }

    public String getSocietyName() {
        return getString("SOCIETY_NAME", "");
    }

    /**
     * Returns defValue only when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int defValue) {
        SharedPreferences preferences = getPrefs(key);
        return preferences.getInt(key, defValue);
    }

    // Every key is kept in the default preferences file
    protected SharedPreferences getPrefs(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getLastLaunchDate() {
        // Reads the default file directly rather than through getPrefs, so an override of getPrefs
        // does not move this key; setLastLaunchDate and the commented-first-time pair do the same.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("LAST_LAUNCH_DATE", "");
    }

    public String getString(String key, String defValue) {
        SharedPreferences preferences = getPrefs(key);
        return preferences.getString(key, defValue);
    }

    public void setEarnedCoins(int coin) {
        putInt("EARNED_COINS", coin);
    }

    public void setLoggedInUser(UserInfo userInfo) {
        // Stored as a JSON string; getLoggedInUser parses it back with Gson into UserInfo.
        putString("LOGGED_IN_USER", new Gson().toJson(userInfo));
    }

    public void setWeatherModel(ForecastResponse forecastResponse) {
        putString("WEATHER_MODEL", new Gson().toJson(forecastResponse));
    }

    public void setCommentedFirstTime(boolean commentedFirstTime) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("ISCOMMENTED_FIRSTTIME", commentedFirstTime)
                .commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences preferences = getPrefs(key);
        return preferences.getBoolean(key, defValue);
    }

    public void setLastLaunchDate(String date) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("LAST_LAUNCH_DATE", date)
                .commit();
    }

    /**
     * commit blocks until the write finishes, unlike apply; the put methods below work the same
     * way.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs(key).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs(key).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(key).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void clear() {
        // Removes every key in the default file, including the logged-in user and keys set outside
        // this class; the intro-slider flag in IntroPreferences sits in its own file and survives.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }

    public void setProfileCompleted(boolean flag) {
        putBoolean("IS_PROFILE_COMPLETED", flag);
    }

    public boolean isCommentedFirstTime() {
        // Defaults to true, so a user reads as commenting for the first time until
        // setCommentedFirstTime(false) is stored.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("ISCOMMENTED_FIRSTTIME", true);
    }

    public void setCity(String city) {
        putString("CITY", city);
    }

    public boolean hasLoggedInUser() {
        // Checks only for null, so a stored empty string counts as present here while
        // getLoggedInUser returns null for it.
        return getString("LOGGED_IN_USER", null) != null;
    }

    public UserInfo getLoggedInUser() {
        String user = getString("LOGGED_IN_USER", null);
        // isEmpty covers both an unset key (null) and an empty string, returning null instead of
        // handing Gson nothing to parse.
        if (TextUtils.isEmpty(user))
            return null;
        return new Gson().fromJson(user, UserInfo.class);
    }

    public void setCountry(String country) {
        putString("COUNTRY", country);
    }

    public void setState(String state) {
        putString("STATE", state);
    }

    public boolean hasWeatherModel() {
        return getString("WEATHER_MODEL", null) != null;
    }

    public String getCity() {
        return getString("CITY", "");
    }

    public void setDistrict(String district) {
        putString("DISTRICT", district);
    }

    public String getCountry() {
        return getString("COUNTRY", "");
    }

    public void setAddress(String address) {
        putString("ADDRESS", address);
    }

    public String getState() {
        return getString("STATE", "");
    }

    public void setLat(String lat) {
        putString("LAT", lat);
    }

    public String getDistrict() {
        return getString("DISTRICT", "");
    }

    public void setLong(String lng) {
        putString("LONG", lng);
    }

    public String getAddress() {
        return getString("ADDRESS", "");
    }

    public void setUserMobileNumber(String mobNum) {
        putString("USER_MOBILE_NUMBER", mobNum);
    }

    public String getLat() {
        return getString("LAT", "");
    }

    public void setLocale(String locale) {
        putString("LOCALE", locale);
    }

    public String getLong() {
        return getString("LONG", "");
    }

    public void setProfileImg(String imgName) {
        putString("PROFILE_IMG", imgName);
    }

    public String getUserMobileNumber() {
        return getString("USER_MOBILE_NUMBER", "");
    }

    public void setCropTypes(String crops) {
        putString("CROP_TYPES", crops);
    }

    public void setLoanAttempt(String attempt) {
        putString("LOAN_ATTEMPT", attempt);
    }

    public boolean isProfileCompleted() {
        return getBoolean("IS_PROFILE_COMPLETED", false);
    }

    public String getLocale() {
        // Falls back to "en" when no locale has been stored.
        return getString("LOCALE", "en");
    }

    public void setReferralCode(String code) {
        putString("REFERRAL_CODE", code);
    }

    public String getProfileImg() {
        return getString("PROFILE_IMG", "");
    }

    public void setEnteredCode(String code) {
        putString("ENTERED_CODE", code);
    }

    public String getCropTypes() {
        return getString("CROP_TYPES", "");
    }

    public void setProfileUri(String uri) {
        putString("PROFILE_URI", uri);
    }

    public String getLoanAttempt() {
        // The attempt count is stored as a string; "0" is the unset value.
        return getString("LOAN_ATTEMPT", "0");
    }

    public void setProfileUrl(String url) {
        putString("PROFILE_URL", url);
    }

    public String getReferralCode() {
        return getString("REFERRAL_CODE", "");
    }

    public void setSelectedMarket(String market) {
        putString("SELECTED_MARKET", market);
    }

    public int getEarnedCoins() {
        // Zero coins when nothing has been stored.
        return getInt("EARNED_COINS", 0);
    }

    public void setSelectedState(String state) {
        putString("SELECTED_STATE", state);
    }

    public String getProfileUri() {
        return getString("PROFILE_URI", "");
    }

    public void setSelectedDistrict(String district) {
        putString("SELECTED_DISTRICT", district);
    }

    public String getProfileUrl() {
        return getString("PROFILE_URL", "");
    }

    public void setCurrentDate(String currentDate) {
        putString("CURRENT_DATE", currentDate);
    }

    public String getSelectedMarket() {
        return getString("SELECTED_MARKET", "");
    }

    public void setDeviceToken(String token) {
        putString("DEVICE_TOKEN", token);
    }

    public String getSelectedState() {
        return getString("SELECTED_STATE", "");
    }

    public void setFeedRedirection(String flag) {
        putString("FEED_REDIRECTION", flag);
    }

    public String getFeedRedirection() {
        return getString("FEED_REDIRECTION", "");
    }

    public String getSelectedDistrict() {
        return getString("SELECTED_DISTRICT", "");
    }

    public void setSellRedirection(String flag) {
        putString("SELL_REDIRECTION", flag);
    }

    public String getDeviceToken() {
        return getString("DEVICE_TOKEN", "");
    }

    public void setSocietyName(String socName) {
        putString("SOCIETY_NAME", socName);
    }

    public void setLocality(String locality) {
        putString("LOCALITY", locality);
    }

    public String getLocality() {
        return getString("LOCALITY", "");
    }

    public void setNavigationFlag(String flag) {
        putString("NAVIGATION_FLAG", flag);
    }

    public void setCoinStatus(String status) {
        putString("COIN_STATUS", status);
    }

    public void setShareStatus(String status) {
        putString("SHARE_STATUS", status);
    }

    public void setPin(String pin) {
        putString("PIN", pin);
    }

    public ForecastResponse getWeatherModel() {
        // Same pattern as getLoggedInUser: null for a missing or empty value, otherwise the JSON
        // is parsed into a ForecastResponse.
        String weather = getString("WEATHER_MODEL", null);
        if (TextUtils.isEmpty(weather))
            return null;
        return new Gson().fromJson(weather, ForecastResponse.class);
    }
}
