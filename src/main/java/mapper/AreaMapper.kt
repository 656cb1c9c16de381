package mapper

import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import unnamed.Area

object AreaMapper {
    /** The current-location area for a geocoded address. */
    fun toArea(result: GeocodeResult): Area =
        Area.create(result.jisCode, result.cityName, "", result.latitude, result.longitude)

    /** The area of a municipality looked up by its code (a link's area that isn't registered). */
    fun toArea(info: jis.JisInfo): Area = info.toArea()
}

fun GeocodeResult.toArea(): Area = AreaMapper.toArea(this)

/** The area of a municipality: its code is its id, its name both name and address. */
fun jis.JisInfo.toArea(): Area = Area.createLandmark(jisCode, jisName, jisName, latitude, longitude, false)
