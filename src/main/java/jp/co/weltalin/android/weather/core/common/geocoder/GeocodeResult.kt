package jp.co.weltalin.android.weather.core.common.geocoder

/** Where a coordinate lies: its municipality (JIS code and name) and the coordinate, as the APIs write it. */
data class GeocodeResult(
    val jisCode: String,
    val cityName: String,
    val latitude: String,
    val longitude: String,
) {
    /** The main screen's names for [jisCode] and [cityName]. */
    val code: String get() = jisCode
    val name: String get() = cityName

    companion object {
        /** No address: the sheets show none (the radar's sheets name it NONE or EMPTY). */
        val NONE = GeocodeResult("", "", "", "")
        val EMPTY = NONE
    }
}
