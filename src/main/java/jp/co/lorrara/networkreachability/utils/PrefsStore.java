/*
 * Wraps one private SharedPreferences file that every PrefsStore instance opens, and exposes it
 * for reads. Its write helpers apply each change on its own and log any exception rather than
 * throw it. migratePreferences moves a fixed list of keys from an older file into this one without
 * overwriting values already present here.
 */
package jp.co.lorrara.networkreachability.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Persistent API for storing and retrieving data from {@link SharedPreferences}.
 *
 */
public final class PrefsStore {

    private static final String TAG = "g";

    /**
     * Public so callers such as PrefsHelper and Logger2 read through it directly; writes go
     * through the helpers below.
     */
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("jp.co.lorrara.sdk.preference", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the value is readable right after the call.
            editor.apply();
        } catch (Exception e) {
            Logger2.logWarn(TAG, "putString " + e.getMessage());
        }
    }

    public void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            Logger2.logWarn(TAG, "putInt " + e.getMessage());
        }
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            Logger2.logWarn(TAG, "putLong " + e.getMessage());
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            Logger2.logWarn(TAG, "putBoolean " + e.getMessage());
        }
    }

    public void remove(String key) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            Logger2.logWarn(TAG, "remove " + e.getMessage());
        }
    }

    /**
     * Marks the shift flag first. Then each listed key found in the old file is copied only if
     * this file lacks it, and is removed from the old file either way, so values already here win.
     * Only String, Integer, Long and Boolean values are handled; a listed key holding a Float or a
     * string set stays in the old file.
     */
    public void migratePreferences(Context context) {
        // A second instance over the same file; the flag is written before any key is moved.
        PrefsStore oldPersistence = new PrefsStore(context);
        oldPersistence.putBoolean("pref_preference_shift", true);

        SharedPreferences oldPreference = context.getSharedPreferences("jp.co.lorrara.networkreachability", Context.MODE_PRIVATE);

        // The keys allowed to move; any key absent from this list stays in the old file untouched.
        List<String> shiftedKeys = new ArrayList<>();
        shiftedKeys.add("pref_key_lorrara_authentication");
        shiftedKeys.add("pref_key_lorrara_device_key");
        shiftedKeys.add("pref_key_lorrara_old_sessionid");
        shiftedKeys.add("pref_key_fixed_sessionid");
        shiftedKeys.add("pref_key_session_id");
        shiftedKeys.add("pref_key_device_type");
        shiftedKeys.add("PLMN");
        shiftedKeys.add("CarrierName");
        shiftedKeys.add("PLMNSIM");
        shiftedKeys.add("CarrierNameSIM");
        shiftedKeys.add("pref_key_user_iso_country");
        shiftedKeys.add("pref_on_network_connectivity_listener_key");
        shiftedKeys.add("pref_response_redirect_url");

        shiftedKeys.add("pref_key_background_logging_hours");
        shiftedKeys.add("pref_key_background_logging_minutes");

        shiftedKeys.add("pref_key_speed_license_token");
        shiftedKeys.add("pref_key_speed_country_ver");
        shiftedKeys.add("pref_key_speed_send_log_appptioninfo");
        shiftedKeys.add("pref_log_interval_key");
        shiftedKeys.add("pref_log_unsend_limit");
        shiftedKeys.add("pref_key_maxbackground_in_onesession");
        shiftedKeys.add("pref_log_speed_interval_key");
        shiftedKeys.add("pref_key_foreground_logging_count");
        shiftedKeys.add("pref_key_session_expire");
        shiftedKeys.add("pref_key_user_country_expire");
        shiftedKeys.add("pref_key_switch_expire");
        shiftedKeys.add("pref_key_foreground_log_runing_time");
        shiftedKeys.add("pref_key_server_enable_expire");

        shiftedKeys.add("pref_config_speed_long_time");
        shiftedKeys.add("pref_config_speed_last_speedtesting_time");
        shiftedKeys.add("pref_is_start_alarm");

        shiftedKeys.add("pref_key_enable_network_test");
        shiftedKeys.add("pref_key_enable_throughput_test");
        shiftedKeys.add("pref_key_exclude_cleansing_logs");
        shiftedKeys.add("pref_key_enable_background_logging_test");
        shiftedKeys.add("pref_key_is_server_enable_network_test");
        shiftedKeys.add("pref_key_is_server_enable_throughput_test");
        shiftedKeys.add("pref_key_is_server_enable_logging");

        shiftedKeys.add("pref_current_country_is_jp");

        shiftedKeys.add("pref_enable_ping_test");
        shiftedKeys.add("pref_key_enable_console_logs_output");

        shiftedKeys.add("pref_is_update_speed_param");

        Map<String, ?> oldKeys = oldPreference.getAll();
        // Snapshot taken once before the loop; keys copied during the loop are not added to it,
        // which does no harm since each key appears once in oldKeys.
        Map<String, ?> newKeys = this.prefs.getAll();

        // Example: the old file has pref_key_session_id = "abc". If this file lacks it, "abc" is
        // copied; if it already holds "xyz", "xyz" stays. The old entry is removed in both cases.
        for (Map.Entry<String, ?> entry : oldKeys.entrySet()) {
            if (!shiftedKeys.contains(entry.getKey())) {
                continue;
            }
            if (entry.getValue() instanceof String) {
                if (!newKeys.containsKey(entry.getKey())) {
                    putString(entry.getKey(), (String) entry.getValue());
                }
                removeKey(oldPreference, entry.getKey());
            }
            if (entry.getValue() instanceof Integer) {
                if (!newKeys.containsKey(entry.getKey())) {
                    putInt(entry.getKey(), (Integer) entry.getValue());
                }
                removeKey(oldPreference, entry.getKey());
            }
            if (entry.getValue() instanceof Long) {
                if (!newKeys.containsKey(entry.getKey())) {
                    putLong(entry.getKey(), (Long) entry.getValue());
                }
                removeKey(oldPreference, entry.getKey());
            }
            if (entry.getValue() instanceof Boolean) {
                if (!newKeys.containsKey(entry.getKey())) {
                    putBoolean(entry.getKey(), (Boolean) entry.getValue());
                }
                removeKey(oldPreference, entry.getKey());
            }
        }
    }

    /**
     * Static counterpart of remove for any SharedPreferences, used here to delete entries from the
     * old file.
     */
    public static void removeKey(SharedPreferences prefs, String key) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            Logger2.logWarn(TAG, "remove " + e.getMessage());
        }
    }
}
