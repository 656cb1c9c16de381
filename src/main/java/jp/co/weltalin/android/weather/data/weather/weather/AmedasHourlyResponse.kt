/*
 * Models a JSON body with an optional "hourly" map from string keys to lists of readings and an
 * optional "nearby" object holding a map of the same shape. All three map and object fields carry
 * the AssumeNoDataIfArray qualifier, so Moshi reads them through the adapter registered for that
 * qualifier.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.weltalin.android.weather.data.network.moshi.AssumeNoDataIfArray

@JsonClass(generateAdapter = true)
data class AmedasHourlyResponse(
    @Json(name = "hourly") @AssumeNoDataIfArray val hourly: Map<String, List<Hourly>>?,
    @Json(name = "nearby") @AssumeNoDataIfArray val nearby: Nearby?
) {
    /**
     * One reading. Parsing fails when date or time is missing; temperature may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class Hourly(
        @Json(name = "date") val date: String,
        @Json(name = "time") val time: String,
        @Json(name = "temperature") val temperature: String?
    )

    @JsonClass(generateAdapter = true)
    data class Nearby(
        @Json(name = "hourly") @AssumeNoDataIfArray val hourly: Map<String, List<Hourly>>?
    )
}
