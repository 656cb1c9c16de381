package jp.co.weltalin.android.haas.location.data.repository

import android.content.Context
import android.location.Location
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.network.TextEncoder
import jp.co.weltalin.android.haas.location.data.database.DBExecutor
import jp.co.weltalin.android.haas.location.data.database.SecuredHaasGpsTable
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState

/**
 * HaaS locations: read from the fused provider, kept enciphered in the location database, sent
 * to the stream server.
 */
internal class LocationRepository(
    private val context: Context,
    state: HaasSdkHaasState
) {
    private val surroundingDataSource = SurroundingLocationDataSource(context, state)
    private val secureSendDataSource = NetworkSecureSendDataSource(context, state)
    private val encoder = TextEncoder(context, KEY_STORE_ALIAS, KEY_NAME)

    suspend fun getData(callback: suspend (List<Location>) -> Unit) = surroundingDataSource.getData(callback)

    /** Stores each location as "latitude,longitude", enciphered with the server key. */
    suspend fun addData(locations: List<Location>) {
        val now = System.currentTimeMillis()
        val rows = locations.map {
            val encoded = encoder.encode("${it.latitude},${it.longitude}")
            SecuredHaasGpsTable(0, encoded.text, it.accuracy, it.time, now, encoded.keyVersion)
        }
        DBExecutor.execute(context) { it.secureHaasGpsDao.insertAll(*rows.toTypedArray()) }
    }

    /** Keeps only the newest [MAX_CACHE_SIZE] locations. */
    suspend fun deleteExpiredCache() {
        DBExecutor.execute(context) { it.secureHaasGpsDao.deleteExpiredCache(MAX_CACHE_SIZE) }
    }

    suspend fun getLocalSecuredData(limit: Int): List<SecuredHaasGpsTable> =
        (DBExecutor.execute(context) { it.secureHaasGpsDao.find(limit) } as? Result.Success)?.data ?: emptyList()

    /** Sends [list]; returns the rows the server took. */
    suspend fun postData(list: List<SecuredHaasGpsTable>, serviceKey: String, appliInstId: String?): List<SecuredHaasGpsTable> {
        val sentIds = secureSendDataSource.addData(list, serviceKey, appliInstId ?: "").toSet()
        return list.filter { it.id in sentIds }
    }

    suspend fun deleteBySent(sentList: List<SecuredHaasGpsTable>): Int =
        (DBExecutor.execute(context) { it.secureHaasGpsDao.deleteById(sentList.map { row -> row.id }) } as? Result.Success)?.data ?: 0

    companion object {
        private const val KEY_STORE_ALIAS = "haas_location_key"
        private const val KEY_NAME = "hs"
        private const val MAX_CACHE_SIZE = 1000
    }
}
