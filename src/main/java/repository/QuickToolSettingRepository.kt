package repository

import kotlinx.coroutines.flow.Flow

/** The areas whose forecast the quick-tool notification shows, by area id ("current" for the device location). */
interface QuickToolSettingRepository {
    fun observeSettings(): Flow<Set<String>>

    suspend fun getSettings(): Set<String>

    suspend fun removeAreaIds(areaIds: Iterable<String>)

    suspend fun addAreaId(areaId: String)

    suspend fun removeAreaId(areaId: String)
}
