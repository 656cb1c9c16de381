/*
 * Reads and writes a news Thumbnail as JSON through Moshi's streaming reader and writer. Values go
 * into local variables while the object is scanned, and the Thumbnail is built only after the
 * closing brace. Url, Width and Height are therefore required and non-null, while IsDefaultImg may
 * be absent or null. toJson writes all four names in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNewsResponse_ThumbnailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetNewsResponse.Thumbnail>() {
    /**
     * The index order here must match the when branches in fromJson: Url is 0, Width 1, Height 2
     * and IsDefaultImg 3. selectName returns -1 for any other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "Url",
        "Width",
        "Height",
        "IsDefaultImg"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    /**
     * This one adapter reads both Width and Height. The last argument only labels the field in
     * error messages.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "width"
    )

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "isDefaultImg"
    )

    override fun fromJson(reader: JsonReader): GetNewsResponse.Thumbnail {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var isDefaultImg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears more than once, each occurrence overwrites the earlier value, so
            // the last one wins.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "Url", reader)
                1 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "Width", reader)
                2 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "Height", reader)
                3 -> isDefaultImg = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name never seen leaves its variable null, so missingProperty throws here. For example,
        // an object with Url and Width but no Height fails at the height argument.
        return GetNewsResponse.Thumbnail(
            url = url ?: throw Util.missingProperty("url", "Url", reader),
            width = width ?: throw Util.missingProperty("width", "Width", reader),
            height = height ?: throw Util.missingProperty("height", "Height", reader),
            isDefaultImg = isDefaultImg
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetNewsResponse.Thumbnail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("Width")
        intAdapter.toJson(writer, value_.width)
        writer.name("Height")
        intAdapter.toJson(writer, value_.height)
        writer.name("IsDefaultImg")
        nullableStringAdapter.toJson(writer, value_.isDefaultImg)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetNewsResponse.Thumbnail").append(')')
    }
}
