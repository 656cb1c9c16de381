package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import android.net.wifi.ScanResult
import com.google.android.gms.location.LocationResult
import java.util.UUID
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.common.model.SerializeSensorData
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.LocalPointData
import jp.co.weltalin.android.haas.storevisit.common.model.getUnixTime

/**
 * HistoryDao_Impl holds the SQL and runs the three ...InTransaction bodies below in one
 * transaction each.
 */
internal interface HistoryDao {
    suspend fun insert(data: HistoryTable): Long
    suspend fun updateSendTime(start: Long, end: Long, sendTime: Long): Int
    fun deleteAll()
    suspend fun deleteSentData()
    suspend fun deleteData(end: Long)
    suspend fun find(historyId: Long): HistoryTable?
    suspend fun findUnsentPointData(start: Long, end: Long): List<LocalPointData>
    suspend fun findOldestUnsentHistoryTime(): Long?
    fun findAll(): List<HistoryTable>

    /** A new history row with the scan's access points, the locations and the sensor readings under it. */
    suspend fun insertHistoryAndSensorInTransaction(
        db: SdkDatabase,
        scanResults: List<ScanResult>,
        result: LocationResult,
        sensorData: SerializeSensorData,
        timelineId: Long,
        appState: AppState,
    ): Long {
        val now = System.currentTimeMillis()
        val historyId = insert(HistoryTable(uuid = UUID.randomUUID().toString(), timelineId = timelineId, createTime = now))
        db.wifiDao.insertAll(scanResults.map { WifiTable(historyId, it.SSID, it.BSSID, it.level, it.frequency, it.getUnixTime()) }.toTypedArray())
        db.gpsDao.insertAll(result.locations.map {
            GpsTable(historyId, it.latitude, it.longitude, it.altitude, it.bearing, it.speed, it.accuracy, it.accuracy, it.time, appState)
        }.toTypedArray())
        sensorData.run {
            db.sensorDao.insert(SensorTable(historyId, press, accelerometer.x, accelerometer.y, accelerometer.z, magnetic.x, magnetic.y, magnetic.z, now))
        }
        return historyId
    }

    /** The rows under each deleted history row go with it (ON DELETE CASCADE). */
    suspend fun deleteDataInTransaction(db: SdkDatabase, end: Long) {
        deleteData(end)
    }

    suspend fun deleteSentDataInTransaction(db: SdkDatabase) {
        deleteSentData()
    }
}
