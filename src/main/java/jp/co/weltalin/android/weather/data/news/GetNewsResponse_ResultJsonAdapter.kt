/*
 * Converts between one news result JSON object and GetNewsResponse.Result, using twelve
 * capitalized keys. The options table gives each key an index, and fromJson uses that index to
 * pick one of four delegate adapters obtained from the Moshi instance at construction. One is a
 * String adapter for the non-null text fields, one a nullable String adapter for TimelineId and
 * IdType, one a thumbnail adapter for both image fields, and one a Long adapter for CreateTime.
 * fromJson gathers values into local variables and checks for missing required keys only after the
 * object closes, while toJson writes all twelve keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] implementation for [GetNewsResponse.Result].
 */
class GetNewsResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetNewsResponse.Result>() {
    /**
     * Key order here defines the indexes matched in fromJson, with ContentId at 0 and CreateTime
     * at 11, so adding or reordering a key means every branch below must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ContentId", "ShannonContentId", "TimelineId", "IdType", "MediaId", "Type", "Title", "Link",
        "Thumbnail", "ThumbnailRect", "Caption", "CreateTime"
    )
    /**
     * Shared by every non-null String field (ContentId, ShannonContentId, MediaId, Type, Title,
     * Link, Caption), so all of them are read and written with identical rules.
     */
    private val contentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")
    /**
     * Used for both TimelineId and IdType, the only String fields whose null is kept rather than
     * rejected.
     */
    private val timelineIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timelineId")
    /**
     * Serves both Thumbnail and ThumbnailRect, so the two image fields share one object shape.
     */
    private val thumbnailAdapter: JsonAdapter<GetNewsResponse.Thumbnail> =
        moshi.adapter(GetNewsResponse.Thumbnail::class.java, emptySet(), "thumbnail")
    private val createTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): GetNewsResponse.Result? {
        // Every field starts as null so that absence can be detected after the loop; a key that
        // appears twice is simply reassigned, so the last occurrence wins.
        var contentId: String? = null
        var shannonContentId: String? = null
        var timelineId: String? = null
        var idType: String? = null
        var mediaId: String? = null
        var type: String? = null
        var title: String? = null
        var link: String? = null
        var thumbnail: GetNewsResponse.Thumbnail? = null
        var thumbnailRect: GetNewsResponse.Thumbnail? = null
        var caption: String? = null
        var createTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once through
                // unexpectedNull, naming both the property and the JSON key; a key that never
                // appears is caught later by missingProperty.
                0 -> contentId = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contentId", "ContentId", reader
                )
                1 -> shannonContentId = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shannonContentId", "ShannonContentId", reader
                )
                // No null check: both {"TimelineId": null} and a missing TimelineId leave
                // timelineId null.
                2 -> timelineId = timelineIdAdapter.fromJson(reader)
                3 -> idType = timelineIdAdapter.fromJson(reader)
                4 -> mediaId = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mediaId", "MediaId", reader
                )
                5 -> type = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "Type", reader
                )
                6 -> title = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "Title", reader
                )
                7 -> link = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "link", "Link", reader
                )
                8 -> thumbnail = thumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumbnail", "Thumbnail", reader
                )
                9 -> thumbnailRect = thumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumbnailRect", "ThumbnailRect", reader
                )
                10 -> caption = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "caption", "Caption", reader
                )
                11 -> createTime = createTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createTime", "CreateTime", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked in argument order, so if Title and Link are both missing,
        // the exception names Title.
        return GetNewsResponse.Result(
            contentId ?: throw Util.missingProperty("contentId", "ContentId", reader),
            shannonContentId ?: throw Util.missingProperty(
                "shannonContentId", "ShannonContentId", reader
            ),
            timelineId,
            idType,
            mediaId ?: throw Util.missingProperty("mediaId", "MediaId", reader),
            type ?: throw Util.missingProperty("type", "Type", reader),
            title ?: throw Util.missingProperty("title", "Title", reader),
            link ?: throw Util.missingProperty("link", "Link", reader),
            thumbnail ?: throw Util.missingProperty("thumbnail", "Thumbnail", reader),
            thumbnailRect ?: throw Util.missingProperty("thumbnailRect", "ThumbnailRect", reader),
            caption ?: throw Util.missingProperty("caption", "Caption", reader),
            createTime ?: throw Util.missingProperty("createTime", "CreateTime", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNewsResponse.Result?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Keys are emitted in the same order as the options table and use the same delegates as
        // reading, so written output can be parsed back by fromJson.
        writer.name("ContentId").also { contentIdAdapter.toJson(writer, value.contentId) }
        writer.name("ShannonContentId").also { contentIdAdapter.toJson(writer, value.shannonContentId) }
        writer.name("TimelineId").also { timelineIdAdapter.toJson(writer, value.timelineId) }
        writer.name("IdType").also { timelineIdAdapter.toJson(writer, value.idType) }
        writer.name("MediaId").also { contentIdAdapter.toJson(writer, value.mediaId) }
        writer.name("Type").also { contentIdAdapter.toJson(writer, value.type) }
        writer.name("Title").also { contentIdAdapter.toJson(writer, value.title) }
        writer.name("Link").also { contentIdAdapter.toJson(writer, value.link) }
        writer.name("Thumbnail").also { thumbnailAdapter.toJson(writer, value.thumbnail) }
        writer.name("ThumbnailRect").also { thumbnailAdapter.toJson(writer, value.thumbnailRect) }
        writer.name("Caption").also { contentIdAdapter.toJson(writer, value.caption) }
        writer.name("CreateTime").also { createTimeAdapter.toJson(writer, value.createTime) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetNewsResponse.Result)"
}
