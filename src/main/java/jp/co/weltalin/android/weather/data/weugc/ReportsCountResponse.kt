/*
 * Models a JSON body that pairs a city code and a "from"/"to" string pair with per-choice counts.
 * Every member is non-null, so the adapter requires each key when parsing.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportsCountResponse(
    @Json(name = "city") val city: City,
    @Json(name = "counts") val counts: List<Count>,
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String
) {

    @JsonClass(generateAdapter = true)
    data class City(
        @Json(name = "code") val code: String
    )

    @JsonClass(generateAdapter = true)
    data class Count(
        @Json(name = "choiceId") val choiceId: String,
        @Json(name = "count") val count: Int
    )
}
