package mapper

import area.Area
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult

object AreaMapper {
    /** The current-location area for a geocoded address. */
    fun toArea(result: GeocodeResult): Area = Area.CURRENT.copy(
        code = result.code,
        name = result.name,
        latitude = result.latitude.toString(),
        longitude = result.longitude.toString(),
    )
}
