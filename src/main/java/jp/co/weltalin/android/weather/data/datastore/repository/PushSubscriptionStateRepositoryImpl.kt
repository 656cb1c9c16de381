/*
 * Persists the push notification subscription state (registered token, registered topic ID and a
 * force-update flag) in a Preferences DataStore and exposes it as a Flow. Reads come from
 * dataStore.data and are mapped into PushSubscriptionState, while each update method rewrites a
 * single key with an atomic edit. Before the first data is delivered, LegacyPreferencesMigration
 * copies values from older SharedPreferences into the store and stamps a data version so the copy
 * happens only once.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import domain.PushSubscriptionState
import domain.PushSubscriptionStateRepository
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.Main
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.PushSubscription
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * プッシュ通知の購読状態を保存するリポジトリ
 */
internal class PushSubscriptionStateRepositoryImpl(context: Context) : PushSubscriptionStateRepository {

    // 旧SharedPreferencesからの移行処理はこのインスタンスのContextで作られる
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "PushSubscription",
        produceMigrations = { listOf(LegacyPreferencesMigration(context)) }
    )

    /**
     * Resolved once here so every method of this instance reads and writes the same DataStore.
     */
    private val dataStore = context.dataStore

    /**
     * Absent keys map to null for the token and topic ID and to false for the force-update flag;
     * the data Flow goes through onErrorResumeEmpty before mapping.
     */
    override fun observeSubscriptionState(): Flow<PushSubscriptionState> =
        dataStore.data
            .onErrorResumeEmpty()
            .map { preferences ->
                PushSubscriptionState(
                    registeredTopicId = preferences[registeredTopicIdKey],
                    needToForceUpdateTopicId = preferences[forceUpdateTopicIdKey] ?: false,
                    registeredToken = preferences[registeredTokenKey],
                )
            }

    override suspend fun updateRegisteredToken(token: String) {
        // edit performs an atomic read-modify-write, so only this key changes and collectors of
        // observeSubscriptionState receive the new state.
        dataStore.edit { preferences ->
            preferences[registeredTokenKey] = token
        }
    }

    override suspend fun updateRegisteredTopicId(topicId: String) {
        dataStore.edit { preferences ->
            preferences[registeredTopicIdKey] = topicId
        }
    }

    override suspend fun updateNeedToForceUpdateTopicId(forceUpdate: Boolean) {
        // Writing false stores an explicit value, which observeSubscriptionState reads the same as
        // an absent key.
        dataStore.edit { preferences ->
            preferences[forceUpdateTopicIdKey] = forceUpdate
        }
    }

    private class LegacyPreferencesMigration(private val context: Context) : DataMigration<Preferences> {
        /**
         * Nothing is removed, so the legacy preferences keep their old values after migration.
         */
        override suspend fun cleanUp() {
            // Do nothing
        }

        /**
         * Migration runs only while no data version is stored; a fresh store returns true, and
         * once migrate has written 1 it returns false.
         */
        override suspend fun shouldMigrate(currentData: Preferences): Boolean = currentData[dataVersionKey] == null

        override suspend fun migrate(currentData: Preferences): Preferences {
            return currentData.toMutablePreferences().also { prefs ->

                prefs[dataVersionKey] = 1

                // Each legacy source is optional: a null result skips its keys, while the version
                // stamp above is still written.
                LegacyPreferencesReader.getDefaultPreferences(context)?.let { legacyPrefs ->
                    LegacyPreferencesReader.migrateString(prefs, legacyPrefs, name = Main.PUSH_TOKEN_STRING, registeredTokenKey)
                }

                // The topic ID and force-update flag come from a separate legacy preferences file,
                // copied the same way.
                LegacyPreferencesReader.getPreferences(context, name = "b")?.let { legacyPrefs ->
                    LegacyPreferencesReader.migrateString(prefs, legacyPrefs, Temp.SUBSCRIBED_TOPIC_ID_STRING, registeredTopicIdKey)
                    LegacyPreferencesReader.migrateBoolean(prefs, legacyPrefs, key = Temp.FORCE_UPDATE_TOPIC_ID_BOOLEAN, forceUpdateTopicIdKey)
                }
            }
        }
    }

    /**
     * The key types must match the values written by the migration and the update methods.
     */
    private companion object {
        val dataVersionKey = intPreferencesKey(PushSubscription.DATA_VERSION_INT)
        val registeredTokenKey = stringPreferencesKey(PushSubscription.REGISTERED_TOKEN_STRING)
        val registeredTopicIdKey = stringPreferencesKey(PushSubscription.REGISTERED_TOPIC_ID_STRING)
        val forceUpdateTopicIdKey = booleanPreferencesKey(PushSubscription.FORCE_UPDATE_TOPIC_ID_BOOLEAN)
    }
}
