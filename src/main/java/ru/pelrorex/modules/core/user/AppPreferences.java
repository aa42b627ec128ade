/*
 * Stores app-wide settings and flags in the Context's default SharedPreferences through one
 * PreferencesAdapter created in the constructor. Each setting is a pair of methods that write and
 * read the same key with adapter.put and adapter.get, and get receives a fallback of the matching
 * type. Some keys are fixed names passed through StringUtils.md5 once at class load; others are
 * literal strings, built from a format pattern, or supplied by the caller. Nothing is cached here,
 * so getters read the adapter on each call, and the raw adapter is exposed for callers that need
 * other keys.
 */
package ru.pelrorex.modules.core.user;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.utils.text.StringUtils;

public class AppPreferences {
    /**
     * Keys are computed once when the class loads, and the stored entry name is whatever md5
     * returns for the literal, so changing a literal or the hashing routine makes values saved
     * earlier unreachable.
     */
    private static final String KEY_VIP = StringUtils.md5("vip_account");
    private static final String KEY_VERSION = StringUtils.md5("app_version_code");
    private static final String KEY_IS_BLOCKED = StringUtils.md5("is_blocked");

    private static final String KEY_TITLE_UPDATE = StringUtils.md5("title_update");
    private static final String KEY_TEXT_UPDATE = StringUtils.md5("text_update");
    private static final String KEY_VERSION_LAST_SAVING = StringUtils.md5("version_last_saving");
    private static final String KEY_OLD_VERSION = StringUtils.md5("old_app_version_code");
    private static final String KEY_MINSDK_VERSION = StringUtils.md5("min_adk_version");
    private static final String KEY_RELEASE_NOTES = StringUtils.md5("release_notes");
    private static final String KEY_COUNTRY_CODE = StringUtils.md5("country_code");
    private static final String KEY_TEST_SERVER_ENABLED = StringUtils.md5("key_test_server");
    private static final String KEY_SUBSCRIPTION_NO_ADS = StringUtils.md5("subscription_no_ads");
    private static final String KEY_SUBSCRIPTION_CHECK_TIME = StringUtils.md5("subscription_check_time");
    private static final String SUBSCRIPTION_TYPE = StringUtils.md5("subscription_type");

    private static final String KEY_DEBUG_BASE_URL = StringUtils.md5("debug_base_url");
    private static final String KEY_BOOKMAKER_PREV =
            StringUtils.md5("KEY_BOOKMAKER_PREV_LOADING_ORDER");

    private PreferencesAdapter adapter;

