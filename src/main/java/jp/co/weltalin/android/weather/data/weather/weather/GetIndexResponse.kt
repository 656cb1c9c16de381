/*
 * Describes the nested shape of an index response: a ResultSet holds a list of Result, each Result
 * holds a list of Item, and each Item has a Code and a list of Day. @Json maps the capitalised
 * JSON keys onto camel-case properties, and generateAdapter = true asks Moshi for an adapter class
 * for each type.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIndexResponse(
    @Json(name = "ResultSet") val resultSet: ResultSet,
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result") val result: List<Result>,
    )

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Item") val item: List<Item>,
    )

    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "Code") val code: String,
        @Json(name = "Day") val day: List<Day>,
    )

    /**
     * All four Day values are non-null Strings, so a missing or null value for any of them fails
     * decoding.
     */
    @JsonClass(generateAdapter = true)
    data class Day(
        @Json(name = "Date") val date: String,
        @Json(name = "Value") val value: String,
        @Json(name = "TelopDetail") val telopDetail: String,
        @Json(name = "TelopSimple") val telopSimple: String,
    )
}
