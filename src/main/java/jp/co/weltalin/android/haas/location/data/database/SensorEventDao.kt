package jp.co.weltalin.android.haas.location.data.database

/**
 * The stored sensor events (SensorEventDao_Impl holds the SQL).
 */
interface SensorEventDao {
    suspend fun insertAll(vararg entities: SensorEventTable)

    suspend fun updateStatus(status: Int): Int

    suspend fun updateStatus(status: Int, idList: List<Int>): Int

    suspend fun deleteAll()

    suspend fun deleteByStatus(status: Int)

    suspend fun deleteByTimestamp(timestamp: Long)

    suspend fun getAll(): List<SensorEventTable>

    suspend fun getByStatus(status: Int): List<SensorEventTable>

    suspend fun getAsc(status: Int, size: Int): List<SensorEventTable>
}
