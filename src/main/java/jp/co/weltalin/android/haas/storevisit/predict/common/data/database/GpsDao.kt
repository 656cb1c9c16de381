package jp.co.weltalin.android.haas.storevisit.predict.common.data.database

import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable

/**
 * The stored store-visit locations and their prediction states (GpsDao_Impl holds the SQL).
 */
interface GpsDao {
    suspend fun insert(gps: GpsTable): Long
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
}
