/*
 * Keeps area-related settings in one AppDataStore. readSettings reads the first value of a flow
 * built over the store's data. Each setter sends a single edit through DataStoreOps.edit.
 */
package unnamed

import android.content.Context

class AppPreferences2(context: Context) : AreaDataPreferences {

    companion object {

        val HAS_CURRENT_AREA_KEY = SieveStep("HAS_CURRENT_AREA_BOOLEAN")

        val LAST_UPDATE_TIME_KEY = SieveStep("LAST_UPDATE_TIME_LONG")

        val DATA_VERSION_KEY = SieveStep("DATA_VERSION_INT")
    }

    /**
     * Resolved once when the object is built, so every read and edit on this instance uses the
     * same store.
     */
    val dataStore: AppDataStore =
        DataStoreHolder(context).delegate.getValue(context, DataStoreHolder.properties[0])

    override suspend fun readSettings() =
        FlowOps.firstValue(PointFlow(FlowOps.adapt(dataStore.data), this, 25))

    override suspend fun setHasCurrentArea(hasCurrentArea: Boolean) {
        DataStoreOps.edit(dataStore, FlagUpdateLambda(hasCurrentArea, null, 14))
    }

    override suspend fun setLastUpdateTime(lastUpdateTime: Long) {
        DataStoreOps.edit(dataStore, ValueUpdateLambda(lastUpdateTime, null, 8))
    }

    override suspend fun setDataVersion(dataVersion: Long) {
        DataStoreOps.edit(dataStore, ValueUpdateLambda(dataVersion, null, 9))
    }
}
