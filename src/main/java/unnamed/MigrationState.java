/*
 * Reads the stored migration version and falls back to a legacy boolean flag when no version
 * number has been written yet.
 */
package unnamed;

import android.content.SharedPreferences;

public final class MigrationState extends EncryptedPrefsStore {
    public final int getMigrationVersion() {
        int version = ((SharedPreferences) this.storage).getInt("migration_version", -1);
        // -1 means no version was stored; for example, no version and account_migrated true gives
        // 1.
        if (version != -1) {
            return version;
        }
        int legacyAccountMigrated = ((SharedPreferences) this.storage).getBoolean("account_migrated", false) ? 1 : 0;
        return legacyAccountMigrated;
    }
}
