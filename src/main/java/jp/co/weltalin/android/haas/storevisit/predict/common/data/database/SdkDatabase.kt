package jp.co.weltalin.android.haas.storevisit.predict.common.data.database

import androidx.room.RoomDatabase

/**
 * Room base type of the store-visit prediction database ("HaasSdkPredictEdge").
 */
abstract class SdkDatabase : RoomDatabase() {
    abstract val gpsDao: GpsDao
}
