/*
 * Models the JSON body of a news listing: a top-level ResultSet object holding a Result list,
 * where each entry carries ids, title, link, caption, a creation number and two Thumbnail objects.
 * Moshi turns the JSON into these data classes through the adapter classes alongside, one for each
 * annotated type, and each @Json name must match its JSON key exactly.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNewsResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>
    )

    /**
     * Only the String? properties (TimelineId, IdType) may be absent or null in the JSON; every
     * other property must be present and non-null, or reading fails.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "ContentId")
        val contentId: String,
        @Json(name = "ShannonContentId")
        val shannonContentId: String,
        @Json(name = "TimelineId")
        val timelineId: String?,
        @Json(name = "IdType")
        val idType: String?,
        @Json(name = "MediaId")
        val mediaId: String,
        @Json(name = "Type")
        val type: String,
        @Json(name = "Title")
        val title: String,
        @Json(name = "Link")
        val link: String,
        @Json(name = "Thumbnail")
        val thumbnail: Thumbnail,
        @Json(name = "ThumbnailRect")
        val thumbnailRect: Thumbnail,
        @Json(name = "Caption")
        val caption: String,
        @Json(name = "CreateTime")
        val createTime: Long
    )

    @JsonClass(generateAdapter = true)
    data class Thumbnail(
        @Json(name = "Url")
        val url: String,
        @Json(name = "Width")
        val width: Int,
        @Json(name = "Height")
        val height: Int,
        @Json(name = "IsDefaultImg")
        val isDefaultImg: String?
    )
}
