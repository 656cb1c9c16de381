package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.RoomDatabase

/**
 * Room base type of the store-visit logging database ("HaasSdkStorevisit"); SdkDatabase_Impl
 * supplies the DAOs.
 */
internal abstract class SdkDatabase : RoomDatabase() {
    abstract val gpsDao: GpsDao
    abstract val wifiDao: WifiDao
    abstract val bleDao: BleDao
    abstract val sensorDao: SensorDao
    abstract val actRecognitionDao: ActRecognitionDao
    abstract val historyDao: HistoryDao
}
