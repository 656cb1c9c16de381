package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.lifecycle.LiveData

/**
 * GpsDao_Impl holds the SQL.
 */
interface GpsDao {
    suspend fun insert(gpsTable: GpsTable): Long
    suspend fun insertAll(gpsTable: Array<GpsTable>)
    suspend fun delete(gpsTable: GpsTable)
    fun deleteAll()
    suspend fun findAll(): List<GpsTable>
    suspend fun find(historyId: Long): List<GpsTable>
    fun findFromHistoryId(historyId: Long): List<GpsTable>
    fun findLatestAllObservable(): LiveData<List<GpsTable>>
}
