package jp.co.weltalin.android.haas.location.data.database

import unnamed.RoomDatabase
import unnamed.SensorDao

/**
 * Room base type whose tables are reached only through sensorDao; SdkDatabase_Impl supplies it.
 */
internal abstract class SdkDatabase : RoomDatabase() {

    abstract val sensorDao: SensorDao
}
