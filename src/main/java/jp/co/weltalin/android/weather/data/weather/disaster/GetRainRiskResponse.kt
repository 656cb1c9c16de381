/*
 * Models the JSON reply that carries rain risk. A top-level ResultSet holds a list of Result
 * entries, and each entry has a RefTime string and a list of Risk items whose Description holds a
 * NextActionText. Every property is nullable, so absent keys become null, and @Json maps the
 * capitalized JSON keys.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRainRiskResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet?
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>?
    )

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Risk")
        val risk: List<Risk>?,
        @Json(name = "RefTime")
        val refTime: String?
    )

    @JsonClass(generateAdapter = true)
    data class Risk(
        @Json(name = "Type")
        val type: String?,
        @Json(name = "Code")
        val code: String?,
        @Json(name = "Text")
        val text: String?,
        @Json(name = "Description")
        val description: Description?
    )

    @JsonClass(generateAdapter = true)
    data class Description(
        @Json(name = "NextActionText")
        val nextActionText: String?
    )
}
