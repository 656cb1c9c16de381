/*
 * Wraps an AppDataStore obtained through a DataStoreOwner delegate and offers one read and one
 * write on it. getLastUpdateTime takes a single snapshot of the data flow and returns 0 when the
 * key is absent; saveDataVersion hands the version, wrapped in a TimeValue, to
 * CoreUtils.runWithContext.
 */
package unnamed

import android.content.Context

class LocalDataStore(
    context: Context,
) {
    val dataStore: AppDataStore = run {
        val owner = DataStoreOwner(context)
        // properties[0] serves as the KProperty argument that the delegate's getValue requires.
        val kProp = DataStoreOwner.properties[0]
        owner.delegate.getValue(context, kProp) as AppDataStore
    }

    /**
     * Get the last update timestamp stored in DataStore.
     */
    suspend fun getLastUpdateTime(): Long {
        val i2 = dataStore.data
        val preferences : EventEmitter = MiscHelpers.single(i2) as EventEmitter
        val value = preferences[LAST_UPDATE_TIME_KEY]
        return value ?: 0L
    }

    /**
     * Updates the DataStore with the given value.
     */
    suspend fun saveDataVersion(version: Long) {
        CoreUtils.runWithContext(dataStore, TimeValue(version, null, 4))
    }

    companion object {
        @JvmField
        val LAST_UPDATE_TIME_KEY = PreferenceKey<Long>("LAST_UPDATE_TIME_LONG")
        @JvmField
        val DATA_VERSION_KEY = PreferenceKey<Long>("DATA_VERSION_INT")
    }
}
