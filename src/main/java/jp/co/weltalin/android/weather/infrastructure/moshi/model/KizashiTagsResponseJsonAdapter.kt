/*
 * Reads and writes the top-level tags response, an object whose only kept key is result, which
 * holds an array of KizashiTagsResponse.Result. Each array element is parsed by the List<Result>
 * adapter obtained from Moshi in the constructor. This class only walks the outer object, skips
 * other keys and requires result to be present and non-null. An empty array yields an empty list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KizashiTagsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiTagsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that
     * reads each element with the Result adapter.
     */
    private val resultAdapter: JsonAdapter<List<KizashiTagsResponse.Result>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KizashiTagsResponse.Result::class.java),
            emptySet(),
            "result",
        )

    override fun fromJson(reader: JsonReader): KizashiTagsResponse {
        reader.beginObject()
        var result: List<KizashiTagsResponse.Result>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiTagsResponse(
            result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiTagsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KizashiTagsResponse)"
}
