package jp.co.weltalin.android.weather.data.geocoder

import java.util.Locale
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult

/**
 * The municipality (the address element of level "city": its JIS code and name) of the first
 * feature, at [latitude], [longitude] written to three decimals; a point outside Japan, or with no
 * municipality, fails.
 */
internal fun ReverseGeocoderResponse.toGeocodeResult(latitude: Double, longitude: Double): GeocodeResult {
    val property = feature?.firstOrNull()?.property ?: throw IllegalArgumentException("no feature")
    require(property.country.code == "JP") { "outside Japan" }
    val city = property.addressElement?.firstOrNull { it.level == "city" && it.code != null }
        ?: throw IllegalArgumentException("no city")
    return GeocodeResult(
        jisCode = city.code!!,
        cityName = city.name,
        latitude = String.format(Locale.JAPAN, "%.3f", latitude),
        longitude = String.format(Locale.JAPAN, "%.3f", longitude),
    )
}
