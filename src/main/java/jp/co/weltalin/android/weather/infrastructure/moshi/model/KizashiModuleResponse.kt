/*
 * Models a JSON object holding report counts, from and to strings and an isWinter flag; every
 * field is non-null, so the matching adapters reject keys that are absent or null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiModuleResponse(
    @Json(name = "reportsCount") val reportsCount: ReportsCount,
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String,
    @Json(name = "isWinter") val isWinter: Boolean
) {
    @JsonClass(generateAdapter = true)
    data class ReportsCount(
        @Json(name = "sunny") val sunny: Int,
        @Json(name = "cloudy") val cloudy: Int,
        @Json(name = "rainy") val rainy: Int,
        @Json(name = "snowy") val snowy: Int
    )
}
