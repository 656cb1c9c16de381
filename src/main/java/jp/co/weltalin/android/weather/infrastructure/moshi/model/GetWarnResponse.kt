/*
 * Models a warning response for Moshi's generated adapters. A top-level ResultSet holds a list of
 * Result entries, and each Result has three Warning groups: EmergencyWarning, Warning and
 * Advisory. Each Warning carries an Announce and an optional list of Kind, each Kind has a
 * Category and optional NextKind entries, and Category reads its name from the JSON key "0". A
 * non-null property whose key is missing or null makes decoding fail. Nullable properties such as
 * Kind, NextKind and NextAnnounce stay null when their key is absent, and NextAnnounce is
 * requested with the AssumeNoDataIfArray qualifier.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.weltalin.android.weather.infrastructure.moshi.annotation.AssumeNoDataIfArray

/**
 * GetWarn レスポンスモデル
 */
@JsonClass(generateAdapter = true)
data class GetWarnResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {
    /**
     * The "Result" key is required and must not be null, while an empty JSON array decodes to an
     * empty list.
     */
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>
    )

    /**
     * 警報警報情報セット
     * */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Name")
        val name: String,
        @Json(name = "PrefCode")
        val prefCode: String,
        @Json(name = "RefTime")
        val refTime: String,
        @Json(name = "Headline")
        val headline: String,
        @Json(name = "EmergencyWarning")
        val emergencyWarning: Warning,
        @Json(name = "Warning")
        val warning: Warning,
        @Json(name = "Advisory")
        val advisory: Warning
    )

    /**
     * 警報・注意報・指標情報セット
     * */
    @JsonClass(generateAdapter = true)
    data class Warning(
        @Json(name = "Announce")
        val announce: Announce,
        @Json(name = "Kind")
        val kind: List<Kind>?
    )

    /**
     * 発表状態情報
     * */
    @JsonClass(generateAdapter = true)
    data class Announce(
        @Json(name = "@code")
        val code: String,
        @Json(name = "NextAnnounce")
        @AssumeNoDataIfArray
        val nextAnnounce: NextAnnounce?
    )

    /**
     * 発表状態詳細情報
     * */
    @JsonClass(generateAdapter = true)
    data class NextAnnounce(
        @Json(name = "@code")
        val code: Int
    )

    /**
     * 種別情報
     * */
    @JsonClass(generateAdapter = true)
    data class Kind(
        @Json(name = "Category")
        val category: Category,
        @Json(name = "Condition")
        val condition: String,
        @Json(name = "NextKind")
        val nextKind: List<NextKind>?
    )

    /**
     * 種別カテゴリ情報
     * */
    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "0")
        val name: String
    )

    /**
     * 種別補足情報
     * */
    @JsonClass(generateAdapter = true)
    data class NextKind(
        @Json(name = "Category")
        val category: Category,
        @Json(name = "Sentence")
        val sentence: String
    )
}
