/*
 * Models a JSON payload nested as ResultSet, then a Result list of named climes, each holding a
 * list of prefecture code and name pairs.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClimeListResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {
    /**
     * Wrapper level whose only content is the Result array.
     */
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>
    )

    /**
     * One named group whose Clime array lists its prefectures.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "ClimeName")
        val climeName: String,

        @Json(name = "Clime")
        val clime: List<Clime>
    )

    /**
     * Both fields are non-null, so parsing rejects a null or missing key.
     */
    @JsonClass(generateAdapter = true)
    data class Clime(
        @Json(name = "PrefCode")
        val prefCode: String,

        @Json(name = "PrefName")
        val prefName: String
    )
}
