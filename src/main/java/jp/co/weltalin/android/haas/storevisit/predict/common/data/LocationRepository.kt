/*
 * Declares the location storage contract: a stream of location results, conversion of a Location
 * to an encrypted string and back into GpsData, and suspend operations that add, query, mark and
 * delete GpsTable rows by polygon and area prediction state.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data

import android.location.Location
import com.google.android.gms.location.LocationResult
import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable
import kotlinx.coroutines.flow.Flow

interface LocationRepository {
    suspend fun getLocationUpdates(): Flow<LocationResult?>
    fun encrypt(location: Location): String?
    fun decrypt(encryptedData: String): GpsData?
    suspend fun addData(gps: GpsTable)
    suspend fun getDataNotPredictPolygon(limit: Int): List<GpsTable>
    suspend fun getDataNotPredictArea(limit: Int): List<GpsTable>
    /**
     * LocationRepositoryImpl passes since and until straight to the local data source; null means
     * no row came back.
     */
    suspend fun getDataLatest(since: Long, until: Long): GpsTable?
    suspend fun updateAllPolygonPredicted()
    suspend fun updateAllAreaPredicted()
    suspend fun deleteAllData()
    suspend fun deleteOldData()
    suspend fun deletePredictedData()
    suspend fun updateState(state: PredictStatePolygonTable)
    suspend fun updateState(state: PredictStateAreaTable)
}
