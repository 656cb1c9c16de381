package jp.co.weltalin.android.haas.storevisit.predict.common.data.database

import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable

/**
 * The stored store-visit locations and their prediction states (GpsDao_Impl holds the SQL).
 */
interface GpsDao {
    suspend fun insert(gps: GpsTable): Long
    suspend fun insertState(predictStateAreaTable: PredictStateAreaTable)
    suspend fun insertState(predictStatePolygonTable: PredictStatePolygonTable)

    /** The location with its two prediction states, both not predicted yet, in one transaction. */
    suspend fun insertInTransaction(gps: GpsTable) {
        val id = insert(gps).toInt()
        insertState(PredictStateAreaTable(id))
        insertState(PredictStatePolygonTable(id))
    }

    suspend fun updateState(predictStateAreaTable: PredictStateAreaTable)
    suspend fun updateState(predictStatePolygonTable: PredictStatePolygonTable)
    suspend fun updateAllPolygonPredicted()
    suspend fun updateAllAreaPredicted()
    suspend fun delete(before: Long)
    suspend fun deletePredictedData(before: Long): Int
    suspend fun deleteAll()
    suspend fun findGpsNotPredictArea(count: Int): List<GpsTable>
    suspend fun findGpsNotPredictPolygon(count: Int): List<GpsTable>
    suspend fun findGpsLatest(from: Long, to: Long): GpsTable?
    suspend fun find(): List<GpsTable>
}
