package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.MyLocationState as Keys
import kotlinx.coroutines.flow.first
import unnamed.MyLocationState

/** Whether the registered areas wait to be merged with, or uploaded to, the account's saved locations. */
interface MyLocationStateRepository {
    suspend fun get(): MyLocationState
    suspend fun setShouldUpload(value: Boolean)
    suspend fun setShouldMerge(value: Boolean)
    suspend fun setLastDownloadTime(time: Long)

    /** Emits when a sync with the account changed the registered areas. */
    val changed: SharedFlow<Unit>
    fun notifyChanged()
}

class MyLocationStateRepositoryImpl(context: Context) : MyLocationStateRepository {
    companion object {
        private val shouldMergeKey = booleanPreferencesKey(Keys.SHOULD_MERGE_BOOLEAN)
        private val shouldUploadKey = booleanPreferencesKey(Keys.SHOULD_UPLOAD_BOOLEAN)
        private val lastDownloadTimeKey = longPreferencesKey(Keys.LAST_DOWNLOAD_TIME_LONG)

        private val Context.dataStore by preferencesDataStore(name = "jp.co.weltalin.android.weather.datastore_MyLocationState")
    }

    private val dataStore = context.dataStore

    override suspend fun get(): MyLocationState = dataStore.data.first().let {
        MyLocationState(it[shouldMergeKey] ?: false, it[shouldUploadKey] ?: false, it[lastDownloadTimeKey] ?: 0L)
    }

    override suspend fun setShouldUpload(value: Boolean) {
        dataStore.edit { it[shouldUploadKey] = value }
    }

    override suspend fun setShouldMerge(value: Boolean) {
        dataStore.edit { it[shouldMergeKey] = value }
    }

    override suspend fun setLastDownloadTime(time: Long) {
        dataStore.edit { it[lastDownloadTimeKey] = time }
    }

    override val changed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun notifyChanged() {
        changed.tryEmit(Unit)
    }
}
