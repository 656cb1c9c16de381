/*
 * Models a JSON body whose "latest" object is required and whose "nearby" object is optional and
 * read through the AssumeNoDataIfArray qualifier. nearby wraps its own optional latest reading of
 * the same shape.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.weltalin.android.weather.data.network.moshi.AssumeNoDataIfArray

@JsonClass(generateAdapter = true)
data class AmedasResponse(
    @Json(name = "latest") val latest: Latest,
    @Json(name = "nearby") @AssumeNoDataIfArray val nearby: Nearby?
) {
    /**
     * date, time and wind must be present in every reading. The measured values are nullable
     * strings and stay unparsed.
     */
    @JsonClass(generateAdapter = true)
    data class Latest(
        @Json(name = "date") val date: String,
        @Json(name = "time") val time: String,
        @Json(name = "pressure") val pressure: String?,
        @Json(name = "temperature") val temperature: String?,
        @Json(name = "relativeHumidity") val relativeHumidity: String?,
        @Json(name = "precipitation1h") val precipitation1h: String?,
        @Json(name = "wind") val wind: Wind,
        @Json(name = "sunshine60") val sunshine60m: String?
    )

    @JsonClass(generateAdapter = true)
    data class Nearby(
        @Json(name = "latest") val latest: Latest?
    )

    /**
     * Both parts of a wind reading are nullable strings, but the Wind object itself is required in
     * Latest.
     */
    @JsonClass(generateAdapter = true)
    data class Wind(
        @Json(name = "velocity") val velocity: String?,
        @Json(name = "direction") val direction: String?
    )
}
