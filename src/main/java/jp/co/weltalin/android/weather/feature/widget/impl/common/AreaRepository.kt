package jp.co.weltalin.android.weather.feature.widget.impl.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import unnamed.Area

/** The areas a widget can show: the registered ones and the current location. */
class AreaRepository(
    private val myAreaRepository: MyAreaRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {
    val areas: Flow<List<Area>> get() = myAreaRepository.getAreaListStream()

    /** The current location's last address. */
    fun areaFlow(): Flow<Area> = currentAreaCacheRepository.addressFlow

    /** The area saved as [id] ("current": the current location); for a widget with none yet, the first registered area. */
    suspend fun findArea(id: String): Area? = when (id) {
        "" -> myAreaRepository.getFirstOrNull()
        "current" -> areaFlow().first()
        else -> myAreaRepository.get(id)
    }
}
