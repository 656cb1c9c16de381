package jp.co.weltalin.android.weather.data.database.widget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WidgetDao {
    @Query("SELECT * FROM widget WHERE id = :id")
    suspend fun getById(id: Int): WidgetEntity?

    @Query("SELECT * FROM widget")
    suspend fun getAll(): List<WidgetEntity>

    @Query("SELECT * FROM widget WHERE area_id = :areaId")
    suspend fun getByAreaId(areaId: String): List<WidgetEntity>

    /** A widget saved again replaces its row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(widget: WidgetEntity)

    @Query("DELETE FROM widget WHERE id = :id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM widget WHERE area_id = :areaId")
    suspend fun deleteByAreaId(areaId: String)
}
