/*
 * Reads and writes GetTyphoonResponse.Image as an object with a single "Url" key, skipping any
 * other key.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTyphoonResponse_ImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTyphoonResponse.Image?>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Url"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): GetTyphoonResponse.Image {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Url is optional and unchecked. Absent and JSON null both leave url as null and
                // raise no error, unlike the required keys of the other typhoon adapters here.
                0 -> url = stringAdapter.fromJson(reader)

                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // The unmatched name must be skipped before its value, because selectName does
                    // not consume it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetTyphoonResponse.Image(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTyphoonResponse.Image?) {
        // A null Image throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Image")
        append(')')
    }
}
