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
     * Re-emits the whole list, in `index` order, whenever the area table changes.
     */
    @Query("SELECT * FROM area order by `index`")
    fun observeAll(): Flow<List<RegisteredArea>>

    @Query("SELECT * FROM area order by `index`")
    suspend fun getAll(): List<RegisteredArea>

    /**
     * REPLACE overwrites any row whose primary key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(areaList: List<RegisteredArea>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllArrayList(areaList: ArrayList<RegisteredArea>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(area: RegisteredArea)

    @Query("DELETE FROM area")
    suspend fun deleteAll()

    /**
     * Transaction makes the delete and insert atomic. If the insert fails, the delete rolls back,
     * so readers never see an empty table.
     */
    @Transaction
    suspend fun deleteAllAndPutAll(areaList: List<RegisteredArea>) {
        deleteAll()
        insertAll(areaList)
    }
}
