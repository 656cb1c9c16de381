package pushstore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.PushSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What the push subscription server last accepted: the device token, the topics, and whether a resend is due. */
@Singleton
class PushDataStore @Inject constructor(private val context: Context) {

    class State(val token: String, val topicId: String, val pending: Boolean)

    fun loadState(): Flow<State> = context.dataStore.data.map {
        State(it[TOKEN].orEmpty(), it[TOPIC_ID].orEmpty(), it[PENDING] ?: false)
    }

    suspend fun saveToken(token: String) {
        context.dataStore.edit { it[TOKEN] = token }
    }

    suspend fun saveTopicId(topicId: String) {
        context.dataStore.edit { it[TOPIC_ID] = topicId }
    }

    suspend fun setPending(pending: Boolean) {
        context.dataStore.edit { it[PENDING] = pending }
    }

    private companion object {
        val Context.dataStore by preferencesDataStore(name = "PushSubscription")
        val TOKEN = stringPreferencesKey(PushSubscription.REGISTERED_TOKEN_STRING)
        val TOPIC_ID = stringPreferencesKey(PushSubscription.REGISTERED_TOPIC_ID_STRING)
        val PENDING = booleanPreferencesKey(PushSubscription.FORCE_UPDATE_TOPIC_ID_BOOLEAN)
    }
}