    @Inject
    public AppPreferences(Context context) {
        // Uses the application's default preferences file, so these keys share storage with any
        // other code that reads the default SharedPreferences, including the plain-text keys
        // below.
        adapter = new PreferencesAdapter(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public PreferencesAdapter getAdapter() {
        return adapter;
    }

    public int getAppVersion() {
        // -1 is the fallback passed to the adapter, and no Android version code can equal it, so
        // callers can tell that setAppVersion has not stored a version yet.
        return adapter.get(KEY_VERSION, -1);
    }

    public void setAppVersion(int appVersion) {
        adapter.put(KEY_VERSION, appVersion);
    }

    public String getOldAppVersion() {
        return adapter.get(KEY_OLD_VERSION, "");
    }

    public void saveOldAppVersion(String appVersion) {
        adapter.put(KEY_OLD_VERSION, appVersion);
    }

    public long getVersionLastTimeSaving() {
        return adapter.get(KEY_VERSION_LAST_SAVING, 0L);
    }

    public void saveVersionTimeSaving(long time) {
        adapter.put(KEY_VERSION_LAST_SAVING, time);
    }

    public String getTitleUpdate() {
        return adapter.get(KEY_TITLE_UPDATE, "");
    }

    public void saveTitleUpdate(String title) {
        adapter.put(KEY_TITLE_UPDATE, title);
    }

    public String getTextUpdate() {
        return adapter.get(KEY_TEXT_UPDATE, "");
    }

    public void saveTextUpdate(String text) {
        adapter.put(KEY_TEXT_UPDATE, text);
    }

    public boolean getBlocked() {
        return adapter.get(KEY_IS_BLOCKED, false);
    }

    public void setBlocked(boolean isBlocked) {
        adapter.put(KEY_IS_BLOCKED, isBlocked);
    }

    public void setMinsdkVersion(int version) {
        adapter.put(KEY_MINSDK_VERSION, version);
    }

    public void setReleaseNotes(String releaseNotes) {
        adapter.put(KEY_RELEASE_NOTES, releaseNotes);
    }

    public String getReleaseNotes() {
        return adapter.get(KEY_RELEASE_NOTES, "");
    }

    public boolean isBookmakerAgeValid() {
        // Uses a literal, unhashed key, unlike the md5-derived constants, and the setter below
        // must repeat exactly the same literal.
        return adapter.get("bookmaker_age_validation", false);
    }

    public void setBookmakerAgeValid(boolean isValid) {
        adapter.put("bookmaker_age_validation", isValid);
    }

    public void setVip(boolean isVip) {
        adapter.put(KEY_VIP, isVip);
    }

    public boolean isVip() {
        return adapter.get(KEY_VIP, false);
    }

    public void setCountryCode(String countryCode) {
        adapter.put(KEY_COUNTRY_CODE, countryCode);
    }

    public String getCountryCode() {
        return adapter.get(KEY_COUNTRY_CODE, "");
    }

    public boolean hasSubscription() {
        return adapter.get(KEY_SUBSCRIPTION_NO_ADS, false);
    }

    /**
     * Falls back to 0, so a caller comparing it with the current time sees a very old check until
     * setHasSubscription first runs.
     */
    public long getSubscriptionCheckTime() {
        return adapter.get(KEY_SUBSCRIPTION_CHECK_TIME, 0L);
    }

    public void setHasSubscription(boolean hasSubscription) {
        adapter.put(KEY_SUBSCRIPTION_NO_ADS, hasSubscription);
        // The check time is refreshed on every call, whether the flag is turned on or off, and it
        // comes from the wall clock, so it shifts if the device clock is changed.
        adapter.put(KEY_SUBSCRIPTION_CHECK_TIME, System.currentTimeMillis());
    }

    public void setSubscriptionDialogShown(boolean isShown) {
        adapter.put("show_subscription_dialog", isShown);
    }

    public boolean getSubscriptionDialogShown() {
        return adapter.get("show_subscription_dialog", false);
    }

    public void setSubscriptionType(String type) {
        adapter.put(SUBSCRIPTION_TYPE, type);
    }

    public String getSubscriptionType() {
        return adapter.get(SUBSCRIPTION_TYPE, "");
    }

    public void setFlexibleInAppUpdatesDenyCount(int count) {
        // Literal key shared with the differently named getFlexibleUpdateDenyCount, so both
        // methods must keep this exact string.
        adapter.put("KEY_INAPP_UPD_DENY_COUNT", count);
    }

    public int getFlexibleUpdateDenyCount() {
        return adapter.get("KEY_INAPP_UPD_DENY_COUNT", 0);
    }

    public void setFlexibleInAppUpdatesDenyVersion(int versionCode) {
        adapter.put("KEY_INAPP_UPD_DENY_VERSION", versionCode);
    }

    public int getFlexibleUpdateDenyVersion() {
        return adapter.get("KEY_INAPP_UPD_DENY_VERSION", 0);
    }

    public void setFlexibleInAppUpdatesDenyTimestamp(long timestamp) {
        adapter.put("KEY_INAPP_UPD_DENY_TIMESTAMP", timestamp);
    }

    public long getFlexibleUpdateDenyTimestamp() {
        return adapter.get("KEY_INAPP_UPD_DENY_TIMESTAMP", 0L);
    }

    public void enableTestServer(boolean isEnabled) {
        adapter.put(KEY_TEST_SERVER_ENABLED, isEnabled);
    }

    public boolean isTestServerEnabled() {
        return adapter.get(KEY_TEST_SERVER_ENABLED, false);
    }

    public void setDebugBaseUrl(String url) {
        adapter.put(KEY_DEBUG_BASE_URL, url);
    }

    public String getDebugBaseUrl() {
        return adapter.get(KEY_DEBUG_BASE_URL, "");
    }

    public void setPermissionDeniedForever(String permission, boolean isDeniedForever) {
        // The permission string is inserted into the key, for example "CAMERA" gives
        // "permission_CAMERA_denied"; a null permission is formatted as "null", giving
        // "permission_null_denied".
        adapter.put(String.format("permission_%s_denied", permission), isDeniedForever);
    }

    public boolean isPermissionDeniedForever(String permission) {
        return adapter.get(String.format("permission_%s_denied", permission), false);
    }

    public void setSidebarTournaments(List<Long> tournamentsIds) {
        // The ids are joined with a comma by StringUtils.concatThroughDivider, and
        // getSidebarTournaments splits on the same divider, so both methods must use the same
        // character.
        String tournamentIdsStr = StringUtils.concatThroughDivider(",", tournamentsIds);
        adapter.put("prefs_sidebar_tournaments", tournamentIdsStr);
    }

    public List<Long> getSidebarTournaments() {
        String tournamentIdsStr = adapter.get("prefs_sidebar_tournaments", "");
        List<String> tournamentIdsStrs =
                StringUtils.separateWithDivider(",", tournamentIdsStr);
        List<Long> tournamentIdsList = new ArrayList<>(tournamentIdsStrs.size());
        for (String tournamentIdStr : tournamentIdsStrs) {
            // Each piece must parse as a long, and a piece such as "abc" makes Long.parseLong
            // throw NumberFormatException out of this method; if separateWithDivider returns "3"
            // and "17", the result is [3, 17] in that order.
            tournamentIdsList.add(Long.parseLong(tournamentIdStr));
        }
        return tournamentIdsList;
    }

    public boolean needToShowReleaseNotes() {
        return adapter.get("need_to_show_release_notes", false);
    }

    public void setNeedToShowReleaseNotes(boolean need) {
        adapter.put("need_to_show_release_notes", need);
    }

    public boolean newTextSizeSet() {
        return adapter.get("font_size_migrated", false);
    }

    public void setNewTextSizeSet() {
        // Takes no argument and always writes true; clearing the flag would need setCustomBoolean
        // with the same literal key, or the raw adapter.
        adapter.put("font_size_migrated", true);
    }

    public boolean needToShowTextSizeHint() {
        // Unlike the other boolean flags here, the fallback is true, so the hint counts as pending
        // until setNeedToShowTextSizeHint(false) is called.
        return adapter.get("need_to_show_text_size_hint", true);
    }

    public void setNeedToShowTextSizeHint(boolean need) {
        adapter.put("need_to_show_text_size_hint", need);
    }

    public int getBookmakerPrev() {
        return adapter.get(KEY_BOOKMAKER_PREV, 0);
    }

    public void setBookmakerPrev(int value) {
        adapter.put(KEY_BOOKMAKER_PREV, value);
    }

    public void setCustomBoolean(String key, boolean value) {
        // The caller's key is used unchanged, in the same store as every key above, so a custom
        // key equal to one of the literal keys, such as "font_size_migrated", overwrites that
        // setting.
        adapter.put(key, value);
    }

    public boolean getCustomBoolean(String key) {
        return adapter.get(key, false);
    }
}
