package jp.co.weltalin.android.weather.core.common.geocoder

/** An address found for a point: its JIS code and names. */
data class GeocodeResult(
    val code: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
)
