/*
 * Keeps install and start-up status (version codes, SDK version, install referrer, start-up count
 * and daily log counters with their send time) in a Preferences DataStore named
 * "AppInstallStatus". Before its first read or edit, the store runs a one-time migration that
 * copies the legacy SharedPreferences values into it and stamps a data version. readPreferences
 * takes one snapshot and fills in defaults for missing keys, while each setter writes in its own
 * edit transaction. A separate Job serves as a completion signal: awaitCompletion suspends until
 * some caller invokes complete.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.AppInstallStatus
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.Main
import jp.co.weltalin.android.weather.data.datastore.repository.LegacyPreferencesReader.copyLong
import jp.co.weltalin.android.weather.data.datastore.repository.LegacyPreferencesReader.copyString
import jp.co.weltalin.android.weather.data.datastore.repository.LegacyPreferencesReader.getSharedPreferences as legacyPreferences
import jp.co.weltalin.android.weather.data.datastore.repository.LegacyPreferencesReader.migrateInt as copyInt
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import n8.AppInstallStatusRepository
import n8.InstallStatus

class AppInstallStatusRepositoryImpl(context: Context) : AppInstallStatusRepository {

    /**
     * The migration list captures the constructor's context, and DataStore applies the listed
     * migrations before it serves any data or edit.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "AppInstallStatus",
        produceMigrations = { listOf(SharedPreferencesMigration(context)) },
    )

    /**
     * The delegate is resolved once here, so every method below works on the same DataStore
     * instance.
     */
    private val dataStore = context.dataStore

    /**
     * This Job is never given any work and serves only as a one-shot latch. Once it is completed
     * it stays completed, so later calls to complete have no further effect.
     */
    private val job = Job()

    /**
     * Returns at once if complete has already been called; otherwise it suspends until complete is
     * called.
     */
    override suspend fun awaitCompletion()  {
        job.join()
    }

    override fun complete() {
        job.complete()
    }

    /**
     * first() takes the current snapshot instead of observing later changes. Absent Int keys
     * become 0 and the send time becomes 0L, but the referrer stays null, so callers can tell it
     * was never set.
     */
    override suspend fun readPreferences(): InstallStatus =
        dataStore.data.onErrorResumeEmpty().map { preferences ->
            InstallStatus(
                appVersionCode = preferences[appVersionCodeKey] ?: 0,
                appVersionCodeAtFirstInstall = preferences[appVersionCodeAtFirstInstallKey] ?: 0,
                sdkVersion = preferences[sdkVersionKey] ?: 0,
                installReferrer = preferences[installReferrerKey],
                startUpCount = preferences[startUpCountKey] ?: 0,
                dailyLog = InstallStatus.DailyLog(
                    dailyLogCount = preferences[dailyLogCountKey] ?: 0,
                    dailyLogCountInCurrentVersion = preferences[dailyLogCountInCurrentVersionKey] ?: 0,
                    dailyLogSendTime = preferences[dailyLogSendTimeKey] ?: 0L,
                ),
            )
        }.first()

    /**
     * Each setter commits its own edit, so calling two setters in a row gives two separate writes
     * rather than one atomic update.
     */
    override suspend fun setSdkVersion(version: Int) {
        dataStore.edit {
            it[sdkVersionKey] = version
        }
    }

    override suspend fun setAppVersionCode(versionCode: Int) {
        dataStore.edit {
            it[appVersionCodeKey] = versionCode
        }
    }

    override suspend fun setAppVersionCodeAtFirstInstall(versionCode: Int) {
        dataStore.edit {
            it[appVersionCodeAtFirstInstallKey] = versionCode
        }
    }

    override suspend fun setInstallReferrer(referrer: String) {
        dataStore.edit {
            it[installReferrerKey] = referrer
        }
    }

    override suspend fun setStartUpCount(count: Int) {
        dataStore.edit {
            it[startUpCountKey] = count
        }
    }

    /**
     * All three daily log values are written in one edit, so a reader never sees a count from one
     * call paired with a send time from another.
     */
    override suspend fun setDailyLog(dailyLog: InstallStatus.DailyLog) {
        dataStore.edit {
            it[dailyLogCountKey] = dailyLog.dailyLogCount
            it[dailyLogCountInCurrentVersionKey] = dailyLog.dailyLogCountInCurrentVersion
            it[dailyLogSendTimeKey] = dailyLog.dailyLogSendTime
        }
    }

    // Copies the values kept in the legacy SharedPreferences into the DataStore once.
    private class SharedPreferencesMigration(private val context: Context) : DataMigration<Preferences> {

        /**
         * Nothing is removed afterwards, so the legacy SharedPreferences keep their values.
         */
        override suspend fun cleanUp() = Unit

        /**
         * The data version key marks a store as already migrated. migrate always sets it, so this
         * returns true only on the first access.
         */
        override suspend fun shouldMigrate(currentData: Preferences): Boolean =
            currentData[dataVersionKey] == null

        override suspend fun migrate(currentData: Preferences): Preferences {
            val newPreferences = currentData.toMutablePreferences()
            // The version is stamped before the legacy lookup, so a missing legacy file still
            // counts as migrated and is not checked again.
            newPreferences[dataVersionKey] = DATA_VERSION
            val sharedPreferences = legacyPreferences(context) ?: return newPreferences
            copyInt(newPreferences, sharedPreferences, Main.LAST_APP_VERSION_CODE_INT, appVersionCodeKey)
            copyInt(newPreferences, sharedPreferences, Main.FIRST_INSTALLED_VERSION_CODE_INT, appVersionCodeAtFirstInstallKey)
            copyInt(newPreferences, sharedPreferences, Main.SDK_VERSION_AT_LAST_START_INT, sdkVersionKey)
            copyString(newPreferences, sharedPreferences, Main.INSTALL_REFERRER_STRING, installReferrerKey)
            copyInt(newPreferences, sharedPreferences, Main.STARTUP_COUNT_INT, startUpCountKey)
            copyInt(newPreferences, sharedPreferences, Main.DAILY_LOG_COUNT_INT, dailyLogCountKey)
            copyInt(newPreferences, sharedPreferences, Main.DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT, dailyLogCountInCurrentVersionKey)
            copyLong(newPreferences, sharedPreferences, Main.LAST_DATE_SENT_DAILY_LOG_LONG, dailyLogSendTimeKey)
            return newPreferences
        }
    }

    private companion object {
        /**
         * Only the presence of this value is checked, never the number itself.
         */
        const val DATA_VERSION = 1

        /**
         * Each key's type must match the type its setter stores; for example, the send time is a
         * Long key because dailyLogSendTime is written as a Long.
         */
        val dataVersionKey = intPreferencesKey(AppInstallStatus.DATA_VERSION_INT)
        val appVersionCodeKey = intPreferencesKey(AppInstallStatus.APP_VERSION_CODE_INT)
        val appVersionCodeAtFirstInstallKey =
            intPreferencesKey(AppInstallStatus.APP_VERSION_CODE_AT_FIRST_INSTALL_INT)
        val sdkVersionKey = intPreferencesKey(AppInstallStatus.SDK_VERSION_INT)
        val installReferrerKey = stringPreferencesKey(AppInstallStatus.INSTALL_REFERRER_STRING)
        val startUpCountKey = intPreferencesKey(AppInstallStatus.START_UP_COUNT_INT)
        val dailyLogCountKey = intPreferencesKey(AppInstallStatus.DAILY_LOG_COUNT_INT)
        val dailyLogCountInCurrentVersionKey =
            intPreferencesKey(AppInstallStatus.DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT)
        val dailyLogSendTimeKey = longPreferencesKey(AppInstallStatus.DAILY_LOG_SEND_TIME_LONG)
    }
}
