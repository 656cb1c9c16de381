/*
 * Converts an image description object with keys Url, Width, Height and IsDefaultImg to and from
 * GetNewsResponse.Thumbnail. Url, Width and Height must be present and non-null, while
 * IsDefaultImg may be null or absent, and unknown keys are skipped. fromJson reads each value into
 * a local variable and checks required ones after the object closes. toJson writes the four keys
 * in options order.
 */
package jp.co.weltalin.android.weather.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] implementation for [GetNewsResponse.Thumbnail].
 */
class GetNewsResponse_ThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<GetNewsResponse.Thumbnail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Url", "Width", "Height", "IsDefaultImg")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * Also used for Height, so both dimensions are parsed by the same Int adapter.
     */
    private val widthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")
    /**
     * Nullable, so IsDefaultImg is passed to the constructor unchanged, with no conversion or
     * default applied.
     */
    private val isDefaultImgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "isDefaultImg")

    override fun fromJson(reader: JsonReader): GetNewsResponse.Thumbnail? {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var isDefaultImg: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These checks catch explicit nulls only; a missing Url, Width or Height is
                // reported after endObject by missingProperty.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "Url", reader)
                1 -> width = widthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "Width", reader)
                2 -> height = widthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "Height", reader)
                3 -> isDefaultImg = isDefaultImgAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"Url":"a","Width":120,"Height":90} builds Thumbnail("a", 120, 90, null),
        // and dropping Height instead throws missingProperty for height.
        return GetNewsResponse.Thumbnail(
            url ?: throw Util.missingProperty("url", "Url", reader),
            width ?: throw Util.missingProperty("width", "Width", reader),
            height ?: throw Util.missingProperty("height", "Height", reader),
            isDefaultImg,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNewsResponse.Thumbnail?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("Url").also { urlAdapter.toJson(writer, value.url) }
        writer.name("Width").also { widthAdapter.toJson(writer, value.width) }
        writer.name("Height").also { widthAdapter.toJson(writer, value.height) }
        writer.name("IsDefaultImg").also { isDefaultImgAdapter.toJson(writer, value.isDefaultImg) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetNewsResponse.Thumbnail)"
}
