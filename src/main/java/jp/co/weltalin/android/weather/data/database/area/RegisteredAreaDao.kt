/*
 * Room access to the registered_area table. Reads return rows sorted by ordinal, either once
 * through getAll or as a live Flow. Inserts overwrite rows on conflict, and deleteAllAndPutAll
 * swaps the whole table in one transaction.
 */
package jp.co.weltalin.android.weather.data.database.area

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface RegisteredAreaDao {
    /**
     * Re-emits the whole list, in `ordinal` order, whenever the registered_area table changes.
     */
    @Query("SELECT * FROM registered_area ORDER BY ordinal")
    fun observeAll(): Flow<List<RegisteredAreaEntity>>

    @Query("SELECT * FROM registered_area ORDER BY ordinal")
    suspend fun getAll(): List<RegisteredAreaEntity>

    /**
     * REPLACE means an entity whose primary key already exists overwrites the stored row instead
     * of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(areaList: List<RegisteredAreaEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllArrayList(areaList: ArrayList<RegisteredAreaEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(area: RegisteredAreaEntity)

    @Query("DELETE FROM registered_area")
    suspend fun deleteAll()

    /**
     * Running both calls in one transaction makes the delete and the insert commit together, and a
     * throw from insertAll rolls the delete back.
     */
    @Transaction
    suspend fun deleteAllAndPutAll(areaList: List<RegisteredAreaEntity>) {
        deleteAll()
        insertAll(areaList)
    }
}
