package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

import android.content.Context
import androidx.room.withTransaction
import java.util.UUID
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.common.model.PointData
import jp.co.weltalin.android.haas.storevisit.common.model.getUnixTime
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.HistoryTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SensorTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.WifiTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.Myspot
import kotlinx.coroutines.flow.Flow

/**
 * 滞在ログ 計測地点: the surrounding points as measured, and their storage in the logging database
 * (one history row per point, its Wi-Fi, GPS and sensor rows under it).
 */
internal class PointRepository(private val context: Context, state: HaasSdkSvState) {

    private val surroundingDataSource = SurroundingPointDataSource(context, state)

    suspend fun getData(myspotList: List<Myspot>): Flow<PointData> = surroundingDataSource.getData(myspotList)

    /**
     * The new history id, or null when the database failed.
     */
    suspend fun addData(data: PointData, appState: AppState): Long? {
        val result = DBExecutor.execute(context) { db ->
            db.withTransaction {
                val historyId = db.historyDao.insert(
                    HistoryTable(uuid = UUID.randomUUID().toString(), timelineId = null, createTime = data.createTime)
                )
                db.wifiDao.insertAll(data.wifi.orEmpty().map {
                    WifiTable(historyId, it.SSID, it.BSSID, it.level, it.frequency, it.getUnixTime())
                }.toTypedArray())
                db.gpsDao.insertAll(data.gps?.locations.orEmpty().map {
                    GpsTable(historyId, it.latitude, it.longitude, it.altitude, it.bearing, it.speed, it.accuracy, it.accuracy, it.time, appState)
                }.toTypedArray())
                data.sensorData?.run {
                    db.sensorDao.insert(
                        SensorTable(historyId, press, accelerometer.x, accelerometer.y, accelerometer.z, magnetic.x, magnetic.y, magnetic.z, System.currentTimeMillis())
                    )
                }
                historyId
            }
        }
        return (result as? Result.Success)?.data
    }
}
