/*
 * Persists a device identifier and a sync version in the private "yssens_preferences"
 * SharedPreferences file. The constructor opens the file only for a non-null context. Otherwise
 * prefs stays null and both save methods skip silently, with saveDuid reporting the skip by
 * returning false.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;

public final class SensPreferenceStore {
    public SharedPreferences prefs = null;

    public final void saveEicookieSyncVersion(String syncVersion) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putString("yssens_last_eicookie_sync_version", syncVersion).apply();
    }

    public SensPreferenceStore(Context context) {
        if (context == null) {
            return;
        }
        this.prefs = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Writes the id and the timestamp through one editor, so apply commits them together. true
     * means the write was queued, not that it reached disk.
     */
    public final boolean saveDuid(String duid, long timestamp) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return false;
        }
        SharedPreferences.Editor editEdit = sharedPreferences.edit();
        editEdit.putString("yssens_duid", duid);
        editEdit.putLong("yssens_duid_timestamp", timestamp);
        editEdit.apply();
        return true;
    }
}
