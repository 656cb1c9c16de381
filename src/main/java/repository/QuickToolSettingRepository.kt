package repository

import kotlinx.coroutines.flow.Flow

/** The areas whose weather the quick-tool notification shows, by area id ("current": where the device is). */
interface QuickToolSettingRepository {
    fun observeSettings(): Flow<Set<String>>
    suspend fun getSettings(): Set<String>
    suspend fun removeAreaIds(areaIds: Iterable<String>)
    suspend fun addAreaId(areaId: String)
    suspend fun removeAreaId(areaId: String)

    /** The same as [observeSettings], as the settings screen calls it. */
    fun areas(): Flow<Set<String>> = observeSettings()

    /** The same as [addAreaId], as the settings screen calls it. */
    suspend fun addArea(areaId: String) = addAreaId(areaId)

    /** The same as [removeAreaId], as the settings screen calls it. */
    suspend fun removeArea(areaId: String) = removeAreaId(areaId)
}
