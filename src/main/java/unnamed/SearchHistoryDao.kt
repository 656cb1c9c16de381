package unnamed

import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

/** The area search's history (search_history): the areas chosen, the last chosen first. */
interface SearchHistoryDao {
    fun getAll(): Flow<List<SearchHistoryEntity>>

    /** Keeps [entity]; an area chosen again takes its new time. */
    suspend fun insert(entity: SearchHistoryEntity)

    suspend fun deleteAll()
}
