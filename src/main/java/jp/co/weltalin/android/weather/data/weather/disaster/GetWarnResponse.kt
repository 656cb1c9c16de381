/*
 * Describes the warning response that Moshi decodes. A single ResultSet holds a list of Result
 * entries. Each Result carries emergency-warning, warning and advisory blocks, and all three use
 * the same Warning type. A Warning pairs an Announce with an optional list of Kind entries, and
 * each Kind may hold further NextKind entries. Both Kind and NextKind describe their Category as a
 * name plus a code.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.weltalin.android.weather.data.network.moshi.AssumeNoDataIfArray

@JsonClass(generateAdapter = true)
data class GetWarnResponse(
    @Json(name = "ResultSet") val resultSet: ResultSet
) {

    @JsonClass(generateAdapter = true)
    data class ResultSet(@Json(name = "Result") val result: List<Result>)

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Name") val name: String,
        @Json(name = "PrefCode") val prefCode: String,
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "Headline") val headline: String,
        @Json(name = "EmergencyWarning") val emergencyWarning: Warning,
        @Json(name = "Warning") val warning: Warning,
        @Json(name = "Advisory") val advisory: Warning
    )

    @JsonClass(generateAdapter = true)
    data class Warning(
        @Json(name = "Announce") val announce: Announce,
        @Json(name = "Kind") val kind: List<Kind>?
    )

    @JsonClass(generateAdapter = true)
    data class Announce(
        @Json(name = "@code") val code: String,
        @Json(name = "NextAnnounce") @AssumeNoDataIfArray val nextAnnounce: NextAnnounce?
    )

    @JsonClass(generateAdapter = true)
    data class NextAnnounce(
        @Json(name = "@code") val code: Int
    )

    @JsonClass(generateAdapter = true)
    data class Kind(
        @Json(name = "Category") val category: Category,
        @Json(name = "Condition") val condition: String,
        @Json(name = "NextKind") val nextKind: List<NextKind>?
    )

    @JsonClass(generateAdapter = true)
    data class NextKind(
        @Json(name = "Category") val category: Category,
        @Json(name = "Sentence") val sentence: String
    )

    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "0") val name: String,
        @Json(name = "@code") val code: String
    )
}
