/*
 * Reads and writes named settings in the shared PrefsStore file, creating a fresh PrefsStore for
 * each call. Several groups of values carry an expiry timestamp set to the end of the current
 * local day. Once that moment has passed, the country getters drop the country values and report
 * null. Tri-state getters return null when a key was never stored, so callers can tell unset from
 * false.
 */
package jp.co.lorrara.networkreachability.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Helper to store and retrieve values from {@link PrefsStore}.
 *
 */
public abstract class PrefsHelper {

    public static boolean isThroughputTestEnabled(Context context) {
        return new PrefsStore(context).prefs.getBoolean("pref_key_enable_throughput_test", false);
    }


    public static Boolean getCurrentCountryIsJp(Context context) {
        PrefsStore prefsStore = new PrefsStore(context);
        // An expiry of 0 means none was stored, so nothing is dropped. Otherwise a past expiry
        // removes all three keys that share it before the lookup below.
        long dataExpire = prefsStore.prefs.getLong("pref_key_user_country_expire", 0);
        if (dataExpire != 0 && dataExpire < System.currentTimeMillis()) {
            prefsStore.remove("pref_key_user_iso_country");
            prefsStore.remove("pref_key_user_country_expire");
            prefsStore.remove("pref_current_country_is_jp");
        }
        if (prefsStore.prefs.contains("pref_current_country_is_jp")) {
            // The true default is never used because contains was checked first.
            return prefsStore.prefs.getBoolean("pref_current_country_is_jp", true);
        } else {
            return null;
        }
    }

    public static String getUserIsoCountry(Context context) {
        PrefsStore prefsStore = new PrefsStore(context);
        long dataExpire = prefsStore.prefs.getLong("pref_key_user_country_expire", 0);
        if (dataExpire != 0 && dataExpire < System.currentTimeMillis()) {
            prefsStore.remove("pref_key_user_iso_country");
            prefsStore.remove("pref_key_user_country_expire");
            prefsStore.remove("pref_current_country_is_jp");
        }
        // Same expiry rule as getCurrentCountryIsJp, so this returns null once local midnight
        // passes after saveUserIsoCountry ran.
        if (prefsStore.prefs.contains("pref_key_user_iso_country")) {
            return prefsStore.prefs.getString("pref_key_user_iso_country", "UNKNOW");
        } else {
            return null;
        }
    }

    public static void saveUserIsoCountry(Context context, String countryIso) {
        PrefsStore prefsStore = new PrefsStore(context);
        prefsStore.putString("pref_key_user_iso_country", countryIso);

        // 填入當天23:59:59:999
        Calendar expire = new GregorianCalendar();
        // Example: saved at 10:15 local time, the expiry is 23:59:59.999 that same day, so the
        // first read after midnight clears the country.
        expire.set(Calendar.HOUR_OF_DAY, 23);
        expire.set(Calendar.MINUTE, 59);
        expire.set(Calendar.SECOND, 59);
        expire.set(Calendar.MILLISECOND, 999);
        prefsStore.putLong("pref_key_user_country_expire", expire.getTimeInMillis());
    }

    public static boolean isCleansingLogsExcluded(Context context) {
        return new PrefsStore(context).prefs.getBoolean("pref_key_exclude_cleansing_logs", false);
    }

    /**
     * Decrypts the stored value with CipherUtils; a missing key decrypts to null, and a decode
     * failure is caught. If that leaves null or empty, the stored string is returned as is, or the
     * fixed default when the key is absent.
     */
    public static String getAuthentication(Context context) {
        PrefsStore prefsStore = new PrefsStore(context);
        String authentication = null;
        try {
            authentication = CipherUtils.decrypt(prefsStore.prefs.getString("pref_key_lorrara_authentication", null));
        } catch (IllegalArgumentException e) {
            Logger2.logError("g", "Decrypt error: " + e.getMessage());
        }
        if (TextUtils.isEmpty(authentication)) {
            authentication = prefsStore.prefs.getString("pref_key_lorrara_authentication", "00000000-0000-0000-0000-000000000000");
        }
        return authentication;
    }

    /**
     * Returns true when pref_key_session_expire is unset (0) or in the past, and then writes the
     * end of today into pref_key_switch_expire. Otherwise it returns false and writes nothing.
     */
    public static boolean isSwitchExpired(Context context) {
        PrefsStore prefsStore = new PrefsStore(context);
        long dataExpire = prefsStore.prefs.getLong("pref_key_session_expire", 0);
        if (dataExpire == 0 || dataExpire < System.currentTimeMillis()) {
            // 填入當天23:59:59
            Calendar expire = new GregorianCalendar();
            expire.set(Calendar.HOUR_OF_DAY, 23);
            expire.set(Calendar.MINUTE, 59);
            expire.set(Calendar.SECOND, 59);
            expire.set(Calendar.MILLISECOND, 59);
            prefsStore.putLong("pref_key_switch_expire", expire.getTimeInMillis());
            return true;
        } else {
            return false;
        }
    }

    public static Boolean getBackgroundLoggingTest(Context context) {
        PrefsStore prefsStore = new PrefsStore(context);
        if (prefsStore.prefs.contains("pref_key_enable_background_logging_test")) {
            return prefsStore.prefs.getBoolean("pref_key_enable_background_logging_test", true);
        } else {
            return null;
        }
    }

    /**
     * Stores the three server flags plus one shared expiry at the end of today; the flags are not
     * read back in this class.
     */
    public static void saveServerFlags(Context context, boolean serverEnableNetworkTest, boolean serverEnableThroughputTest, boolean serverLoggingTest) {
        PrefsStore prefsStore = new PrefsStore(context);
        prefsStore.putBoolean("pref_key_is_server_enable_network_test", serverEnableNetworkTest);
        prefsStore.putBoolean("pref_key_is_server_enable_throughput_test", serverEnableThroughputTest);
        prefsStore.putBoolean("pref_key_is_server_enable_logging", serverLoggingTest);

        // 填入當天23:59:59:999
        Calendar expire = new GregorianCalendar();
        expire.set(Calendar.HOUR_OF_DAY, 23);
        expire.set(Calendar.MINUTE, 59);
        expire.set(Calendar.SECOND, 59);
        expire.set(Calendar.MILLISECOND, 999);
        prefsStore.putLong("pref_key_server_enable_expire", expire.getTimeInMillis());
    }
}
