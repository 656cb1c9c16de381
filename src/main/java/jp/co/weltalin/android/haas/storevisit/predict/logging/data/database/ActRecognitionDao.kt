/*
 * Room data access for ActRecognitionTable rows: single-row insert and update, reads of recent or
 * all rows, and deletion of rows older than a cutoff or of every row.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ActRecognitionDao {

    @Insert
    fun insert(entity: ActRecognitionTable): Long

    @Update
    fun update(entity: ActRecognitionTable): Long

    /**
     * Sorted newest first, so the limit keeps the latest rows at or after time.
     */
    @Query(value = "SELECT * FROM ActRecognitionTable WHERE timestamp >= :time ORDER BY timestamp DESC LIMIT :limit")
    suspend fun find(time: Long, limit: Int): List<ActRecognitionTable>?

    @Query(value = "DELETE FROM ActRecognitionTable WHERE timestamp < :time")
    fun delete(time: Long): Int

    @Query(value = "SELECT * FROM ActRecognitionTable")
    suspend fun findAll(): List<ActRecognitionTable>?

    @Query(value = "DELETE FROM ActRecognitionTable")
    fun deleteAll()
}
