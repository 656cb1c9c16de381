/*
 * Reads and writes GetTsunamiResponse.Image as a JSON object with two required string members,
 * Area and Url, both handled by one shared String adapter. fromJson collects each value into a
 * nullable local, skips unknown names, and builds the Image after the closing brace. An explicit
 * JSON null throws at once, while an absent key throws only when the Image is built. toJson writes
 * both keys in the order Area, Url.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTsunamiResponse_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTsunamiResponse.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Area", "Url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "area")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GetTsunamiResponse.Image {
        var area: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If Area appears twice in one object, the later value replaces the earlier
                    // one.
                    area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "Area", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "Url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Area is checked before Url, so when both are missing the error names area.
        return GetTsunamiResponse.Image(
            area = area ?: throw Util.missingProperty("area", "Area", reader),
            url = url ?: throw Util.missingProperty("url", "Url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTsunamiResponse.Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Area")
        stringAdapter.toJson(writer, value.area)
        writer.name("Url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(
        46
    ) {
        append("GeneratedJsonAdapter(").append("GetTsunamiResponse.Image").append(')')
    }
}
