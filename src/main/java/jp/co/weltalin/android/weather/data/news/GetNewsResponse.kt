/*
 * Describes the news response as Moshi data classes: ResultSet wraps a list of Result articles,
 * and each article holds two Thumbnail entries. The @Json names give the capitalized wire keys.
 * Non-null properties must be present in the JSON. Nullable ones may be absent or null.
 */
package jp.co.weltalin.android.weather.data.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi codegen produce GetNewsResponseJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class GetNewsResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet,
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>,
    )

    /**
     * Only timelineId and idType may be missing. createTime is read as a JSON number into a Long.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        /**
         * コンテンツID
         */
        @Json(name = "ContentId")
        val contentId: String,
        /**
         * ShannonコンテンツID
         */
        @Json(name = "ShannonContentId")
        val shannonContentId: String,
        /**
         * タイムラインID
         */
        @Json(name = "TimelineId")
        val timelineId: String?,
        /**
         * ID種別
         */
        @Json(name = "IdType")
        val idType: String?,
        /**
         * メディアID
         */
        @Json(name = "MediaId")
        val mediaId: String,
        /**
         * 種別
         */
        @Json(name = "Type")
        val type: String,
        /**
         * 記事タイトル
         */
        @Json(name = "Title")
        val title: String,
        /**
         * リンク
         */
        @Json(name = "Link")
        val link: String,
        /**
         * サムネイル画像の情報
         */
        @Json(name = "Thumbnail")
        val thumbnail: Thumbnail,
        @Json(name = "ThumbnailRect")
        val thumbnailRect: Thumbnail,
        /**
         * 記事の説明
         */
        @Json(name = "Caption")
        val caption: String,
        @Json(name = "CreateTime")
        val createTime: Long,
    )

    /**
     * The same shape is used for both Thumbnail and ThumbnailRect. isDefaultImg is kept as a
     * nullable String, not a Boolean.
     */
    @JsonClass(generateAdapter = true)
    data class Thumbnail(
        /**
         * サムネイル画像のURL
         */
        @Json(name = "Url")
        val url: String,
        /**
         * 画像の幅
         */
        @Json(name = "Width")
        val width: Int,
        /**
         * 画像の高さ
         */
        @Json(name = "Height")
        val height: Int,
        /**
         * デフォルト画像かどうか
         */
        @Json(name = "IsDefaultImg")
        val isDefaultImg: String?,
    )
}
