/*
 * Runs one of two suspend jobs, picked by the constructor that built it. The Context-only form
 * closes the store-visit database and clears the ConfigStore's myspotJson. The repository form
 * asks the predict database to run two StoreVisitTask queries, each with a cutoff set at a
 * different retention age.
 */
package unnamed

import android.content.Context
import java.io.IOException

class StartupTimingTask : SuspendTask {
    val variant: Byte
    val owner: Any?
    val worker: Any?

    constructor(context: Context, repository: PolygonRepository) {
        this.variant = 1.toByte()
        this.owner = repository
        this.worker = LocationHistoryStore(context)
    }

    constructor(context: Context) {
        this.variant = 0.toByte()
        this.owner = context
        this.worker = ConfigStore(context)
    }

    override suspend fun deliverCachedMap(): Any? {
        return when (variant.toInt()) {
            0 -> {
                // An IOException from closing is caught, so myspotJson is still cleared
                // afterwards.
                try {
                    ApiClient.storevisitDatabase(owner as Context).close()
                } catch (e: IOException) {
                    "{HAAS}%s[%s]".format("", "kd1")
                }
                val configStore = worker as ConfigStore
                configStore.myspotJson = null
                Unit
            }

            else -> runWithDelay()
        }
    }

    suspend fun runWithDelay() {

        val repository = worker as LocationHistoryStore

        run {
            // Each cutoff is the current time minus a retention span. The two calls differ in that
            // span and in the StoreVisitTask byte flag, which is 1 here and 0 below.
            val oldEpoch = System.currentTimeMillis() - LocationHistoryStore.PRIMARY_RETENTION_MS
            val client = repository.locationClient
            DatabaseProvider.predictDatabase.queryPredictDatabase(
                client.context as Context, StoreVisitTask(oldEpoch, null, 1.toByte())
            )
            val oldEpoch2 = System.currentTimeMillis() - LocationHistoryStore.SECONDARY_RETENTION_MS
            val client2 = repository.locationClient
            DatabaseProvider.predictDatabase.queryPredictDatabase(
                client2.context as Context, StoreVisitTask(oldEpoch2, null, 0.toByte())
            )
        }
    }


}
