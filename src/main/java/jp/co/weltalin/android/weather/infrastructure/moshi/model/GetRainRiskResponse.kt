/*
 * Models the rain risk response: ResultSet holds Result entries, each Result holds Risk entries
 * and a RefTime, and each Risk may carry a Description. Every property is nullable, so any key may
 * be missing or null without failing the read. @Json maps each property to its capitalised JSON
 * name.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRainRiskResponse(
    @Json(name = "ResultSet") val resultSet: ResultSet?
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result") val result: List<Result>?
    )

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Risk") val risk: List<Risk>?,
        @Json(name = "RefTime") val refTime: String?
    )

    @JsonClass(generateAdapter = true)
    data class Risk(
        @Json(name = "Type") val type: String?,
        @Json(name = "Code") val code: String?,
        @Json(name = "Text") val text: String?,
        @Json(name = "Description") val description: Description?
    )

    @JsonClass(generateAdapter = true)
    data class Description(
        @Json(name = "NextActionText") val nextActionText: String?
    )
}
