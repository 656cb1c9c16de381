/*
 * Implements LocationRepository by handing live location updates to SurroundingLocationDataSource
 * and all storage and cipher work to LocalLocationDataSource. A Location becomes GpsData, is
 * serialized to JSON by a shared Moshi adapter and is then encrypted; decryption runs the same
 * path in reverse. The cleanup methods turn fixed retention windows into cutoff timestamps from
 * the current clock before passing them to the local source.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.storevisit.polygon.data.LocalLocationDataSource
import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable
import kotlinx.coroutines.flow.Flow

internal class LocationRepositoryImpl(
    private val surroundingDataSource: SurroundingLocationDataSource,
    private val localDataSource: LocalLocationDataSource
) : LocationRepository {

    /**
     * Builds both data sources from one Context, giving the local source a new SdkPreferences.
     */
    constructor(context: Context) : this(
        SurroundingLocationDataSource(context),
        LocalLocationDataSource(context, SdkPreferences(context))
    )

    override suspend fun getLocationUpdates(): Flow<LocationResult?> {
        return surroundingDataSource.getData()
    }

    /**
     * Copies six Location fields into GpsData in constructor order (time, latitude, longitude,
     * accuracy, altitude, speed); no other Location fields are copied.
     */
    override fun encrypt(location: Location): String? {
        val data = GpsData(
            location.time,
            location.latitude,
            location.longitude,
            location.accuracy,
            location.altitude,
            location.speed
        )
        val json = adapter.toJson(data)
        return localDataSource.encrypt(json)
    }

    override fun decrypt(encryptedData: String): GpsData? {
        // A null from the local decrypt returns null before any JSON parsing; otherwise the
        // adapter parses the plaintext as GpsData.
        val json = localDataSource.decrypt(encryptedData) ?: return null
        return adapter.fromJson(json)
    }

    override suspend fun addData(gps: GpsTable) {
        localDataSource.addData(gps)
    }

    override suspend fun getDataNotPredictPolygon(limit: Int): List<GpsTable> {
        return localDataSource.getDataNotPredictPolygon(limit)
    }

    override suspend fun getDataNotPredictArea(limit: Int): List<GpsTable> {
        return localDataSource.getDataNotPredictArea(limit)
    }

    override suspend fun getDataLatest(since: Long, until: Long): GpsTable? {
        return localDataSource.getDataLatest(since, until)
    }

    override suspend fun updateAllPolygonPredicted() {
        localDataSource.updateAllPolygonPredicted()
    }

    override suspend fun updateAllAreaPredicted() {
        localDataSource.updateAllAreaPredicted()
    }

    override suspend fun deleteAllData() {
        localDataSource.deleteAllData()
    }

    override suspend fun deleteOldData() {
        // The cutoff is now minus one day; with now at 100,000,000 ms, the cutoff passed on is
        // 13,600,000 ms.
        val expired = System.currentTimeMillis() - CACHE_EXPIRED_TIME
        localDataSource.deleteData(expired)
    }

    override suspend fun deletePredictedData() {
        // Uses the shorter six-hour window, so with now at 100,000,000 ms the cutoff is 78,400,000
        // ms.
        val expired = System.currentTimeMillis() - PREDICTED_CACHE_EXPIRED_TIME
        localDataSource.deletePredictedData(expired)
    }

    override suspend fun updateState(state: PredictStatePolygonTable) {
        localDataSource.updateState(state)
    }

    override suspend fun updateState(state: PredictStateAreaTable) {
        localDataSource.updateState(state)
    }

    companion object {
        /**
         * Created on the first encrypt or decrypt and held in the companion, so every instance
         * reuses one adapter.
         */
        private val adapter: JsonAdapter<GpsData> by lazy { OBJECT_MAPPER.adapter(GpsData::class.java) }
        private val PREDICTED_CACHE_EXPIRED_TIME = TimeUnit.HOURS.toMillis(6)
        private val CACHE_EXPIRED_TIME = TimeUnit.DAYS.toMillis(1)
    }
}
