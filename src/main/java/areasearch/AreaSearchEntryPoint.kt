package areasearch

import javax.inject.Inject
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import repository.MyAreaRepository

/** The entry point to the search of an area by its JIS code. */
interface AreaSearchEntryPoint {
    fun areaSearch(): AreaSearch
}

/** Finds an area by its JIS code among the registered areas. */
class AreaSearch @Inject constructor(private val myAreaRepository: MyAreaRepository) {
    /** The registered area of [code]; a failure when none has it. */
    suspend fun search(code: String): Result<GeocodeResult> = runCatching {
        val area = myAreaRepository.getAll().first { it.jisCode == code }
        GeocodeResult(area.jisCode, area.cityName, area.latitude, area.longitude)
    }
}
