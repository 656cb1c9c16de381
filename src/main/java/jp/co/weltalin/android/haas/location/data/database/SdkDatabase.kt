package jp.co.weltalin.android.haas.location.data.database

import androidx.room.RoomDatabase

/**
 * Room base type of the location database; SdkDatabase_Impl supplies the DAOs.
 */
internal abstract class SdkDatabase : RoomDatabase() {

    abstract val sensorEventDao: SensorEventDao

    abstract val secureHaasGpsDao: SecureHaasGpsDao
}
