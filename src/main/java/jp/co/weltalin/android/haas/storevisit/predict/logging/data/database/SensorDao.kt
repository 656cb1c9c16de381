package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.lifecycle.LiveData

/**
 * SensorDao_Impl holds the SQL.
 */
interface SensorDao {
    suspend fun insert(value: SensorTable): Long
    fun delete(value: SensorTable)
    fun deleteAll()
    suspend fun find(id: Long): SensorTable?
    fun findAll(): List<SensorTable>
    fun findLatestObservable(): LiveData<SensorTable>
}
