package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import selection.AreaSelection

/** The areas whose weather the quick-tool notification shows, by area id ("current": where the device is). */
interface QuickToolSettingRepository {
    fun observeSettings(): Flow<Set<String>>
    suspend fun getSettings(): Set<String>
    suspend fun removeAreaIds(areaIds: Iterable<String>)
    suspend fun addAreaId(areaId: String)
    suspend fun removeAreaId(areaId: String)

    /** [observeSettings] as the settings screen reads it. */
    fun areas(): Flow<AreaSelection> = observeSettings().map(::AreaSelection)

    /** The same as [addAreaId], as the settings screen calls it. */
    suspend fun addArea(areaId: String) = addAreaId(areaId)

    /** The same as [removeAreaId], as the settings screen calls it. */
    suspend fun removeArea(areaId: String) = removeAreaId(areaId)
}
