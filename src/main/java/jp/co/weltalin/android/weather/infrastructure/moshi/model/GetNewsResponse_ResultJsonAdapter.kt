/*
 * Turns one JSON news entry into a GetNewsResponse.Result and back, key by key. fromJson loops
 * over the object, collects each known key into a local nullable variable and skips unknown keys.
 * Only after the object closes does it check that every required value arrived, and then it calls
 * the constructor. toJson writes all twelve keys in a fixed order. Nested Thumbnail objects go
 * through another adapter obtained from the Moshi instance passed in.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNewsResponse_ResultJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetNewsResponse.Result>() {
    /**
     * selectName returns the position of the key in this list, so the order here must match the
     * when branches in fromJson: "ContentId" gives 0, "CreateTime" gives 11, and any other key
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ContentId",
            "ShannonContentId", "TimelineId", "IdType", "MediaId", "Type", "Title", "Link",
            "Thumbnail", "ThumbnailRect", "Caption", "CreateTime")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "contentId")

    /**
     * This adapter has the same type and annotations as stringAdapter. It is a separate field so
     * that reads of the two optional keys keep a JSON null instead of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "timelineId")

    private val thumbnailAdapter: JsonAdapter<GetNewsResponse.Thumbnail> =
            moshi.adapter<GetNewsResponse.Thumbnail>(GetNewsResponse.Thumbnail::class.java,
            emptySet(), "thumbnail")

    /**
     * Requests the adapter for the primitive long type, which matches the non-null createTime
     * property.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): GetNewsResponse.Result {
        var contentId: String? = null
        var shannonContentId: String? = null
        // Optional keys start as null, so leaving them out of the JSON gives the same result as an
        // explicit null.
        var timelineId: String?
        timelineId = null
        var idType: String?
        idType = null
        var mediaId: String? = null
        var type: String? = null
        var title: String? = null
        var link: String? = null
        var thumbnail: GetNewsResponse.Thumbnail? = null
        var thumbnailRect: GetNewsResponse.Thumbnail? = null
        var caption: String? = null
        var createTime: Long? = null
        reader.beginObject()
        // A key that appears twice is read twice, and the later value wins, because each branch
        // just reassigns its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The String adapter returns null for a JSON null, and the elvis turns that
                    // into an error naming both the property and the JSON key; for example,
                    // "ContentId": null fails here.
                    contentId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contentId", "ContentId", reader)
                }
                1 -> {
                    shannonContentId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shannonContentId", "ShannonContentId",
                            reader)
                }
                // The optional keys have no null check, so a JSON null is stored as it is.
                2 -> timelineId = nullableStringAdapter.fromJson(reader)
                3 -> idType = nullableStringAdapter.fromJson(reader)
                4 -> {
                    mediaId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mediaId", "MediaId", reader)
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "Type", reader)
                }
                6 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "Title", reader)
                }
                7 -> {
                    link = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("link", "Link", reader)
                }
                8 -> {
                    thumbnail = thumbnailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thumbnail", "Thumbnail", reader)
                }
                9 -> {
                    thumbnailRect = thumbnailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thumbnailRect", "ThumbnailRect", reader)
                }
                10 -> {
                    caption = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("caption", "Caption", reader)
                }
                11 -> {
                    createTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createTime", "CreateTime", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so extra structures
                    // inside the entry do not disturb the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked here in constructor order, so when several are missing
        // the error names the first of them, for example ContentId before ShannonContentId.
        return GetNewsResponse.Result(
                contentId = contentId ?: throw Util.missingProperty("contentId", "ContentId", reader),
                shannonContentId = shannonContentId ?: throw Util.missingProperty("shannonContentId", "ShannonContentId", reader),
                timelineId = timelineId,
                idType = idType,
                mediaId = mediaId ?: throw Util.missingProperty("mediaId", "MediaId", reader),
                type = type ?: throw Util.missingProperty("type", "Type", reader),
                title = title ?: throw Util.missingProperty("title", "Title", reader),
                link = link ?: throw Util.missingProperty("link", "Link", reader),
                thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "Thumbnail",
                reader),
                thumbnailRect = thumbnailRect ?: throw Util.missingProperty("thumbnailRect",
                "ThumbnailRect", reader),
                caption = caption ?: throw Util.missingProperty("caption", "Caption", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "CreateTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNewsResponse.Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ContentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("ShannonContentId")
        stringAdapter.toJson(writer, value.shannonContentId)
        writer.name("TimelineId")
        // For a null TimelineId or IdType the writer emits a null value; whether the key stays in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.timelineId)
        writer.name("IdType")
        nullableStringAdapter.toJson(writer, value.idType)
        writer.name("MediaId")
        stringAdapter.toJson(writer, value.mediaId)
        writer.name("Type")
        stringAdapter.toJson(writer, value.type)
        writer.name("Title")
        stringAdapter.toJson(writer, value.title)
        writer.name("Link")
        stringAdapter.toJson(writer, value.link)
        writer.name("Thumbnail")
        thumbnailAdapter.toJson(writer, value.thumbnail)
        writer.name("ThumbnailRect")
        thumbnailAdapter.toJson(writer, value.thumbnailRect)
        writer.name("Caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("CreateTime")
        longAdapter.toJson(writer, value.createTime)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the text: 21 for the prefix, 22 for "GetNewsResponse.Result" and 1
     * for the closing bracket.
     */
    override fun toString(): String = buildString(44) { 
            append("GeneratedJsonAdapter(").append("GetNewsResponse.Result").append(')') }
}
