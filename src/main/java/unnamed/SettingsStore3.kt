/*
 * Holds an app data store and writes typed preferences to it through suspend setters. Each setter
 * runs one execute call that sets a single key. The companion declares four keys, but no setter
 * here writes DATA_VERSION_KEY. events gives callers a signal flow that is separate from the
 * writes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SettingsStore3(context: Context) {

    /**
     * The dataStore extension is only in scope inside the with block on DataStoreProvider.
     */
    val dataStore: AppDataStore = with(DataStoreProvider(context)) { context.dataStore }

    /**
     * Emitting never suspends. If a subscriber lags, the oldest buffered Unit is dropped, so only
     * the newest signal waits.
     */
    val events = MutableSharedFlow<Unit>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

    suspend fun saveShouldUpload(value: Boolean) {
        dataStore.execute { it[SHOULD_UPLOAD_KEY] = value }
    }

    suspend fun saveShouldMerge(value: Boolean) {
        dataStore.execute { it[SHOULD_MERGE_KEY] = value }
    }

    suspend fun saveLastDownloadTime(value: Long) {
        dataStore.execute { it[LAST_DOWNLOAD_TIME_KEY] = value }
    }

    companion object {
        val DATA_VERSION_KEY = PreferenceKey<Int>("DATA_VERSION_INT")
        val SHOULD_MERGE_KEY = PreferenceKey<Boolean>("SHOULD_MERGE_BOOLEAN")
        val SHOULD_UPLOAD_KEY = PreferenceKey<Boolean>("SHOULD_UPLOAD_BOOLEAN")
        val LAST_DOWNLOAD_TIME_KEY = PreferenceKey<Long>("LAST_DOWNLOAD_TIME_LONG")
    }
}
